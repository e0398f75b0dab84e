/*
 * Plain public-field holder for a response: an int code, three untyped Object fields, and a nested
 * ObjectBean of strings and untyped values.
 */
package com.norbetro.yundingwangxiao.modle;

public class TestModel {

    public ObjectBean object;
    public Object error;
    public Object message;
    public Object exception;
    public int code;

    public static class ObjectBean {

        public Object email;
        public String headImg;
        public String id;
        public String name;
        public Object sex;
        public String token;
        public String username;
    }
}
