/*
 * Turns web addresses, email addresses and phone numbers in any text set on it into links whose
 * taps go to an OnLinkClickListener, split by kind. Every setText runs Linkify, then replaces each
 * URLSpan it made with a ClickableSpan over the same range and flags, and the LinkMovementMethod
 * set in the constructor delivers taps to those spans. The listener is read at tap time, so it may
 * be set after the text; while none is set, taps do nothing.
 */
package com.norbetro.yundingwangxiao.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 自动识别网址、邮箱、电话的 TextView, 点击链接交给 OnLinkClickListener
 */
public class QMUILinkTextView extends TextView {
    private OnLinkClickListener onLinkClickListener;

    public interface OnLinkClickListener {
        void onWebUrlLinkClick(String url);

        void onMailLinkClick(String mailAddress);

        void onTelLinkClick(String phoneNumber);
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text is shown as empty.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            final String url = span.getURL();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener == null) {
                        return;
                    }
                    // Strips the scheme: mailto:name@host gives name@host, and a tel: link loses
                    // its four-character prefix the same way.
                    if (url.startsWith("mailto:")) {
                        onLinkClickListener.onMailLinkClick(url.substring(7));
                    } else if (url.startsWith("tel:")) {
                        onLinkClickListener.onTelLinkClick(url.substring(4));
                    } else {
                        onLinkClickListener.onWebUrlLinkClick(url);
                    }
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span));
            // Removed so only the listener span is left to handle the tap.
            spannable.removeSpan(span);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
