/*
 * Connects a BrandAC activity to its layout: the constructor looks up the pager, navV, the toolbar
 * and the back button, writes them into the target's fields, and sends back-button clicks to
 * target.bakcDo(). unbind() undoes this by nulling those fields and detaching the listener, and it
 * works only once per binding.
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class BrandAC_ViewBinding implements Unbinder {
  private BrandAC target;

  private View navBackBtnView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this is called.
   */
  public BrandAC_ViewBinding(BrandAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandAC_ViewBinding(final BrandAC target, View source) {
    this.target = target;

    target.pagerV = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pagerV'", ViewPager2.class);
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.navbarV = Utils.findRequiredView(source, R.id.tool_bar, "field 'navbarV'");
    View view;
    // The back button is both a field and a click source, so its view is kept in navBackBtnView
    // and unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "field 'navBackBtn' and method 'bakcDo'");
    target.navBackBtn = Utils.castView(view, R.id.navBackBtn, "field 'navBackBtn'", ImageView.class);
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
    BrandAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerV = null;
    target.navV = null;
    target.navbarV = null;
    target.navBackBtn = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
