// Stand-in for the Android-PickerView library (not served by any registry): a bottom dialog with
// a top bar (cancel | title | submit, in the builder's texts and colours) over an Android
// DatePicker (today preselected). Submit calls onTimeSelect(date at 00:00 local time, null).
// The DatePicker draws its own columns, so the builder's content text size and labels have no
// place to go.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.GregorianCalendar;

public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder b) {
        Context c = b.context;
        float d = c.getResources().getDisplayMetrics().density;
        // This stub always uses a Dialog, while the library's picker by default attaches itself to
        // the activity's decor view.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d));
        final DatePicker picker = new DatePicker(c);
        root.addView(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = button(bar, b.cancelText, b.cancelColor, d);
        TextView title = new TextView(c);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        TextView submit = button(bar, b.submitText, b.submitColor, d);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // This passes null as the view, where the library passes the clicked view.
            b.listener.onTimeSelect(new GregorianCalendar(picker.getYear(), picker.getMonth(),
                    picker.getDayOfMonth()).getTime(), null);
        });
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(LinearLayout bar, String text, int color, float d) {
        TextView t = new TextView(bar.getContext());
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setGravity(Gravity.CENTER);
        t.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        bar.addView(t, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return t;
    }

    public void show() {
        dialog.show();
    }
}
