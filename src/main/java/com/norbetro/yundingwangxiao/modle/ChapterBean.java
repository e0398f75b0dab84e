/*
 * Carries a chapter record and lets it be passed through Android Parcels. The record holds names,
 * ids, counts, flags and an optional nested category. writeToParcel writes the fifteen fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. The nested
 * CategoryBean is handled through its own Parcelable implementation. Each class's CREATOR wires
 * its Parcel constructor to the framework so instances can be rebuilt from a Parcel, and no getter
 * or setter checks its value.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterBean implements Parcelable {

    private String categoryId;
    private String chapterName ;
    /**
     * The deleted and childrenFlag flags are ints while freeFlag is a String, so they go through
     * writeInt and writeString respectively and must be read back with the matching call.
     */
    private int deleted ;
    private int failQuantity ;
    private int questionQuantity ;
    private String id ;
    private String parentId ;
    private String freeFlag ;
    /**
     * A nested object rather than a bare id, parcelled as a whole. It may be null, and a null
     * category survives the round trip as null.
     */
    private CategoryBean category ;
    private int questionCount ;
    private int collectQuantity ;
    private int grade ;
    private int childrenFlag ;
    private String crtDate ;
    private String productId ;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getFailQuantity() {
        return failQuantity;
    }

    public void setFailQuantity(int failQuantity) {
        this.failQuantity = failQuantity;
    }

    public int getQuestionQuantity() {
        return questionQuantity;
    }

    public void setQuestionQuantity(int questionQuantity) {
        this.questionQuantity = questionQuantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCollectQuantity() {
        return collectQuantity;
    }

    public void setCollectQuantity(int collectQuantity) {
        this.collectQuantity = collectQuantity;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getChildrenFlag() {
        return childrenFlag;
    }

    public void setChildrenFlag(int childrenFlag) {
        this.childrenFlag = childrenFlag;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    /**
     * Minimal category reference with only an id and a deleted flag. It must stay Parcelable
     * because ChapterBean writes it with writeParcelable.
     */
    public static class CategoryBean implements Parcelable {

        private String id;
        private int deleted;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before the deleted flag, and the Parcel constructor must read them
            // in this order. Otherwise the int would be read in place of the string and both
            // values would be misaligned.
            dest.writeString(this.id);
            dest.writeInt(this.deleted);
        }

        public CategoryBean() {
        }

        protected CategoryBean(Parcel in) {
            this.id = in.readString();
            this.deleted = in.readInt();
        }

        /**
         * readParcelable finds this static field by name when it rebuilds a CategoryBean, so
         * removing or renaming it also breaks unparcelling of ChapterBean.
         */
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same fifteen values in
        // the same sequence. A new field must therefore go at the same position in both methods.
        // For example, a new int inserted after deleted here but not there would make failQuantity
        // receive that value and shift every later field by one slot.
        dest.writeString(this.categoryId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.deleted);
        dest.writeInt(this.failQuantity);
        dest.writeInt(this.questionQuantity);
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.freeFlag);
        // Writes the category's class name followed by its own fields, passing flags through. A
        // null category is recorded as null.
        dest.writeParcelable(this.category, flags);
        dest.writeInt(this.questionCount);
        dest.writeInt(this.collectQuantity);
        dest.writeInt(this.grade);
        dest.writeInt(this.childrenFlag);
        dest.writeString(this.crtDate);
        dest.writeString(this.productId);
    }

    public ChapterBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. It is protected, so only CREATOR and
     * subclasses build instances from a Parcel.
     */
    protected ChapterBean(Parcel in) {
        this.categoryId = in.readString();
        this.chapterName = in.readString();
        this.deleted = in.readInt();
        this.failQuantity = in.readInt();
        this.questionQuantity = in.readInt();
        this.id = in.readString();
        this.parentId = in.readString();
        this.freeFlag = in.readString();
        // CategoryBean's class loader is passed so the class named in the Parcel can be resolved
        // when reading.
        this.category = in.readParcelable(CategoryBean.class.getClassLoader());
        this.questionCount = in.readInt();
        this.collectQuantity = in.readInt();
        this.grade = in.readInt();
        this.childrenFlag = in.readInt();
        this.crtDate = in.readString();
        this.productId = in.readString();
    }

    /**
     * The framework looks this field up by name when a ChapterBean is unpacked from a Parcel, for
     * example from a Bundle. newArray sizes typed arrays for the same mechanism.
     */
    public static final Parcelable.Creator<ChapterBean> CREATOR = new Parcelable.Creator<ChapterBean>() {
        @Override
        public ChapterBean createFromParcel(Parcel source) {
            return new ChapterBean(source);
        }

        @Override
        public ChapterBean[] newArray(int size) {
            return new ChapterBean[size];
        }
    };
}
