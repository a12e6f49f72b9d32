/*
 * Looks up three views of a StoryContFG under a given root and stores them in rv, kongL and
 * rvimgV; unbind() nulls all three and may be called only once.
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;

public final class StoryContFG_ViewBinding implements Unbinder {
  private StoryContFG target;

  /**
   * Any missing id or mismatched type (TextView for kongL, ImageView for rvimgV) makes Utils throw
   * IllegalStateException naming the field.
   */
  public StoryContFG_ViewBinding(StoryContFG target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.kongL = Utils.findRequiredViewAsType(source, R.id.kongL, "field 'kongL'", TextView.class);
    target.rvimgV = Utils.findRequiredViewAsType(source, R.id.rvimgV, "field 'rvimgV'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoryContFG target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.kongL = null;
    target.rvimgV = null;
  }
}
