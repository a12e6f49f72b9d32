/*
 * Connects an APhoneAC activity to its layout: areaV, areaL, the phone and code EditTexts,
 * codeGetBtn and the BigTextV saveBtn are stored on the target, and back-button clicks go to
 * bakcDo(). unbind() nulls those seven fields and removes the listener; once target is cleared,
 * calling it again throws.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class APhoneAC_ViewBinding implements Unbinder {
  private APhoneAC target;

  private View navBackBtnView;

  public APhoneAC_ViewBinding(APhoneAC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must hold every listed id with the stated widget class, or construction stops with an
   * IllegalStateException naming the missing or mistyped field.
   */
  public APhoneAC_ViewBinding(final APhoneAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.areaV = Utils.findRequiredView(source, R.id.areaV, "field 'areaV'");
    target.areaL = Utils.findRequiredViewAsType(source, R.id.areaL, "field 'areaL'", TextView.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    target.codeGetBtn = Utils.findRequiredViewAsType(source, R.id.codeGetBtn, "field 'codeGetBtn'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", BigTextV.class);
    View view;
    // The back button is bound only as a click source, so its view is saved in navBackBtnView
    // rather than on the target.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    APhoneAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.areaV = null;
    target.areaL = null;
    target.phoneET = null;
    target.codeET = null;
    target.codeGetBtn = null;
    target.saveBtn = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
