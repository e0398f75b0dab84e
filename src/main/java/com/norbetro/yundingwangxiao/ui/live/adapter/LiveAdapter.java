/*
 * Binds live-broadcast entries to list rows showing teacher, time range, title, reservation count
 * and a round avatar. The action button's colour, background and label are chosen from broadState
 * together with subscribeStatus, and each row's background from its position, so the rows read as
 * one grouped card. Taps on the button go to an OnReserveListener: reserve for upcoming entries
 * not yet reserved, playback for ended entries that have a video. The listener field is read at
 * tap time, so it can be set before or after binding.
 */
package com.norbetro.yundingwangxiao.ui.live.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.LiveModel;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveAdapter extends CommonAdapter<LiveModel> {

    /**
     * Null until setOnReserveListener is called; button taps are then silently ignored.
     */
    private OnReserveListener listener;

    public LiveAdapter(Context context, List<LiveModel> data) {
        super(context, R.layout.live_recycler_item, data);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales the item layout once when its holder is created, not on every bind.
        AutoUtils.autoSize(itemView);
    }

    @Override
    protected void convert(ViewHolder holder, final LiveModel liveModel, final int position) {
        // The time text is begin and end joined by "-" without formatting. A null or empty
        // subscribeNumer counts as zero: "" gives "已预约0人", "12" gives "已预约12人".
        holder.setText(R.id.tv_teacherName, "主讲教师: " + liveModel.name)
                .setText(R.id.tv_liveTime, liveModel.directBeginDate + "-" + liveModel.directEndDate)
                .setText(R.id.tv_liveTitle, liveModel.title)
                .setText(R.id.tv_reserveCount, "已预约" + (TextUtils.isEmpty(liveModel.subscribeNumer) ? 0 : liveModel.subscribeNumer) + "人");

        ImageView ivTeacherHeadPortrait = holder.getView(R.id.iv_teacherHeadPortrait);
        GlideUtils.getInstance().showImageViewRound(mContext, HttpConfig.getImgUrl(liveModel.headImg), ivTeacherHeadPortrait, R.drawable.ic_head);

        AutoLinearLayout allLiveItem = holder.getView(R.id.all_liveItem);

        View vLiveLine = holder.getView(R.id.v_liveLine);

        final TextView tvReserve = holder.getView(R.id.tv_reserve);

        // States "0" and "1" render alike: a blue "立即预约" when subscribeStatus is "0", and a gray
        // "已预约" when it is "1" or any other value, null included.
        if (TextUtils.equals(liveModel.broadState, "0")) {
            if (TextUtils.equals(liveModel.subscribeStatus, "0")) {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_blue);
                tvReserve.setText("立即预约");
            } else if (TextUtils.equals(liveModel.subscribeStatus, "1")) {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_gray);
                tvReserve.setText("已预约");
            } else {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_gray);
                tvReserve.setText("已预约");
            }
        } else if (TextUtils.equals(liveModel.broadState, "1")) {
            if (TextUtils.equals(liveModel.subscribeStatus, "0")) {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_blue);
                tvReserve.setText("立即预约");
            } else if (TextUtils.equals(liveModel.subscribeStatus, "1")) {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_gray);
                tvReserve.setText("已预约");
            } else {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserve.setBackgroundResource(R.drawable.live_status_gray);
                tvReserve.setText("已预约");
            }
        } else if (TextUtils.equals(liveModel.broadState, "2")) {
            // While live (state "2") the red "直播中" label shows whatever the subscription status.
            tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvReserve.setBackgroundResource(R.drawable.live_status_red);
            tvReserve.setText("直播中");
        } else if (TextUtils.equals(liveModel.broadState, "3")) {
            // For an ended broadcast (state "3") a video id gives a blue-ring "回放" button; without
            // one, text and background are transparent, so "已结束" is set but not visible.
            if (!TextUtils.isEmpty(liveModel.videoId)) {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                tvReserve.setBackgroundResource(R.drawable.live_status_blue_ring);
                tvReserve.setText("回放");
            } else {
                tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
                tvReserve.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                tvReserve.setText("已结束");
            }
        } else {
            // Any other state, null included, blanks the button; it still takes taps, but the
            // click handler acts on none of these states.
            tvReserve.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
            tvReserve.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            tvReserve.setText("");
        }

        // One row alone gets the fully rounded background; otherwise the first row gets the top
        // piece with a blue divider, the last the bottom piece with the divider hidden, and middle
        // rows plain white with a divider. Example with 3 rows: position 0 top, 1 plain, 2 bottom.
        if (mDatas.size() == 1) {
            allLiveItem.setBackgroundResource(R.drawable.live_item_bg);
        } else if (position == 0) {
            allLiveItem.setBackgroundResource(R.drawable.live_item_bg_up);
            vLiveLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_blue));
        } else if (mDatas.size() == position + 1) {
            allLiveItem.setBackgroundResource(R.drawable.live_item_bg_down);
            vLiveLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        } else {
            allLiveItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            vLiveLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_blue));
        }

        // A new listener is attached on each bind, capturing this row's model and its position at
        // bind time.
        tvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit calls of the instrumentation library bracket the whole handler,
                // so exit runs after any listener call.
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Reserve fires only for subscribeStatus "0" with broadState "0" or "1", the same
                // cases that show the blue "立即预约" button; it passes the broadcast id and row
                // position.
                if ((TextUtils.equals(liveModel.broadState, "1")
                        && TextUtils.equals(liveModel.subscribeStatus, "0")) || (TextUtils.equals(liveModel.broadState, "0")
                        && TextUtils.equals(liveModel.subscribeStatus, "0"))) {

                    if (listener != null) {
                        listener.reserve(liveModel.id, position);
                    }
                } else if (TextUtils.equals(liveModel.broadState, "3")
                        && !TextUtils.isEmpty(liveModel.videoId)) {
                    // Same condition that shows "回放": state "3" with a non-empty video id. A live
                    // row or an already reserved row does nothing on tap.
                    if (listener != null) {
                        listener.playback(position);
                    }
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void setOnReserveListener(OnReserveListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; selectPosition is the row position captured at
     * bind time.
     */
    public interface OnReserveListener {
        void reserve(String directBroadcastId, int selectPosition);

        void playback(int selectPosition);
    }

}
