/*
 * Connects a PlayAC screen's view fields to views found by id in its layout and sends back-button
 * clicks to backDo; unbind clears the fields and the listener. Required lookups fail when an id is
 * missing or has the wrong type.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class PlayAC_ViewBinding implements Unbinder {
  private PlayAC target;

  private View backBtnView;

  @UiThread
  public PlayAC_ViewBinding(PlayAC target) {
    // With no source view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAC_ViewBinding(final PlayAC target, View source) {
    this.target = target;

    target.mp4V = Utils.findRequiredViewAsType(source, R.id.mp4V, "field 'mp4V'", Mp4V.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", ConstraintLayout.class);
    target.btnsV = Utils.findRequiredViewAsType(source, R.id.btnsV, "field 'btnsV'", LinearLayout.class);
    target.jixuBtn = Utils.findRequiredViewAsType(source, R.id.jixuBtn, "field 'jixuBtn'", ImageView.class);
    target.quitBtn = Utils.findRequiredViewAsType(source, R.id.quitBtn, "field 'quitBtn'", ImageView.class);
    View view;
    // The view is kept in backBtnView so unbind can detach its listener even after the field on
    // the target is cleared.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backDo'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that come too close together before calling backDo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAC target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mp4V = null;
    target.v1 = null;
    target.btnsV = null;
    target.jixuBtn = null;
    target.quitBtn = null;
    target.backBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
