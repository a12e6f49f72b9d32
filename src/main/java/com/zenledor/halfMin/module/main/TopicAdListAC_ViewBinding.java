/*
 * Connects a TopicAdListAC's toolbar, list, empty-state label and refresh layout fields to views
 * found by id, and sends navigation back clicks to bakcDo. Each lookup is required, so a missing
 * id or wrong type fails at construction. unbind clears the fields, detaches the click listener,
 * and throws if called again.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TopicAdListAC_ViewBinding implements Unbinder {
  private TopicAdListAC target;

  private View navBackBtnView;

  @UiThread
  public TopicAdListAC_ViewBinding(TopicAdListAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAdListAC_ViewBinding(final TopicAdListAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    // Some fields take ids with different names, such as tool_bar_title for navTitleL and refresh
    // for mSmartRefreshLayout, so the layout ids and the field names do not match one to one.
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.navLeftL = Utils.findRequiredViewAsType(source, R.id.tool_bar_left, "field 'navLeftL'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
    View view;
    // The back view is found but not stored on the target; it is kept only here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnView = view;
    // Clicks that come in too quickly after one another are dropped before bakcDo is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bakcDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdListAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.navTitleL = null;
    target.navLeftL = null;
    target.rv = null;
    target.kongL = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;

    // Detaches the listener so the view no longer points back to the target after unbind.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
