/*
 * Binds FruitFG's five views into its fields with Butter Knife, and unbind clears them again.
 * There is only the constructor that takes a source view, so the caller must pass the inflated
 * layout root to search.
 */
package com.zenledor.halfMin.module.find;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FruitFG_ViewBinding implements Unbinder {
  private FruitFG target;

  public FruitFG_ViewBinding(FruitFG target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    // mSmartRefreshLayout is read from the id refresh, not from an id that matches its name, and
    // refreshFoot must be a ClassicsFooter.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    FruitFG target = this.target;
    // Throws on a second call because the first sets target to null. The fields are then cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.rv = null;
    target.kongL = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;
  }
}
