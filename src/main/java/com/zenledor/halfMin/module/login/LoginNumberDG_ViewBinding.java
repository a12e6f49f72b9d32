/*
 * Binds ten views of a LoginNumberDG to its fields and clears them in unbind. No listener is
 * attached here, so unbind has only fields to clear. Every lookup is required: text views, two
 * edit fields and an image view are cast on lookup, and a view of the wrong class throws
 * IllegalStateException during construction.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class LoginNumberDG_ViewBinding implements Unbinder {
  private LoginNumberDG target;

  @UiThread
  public LoginNumberDG_ViewBinding(LoginNumberDG target) {
    // The dialog window's decor view is the search root, so its content must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNumberDG_ViewBinding(LoginNumberDG target, View source) {
    this.target = target;

    // The first three views are stored as plain View with no cast, so any view class with these
    // ids is accepted.
    target.backNumBtn = Utils.findRequiredView(source, R.id.backNumBtn, "field 'backNumBtn'");
    target.numberBgV = Utils.findRequiredView(source, R.id.numberBgV, "field 'numberBgV'");
    target.numberV = Utils.findRequiredView(source, R.id.numberV, "field 'numberV'");
    target.areaNumL = Utils.findRequiredViewAsType(source, R.id.areaNumL, "field 'areaNumL'", TextView.class);
    target.phoneNumET = Utils.findRequiredViewAsType(source, R.id.phoneNumET, "field 'phoneNumET'", EditText.class);
    target.codeNumET = Utils.findRequiredViewAsType(source, R.id.codeNumET, "field 'codeNumET'", EditText.class);
    target.codeGetNumBtn = Utils.findRequiredViewAsType(source, R.id.codeGetNumBtn, "field 'codeGetNumBtn'", TextView.class);
    target.agreeL = Utils.findRequiredViewAsType(source, R.id.agreeL, "field 'agreeL'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    target.agreeAllBtn = Utils.findRequiredViewAsType(source, R.id.agreeAllBtn, "field 'agreeAllBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNumberDG target = this.target;
    // Throws on a second call because target is nulled immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backNumBtn = null;
    target.numberBgV = null;
    target.numberV = null;
    target.areaNumL = null;
    target.phoneNumET = null;
    target.codeNumET = null;
    target.codeGetNumBtn = null;
    target.agreeL = null;
    target.okBtn = null;
    target.agreeAllBtn = null;
  }
}
