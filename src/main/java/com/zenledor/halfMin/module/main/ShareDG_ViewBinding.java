/*
 * Connects a ShareDG's navigation, container and share-button fields to views found by id in its
 * window, and clears them all on unbind. Each lookup is required, so a missing id or a wrong view
 * type fails at construction; no click listeners are set here, so any button handling is left to
 * other code.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class ShareDG_ViewBinding implements Unbinder {
  private ShareDG target;

  @UiThread
  public ShareDG_ViewBinding(ShareDG target) {
    // Searches the window's decor view, so the layout must already be set on that window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDG_ViewBinding(ShareDG target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.navBackBtn = Utils.findRequiredView(source, R.id.navBackBtn, "field 'navBackBtn'");
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.btnsV = Utils.findRequiredView(source, R.id.btnsV, "field 'btnsV'");
    target.sharewxBtn = Utils.findRequiredViewAsType(source, R.id.sharewxBtn, "field 'sharewxBtn'", ImageView.class);
    target.sharewxsBtn = Utils.findRequiredViewAsType(source, R.id.sharewxsBtn, "field 'sharewxsBtn'", ImageView.class);
    target.sharewbBtn = Utils.findRequiredViewAsType(source, R.id.sharewbBtn, "field 'sharewbBtn'", ImageView.class);
    target.shareqqBtn = Utils.findRequiredViewAsType(source, R.id.shareqqBtn, "field 'shareqqBtn'", ImageView.class);
    target.shareimgBtn = Utils.findRequiredViewAsType(source, R.id.shareimgBtn, "field 'shareimgBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDG target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field it set, so the target no longer holds its views after unbind.
    target.navV = null;
    target.navBackBtn = null;
    target.v1 = null;
    target.btnsV = null;
    target.sharewxBtn = null;
    target.sharewxsBtn = null;
    target.sharewbBtn = null;
    target.shareqqBtn = null;
    target.shareimgBtn = null;
  }
}
