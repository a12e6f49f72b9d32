/*
 * Binds MsgAC's message-list screen. It covers the toolbar title and left labels, a RecyclerView
 * inside a SmartRefreshLayout with its ClassicsFooter, the kongL label, and a selection bar with a
 * select-all image and label and a delete image. Back-button clicks go to target.bakcDo(). The
 * constructor resolves every view and throws if one is missing or of the wrong type, and unbind()
 * nulls the same fields and detaches the listener.
 */
package com.zenledor.halfMin.module.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MsgAC_ViewBinding implements Unbinder {
  private MsgAC target;

  private View navBackBtnView;

  /**
   * Views are searched under the activity's decor view, so the content layout must be set first.
   */
  public MsgAC_ViewBinding(MsgAC target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgAC_ViewBinding(final MsgAC target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    // The field and ID names differ here: navTitleL comes from tool_bar_title and navLeftL from
    // tool_bar_left. Renaming those layout IDs means editing these lookups, not the fields.
    target.navTitleL = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'navTitleL'", TextView.class);
    target.navLeftL = Utils.findRequiredViewAsType(source, R.id.tool_bar_left, "field 'navLeftL'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    // The refresh layout's ID is refresh, not the field name.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refreshFoot, "field 'refreshFoot'", ClassicsFooter.class);
    target.seletV = Utils.findRequiredView(source, R.id.seletV, "field 'seletV'");
    target.allSelectImgV = Utils.findRequiredViewAsType(source, R.id.allSelectImgV, "field 'allSelectImgV'", ImageView.class);
    target.allSelectL = Utils.findRequiredViewAsType(source, R.id.allSelectL, "field 'allSelectL'", TextView.class);
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deletBtn, "field 'deletBtn'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.navBackBtn, "method 'bakcDo'");
    navBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcDo();
      }
    });
  }

  @Override
  public void unbind() {
    MsgAC target = this.target;
    // A repeated call finds target already null, because the next line clears it, and throws
    // before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.navTitleL = null;
    target.navLeftL = null;
    target.rv = null;
    target.kongL = null;
    target.mSmartRefreshLayout = null;
    target.refreshFoot = null;
    target.seletV = null;
    target.allSelectImgV = null;
    target.allSelectL = null;
    target.deletBtn = null;

    // Removing the listener releases the anonymous class holding target, so the back button stops
    // referencing the activity.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
  }
}
