/*
 * Binds five fields of a Main to views found in a caller-supplied root view, and clears them in
 * unbind. No listeners are attached, so unbinding has nothing to detach.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class Main_ViewBinding implements Unbinder {
  private Main target;

  /**
   * There is no decor-view constructor, so the caller must supply the view that holds these ids.
   */
  public Main_ViewBinding(Main target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field is bound to the id refresh, so renaming either one means changing this line.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refreshHead, "field 'refreshHead'", ClassicsHeader.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    Main target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.refreshHead = null;
    target.refreshFoot = null;
  }
}
