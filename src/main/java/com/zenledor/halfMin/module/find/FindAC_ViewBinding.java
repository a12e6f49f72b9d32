/*
 * Binds FindAC's ten views with Butter Knife by looking each one up by id in a source view and
 * writing it into the matching field of the activity. unbind sets the same ten fields to null, so
 * the activity stops holding the views. No click listeners are attached here.
 */
package com.zenledor.halfMin.module.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class FindAC_ViewBinding implements Unbinder {
  private FindAC target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public FindAC_ViewBinding(FindAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindAC_ViewBinding(FindAC target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if its id is absent, so a layout
    // missing any of these ids cannot be bound.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.searchTF = Utils.findRequiredViewAsType(source, R.id.searchTF, "field 'searchTF'", EditText.class);
    target.etClearBtn = Utils.findRequiredView(source, R.id.etClearBtn, "field 'etClearBtn'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", TextView.class);
    target.saoBtn = Utils.findRequiredViewAsType(source, R.id.saoBtn, "field 'saoBtn'", ImageView.class);
    target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", LinearLayout.class);
    // The three FindPartV lookups also check the view's type, so a view of another class at these
    // ids fails the binding.
    target.industryV = Utils.findRequiredViewAsType(source, R.id.industryV, "field 'industryV'", FindPartV.class);
    target.foryouV = Utils.findRequiredViewAsType(source, R.id.foryouV, "field 'foryouV'", FindPartV.class);
    target.historyV = Utils.findRequiredViewAsType(source, R.id.historyV, "field 'historyV'", FindPartV.class);
  }

  @Override
  public void unbind() {
    FindAC target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.searchTF = null;
    target.etClearBtn = null;
    target.backBtn = null;
    target.saoBtn = null;
    target.v0 = null;
    target.v1 = null;
    target.industryV = null;
    target.foryouV = null;
    target.historyV = null;
  }
}
