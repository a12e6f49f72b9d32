/*
 * Binds an AcountAC activity: five EditTexts (nameET, phoneET, birthET, psdET, ggET) plus navV,
 * phoneV, v1 and emailL are found and written to the target, and back-button clicks call bakcDo().
 * unbind() reverses every step and may run only once.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class AcountAC_ViewBinding implements Unbinder {
  private AcountAC target;

  private View navBackBtnView;

  public AcountAC_ViewBinding(AcountAC target) {
    // Uses the window's decor view as the search root; calling this before the content view is set
    // makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AcountAC_ViewBinding(final AcountAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.birthET = Utils.findRequiredViewAsType(source, R.id.birthET, "field 'birthET'", EditText.class);
    target.psdET = Utils.findRequiredViewAsType(source, R.id.psdET, "field 'psdET'", EditText.class);
    target.ggET = Utils.findRequiredViewAsType(source, R.id.ggET, "field 'ggET'", EditText.class);
    // phoneV, v1 and emailL are taken as plain Views, so only their presence is checked, not their
    // class.
    target.phoneV = Utils.findRequiredView(source, R.id.phoneV, "field 'phoneV'");
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.emailL = Utils.findRequiredView(source, R.id.emailL, "field 'emailL'");
    View view;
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
    AcountAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.nameET = null;
    target.phoneET = null;
    target.birthET = null;
    target.psdET = null;
    target.ggET = null;
    target.phoneV = null;
    target.v1 = null;
    target.emailL = null;

    // The listener holds the final target reference, so removing it stops the button from keeping
    // the activity reachable.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
