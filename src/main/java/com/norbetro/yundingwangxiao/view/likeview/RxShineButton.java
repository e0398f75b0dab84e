/*
 * An ImageView with the like icon whose selected state means liked; each click flips it before
 * super.performClick, so click listeners see the new value.
 */
package com.norbetro.yundingwangxiao.view.likeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norbetro.yundingwangxiao.R;

/**
 * 点赞按钮: 点击切换选中 (已赞) 状态
 */
public class RxShineButton extends ImageView {

    public RxShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_like);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    @Override
    public boolean performClick() {
        setSelected(!isSelected());
        return super.performClick();
    }
}
