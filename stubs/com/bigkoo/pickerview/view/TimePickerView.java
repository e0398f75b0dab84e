/* Stand-in for TimePickerView (com.contrarywind:Android-PickerView), not served here: show() opens a
   dialog holding an android.widget.DatePicker (today preselected, then the last pick); 确定 calls
   OnTimeSelectListener.onTimeSelect with the picked day at 00:00 (no view: show() was given none),
   取消 / back just close it; every close calls OnDismissListener.onDismiss(this). */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnDismissListener dismissListener;
    private AlertDialog dialog;
    private DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void show() {
        if (dialog == null) {
            // Picks the date with the platform DatePicker in an AlertDialog, unlike the library,
            // which draws its own wheel views.
            datePicker = new DatePicker(context);
            Calendar today = Calendar.getInstance();
            datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            dialog = new AlertDialog.Builder(context)
                    .setView(datePicker)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            Calendar day = Calendar.getInstance();
                            day.clear();
                            day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            if (selectListener != null) {
                                selectListener.onTimeSelect(day.getTime(), null);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(TimePickerView.this);
                    }
                }
            });
        }
        dialog.show();
    }
}
