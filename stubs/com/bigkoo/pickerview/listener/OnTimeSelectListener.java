/* Stand-in for OnTimeSelectListener (com.contrarywind:Android-PickerView), not served here:
   called with the picked date when the user confirms the TimePickerView dialog. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
