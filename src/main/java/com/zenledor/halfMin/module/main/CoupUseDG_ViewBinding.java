/*
 * Looks up the views of a CoupUseDG by id inside a source view and stores them in its fields, and
 * unbind later clears them. The constructor fills all eleven fields in one pass. No click listener
 * is attached, so unbinding only has to drop the references. Each instance can be unbound once.
 */
package com.zenledor.halfMin.module.main;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.widget.BigTextV;

public final class CoupUseDG_ViewBinding implements Unbinder {
  private CoupUseDG target;

  /**
   * Searches from the target's window decor view, so every id below must exist somewhere in that
   * window's view tree.
   */
  public CoupUseDG_ViewBinding(CoupUseDG target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws if its id is missing, and the typed lookups also throw if the view is not the
   * named class; the quoted text only labels that error.
   */
  public CoupUseDG_ViewBinding(CoupUseDG target, View source) {
    this.target = target;

    target.navV = Utils.findRequiredView(source, R.id.navV, "field 'navV'");
    target.navBackBtn = Utils.findRequiredView(source, R.id.navBackBtn, "field 'navBackBtn'");
    target.scrollV = Utils.findRequiredViewAsType(source, R.id.scrollV, "field 'scrollV'", ScrollView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.nameV = Utils.findRequiredView(source, R.id.nameV, "field 'nameV'");
    target.nameL = Utils.findRequiredViewAsType(source, R.id.nameL, "field 'nameL'", TextView.class);
    target.topSpaceV = Utils.findRequiredViewAsType(source, R.id.topSpaceV, "field 'topSpaceV'", TextView.class);
    target.lowSpaceV = Utils.findRequiredViewAsType(source, R.id.lowSpaceV, "field 'lowSpaceV'", TextView.class);
    target.btnsV = Utils.findRequiredView(source, R.id.btnsV, "field 'btnsV'");
    target.goBtn = Utils.findRequiredViewAsType(source, R.id.goBtn, "field 'goBtn'", BigTextV.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", BigTextV.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing, so a second call
    // finds null and throws rather than running twice.
    CoupUseDG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navV = null;
    target.navBackBtn = null;
    target.scrollV = null;
    target.v1 = null;
    target.nameV = null;
    target.nameL = null;
    target.topSpaceV = null;
    target.lowSpaceV = null;
    target.btnsV = null;
    target.goBtn = null;
    target.cancelBtn = null;
  }
}
