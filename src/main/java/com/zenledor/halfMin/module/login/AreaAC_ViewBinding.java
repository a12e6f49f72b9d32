/*
 * Looks up AreaAC's bar, title and list views, fills its fields, and wires the back button to
 * bakcDo; unbind reverses both. The back button's view is kept in this object, not on the target,
 * so that its listener can be removed later.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class AreaAC_ViewBinding implements Unbinder {
  private AreaAC target;

  private View navBackBtnV;

  @UiThread
  public AreaAC_ViewBinding(AreaAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaAC_ViewBinding(final AreaAC target, View source) {
    this.target = target;

    View view;
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnV = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // detaches it; repeat taps delivered before the main thread's next pass are dropped by the
    // debouncing base class.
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
    AreaAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.navTitleL = null;
    target.rv = null;

    // Dropping the listener releases the captured target; nulling the field then releases the
    // view.
    navBackBtnV.setOnClickListener(null);
    navBackBtnV = null;
  }
}
