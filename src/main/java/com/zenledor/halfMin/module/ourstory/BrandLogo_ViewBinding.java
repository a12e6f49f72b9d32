/*
 * Finds six views under a caller-supplied root and stores them on a BrandLogo's fields; unbind()
 * nulls the same six and clears the binding's target, so a second unbind() throws.
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class BrandLogo_ViewBinding implements Unbinder {
  private BrandLogo target;

  /**
   * Every id must exist under source with the named widget type, otherwise Utils throws an
   * IllegalStateException quoting the field.
   */
  public BrandLogo_ViewBinding(BrandLogo target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RelativeLayout.class);
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", ImageView.class);
    target.logoImgV = Utils.findRequiredViewAsType(source, R.id.logoImgV, "field 'logoImgV'", ImageView.class);
    target.upBtn = Utils.findRequiredViewAsType(source, R.id.upBtn, "field 'upBtn'", ImageView.class);
    target.storyImgV = Utils.findRequiredViewAsType(source, R.id.storyImgV, "field 'storyImgV'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandLogo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail at the null check above.
    this.target = null;

    target.v1 = null;
    target.navV = null;
    target.followBtn = null;
    target.logoImgV = null;
    target.upBtn = null;
    target.storyImgV = null;
  }
}
