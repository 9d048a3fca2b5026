// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): the picker was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
