/*
 * Binds AdAC's views with Butter Knife. The constructor looks up each required view by id, stores
 * it in the activity's fields, and gives the back button a debounced listener that calls bakcDo.
 * unbind clears those fields and removes the listener.
 */
package com.zenledor.halfMin.module.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class AdAC_ViewBinding implements Unbinder {
  private AdAC target;

  private View view7f0a01c0;

  /**
   * Searches from the window's decor view, so this must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public AdAC_ViewBinding(AdAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdAC_ViewBinding(final AdAC target, View source) {
    this.target = target;

    View view;
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.mainV = Utils.findRequiredView(source, R.id.mainV, "field 'mainV'");
    target.tplayBtn = Utils.findRequiredViewAsType(source, R.id.tplayBtn, "field 'tplayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    AdAC target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.mainV = null;
    target.tplayBtn = null;

    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
