/*
 * Looks up BulletinFixturesFragment's views by id in the inflated layout, assigns them to its
 * fields and wires the two tab buttons to loadUpcomingFixtures and loadCompletedFixtures. The
 * required-view lookups throw if an id is missing or its view has the wrong type. The button views
 * are also kept in this object's own fields, so unbind can detach their click listeners after the
 * fragment's fields are cleared.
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

public class BulletinFixturesFragment_ViewBinding implements Unbinder {
  private BulletinFixturesFragment target;

  private View view2131296850;

  private View view2131296375;

  @UiThread
  public BulletinFixturesFragment_ViewBinding(final BulletinFixturesFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_match_results, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.upcoming_matches, "field 'upcoming_matches' and method 'loadUpcomingFixtures'");
    target.upcoming_matches = Utils.castView(view, R.id.upcoming_matches, "field 'upcoming_matches'", Button.class);
    view2131296850 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the current one
    // has been dispatched, so a double tap triggers one reload.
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
    BulletinFixturesFragment target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.upcoming_matches = null;
    target.completed_matches = null;
    target.scroll = null;
    target.noData = null;

    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
