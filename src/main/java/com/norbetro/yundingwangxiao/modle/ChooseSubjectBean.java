/*
 * Describes one row of a two-level subject chooser, where type marks the level of the row. It also
 * carries the row's id, its parent id, its own name and the first-level name. It implements
 * Parcelable so it can travel in a Bundle. writeToParcel and the Parcel constructor handle the
 * same five fields in the same order, and CREATOR connects them to the framework.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 选科目数据bean
 */
public class ChooseSubjectBean implements Parcelable {
    //类型  0=》表示第一层,  1=》表示子集
    private int type;

    private String categorySecond;//id
    private String fatherIdSecond;
    private String nameSecond;//名称
    private String firstName; //一级数据名称

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategorySecond() {
        return categorySecond;
    }

    public void setCategorySecond(String categorySecond) {
        this.categorySecond = categorySecond;
    }

    public String getFatherIdSecond() {
        return fatherIdSecond;
    }

    public void setFatherIdSecond(String fatherIdSecond) {
        this.fatherIdSecond = fatherIdSecond;
    }

    public String getNameSecond() {
        return nameSecond;
    }

    public void setNameSecond(String nameSecond) {
        this.nameSecond = nameSecond;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type goes first as an int, followed by four strings. The Parcel constructor must mirror
        // this order exactly, or each string would land in the wrong field.
        dest.writeInt(this.type);
        dest.writeString(this.categorySecond);
        dest.writeString(this.fatherIdSecond);
        dest.writeString(this.nameSecond);
        dest.writeString(this.firstName);
    }

    public ChooseSubjectBean() {
    }

    protected ChooseSubjectBean(Parcel in) {
        this.type = in.readInt();
        this.categorySecond = in.readString();
        this.fatherIdSecond = in.readString();
        this.nameSecond = in.readString();
        this.firstName = in.readString();
    }

    /**
     * The framework looks this up by name when unparcelling, and newArray serves typed array
     * creation.
     */
    public static final Parcelable.Creator<ChooseSubjectBean> CREATOR = new Parcelable.Creator<ChooseSubjectBean>() {
        @Override
        public ChooseSubjectBean createFromParcel(Parcel source) {
            return new ChooseSubjectBean(source);
        }

        @Override
        public ChooseSubjectBean[] newArray(int size) {
            return new ChooseSubjectBean[size];
        }
    };
}
