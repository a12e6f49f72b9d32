/*
 * Binds an ANewPsdAC activity: seven views go into the target's fields, among them the codeET
 * EditText, the codeGetBtn text and the BigTextV saveBtn. The back button only gets a click
 * listener that calls bakcDo(). unbind() nulls the seven fields, drops the listener and refuses a
 * second call.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class ANewPsdAC_ViewBinding implements Unbinder {
  private ANewPsdAC target;

  private View navBackBtnView;

  public ANewPsdAC_ViewBinding(ANewPsdAC target) {
    // Searches from the decor view, which assumes the activity's content view is already in place.
    this(target, target.getWindow().getDecorView());
  }

  public ANewPsdAC_ViewBinding(final ANewPsdAC target, View source) {
    this.target = target;

    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.phoneL = Utils.findRequiredViewAsType(source, R.id.phoneL, "field 'phoneL'", TextView.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    target.newL = Utils.findRequiredViewAsType(source, R.id.newL, "field 'newL'", TextView.class);
    target.codeGetBtn = Utils.findRequiredViewAsType(source, R.id.codeGetBtn, "field 'codeGetBtn'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", BigTextV.class);
    View view;
    // This binding sets no target field for navBackBtn, so its view is held only here for unbind()
    // to detach.
    view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnView = view;
    // DebouncingOnClickListener ignores a click arriving before it re-enables itself, so a quick
    // double tap runs bakcDo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    ANewPsdAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.navV = null;
    target.phoneL = null;
    target.codeET = null;
    target.newL = null;
    target.codeGetBtn = null;
    target.saveBtn = null;

    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
