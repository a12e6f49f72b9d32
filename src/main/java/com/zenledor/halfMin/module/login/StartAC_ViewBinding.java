/*
 * Binds StartAC's single VideoView field on construction and nulls it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class StartAC_ViewBinding implements Unbinder {
  private StartAC target;

  @UiThread
  public StartAC_ViewBinding(StartAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAC_ViewBinding(StartAC target, View source) {
    this.target = target;

    // The cast to VideoView is checked, so a layout whose mp4V is another view class fails here
    // with IllegalStateException rather than later, when the field is used.
    target.mp4V = Utils.findRequiredViewAsType(source, R.id.mp4V, "field 'mp4V'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mp4V = null;
  }
}
