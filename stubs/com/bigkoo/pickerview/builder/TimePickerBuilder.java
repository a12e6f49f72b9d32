// Stand-in for the Android-PickerView library (not served by any registry): collects the date
// picker's texts, sizes and colours; build() gives the TimePickerView dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public int titleSize = 18;
    public String cancelText = "Cancel", submitText = "OK";
    public int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The DatePicker of TimePickerView draws its own text: no effect. */
    public TimePickerBuilder setContentTextSize(int sp) { return this; }

    public TimePickerBuilder setTitleSize(int sp) { titleSize = sp; return this; }

    public TimePickerBuilder setCancelText(String s) { cancelText = s; return this; }

    public TimePickerBuilder setSubmitText(String s) { submitText = s; return this; }

    public TimePickerBuilder setSubmitColor(int c) { submitColor = c; return this; }

    public TimePickerBuilder setCancelColor(int c) { cancelColor = c; return this; }

    public TimePickerBuilder setTitleBgColor(int c) { titleBgColor = c; return this; }

    public TimePickerBuilder setBgColor(int c) { bgColor = c; return this; }

    /** The DatePicker of TimePickerView labels its own columns: no effect. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
