/*
 * Pairs a title with a list of MyCurriculumDetailBean and makes such pairs sortable by a number
 * carried in the title. compareTo passes both titles through getSerial and orders them by
 * ascending serial; titles that do not split into exactly three parts on "&", or whose third part
 * is not an integer, count as 0.
 */
package com.norbetro.yundingwangxiao.modle;

import android.support.annotation.NonNull;

import java.util.List;

public class SowingSingleSecondBean implements Comparable<SowingSingleSecondBean> {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private List<MyCurriculumDetailBean> myCurriculumDetailBeen;

    public List<MyCurriculumDetailBean> getMyCurriculumDetailBeen() {
        return myCurriculumDetailBeen;
    }

    public void setMyCurriculumDetailBeen(List<MyCurriculumDetailBean> myCurriculumDetailBeen) {
        this.myCurriculumDetailBeen = myCurriculumDetailBeen;
    }

    @Override
    public int compareTo(@NonNull SowingSingleSecondBean o) {
        // For example, "a&b&2" against "x&y&10" compares 2 with 10 and returns -1; "a&b" and
        // "x&y&z" both give 0, so compareTo returns 0.
        return getSerial(this.getTitle()) < getSerial(o.getTitle()) ? -1 :(getSerial(this.getTitle()) > getSerial(o.getTitle()) ? 1 : 0);
    }

    /**
     * 从形如 a&b&serial 的标题中取出第三段作为序号，格式不符时返回 0
     * @param title 标题
     * @return 序号
     */
    public int getSerial(String title){
        String [] arr = title.split("\\&");
        if (arr != null && arr.length == 3){
            try {
                return Integer.parseInt(arr[2]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }else{
            return 0;
        }
    }

}
