/*
 * Binds the views of a FourAr from its window to its fields, and sends taps on searchBtn to
 * toSearch. Unbind nulls the fields first, then removes the listener through the view reference
 * stored here.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenledor.halfMin.R;

public final class FourAr_ViewBinding implements Unbinder {
  private FourAr target;

  /**
   * Holds the clicked view so unbind can clear its listener once target.searchBtn is null.
   */
  private View searchBtnView;

  public FourAr_ViewBinding(FourAr target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The pager and tab views are only stored; linking them is not done here.
   */
  public FourAr_ViewBinding(FourAr target, View source) {
    this.target = target;

    View view;
    target.topV = Utils.findRequiredView(source, R.id.topV, "field 'topV'");
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.pagerV = Utils.findRequiredViewAsType(source, R.id.pagerV, "field 'pagerV'", ViewPager.class);
    target.tabV = Utils.findRequiredViewAsType(source, R.id.tabV, "field 'tabV'", TabLayout.class);
    // The lookup and the cast both throw if the id is missing or the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'toSearch'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    // The anonymous listener keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    FourAr target = this.target;
    // Throws on a second unbind, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.v1 = null;
    target.pagerV = null;
    target.tabV = null;
    target.searchBtn = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
