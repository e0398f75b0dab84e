/*
 * Data holder for one contact entry on the About page: a title plus name, tel, phone, qq and
 * email. All are plain strings set and read through accessors, with no checking or formatting.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 关于我们: 联系方式的一条
 */
public class ContactInformationBean {
    private String title;
    private String name;
    /**
     * tel and phone are both free text; nothing here checks or normalizes the number format.
     */
    private String tel;
    private String phone;
    private String qq;
    private String email;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
