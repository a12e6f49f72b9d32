/*
 * Connects LoginActivity's login form views to its fields and routes taps on seven views to
 * handler methods, then undoes all of it in unbind. Each view that gets a handler is also kept in
 * a private field here, because unbind needs that view to clear its listener after the target's
 * fields are nulled. Every lookup is required, so a missing id or a view of the wrong class fails
 * binding at once with IllegalStateException.
 */
package com.zenledor.halfMin.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the seven ...V fields holds the raw view whose click listener this object installed,
   * so unbind can remove it; no other field is used for listener cleanup.
   */
  private View tvLoginV;

  private View codeGetBtnV;

  private View oneLoginBtnV;

  private View codeLoginBtnV;

  private View wxBtnV;

  private View psdLoginBtnV;

  private View navBackBtnV;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the search root, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.areaV = Utils.findRequiredView(source, R.id.areaV, "field 'areaV'");
    target.areaL = Utils.findRequiredViewAsType(source, R.id.areaL, "field 'areaL'", TextView.class);
    // The lookup returns a plain View; castView then checks that it is a TextView before storing
    // it on the target, while the untyped reference goes to tvLoginV. If the layout used an
    // ImageView for tv_login, castView would throw and binding would stop here.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'setTv_login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginV = view;
    // The listener holds target; two taps within one main-thread pass call setTv_login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTv_login();
      }
    });
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.psdNameL = Utils.findRequiredViewAsType(source, R.id.psdNameL, "field 'psdNameL'", TextView.class);
    target.psdET = Utils.findRequiredViewAsType(source, R.id.psdET, "field 'psdET'", EditText.class);
    // Same pattern as tv_login: a typed field on the target plus a raw copy here for cleanup.
    view = Utils.findRequiredView(source, R.id.codeGetBtn, "field 'codeGetBtn' and method 'codeGetBtnDo'");
    target.codeGetBtn = Utils.castView(view, R.id.codeGetBtn, "field 'codeGetBtn'", TextView.class);
    codeGetBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codeGetBtnDo();
      }
    });
    view = Utils.findRequiredView(source, R.id.oneLoginBtn, "field 'oneLoginBtn' and method 'oneLoginDo'");
    target.oneLoginBtn = Utils.castView(view, R.id.oneLoginBtn, "field 'oneLoginBtn'", TextView.class);
    oneLoginBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneLoginDo();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLoginBtn, "field 'codeLoginBtn' and method 'codeLoginBtnDo'");
    target.codeLoginBtn = Utils.castView(view, R.id.codeLoginBtn, "field 'codeLoginBtn'", TextView.class);
    codeLoginBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codeLoginBtnDo();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxBtn, "field 'wxBtn' and method 'wxBtnDo'");
    target.wxBtn = Utils.castView(view, R.id.wxBtn, "field 'wxBtn'", ImageView.class);
    wxBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxBtnDo();
      }
    });
    view = Utils.findRequiredView(source, R.id.psdLoginBtn, "field 'psdLoginBtn' and method 'psdLoginBtnDo'");
    // psdLoginBtn is cast to ImageView, not TextView like the other login buttons, so the layout
    // must use an ImageView or a subclass for it.
    target.psdLoginBtn = Utils.castView(view, R.id.psdLoginBtn, "field 'psdLoginBtn'", ImageView.class);
    psdLoginBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.psdLoginBtnDo();
      }
    });
    // The next three views get fields only; no click handler is attached to them here.
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.otherBtn, "field 'otherBtn'", TextView.class);
    target.agreeL = Utils.findRequiredViewAsType(source, R.id.agreeL, "field 'agreeL'", TextView.class);
    target.agreeAllBtn = Utils.findRequiredViewAsType(source, R.id.agreeAllBtn, "field 'agreeAllBtn'", ImageView.class);
    // navBackBtn has no field on the target; a tap on it calls backDo.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'backDo'");
    navBackBtnV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws, since the field is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.areaV = null;
    target.areaL = null;
    target.tv_login = null;
    target.phoneET = null;
    target.psdNameL = null;
    target.psdET = null;
    target.codeGetBtn = null;
    target.oneLoginBtn = null;
    target.codeLoginBtn = null;
    target.wxBtn = null;
    target.psdLoginBtn = null;
    target.otherBtn = null;
    target.agreeL = null;
    target.agreeAllBtn = null;

    // Removing each listener breaks the listener's reference to the activity; nulling the view
    // afterward lets this binding release the view too.
    tvLoginV.setOnClickListener(null);
    tvLoginV = null;
    codeGetBtnV.setOnClickListener(null);
    codeGetBtnV = null;
    oneLoginBtnV.setOnClickListener(null);
    oneLoginBtnV = null;
    codeLoginBtnV.setOnClickListener(null);
    codeLoginBtnV = null;
    wxBtnV.setOnClickListener(null);
    wxBtnV = null;
    psdLoginBtnV.setOnClickListener(null);
    psdLoginBtnV = null;
    navBackBtnV.setOnClickListener(null);
    navBackBtnV = null;
  }
}
