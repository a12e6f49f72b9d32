/*
 * Binds a CompanyAC activity: navV and the BigTextV in bigL go into the target, and back-button
 * clicks call bakcDo(); unbind() clears both fields and the listener, once only.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class CompanyAC_ViewBinding implements Unbinder {
  private CompanyAC target;

  private View navBackBtnView;

  public CompanyAC_ViewBinding(CompanyAC target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAC_ViewBinding(final CompanyAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.bigL = Utils.findRequiredViewAsType(source, R.id.bigL, "field 'bigL'", BigTextV.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnView = view;
    // The debouncing listener skips a click that lands before it re-enables itself, so one tap
    // gives one bakcDo() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.bigL = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
