package com.zenledor.halfMin.module.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

/**
 * Binds HLWeb's navV and webV, plus the click on navBackBtn.
 */
public final class HLWeb_ViewBinding implements Unbinder {
  private HLWeb target;

  private View navBackBtnView;

  public HLWeb_ViewBinding(HLWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  public HLWeb_ViewBinding(HLWeb target, View source) {
    this.target = target;

    View view;
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.webV = Utils.findRequiredViewAsType(source, R.id.webV, "field 'webV'", WebView.class);
    // navBackBtn gets no field on the target. It is found only to attach the click, which calls
    // backDo, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'backDo'");
    navBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDo();
      }
    });
  }

  @Override
  public void unbind() {
    HLWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.webV = null;

    // Without this the button would keep the listener, and through it the target, after unbind.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
