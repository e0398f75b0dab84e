/*
 * Adds getters and setters over fields inherited from TestModel.ObjectBean, so the logged-in
 * user's id, token, head image, username, name and sex can be read and written.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 登录用户, 字段即登录接口返回的 TestModel.ObjectBean
 */
public class LoginBean extends TestModel.ObjectBean {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        // String.valueOf gives the text form; the null check keeps null as null instead of turning
        // it into the string "null".
        return sex == null ? null : String.valueOf(sex);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
