/*
 * Connects the league bulletin screen's views to BulletinLeagueActivity's fields and sends clicks
 * on the league table button to launchLeagueTable. The constructor looks up each id under the
 * given root and fails if one is absent. unbind later nulls the fields and detaches the listener,
 * and it may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BulletinLeagueActivity_ViewBinding implements Unbinder {
  private BulletinLeagueActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds the activity.
   */
  private View launchLeagueTableView;

  @UiThread
  public BulletinLeagueActivity_ViewBinding(BulletinLeagueActivity target) {
    // Searches the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletinLeagueActivity_ViewBinding(final BulletinLeagueActivity target,
      View source) {
    this.target = target;

    View view;
    target.leagueAgeGroups = Utils.findRequiredViewAsType(source, R.id.league_age_groups, "field 'leagueAgeGroups'", ListView.class);
    view = Utils.findRequiredView(source, R.id.launch_league_table, "field 'launchLeagueTable' and method 'launchLeagueTable'");
    target.launchLeagueTable = Utils.castView(view, R.id.launch_league_table, "field 'launchLeagueTable'", Button.class);
    launchLeagueTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLeagueTable();
      }
    });
    target.noOfGames = Utils.findRequiredViewAsType(source, R.id.games, "field 'noOfGames'", TextView.class);
    target.noOfGoals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'noOfGoals'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinLeagueActivity target = this.target;
    // The target is nulled before anything else, so a second unbind throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leagueAgeGroups = null;
    target.launchLeagueTable = null;
    target.noOfGames = null;
    target.noOfGoals = null;
    target.refreshLayout = null;

    // Detaching the listener drops its hold on the activity before the view reference is released.
    launchLeagueTableView.setOnClickListener(null);
    launchLeagueTableView = null;
  }
}
