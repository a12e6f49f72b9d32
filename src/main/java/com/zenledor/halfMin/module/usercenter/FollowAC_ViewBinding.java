/*
 * Wires a FollowAC activity to its layout with the same ids AfterAC_ViewBinding uses: toolbar
 * title and left texts, rv, kongL, a SmartRefreshLayout and its ClassicsFooter are stored on the
 * target, and back-button clicks call bakcDo(). unbind() nulls these seven fields and removes the
 * listener.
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

public final class FollowAC_ViewBinding implements Unbinder {
  private FollowAC target;

  private View navBackBtnView;

  public FollowAC_ViewBinding(FollowAC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is absent under
   * source or, for typed fields, if the view has another class.
   */
  public FollowAC_ViewBinding(final FollowAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.navLeftL = Utils.findRequiredViewAsType(source, R.id.tool_bar_left, "field 'navLeftL'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
    View view;
    // The back button is bound only for its click, so its view is remembered in navBackBtnView for
    // unbind().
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
    FollowAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind() throws at the null check rather than nulling
    // fields again.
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
