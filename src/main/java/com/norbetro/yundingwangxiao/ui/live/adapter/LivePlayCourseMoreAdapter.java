/*
 * Binds playback videos to the grid cells shown by LivePlayCourseMoreFragment: title, view count,
 * duration, date and cover image.
 */
package com.norbetro.yundingwangxiao.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.LivePlayBackModel;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class LivePlayCourseMoreAdapter extends CommonAdapter<LivePlayBackModel> {

    public LivePlayCourseMoreAdapter(Context context, List<LivePlayBackModel> data) {
        super(context, R.layout.live_play_course_more_recycler_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, LivePlayBackModel livePlayBackModel, int position) {
        holder.setText(R.id.tv_courseTitleB, livePlayBackModel.title)
                .setText(R.id.tv_viewed, livePlayBackModel.lookNumber + "人已看");

        if (!TextUtils.isEmpty(livePlayBackModel.video_timelong)) {
            // video_timelong holds whole seconds shown as m:ss with minutes uncapped: "125" gives
            // 2 and 5, so "2:05"; "3725" gives "62:05". A null or empty value leaves the label
            // unset.
            int time = Integer.parseInt(livePlayBackModel.video_timelong);
            holder.setText(R.id.tv_playDuration, time / 60 + ":" + String.format("%02d", time % 60));
        }

        if (livePlayBackModel.directBeginDate.contains("-")) {
            // Keeps the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value shows as its
            // "yyyy-MM-dd" part.
            holder.setText(R.id.tv_date, livePlayBackModel.directBeginDate.substring(0, 10));
        }

        ImageView ivCourseMore = holder.getView(R.id.iv_courseMore);
        // The cover URL is used as given, not passed through HttpConfig.getImgUrl like avatars in
        // the other adapters.
        GlideUtils.getInstance().showImageView(mContext, livePlayBackModel.video_img, ivCourseMore, R.mipmap.live_play_more_top);
    }
}
