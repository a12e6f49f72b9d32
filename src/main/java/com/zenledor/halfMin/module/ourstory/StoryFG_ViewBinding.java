/*
 * Binds five views of a StoryFG from a caller-supplied root, including a ViewPager in pagerV and a
 * TabLayout in tabV, and nulls them all in unbind().
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenledor.halfMin.R;

public final class StoryFG_ViewBinding implements Unbinder {
  private StoryFG target;

  public StoryFG_ViewBinding(StoryFG target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RelativeLayout.class);
    target.topL = Utils.findRequiredViewAsType(source, R.id.topL, "field 'topL'", TextView.class);
    // mTopView comes from R.id.top_view and is kept as a plain View, so only its presence is
    // checked, not its class.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.pagerV = Utils.findRequiredViewAsType(source, R.id.pagerV, "field 'pagerV'", ViewPager.class);
    target.tabV = Utils.findRequiredViewAsType(source, R.id.tabV, "field 'tabV'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StoryFG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here turns a second unbind() into an IllegalStateException.
    this.target = null;

    target.v1 = null;
    target.topL = null;
    target.mTopView = null;
    target.pagerV = null;
    target.tabV = null;
  }
}
