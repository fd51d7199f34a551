/*
 * Binds TMViewPlayerActivity's refresh layout and empty-state view by looking up each one by id
 * and casting it. unbind clears both fields. The one-argument constructor searches from the
 * window's decor view. A missing view throws at bind time, and a second call to unbind throws.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TMViewPlayerActivity_ViewBinding implements Unbinder {
  private TMViewPlayerActivity target;

  @UiThread
  public TMViewPlayerActivity_ViewBinding(TMViewPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMViewPlayerActivity_ViewBinding(TMViewPlayerActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_players, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMViewPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noData = null;
  }
}
