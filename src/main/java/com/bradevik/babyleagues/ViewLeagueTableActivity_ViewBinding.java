/*
 * Binds ViewLeagueTableActivity's stage container and refresh layout by id; unbind clears both
 * fields and may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds only fields without listeners, so the target is the only reference kept.
 */
public class ViewLeagueTableActivity_ViewBinding implements Unbinder {
  private ViewLeagueTableActivity target;

  @UiThread
  public ViewLeagueTableActivity_ViewBinding(ViewLeagueTableActivity target) {
    // Lookups begin at the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLeagueTableActivity_ViewBinding(ViewLeagueTableActivity target, View source) {
    this.target = target;

    // Both ids are required; a missing one throws IllegalStateException and stops binding.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.standing_stages, "field 'scroll'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLeagueTableActivity target = this.target;
    // this.target is nulled first, so only the first unbind clears the fields and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.refreshLayout = null;
  }
}
