/*
 * Holds the app's custom permission names as string constants that other code can refer to.
 */
package com.norbetro.yundingwangxiao;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.norbetro.yundingwangxiao.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.norbetro.yundingwangxiao.permission.MIPUSH_RECEIVE";
  }
}
