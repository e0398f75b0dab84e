/* Stand-in for OnDismissListener (com.contrarywind:Android-PickerView), not served here:
   called with the picker when its dialog goes away. */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
