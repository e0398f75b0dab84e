/*
 * Holds a set of question records as plain mutable objects and carries them across Android
 * Parcels. The outer bean keeps two ints and a list of QuestionListBean. Each question in turn
 * holds a CategoryBean, a QuestionResourceBean, a QuestionTypeBean and a list of AnswerListBean,
 * all static nested classes. Writing goes top-down: each writeToParcel writes its own fields and
 * hands nested objects to the Parcel, which calls their writeToParcel. Reading walks the same tree
 * through each CREATOR and Parcel constructor, and each must consume values in exactly the order
 * they were written.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the parcelled tree: index and timer travel as two ints, followed by the question list.
 */
public class QuestionDetailBean implements Parcelable {

    /**
     * Both ints start at 0 after the no-argument constructor and can never be null, so an unset
     * value cannot be told apart from a real 0.
     */
    private int index;
    private int timer;
    /**
     * May be null: writeTypedList records a null list as a count of -1, and createTypedArrayList
     * turns that back into null rather than an empty list, so readers must still check for null
     * after unparcelling.
     */
    private List<QuestionListBean> questionList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean and
     * whatever a later writeToParcel sends.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * Keeps the given reference as is, with no copy and no null check.
     */
    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Because a Parcel constructor is declared, Java adds no default constructor, and that one is
     * protected; this is the public way to build an empty bean.
     */
    public QuestionDetailBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor; the Parcelable contract uses this
     * bitmask only to flag such contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes index, then timer, then the list. A Parcel keeps no field names, so the Parcel
     * constructor below must read in this same order. For example, swapping the two writeInt calls
     * would turn a bean with index 3 and timer 60 into one with index 60 and timer 3 on the other
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.timer);
        // Writes the element count and then each QuestionListBean through its own writeToParcel; a
        // null element is written as a 0 marker and read back as null.
        dest.writeTypedList(this.questionList);
    }

    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel. CREATOR calls it, and it reads the
     * two ints and the list in the order they were written.
     */
    protected QuestionDetailBean(Parcel in) {
        this.index = in.readInt();
        this.timer = in.readInt();
        // Builds each element with QuestionListBean.CREATOR, so that nested reader must stay in
        // step with QuestionListBean.writeToParcel or every question after the first will be
        // misread.
        this.questionList = in.createTypedArrayList(QuestionListBean.CREATOR);
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when it unparcels
     * this type from a Bundle or Intent, so its name and modifiers must not change.
     */
    public static final Creator<QuestionDetailBean> CREATOR = new Creator<QuestionDetailBean>() {
        @Override
        public QuestionDetailBean createFromParcel(Parcel source) {
            return new QuestionDetailBean(source);
        }

        @Override
        public QuestionDetailBean[] newArray(int size) {
            return new QuestionDetailBean[size];
        }
    };

    /**
     * One question record. It is parcelled by writing every field in declaration order and read
     * back in the same order, including three nested Parcelable objects and a typed list of answer
     * options.
     */
    public static class QuestionListBean implements Parcelable {

        /**
         * Like the outer bean, int fields here default to 0, so a value that was never set looks
         * the same as a real 0 after parcelling.
         */
        private int index;
        /**
         * Any String field may be null; writeString and readString carry null through unchanged,
         * so null checks stay the caller's job.
         */
        private String analysis;
        private String analysisFilePath;
        private String answer;
        /**
         * May be null: writeParcelable then writes a null class name, and readParcelable returns
         * null on the reading side.
         */
        private CategoryBean category;
        private String categoryId;
        private String chapterId;
        private int collectFlag;
        private String crtDate;
        private String deleteDate;
        private int deleted;
        private String encrypt;
        private int fraction;
        private String id;
        private String knowledgePoint;
        private String loginId;
        private String loginUserName;
        private String mdfyDate;
        private int months;
        private String province;
        private String provinceId;
        private String publicFlag;
        private String questionCategoryArray;
        /**
         * Same null handling as category; parcelled by class name and read with
         * QuestionResourceBean's class loader.
         */
        private QuestionResourceBean questionResource;
        private String questionSourceId;
        /**
         * Same null handling as category; parcelled by class name and read with QuestionTypeBean's
         * class loader.
         */
        private QuestionTypeBean questionType;
        private String questionTypeId;
        private String resouce;
        private int seqVal;
        private String stem;
        private String stemFilePath;
        private String storageFlag;
        private String testPageId;
        private String userAnswer;
        private int years;
        /**
         * The last value in the Parcel, written with writeTypedList after years; a null list comes
         * back as null, not empty.
         */
        private List<AnswerListBean> answerList;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getAnalysisFilePath() {
            return analysisFilePath;
        }

        public void setAnalysisFilePath(String analysisFilePath) {
            this.analysisFilePath = analysisFilePath;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public int getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(int collectFlag) {
            this.collectFlag = collectFlag;
        }

        public String getCrtDate() {
            return crtDate;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public String getDeleteDate() {
            return deleteDate;
        }

        public void setDeleteDate(String deleteDate) {
            this.deleteDate = deleteDate;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKnowledgePoint() {
            return knowledgePoint;
        }

        public void setKnowledgePoint(String knowledgePoint) {
            this.knowledgePoint = knowledgePoint;
        }

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getLoginUserName() {
            return loginUserName;
        }

        public void setLoginUserName(String loginUserName) {
            this.loginUserName = loginUserName;
        }

        public String getMdfyDate() {
            return mdfyDate;
        }

        public void setMdfyDate(String mdfyDate) {
            this.mdfyDate = mdfyDate;
        }

        public int getMonths() {
            return months;
        }

        public void setMonths(int months) {
            this.months = months;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getPublicFlag() {
            return publicFlag;
        }

        public void setPublicFlag(String publicFlag) {
            this.publicFlag = publicFlag;
        }

        public String getQuestionCategoryArray() {
            return questionCategoryArray;
        }

        public void setQuestionCategoryArray(String questionCategoryArray) {
            this.questionCategoryArray = questionCategoryArray;
        }

        public QuestionResourceBean getQuestionResource() {
            return questionResource;
        }

        public void setQuestionResource(QuestionResourceBean questionResource) {
            this.questionResource = questionResource;
        }

        public String getQuestionSourceId() {
            return questionSourceId;
        }

        public void setQuestionSourceId(String questionSourceId) {
            this.questionSourceId = questionSourceId;
        }

        public QuestionTypeBean getQuestionType() {
            return questionType;
        }

        public void setQuestionType(QuestionTypeBean questionType) {
            this.questionType = questionType;
        }

        public String getQuestionTypeId() {
            return questionTypeId;
        }

        public void setQuestionTypeId(String questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public String getResouce() {
            return resouce;
        }

        public void setResouce(String resouce) {
            this.resouce = resouce;
        }

        public int getSeqVal() {
            return seqVal;
        }

        public void setSeqVal(int seqVal) {
            this.seqVal = seqVal;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getStemFilePath() {
            return stemFilePath;
        }

        public void setStemFilePath(String stemFilePath) {
            this.stemFilePath = stemFilePath;
        }

        public String getStorageFlag() {
            return storageFlag;
        }

        public void setStorageFlag(String storageFlag) {
            this.storageFlag = storageFlag;
        }

        public String getTestPageId() {
            return testPageId;
        }

        public void setTestPageId(String testPageId) {
            this.testPageId = testPageId;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public int getYears() {
            return years;
        }

        public void setYears(int years) {
            this.years = years;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change the answers this bean
         * will parcel.
         */
        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        /**
         * The only public constructor here, since the Parcel constructor is protected; all fields
         * start at 0 or null.
         */
        public QuestionListBean() {
        }

        /**
         * Returns 0: no field holds a file descriptor, and the nested beans also return 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order, using writeInt for ints, writeString for
         * strings, writeParcelable for the three nested beans and writeTypedList for the answers.
         * The Parcel constructor mirrors this list one to one. To add a field, add a write here
         * and a read at the same position there; doing only one shifts every later value, so a
         * readString could land on bytes written by writeInt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.index);
            dest.writeString(this.analysis);
            dest.writeString(this.analysisFilePath);
            dest.writeString(this.answer);
            // Passes flags on and writes the class name before the object; that name is what lets
            // readParcelable find CategoryBean.CREATOR later.
            dest.writeParcelable(this.category, flags);
            dest.writeString(this.categoryId);
            dest.writeString(this.chapterId);
            dest.writeInt(this.collectFlag);
            dest.writeString(this.crtDate);
            dest.writeString(this.deleteDate);
            dest.writeInt(this.deleted);
            dest.writeString(this.encrypt);
            dest.writeInt(this.fraction);
            dest.writeString(this.id);
            dest.writeString(this.knowledgePoint);
            dest.writeString(this.loginId);
            dest.writeString(this.loginUserName);
            dest.writeString(this.mdfyDate);
            dest.writeInt(this.months);
            dest.writeString(this.province);
            dest.writeString(this.provinceId);
            dest.writeString(this.publicFlag);
            dest.writeString(this.questionCategoryArray);
            // Nested object written by class name, like category; its own writeToParcel writes
            // thirteen values.
            dest.writeParcelable(this.questionResource, flags);
            dest.writeString(this.questionSourceId);
            // Nested object written by class name; its fields follow QuestionTypeBean's
            // declaration order.
            dest.writeParcelable(this.questionType, flags);
            dest.writeString(this.questionTypeId);
            dest.writeString(this.resouce);
            dest.writeInt(this.seqVal);
            dest.writeString(this.stem);
            dest.writeString(this.stemFilePath);
            dest.writeString(this.storageFlag);
            dest.writeString(this.testPageId);
            dest.writeString(this.userAnswer);
            dest.writeInt(this.years);
            // Written last, so the constructor must read it last with AnswerListBean.CREATOR.
            dest.writeTypedList(this.answerList);
        }

        /**
         * Reads back exactly what writeToParcel wrote, in the same order; called by
         * CREATOR.createFromParcel.
         */
        protected QuestionListBean(Parcel in) {
            this.index = in.readInt();
            this.analysis = in.readString();
            this.analysisFilePath = in.readString();
            this.answer = in.readString();
            // Uses CategoryBean's class loader to resolve the class name that writeParcelable
            // stored; that class's CREATOR then reads the nested fields.
            this.category = in.readParcelable(CategoryBean.class.getClassLoader());
            this.categoryId = in.readString();
            this.chapterId = in.readString();
            this.collectFlag = in.readInt();
            this.crtDate = in.readString();
            this.deleteDate = in.readString();
            this.deleted = in.readInt();
            this.encrypt = in.readString();
            this.fraction = in.readInt();
            this.id = in.readString();
            this.knowledgePoint = in.readString();
            this.loginId = in.readString();
            this.loginUserName = in.readString();
            this.mdfyDate = in.readString();
            this.months = in.readInt();
            this.province = in.readString();
            this.provinceId = in.readString();
            this.publicFlag = in.readString();
            this.questionCategoryArray = in.readString();
            // Same pattern as category; it must sit between questionCategoryArray and
            // questionSourceId to match the write order.
            this.questionResource = in.readParcelable(QuestionResourceBean.class.getClassLoader());
            this.questionSourceId = in.readString();
            // Same pattern; it must sit between questionSourceId and questionTypeId to match the
            // write order.
            this.questionType = in.readParcelable(QuestionTypeBean.class.getClassLoader());
            this.questionTypeId = in.readString();
            this.resouce = in.readString();
            this.seqVal = in.readInt();
            this.stem = in.readString();
            this.stemFilePath = in.readString();
            this.storageFlag = in.readString();
            this.testPageId = in.readString();
            this.userAnswer = in.readString();
            this.years = in.readInt();
            // Reads the typed list last, building each answer through AnswerListBean.CREATOR; a
            // stored count of -1 yields null.
            this.answerList = in.createTypedArrayList(AnswerListBean.CREATOR);
        }

        /**
         * Found by Android through reflection and also used directly by the outer bean's
         * createTypedArrayList, so its name and modifiers must stay as they are.
         */
        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel source) {
                return new QuestionListBean(source);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };

        /**
         * Flat record of strings and two ints, parcelled in declaration order; in this file it is
         * reached only through QuestionListBean's questionResource field.
         */
        public static class QuestionResourceBean implements Parcelable {

            private String crtDate;
            private String deleteDate;
            private int deleted;
            private String dicCode;
            private String dicName;
            private String dicValue;
            private String fatherId;
            private String icon;
            private String id;
            private String mdfyDate;
            private String publicFlag;
            private String recommendFalg;
            private int seqVal;

            public String getCrtDate() {
                return crtDate;
            }

            public void setCrtDate(String crtDate) {
                this.crtDate = crtDate;
            }

            public String getDeleteDate() {
                return deleteDate;
            }

            public void setDeleteDate(String deleteDate) {
                this.deleteDate = deleteDate;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public String getFatherId() {
                return fatherId;
            }

            public void setFatherId(String fatherId) {
                this.fatherId = fatherId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMdfyDate() {
                return mdfyDate;
            }

            public void setMdfyDate(String mdfyDate) {
                this.mdfyDate = mdfyDate;
            }

            public String getPublicFlag() {
                return publicFlag;
            }

            public void setPublicFlag(String publicFlag) {
                this.publicFlag = publicFlag;
            }

            public String getRecommendFalg() {
                return recommendFalg;
            }

            public void setRecommendFalg(String recommendFalg) {
                this.recommendFalg = recommendFalg;
            }

            public int getSeqVal() {
                return seqVal;
            }

            public void setSeqVal(int seqVal) {
                this.seqVal = seqVal;
            }

            public QuestionResourceBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the thirteen fields in declaration order. Only deleted and seqVal are ints,
             * and their positions must line up with the constructor, or the readString calls after
             * them start at the wrong offset.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.crtDate);
                dest.writeString(this.deleteDate);
                dest.writeInt(this.deleted);
                dest.writeString(this.dicCode);
                dest.writeString(this.dicName);
                dest.writeString(this.dicValue);
                dest.writeString(this.fatherId);
                dest.writeString(this.icon);
                dest.writeString(this.id);
                dest.writeString(this.mdfyDate);
                dest.writeString(this.publicFlag);
                dest.writeString(this.recommendFalg);
                dest.writeInt(this.seqVal);
            }

            /**
             * Reads the same thirteen values in the same order as writeToParcel; called by
             * CREATOR.
             */
            protected QuestionResourceBean(Parcel in) {
                this.crtDate = in.readString();
                this.deleteDate = in.readString();
                this.deleted = in.readInt();
                this.dicCode = in.readString();
                this.dicName = in.readString();
                this.dicValue = in.readString();
                this.fatherId = in.readString();
                this.icon = in.readString();
                this.id = in.readString();
                this.mdfyDate = in.readString();
                this.publicFlag = in.readString();
                this.recommendFalg = in.readString();
                this.seqVal = in.readInt();
            }

            /**
             * Found through the class name that writeParcelable stores, so it must remain public
             * static final and named CREATOR.
             */
            public static final Creator<QuestionResourceBean> CREATOR = new Creator<QuestionResourceBean>() {
                @Override
                public QuestionResourceBean createFromParcel(Parcel source) {
                    return new QuestionResourceBean(source);
                }

                @Override
                public QuestionResourceBean[] newArray(int size) {
                    return new QuestionResourceBean[size];
                }
            };
        }

        /**
         * Flat record of six strings and one int, reached through QuestionListBean's questionType
         * field and parcelled by class name.
         */
        public static class QuestionTypeBean implements Parcelable {

            private String crtDate;
            private int deleted;
            private String deleteDate;
            private String id;
            private String mdfyDate;
            private String name;
            private String type;

            public String getCrtDate() {
                return crtDate;
            }

            public void setCrtDate(String crtDate) {
                this.crtDate = crtDate;
            }

            public String getDeleteDate() {
                return deleteDate;
            }

            public void setDeleteDate(String deleteDate) {
                this.deleteDate = deleteDate;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMdfyDate() {
                return mdfyDate;
            }

            public void setMdfyDate(String mdfyDate) {
                this.mdfyDate = mdfyDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public QuestionTypeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Follows field declaration order, where deleted comes before deleteDate, not the
             * getter order. The constructor reads in this same order, so reordering the getters is
             * harmless, but reordering these writes is not.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.crtDate);
                dest.writeInt(this.deleted);
                dest.writeString(this.deleteDate);
                dest.writeString(this.id);
                dest.writeString(this.mdfyDate);
                dest.writeString(this.name);
                dest.writeString(this.type);
            }

            /**
             * Mirrors writeToParcel value for value, including deleted read as an int before
             * deleteDate.
             */
            protected QuestionTypeBean(Parcel in) {
                this.crtDate = in.readString();
                this.deleted = in.readInt();
                this.deleteDate = in.readString();
                this.id = in.readString();
                this.mdfyDate = in.readString();
                this.name = in.readString();
                this.type = in.readString();
            }

            public static final Creator<QuestionTypeBean> CREATOR = new Creator<QuestionTypeBean>() {
                @Override
                public QuestionTypeBean createFromParcel(Parcel source) {
                    return new QuestionTypeBean(source);
                }

                @Override
                public QuestionTypeBean[] newArray(int size) {
                    return new QuestionTypeBean[size];
                }
            };
        }

        /**
         * Flat record of ten strings and one int, reached through QuestionListBean's category
         * field; deleted is the third value in the Parcel.
         */
        public static class CategoryBean implements Parcelable {

            private String crtDate;
            private String deleteDate;
            private int deleted;
            private String fatherId;
            private String flag;
            private String icon;
            private String id;
            private String mdfyDate;
            private String name;
            private String showName;
            private String type;

            public String getCrtDate() {
                return crtDate;
            }

            public void setCrtDate(String crtDate) {
                this.crtDate = crtDate;
            }

            public String getDeleteDate() {
                return deleteDate;
            }

            public void setDeleteDate(String deleteDate) {
                this.deleteDate = deleteDate;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public String getFatherId() {
                return fatherId;
            }

            public void setFatherId(String fatherId) {
                this.fatherId = fatherId;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMdfyDate() {
                return mdfyDate;
            }

            public void setMdfyDate(String mdfyDate) {
                this.mdfyDate = mdfyDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in declaration order. The no-argument constructor that follows has no effect
             * on the Parcel layout; only this method and the Parcel constructor define it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.crtDate);
                dest.writeString(this.deleteDate);
                dest.writeInt(this.deleted);
                dest.writeString(this.fatherId);
                dest.writeString(this.flag);
                dest.writeString(this.icon);
                dest.writeString(this.id);
                dest.writeString(this.mdfyDate);
                dest.writeString(this.name);
                dest.writeString(this.showName);
                dest.writeString(this.type);
            }

            public CategoryBean() {
            }

            /**
             * Reads the eleven values in the order writeToParcel wrote them; called by CREATOR.
             */
            protected CategoryBean(Parcel in) {
                this.crtDate = in.readString();
                this.deleteDate = in.readString();
                this.deleted = in.readInt();
                this.fatherId = in.readString();
                this.flag = in.readString();
                this.icon = in.readString();
                this.id = in.readString();
                this.mdfyDate = in.readString();
                this.name = in.readString();
                this.showName = in.readString();
                this.type = in.readString();
            }

            public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
                @Override
                public CategoryBean createFromParcel(Parcel source) {
                    return new CategoryBean(source);
                }

                @Override
                public CategoryBean[] newArray(int size) {
                    return new CategoryBean[size];
                }
            };
        }

        /**
         * One answer option, made of three strings; instances are the elements of
         * QuestionListBean's answerList.
         */
        public static class AnswerListBean implements Parcelable {

            private String content;
            private String option;
            private String rightFlag;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getRightFlag() {
                return rightFlag;
            }

            public void setRightFlag(String rightFlag) {
                this.rightFlag = rightFlag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes content, option and rightFlag in that order; the Parcel constructor reads
             * them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeString(this.option);
                dest.writeString(this.rightFlag);
            }

            public AnswerListBean() {
            }

            protected AnswerListBean(Parcel in) {
                this.content = in.readString();
                this.option = in.readString();
                this.rightFlag = in.readString();
            }

            /**
             * Used directly by createTypedArrayList in QuestionListBean's Parcel constructor to
             * build each answer, as well as by reflection.
             */
            public static final Creator<AnswerListBean> CREATOR = new Creator<AnswerListBean>() {
                @Override
                public AnswerListBean createFromParcel(Parcel source) {
                    return new AnswerListBean(source);
                }

                @Override
                public AnswerListBean[] newArray(int size) {
                    return new AnswerListBean[size];
                }
            };
        }
    }
}
