/*
 * Binds an AfterAC activity to its layout: the toolbar title and left texts, rv, kongL, a
 * SmartRefreshLayout and its ClassicsFooter go into the target's fields, and back-button clicks
 * call bakcDo(). unbind() nulls all seven fields, detaches the listener and throws if run a second
 * time.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AfterAC_ViewBinding implements Unbinder {
  private AfterAC target;

  private View navBackBtnView;

  public AfterAC_ViewBinding(AfterAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterAC_ViewBinding(final AfterAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    // Field names differ from ids here: navTitleL reads R.id.tool_bar_title, navLeftL reads
    // R.id.tool_bar_left and mSmartRefreshLayout reads R.id.refresh, so renaming a layout id means
    // changing these lines.
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.navLeftL = Utils.findRequiredViewAsType(source, R.id.tool_bar_left, "field 'navLeftL'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
    View view;
    // The back button is not stored on the target; navBackBtnView keeps it so unbind() can clear
    // its listener.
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
    AfterAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind() fail fast at the check above.
    this.target = null;

    target.navV = null;
    target.navTitleL = null;
    target.navLeftL = null;
    target.rv = null;
    target.kongL = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
