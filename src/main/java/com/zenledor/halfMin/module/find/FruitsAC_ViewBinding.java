/*
 * Binds FruitsAC's six views with Butter Knife, including a ViewPager2 and a TabLayout, into the
 * activity's fields. unbind sets them back to null.
 */
package com.zenledor.halfMin.module.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenledor.halfMin.R;

public final class FruitsAC_ViewBinding implements Unbinder {
  private FruitsAC target;

  /**
   * Looks views up from the window's decor view, so this must run after the activity's layout is
   * in place.
   */
  public FruitsAC_ViewBinding(FruitsAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public FruitsAC_ViewBinding(FruitsAC target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // viewPager and tabV come from the ids pager and tab_layout, whose names differ from the
    // fields. Each typed lookup also checks that the view has the expected class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager2.class);
    target.tabV = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabV'", TabLayout.class);
    target.saoBtn = Utils.findRequiredViewAsType(source, R.id.saoBtn, "field 'saoBtn'", ImageView.class);
    target.searchTF = Utils.findRequiredViewAsType(source, R.id.searchTF, "field 'searchTF'", EditText.class);
    target.backV = Utils.findRequiredViewAsType(source, R.id.backV, "field 'backV'", TextView.class);
  }

  @Override
  public void unbind() {
    FruitsAC target = this.target;
    // Only the first unbind succeeds, because the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.viewPager = null;
    target.tabV = null;
    target.saoBtn = null;
    target.searchTF = null;
    target.backV = null;
  }
}
