/*
 * Binds a Coupons target's fields to views found in a caller-supplied view, and routes taps on
 * menuBtn to menuBtnDo. The listener and its view are kept in this binding so that unbind can
 * detach them after nulling the fields.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class Coupons_ViewBinding implements Unbinder {
  private Coupons target;

  /**
   * Kept apart from target.menuBtn so the listener can still be removed after that field is
   * nulled.
   */
  private View menuBtnView;

  /**
   * There is no one-argument constructor, so the caller must pass the view that holds these ids.
   */
  public Coupons_ViewBinding(Coupons target, View source) {
    this.target = target;

    View view;
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ImageView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_nodata'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The view is fetched once as a plain View, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.menuBtn, "field 'menuBtn' and method 'menuBtnDo'");
    target.menuBtn = Utils.castView(view, R.id.menuBtn, "field 'menuBtn'", ImageView.class);
    menuBtnView = view;
    // Repeated taps that arrive before the first one is handled are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBtnDo();
      }
    });
  }

  @Override
  public void unbind() {
    Coupons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.rv = null;
    target.loginBtn = null;
    target.ll_nodata = null;
    target.mTopView = null;
    target.menuBtn = null;

    // The anonymous listener captures target, so clearing it drops the view's hold on the target.
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
  }
}
