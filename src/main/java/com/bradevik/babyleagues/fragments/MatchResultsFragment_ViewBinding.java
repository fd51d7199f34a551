/*
 * Connects MatchResultsFragment's annotated fields to views in its inflated layout and routes the
 * three tab buttons to loadTodayFixtures, loadUpcomingFixtures and loadCompletedFixtures. The
 * constructor looks up every view, and unbind reverses this by nulling the fields and removing the
 * button listeners. unbind may run only once per instance.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class MatchResultsFragment_ViewBinding implements Unbinder {
  private MatchResultsFragment target;

  /**
   * These three fields keep the button views so unbind can remove their click listeners:
   * view2131296832 is today_matches, view2131296850 is upcoming_matches, view2131296375 is
   * completed_matches.
   */
  private View view2131296832;

  private View view2131296850;

  private View view2131296375;

  @UiThread
  public MatchResultsFragment_ViewBinding(final MatchResultsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_match_results, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.today_matches, "field 'today_matches' and method 'loadTodayFixtures'");
    target.today_matches = Utils.castView(view, R.id.today_matches, "field 'today_matches'", Button.class);
    view2131296832 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on a tab does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadTodayFixtures();
      }
    });
    view = Utils.findRequiredView(source, R.id.upcoming_matches, "field 'upcoming_matches' and method 'loadUpcomingFixtures'");
    target.upcoming_matches = Utils.castView(view, R.id.upcoming_matches, "field 'upcoming_matches'", Button.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadUpcomingFixtures();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_matches, "field 'completed_matches' and method 'loadCompletedFixtures'");
    target.completed_matches = Utils.castView(view, R.id.completed_matches, "field 'completed_matches'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadCompletedFixtures();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scroll'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResultsFragment target = this.target;
    // Clearing target first makes a second call throw instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.today_matches = null;
    target.upcoming_matches = null;
    target.completed_matches = null;
    target.scroll = null;
    target.noData = null;

    // Removes the listeners so the buttons no longer hold a reference back to the fragment's
    // methods.
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
