/*
 * Holds the three parts of an Aliyun STS temporary credential: access key id, access key secret
 * and security token. Setters fill the fields and getters read them back.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 阿里云点播的 STS 临时凭证
 */
public class AliyunStsBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
