/*
 * Wires a StoryPlayAC to its layout: the Mp4V view goes into mp4V, the back button into backBtn,
 * and back-button clicks call target.backDo(). unbind() nulls both fields and removes the
 * listener.
 */
package com.zenledor.halfMin.module.ourstory;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenledor.halfMin.R;
import com.zenledor.halfMin.module.main.Mp4V;

public final class StoryPlayAC_ViewBinding implements Unbinder {
  private StoryPlayAC target;

  private View backBtnView;

  public StoryPlayAC_ViewBinding(StoryPlayAC target) {
    // Uses the activity window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoryPlayAC_ViewBinding(final StoryPlayAC target, View source) {
    this.target = target;

    target.mp4V = Utils.findRequiredViewAsType(source, R.id.mp4V, "field 'mp4V'", Mp4V.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backDo'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The anonymous listener captures target; clearing it in unbind() lets the button stop holding
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDo();
      }
    });
  }

  @Override
  public void unbind() {
    StoryPlayAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mp4V = null;
    target.backBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
