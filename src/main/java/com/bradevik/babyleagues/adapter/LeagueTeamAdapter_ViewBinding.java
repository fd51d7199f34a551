/*
 * Fills LeagueTeamAdapter's three annotated view fields from a row view and clears them again in
 * unbind. It is the binding class that ButterKnife.bind uses for that adapter.
 */
package com.bradevik.babyleagues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class LeagueTeamAdapter_ViewBinding implements Unbinder {
  private LeagueTeamAdapter target;

  @UiThread
  public LeagueTeamAdapter_ViewBinding(LeagueTeamAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.teamAgeGroups = Utils.findRequiredViewAsType(source, R.id.team_age_groups, "field 'teamAgeGroups'", TextView.class);
    target.teamPendingPlayers = Utils.findRequiredViewAsType(source, R.id.team_pending_players, "field 'teamPendingPlayers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueTeamAdapter target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.teamAgeGroups = null;
    target.teamPendingPlayers = null;
  }
}
