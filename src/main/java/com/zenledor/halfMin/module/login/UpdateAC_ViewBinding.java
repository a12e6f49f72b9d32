/*
 * Fills UpdateAC's bar, name label and okBtn fields and wires the back button to bakcDo, keeping
 * that button's view here so unbind can detach its listener.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class UpdateAC_ViewBinding implements Unbinder {
  private UpdateAC target;

  private View navBackBtnV;

  @UiThread
  public UpdateAC_ViewBinding(UpdateAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAC_ViewBinding(final UpdateAC target, View source) {
    this.target = target;

    View view;
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.nameL = Utils.findRequiredViewAsType(source, R.id.nameL, "field 'nameL'", TextView.class);
    // okBtn is looked up as a BigTextV from the app's widget package, so the layout element with
    // that id must be that class or a subclass.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", BigTextV.class);
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnV = view;
    // The listener keeps target reachable until unbind clears it; debouncing collapses repeat taps
    // from one main-thread pass into a single bakcDo call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.nameL = null;
    target.okBtn = null;

    navBackBtnV.setOnClickListener(null);
    navBackBtnV = null;
  }
}
