/*
 * Fills ListTeamAdapter's team name text view and select button from a row view and clears both in
 * unbind. It is the binding class that ButterKnife.bind uses for that adapter.
 */
package com.bradevik.babyleagues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class ListTeamAdapter_ViewBinding implements Unbinder {
  private ListTeamAdapter target;

  @UiThread
  public ListTeamAdapter_ViewBinding(ListTeamAdapter target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.selectTeam = Utils.findRequiredViewAsType(source, R.id.btn_select_team, "field 'selectTeam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTeamAdapter target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.selectTeam = null;
  }
}
