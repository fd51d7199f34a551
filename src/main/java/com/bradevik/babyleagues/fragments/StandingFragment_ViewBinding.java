/*
 * Fills three StandingFragment fields from the fragment's inflated layout when constructed and
 * nulls them in unbind. Each lookup is required, so a missing id throws IllegalStateException.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

/**
 * Binds the refresh layout, the empty-state view and the stage container of the standings view.
 */
public class StandingFragment_ViewBinding implements Unbinder {
  private StandingFragment target;

  /**
   * The inflated root must be passed as source, because there is no decor-view constructor.
   */
  @UiThread
  public StandingFragment_ViewBinding(StandingFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.standing_stages, "field 'scroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingFragment target = this.target;
    // Guards against a second unbind: target is nulled right after, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noData = null;
    target.scroll = null;
  }
}
