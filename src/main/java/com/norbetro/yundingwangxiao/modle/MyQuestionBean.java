/*
 * Groups question entries under a manager name. Each nested entry holds only strings: a flag, a
 * free flag, ids for three category levels, and a detail id and name. It is a plain holder with
 * getters and setters, and it does no validation, parsing or copying.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

public class MyQuestionBean {

    private String managerName;
    /**
     * Null until set. The getter returns the stored reference itself, so a caller that changes the
     * list also changes this bean.
     */
    private List<QuestionDetailListBean> questionDetailList;


    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public List<QuestionDetailListBean> getQuestionDetailList() {
        return questionDetailList;
    }

    public void setQuestionDetailList(List<QuestionDetailListBean> questionDetailList) {
        this.questionDetailList = questionDetailList;
    }

    /**
     * Static nested, so entries can be created without an enclosing MyQuestionBean.
     */
    public static class QuestionDetailListBean {

        /**
         * flag and freeFlag are strings, so any test on them must compare strings; nothing is
         * converted here.
         */
        private String flag;
        /**
         * The bean keeps firstCategoryId, secondCategoryId and categoryId side by side and
         * enforces no relation between them.
         */
        private String firstCategoryId;
        private String freeFlag;
        private String secondCategoryId;
        private String categoryId;
        private String categoryName;
        /**
         * detailId and detailName are set independently, so one can be present while the other is
         * null.
         */
        private String detailId;
        private String detailName;


        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getFirstCategoryId() {
            return firstCategoryId;
        }

        public void setFirstCategoryId(String firstCategoryId) {
            this.firstCategoryId = firstCategoryId;
        }

        public String getFreeFlag() {
            return freeFlag;
        }

        public void setFreeFlag(String freeFlag) {
            this.freeFlag = freeFlag;
        }

        public String getSecondCategoryId() {
            return secondCategoryId;
        }

        public void setSecondCategoryId(String secondCategoryId) {
            this.secondCategoryId = secondCategoryId;
        }
    }
}
