/*
 * Shows numbered contact entries with title, name, tel, phone, QQ and email. The email and phone
 * lines are hidden when those values are empty.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.ContactInformationBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ContactInformationAdapter extends CommonAdapter<ContactInformationBean> {

    public ContactInformationAdapter(Context context, int layoutId, List<ContactInformationBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ContactInformationBean bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_num = holder.getView(R.id.tv_num);

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_qq = holder.getView(R.id.tv_qq);
        TextView tv_email = holder.getView(R.id.tv_email);
        TextView tv_phone = holder.getView(R.id.tv_phone);

        // TextUtils.isEmpty treats null and "" alike, so a missing email or phone gives GONE,
        // while tel and QQ stay visible even when empty. Visibility is set on every bind, so a
        // recycled row does not carry over the previous entry's state.
        tv_email.setVisibility(!TextUtils.isEmpty(bean.getEmail()) ? View.VISIBLE : View.GONE);
        tv_phone.setVisibility(TextUtils.isEmpty(bean.getPhone()) ? View.GONE : View.VISIBLE);

        tv_title.setText(bean.getTitle());
        // One-based index: position 0 shows "1".
        tv_num.setText((position+1)+"");
        tv_name.setText(bean.getName());
        tv_tel.setText(bean.getTel());
        tv_phone.setText(bean.getPhone());
        tv_qq.setText(bean.getQq());
        tv_email.setText(bean.getEmail());

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
