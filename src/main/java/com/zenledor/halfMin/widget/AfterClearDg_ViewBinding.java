package com.zenledor.halfMin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class AfterClearDg_ViewBinding implements Unbinder {
  private AfterClearDg target;

  public AfterClearDg_ViewBinding(AfterClearDg target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterClearDg_ViewBinding(AfterClearDg target, View source) {
    this.target = target;

    target.nameL = Utils.findRequiredViewAsType(source, R.id.nameL, "field 'nameL'", TextView.class);
    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.firBtn = Utils.findRequiredViewAsType(source, R.id.firBtn, "field 'firBtn'", ImageView.class);
    target.secBtn = Utils.findRequiredViewAsType(source, R.id.secBtn, "field 'secBtn'", ImageView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AfterClearDg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameL = null;
    target.navV = null;
    target.firBtn = null;
    target.secBtn = null;
    target.v1 = null;
  }
}
