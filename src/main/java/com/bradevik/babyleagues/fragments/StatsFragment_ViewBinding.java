/*
 * Links StatsFragment's six view fields to views of its inflated layout and nulls them again on
 * unbind. Creation must come after the layout is inflated. Each id is required, so a missing or
 * mistyped view stops binding with IllegalStateException.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

/**
 * Binds the team and player goal containers, the screenshot button, the refresh layout and the two
 * empty-state views. No click handler is bound.
 */
public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  /**
   * The caller supplies the fragment's root view as source; there is no decor-view constructor.
   */
  @UiThread
  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    target.scrollTeamGoals = Utils.findRequiredViewAsType(source, R.id.top_scoring_teams, "field 'scrollTeamGoals'", LinearLayout.class);
    target.scrollPlayerGoals = Utils.findRequiredViewAsType(source, R.id.top_scoring_players, "field 'scrollPlayerGoals'", LinearLayout.class);
    // The screenshot button is only stored here and gets no listener, so unbind has nothing to
    // detach.
    target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData1 = Utils.findRequiredViewAsType(source, R.id.nodata1, "field 'noData1'", LinearLayout.class);
    target.noData2 = Utils.findRequiredViewAsType(source, R.id.nodata2, "field 'noData2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsFragment target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTeamGoals = null;
    target.scrollPlayerGoals = null;
    target.screenshot = null;
    target.refreshLayout = null;
    target.noData1 = null;
    target.noData2 = null;
  }
}
