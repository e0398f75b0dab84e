/*
 * Holds one entry of a curriculum's video list: display names, several string ids, a free flag,
 * two int durations and a total video count. It implements Parcelable so an instance can be
 * flattened into an Android Parcel and rebuilt on the other side, for example when passed between
 * components. writeToParcel writes the fields in one fixed sequence, and the CREATOR hands the
 * Parcel to the protected constructor, which reads them back in that same sequence. The two
 * methods must be kept in step.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCurriculumDetailBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances. createFromParcel
     * delegates all reading to the Parcel constructor below.
     */
    public static final Creator<MyCurriculumDetailBean> CREATOR = new Creator<MyCurriculumDetailBean>() {
        @Override
        public MyCurriculumDetailBean createFromParcel(Parcel source) {
            return new MyCurriculumDetailBean(source);
        }

        @Override
        public MyCurriculumDetailBean[] newArray(int size) {
            // Gives an array of the requested size with every slot null; the framework fills it.
            return new MyCurriculumDetailBean[size];
        }
    };

    private String name;
    private String videoId;
    private String freeFlag;
    private String curriculumId;
    private String broadcastManagerId;
    private int timeLong;
    private int listenTimeLong;
    private String curriculumname;
    private int totalVideoNumber;
    private String productId;

    /**
     * Leaves every string null and every int 0 until the setters are called.
     */
    public MyCurriculumDetailBean() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public int getTotalVideoNumber() {
        return totalVideoNumber;
    }

    public void setTotalVideoNumber(int totalVideoNumber) {
        this.totalVideoNumber = totalVideoNumber;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }


    public String getBroadcastManagerId() {
        return broadcastManagerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBroadcastManagerId(String broadcastManagerId) {
        this.broadcastManagerId = broadcastManagerId;
    }

    public int getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }

    public int getListenTimeLong() {
        return listenTimeLong;
    }

    public void setListenTimeLong(int listenTimeLong) {
        this.listenTimeLong = listenTimeLong;
    }

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened content holds only strings and ints, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is matched by a read of the same type at the same position in the Parcel
        // constructor. Changing one side without the other shifts every later value.
        dest.writeString(this.name);
        dest.writeString(this.videoId);
        dest.writeString(this.freeFlag);
        dest.writeString(this.curriculumId);
        dest.writeString(this.broadcastManagerId);
        dest.writeInt(this.timeLong);
        dest.writeInt(this.listenTimeLong);
        dest.writeString(this.curriculumname);
        // productId goes before totalVideoNumber here, which is not the declaration order; the
        // reader follows this order.
        dest.writeString(this.productId);
        dest.writeInt(this.totalVideoNumber);
    }

    /**
     * A null string written by writeString comes back as null from readString, so unset string
     * fields survive the round trip.
     */
    protected MyCurriculumDetailBean(Parcel in) {
        this.name = in.readString();
        this.videoId = in.readString();
        this.freeFlag = in.readString();
        this.curriculumId = in.readString();
        this.broadcastManagerId = in.readString();
        this.timeLong = in.readInt();
        this.listenTimeLong = in.readInt();
        this.curriculumname = in.readString();
        this.productId = in.readString();
        // Read last, matching the final writeInt of totalVideoNumber above.
        this.totalVideoNumber = in.readInt();
    }


}
