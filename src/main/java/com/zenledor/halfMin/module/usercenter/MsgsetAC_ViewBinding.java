/*
 * Fills MsgsetAC's navV and three ImageView toggles, brandBtn, coupsBtn and apnsBtn, from the
 * layout, and sends back-button clicks to target.bakcDo(). unbind() undoes both and may be called
 * only once.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class MsgsetAC_ViewBinding implements Unbinder {
  private MsgsetAC target;

  private View navBackBtnView;

  /**
   * The lookup root is the window's decor view, so the layout must exist before this constructor
   * runs.
   */
  public MsgsetAC_ViewBinding(MsgsetAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgsetAC_ViewBinding(final MsgsetAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.brandBtn = Utils.findRequiredViewAsType(source, R.id.brandBtn, "field 'brandBtn'", ImageView.class);
    target.coupsBtn = Utils.findRequiredViewAsType(source, R.id.coupsBtn, "field 'coupsBtn'", ImageView.class);
    target.apnsBtn = Utils.findRequiredViewAsType(source, R.id.apnsBtn, "field 'apnsBtn'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    // The back button gets no field on the activity, and this reference exists only so unbind()
    // can clear its listener.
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
    MsgsetAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.navV = null;
    target.brandBtn = null;
    target.coupsBtn = null;
    target.apnsBtn = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
