/*
 * Binds four views of a StoryAdFG from a given root, namely rv, kongL, the SmartRefreshLayout
 * stored in mSmartRefreshLayout and its ClassicsFooter, then nulls them again in unbind().
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class StoryAdFG_ViewBinding implements Unbinder {
  private StoryAdFG target;

  /**
   * The refresh layout is looked up by R.id.refresh, not by an id matching its field name; all
   * four ids must be present or Utils throws IllegalStateException.
   */
  public StoryAdFG_ViewBinding(StoryAdFG target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    StoryAdFG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() throws instead of repeating the work.
    this.target = null;

    target.rv = null;
    target.kongL = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;
  }
}
