/*
 * Data holder for third-level subjects, split into a default list and a selectable list, each
 * entry with an id and a name. Selectable entries also carry a selectFlag text taken from the data
 * and a local check boolean. check starts false and changes only through setCheck.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

/**
 * 三级科目: 必修(defaultCategoryList) 和 可选(categoryList)
 */
public class CategoryThirdlyBean {
    /**
     * Both lists start null and stay null until their setters run.
     */
    private List<DefaultCategoryListBean> defaultCategoryList;
    private List<CategoryListBean> categoryList;

    public List<DefaultCategoryListBean> getDefaultCategoryList() {
        return defaultCategoryList;
    }

    public void setDefaultCategoryList(List<DefaultCategoryListBean> defaultCategoryList) {
        this.defaultCategoryList = defaultCategoryList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Entry in the default list: an id and a name only.
     */
    public static class DefaultCategoryListBean {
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

    public static class CategoryListBean {
        private String id;
        private String name;
        private String selectFlag;//"1" 已选
        /**
         * Independent of selectFlag: setting one does not change the other, so a caller that wants
         * them to agree must set both.
         */
        private boolean check;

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

        public String getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(String selectFlag) {
            this.selectFlag = selectFlag;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
