/*
 * Binds the views of a FreeideaAC, found in its window or in a given view, and wires the back
 * button to backDo. The click is set up before the other lookups, so a later missing id still
 * leaves that listener attached. Unbind nulls every field and detaches the listener through the
 * stored view.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FreeideaAC_ViewBinding implements Unbinder {
  private FreeideaAC target;

  /**
   * Kept so the click listener can be removed after the target's backBtn field is cleared.
   */
  private View backBtnView;

  public FreeideaAC_ViewBinding(FreeideaAC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws when its id is missing or its view has the wrong class.
   */
  public FreeideaAC_ViewBinding(FreeideaAC target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backDo'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Taps that arrive before the previous one is handled are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDo();
      }
    });
    target.imgV = Utils.findRequiredViewAsType(source, R.id.imgV, "field 'imgV'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field name differs from its id, refresh, so renaming either one needs a change here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
    // loginV and loginBtn are only stored; no click is bound to them here.
    target.loginV = Utils.findRequiredViewAsType(source, R.id.loginV, "field 'loginV'", RelativeLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeideaAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.imgV = null;
    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;
    target.loginV = null;
    target.loginBtn = null;

    // Detaching the listener drops its captured reference to the target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
