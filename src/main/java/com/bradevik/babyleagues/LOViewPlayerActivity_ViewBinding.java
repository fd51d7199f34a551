/*
 * Fills LOViewPlayerActivity's refreshLayout from the view tree and clears it on unbind. The
 * one-argument constructor searches from the window's decor view. target is set to null after the
 * first unbind, so a second call throws.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LOViewPlayerActivity_ViewBinding implements Unbinder {
  private LOViewPlayerActivity target;

  @UiThread
  public LOViewPlayerActivity_ViewBinding(LOViewPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LOViewPlayerActivity_ViewBinding(LOViewPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_players, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LOViewPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
