// Stand-in for the Android-PickerView library (not served by any registry): called with the date
// picked when the submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
