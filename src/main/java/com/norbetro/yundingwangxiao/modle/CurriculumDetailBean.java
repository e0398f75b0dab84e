/*
 * Data holder for a course detail. It holds scalar fields such as name, head image, type, tag,
 * discount mark, price, pay channel, category id and content, plus three lists. specList holds the
 * class types, curriculumSpecList the courses with their spec, and teacherList the lecturers.
 * broadcastMap is kept as raw text. Every field starts null, or false for booleans, and changes
 * only through its setter.
 */
package com.norbetro.yundingwangxiao.modle;

import java.math.BigDecimal;
import java.util.List;

/**
 * 课程详情: 简介、班型 (specList)、班型下的课程 (curriculumSpecList, id 为 productId)、讲师、播单 (broadcastMap, JSON 文本)
 */
public class CurriculumDetailBean {
    private String name;
    private String headImg;
    private String type;
    private String tag;
    private String discountMark;
    /**
     * BigDecimal keeps decimal amounts exact. Compare prices with compareTo, because equals also
     * checks scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal price;
    private String payChannel;
    private String categoryId;
    private String content;
    /**
     * Stays a String; a caller that needs the entries must parse it.
     */
    private String broadcastMap;
    /**
     * The lists start null. The getters return the stored lists themselves, so edits made through
     * them change this bean.
     */
    private List<SpecListBean> specList;
    private List<CurriculumSpecListBean> curriculumSpecList;
    private List<TeacherListBean> teacherList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDiscountMark() {
        return discountMark;
    }

    public void setDiscountMark(String discountMark) {
        this.discountMark = discountMark;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBroadcastMap() {
        return broadcastMap;
    }

    public void setBroadcastMap(String broadcastMap) {
        this.broadcastMap = broadcastMap;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public List<CurriculumSpecListBean> getCurriculumSpecList() {
        return curriculumSpecList;
    }

    public void setCurriculumSpecList(List<CurriculumSpecListBean> curriculumSpecList) {
        this.curriculumSpecList = curriculumSpecList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * One class type: its spec text and a selectFlag string.
     */
    public static class SpecListBean {
        private String spec;
        private String selectFlag;

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(String selectFlag) {
            this.selectFlag = selectFlag;
        }
    }

    /**
     * A course entry: its id, its name, the spec text it carries and its own selectFlag. That
     * selectFlag is separate from the one in SpecListBean.
     */
    public static class CurriculumSpecListBean {
        private String id;
        private String name;
        private String spec;
        private String selectFlag;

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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(String selectFlag) {
            this.selectFlag = selectFlag;
        }
    }

    public static class TeacherListBean {
        private String headImg;
        private String name;
        private String remark;
        /**
         * A plain local boolean with isChick and setChick accessors; it starts false.
         */
        private boolean chick;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isChick() {
            return chick;
        }

        public void setChick(boolean chick) {
            this.chick = chick;
        }
    }
}
