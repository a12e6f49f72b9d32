/*
 * Binds the Sao activity's views with Butter Knife, including a SaoView at id zbarview, and wires
 * the back button to call bakcDo through a debounced listener. The button is kept in a field so
 * unbind can remove its listener after clearing the target's view fields. unbind can run only
 * once, because the first call sets target to null.
 */
package com.zenledor.halfMin.module.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class Sao_ViewBinding implements Unbinder {
  private Sao target;

  /**
   * Holds the back button so unbind can detach its click listener. It is set in the constructor
   * and is null after unbind.
   */
  private View view7f0a01c0;

  public Sao_ViewBinding(Sao target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sao_ViewBinding(final Sao target, View source) {
    this.target = target;

    View view;
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", SaoView.class);
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.imgV = Utils.findRequiredViewAsType(source, R.id.imgV, "field 'imgV'", ImageView.class);
    target.simgBtn = Utils.findRequiredViewAsType(source, R.id.simgBtn, "field 'simgBtn'", ImageView.class);
    target.sflashBtn = Utils.findRequiredViewAsType(source, R.id.sflashBtn, "field 'sflashBtn'", ImageView.class);
    target.nameL = Utils.findRequiredViewAsType(source, R.id.nameL, "field 'nameL'", TextView.class);
    target.placeL = Utils.findRequiredViewAsType(source, R.id.placeL, "field 'placeL'", TextView.class);
    target.shopSaoV = Utils.findRequiredView(source, R.id.shopSaoV, "field 'shopSaoV'");
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    view7f0a01c0 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after a
    // handled click, so a burst of quick taps calls bakcDo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    Sao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.navV = null;
    target.imgV = null;
    target.simgBtn = null;
    target.sflashBtn = null;
    target.nameL = null;
    target.placeL = null;
    target.shopSaoV = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, which it
    // captured through the final target parameter.
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
