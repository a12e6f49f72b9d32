/*
 * Finds the views of a CouponsFindAC inside a source view, assigns them to its ten fields, and
 * clears them again in unbind. Lookups run once in the constructor and hold no other state, so the
 * layout has to be inflated before this binding is built.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class CouponsFindAC_ViewBinding implements Unbinder {
  private CouponsFindAC target;

  /**
   * The decor view of the target's window is the search root, so the ids are looked up across that
   * whole window.
   */
  public CouponsFindAC_ViewBinding(CouponsFindAC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing, or a view of the wrong type, makes this constructor throw, which
   * leaves the target partly bound.
   */
  public CouponsFindAC_ViewBinding(CouponsFindAC target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field names here differ from their ids (ll_no_data, top_view), so renaming either side
    // means changing this line.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_nodata'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.searchTF = Utils.findRequiredViewAsType(source, R.id.searchTF, "field 'searchTF'", EditText.class);
    target.etClearBtn = Utils.findRequiredView(source, R.id.etClearBtn, "field 'etClearBtn'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", TextView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", LinearLayout.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", LinearLayout.class);
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deletBtn, "field 'deletBtn'", ImageView.class);
    target.contV = Utils.findRequiredViewAsType(source, R.id.contV, "field 'contV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target reference is nulled before the fields are
    // cleared.
    CouponsFindAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_nodata = null;
    target.mTopView = null;
    target.searchTF = null;
    target.etClearBtn = null;
    target.backBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.deletBtn = null;
    target.contV = null;
  }
}
