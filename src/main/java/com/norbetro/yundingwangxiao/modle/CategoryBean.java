/*
 * Data holder for a first-level subject: id, name, icon, remark and a list of second-level
 * ChildrensBean entries, each only an id and a name. All fields are set through setters and read
 * through getters.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

/**
 * 一级科目及其二级科目
 */
public class CategoryBean {
    private String id;
    private String name;
    private String icon;
    private String remark;
    /**
     * Starts null; getChildrens returns null until setChildrens is called.
     */
    private List<ChildrensBean> childrens;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ChildrensBean> childrens) {
        this.childrens = childrens;
    }

    /**
     * Second-level subject: an id and a name only.
     */
    public static class ChildrensBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
