/*
 * Public mutable pair: a stream address and its default-selection marker.
 */
package com.norbetro.yundingwangxiao.modle;

public class BroadUrlModel {
    public String address ;
    //默认选中
    public String defaul ;
}
