/*
 * Binds the MenuAC screen's navigation view, seven ImageButtons and the msgUmBtn ImageView to the
 * activity's fields, and sends back-button clicks to target.backDo(). The two-argument constructor
 * does every lookup and fails fast if an ID is absent or the view has another widget type.
 * unbind() reverses the assignments, detaches the listener and may run only once.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class MenuAC_ViewBinding implements Unbinder {
  private MenuAC target;

  private View navBackBtnView;

  /**
   * The window's decor view is the search root, so bind only after setContentView has attached the
   * menu layout.
   */
  public MenuAC_ViewBinding(MenuAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuAC_ViewBinding(final MenuAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.afterBtn = Utils.findRequiredViewAsType(source, R.id.afterBtn, "field 'afterBtn'", ImageButton.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'collectBtn'", ImageButton.class);
    target.historyBtn = Utils.findRequiredViewAsType(source, R.id.historyBtn, "field 'historyBtn'", ImageButton.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", ImageButton.class);
    target.setBtn = Utils.findRequiredViewAsType(source, R.id.setBtn, "field 'setBtn'", ImageButton.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.msgBtn, "field 'msgBtn'", ImageButton.class);
    target.companyBtn = Utils.findRequiredViewAsType(source, R.id.companyBtn, "field 'companyBtn'", ImageButton.class);
    // Unlike the buttons above, msgUmBtn is cast to ImageView, so changing its widget in the
    // layout means changing this class argument too.
    target.msgUmBtn = Utils.findRequiredViewAsType(source, R.id.msgUmBtn, "field 'msgUmBtn'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'backDo'");
    navBackBtnView = view;
    // A tap that lands before the main thread runs the debouncer's queued re-enable step is
    // dropped, so a quick double tap calls backDo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDo();
      }
    });
  }

  @Override
  public void unbind() {
    MenuAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.afterBtn = null;
    target.collectBtn = null;
    target.historyBtn = null;
    target.followBtn = null;
    target.setBtn = null;
    target.msgBtn = null;
    target.companyBtn = null;
    target.msgUmBtn = null;

    // Detaching the listener drops the anonymous class that captured target, so the button no
    // longer keeps the activity reachable.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
