/*
 * Binds SetAC's settings screen: navV, the toolbar title label and eight ImageButtons, each found
 * by ID and cast, plus a back button whose clicks call target.backDo(). Every view is resolved in
 * the two-argument constructor, which throws if an ID is missing or is not the declared widget
 * type. unbind() clears the activity fields and the listener in one pass and refuses a second
 * call.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class SetAC_ViewBinding implements Unbinder {
  private SetAC target;

  private View navBackBtnView;

  /**
   * Searches from the window's decor view, so binding before the layout is set makes the first
   * required lookup throw.
   */
  public SetAC_ViewBinding(SetAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetAC_ViewBinding(final SetAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    // navTitleL is found through the tool_bar_title ID, not an ID named after the field.
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.acountBtn = Utils.findRequiredViewAsType(source, R.id.acountBtn, "field 'acountBtn'", ImageButton.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.msgBtn, "field 'msgBtn'", ImageButton.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clearBtn, "field 'clearBtn'", ImageButton.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agreeBtn, "field 'agreeBtn'", ImageButton.class);
    target.privateBtn = Utils.findRequiredViewAsType(source, R.id.privateBtn, "field 'privateBtn'", ImageButton.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'", ImageButton.class);
    target.sugessBtn = Utils.findRequiredViewAsType(source, R.id.sugessBtn, "field 'sugessBtn'", ImageButton.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.outBtn, "field 'outBtn'", ImageButton.class);
    // The error text for a missing navBackBtn names method 'backDo', because this view is bound
    // only for its click handler.
    View view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'backDo'");
    // Held only so unbind() can detach the click listener from the same view instance.
    navBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDo();
      }
    });
  }

  @Override
  public void unbind() {
    SetAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind() stops at the null check, before it reaches navBackBtnView,
    // which is null by then.
    this.target = null;

    target.navV = null;
    target.navTitleL = null;
    target.acountBtn = null;
    target.msgBtn = null;
    target.clearBtn = null;
    target.agreeBtn = null;
    target.privateBtn = null;
    target.updateBtn = null;
    target.sugessBtn = null;
    target.outBtn = null;

    // Dropping the listener releases the captured target, so the button no longer references the
    // activity.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
