/*
 * Looks up the IdeabackAC feedback screen's views by resource ID, stores them in the activity's
 * fields, and routes back-button clicks to target.bakcDo(). Every lookup runs in the two-argument
 * constructor, and unbind() later clears the same fields and the listener.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class IdeabackAC_ViewBinding implements Unbinder {
  private IdeabackAC target;

  private View navBackBtnView;

  /**
   * The search starts at the window's decor view, so the activity's layout must already be set
   * before this runs, or the first required lookup throws IllegalStateException.
   */
  public IdeabackAC_ViewBinding(IdeabackAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdeabackAC_ViewBinding(final IdeabackAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", LinearLayout.class);
    target.typeV = Utils.findRequiredView(source, R.id.typeV, "field 'typeV'");
    target.typeET = Utils.findRequiredViewAsType(source, R.id.typeET, "field 'typeET'", EditText.class);
    target.contET = Utils.findRequiredViewAsType(source, R.id.contET, "field 'contET'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", BigTextV.class);
    // Only the click handler uses this view, and navBackBtnView keeps it just so unbind() can
    // remove that handler.
    View view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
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
    IdeabackAC target = this.target;
    // this.target is cleared right after this check, so a second unbind() always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.v0 = null;
    target.v1 = null;
    target.typeV = null;
    target.typeET = null;
    target.contET = null;
    target.saveBtn = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
