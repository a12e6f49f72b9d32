/*
 * Binds six views of an AgreeDG's layout to its fields and clears them again, with no click
 * handlers attached here. Every view is looked up once in the constructor, so the layout must
 * exist before construction, and unbind may run only once afterward.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class AgreeDG_ViewBinding implements Unbinder {
  private AgreeDG target;

  @UiThread
  public AgreeDG_ViewBinding(AgreeDG target) {
    // Searches the whole window's decor view, so the dialog's content view must already be set;
    // otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeDG_ViewBinding(AgreeDG target, View source) {
    this.target = target;

    target.numberBgV = Utils.findRequiredView(source, R.id.numberBgV, "field 'numberBgV'");
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.privateBtn = Utils.findRequiredViewAsType(source, R.id.privateBtn, "field 'privateBtn'", TextView.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agreeBtn, "field 'agreeBtn'", TextView.class);
    target.noBtn = Utils.findRequiredViewAsType(source, R.id.noBtn, "field 'noBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeDG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberBgV = null;
    target.v1 = null;
    target.privateBtn = null;
    target.agreeBtn = null;
    target.noBtn = null;
    target.okBtn = null;
  }
}
