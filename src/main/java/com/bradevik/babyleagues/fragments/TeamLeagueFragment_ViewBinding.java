/*
 * Binds the invite button and the no-data panel into a TeamLeagueFragment, and routes clicks on
 * that button to the fragment's inviteTeam method. unbind clears both fields and removes the click
 * listener; it may run only once per binding object.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class TeamLeagueFragment_ViewBinding implements Unbinder {
  private TeamLeagueFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View inviteTeamView;

  @UiThread
  public TeamLeagueFragment_ViewBinding(final TeamLeagueFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the inviteTeam field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.invite_team_btn, "field 'inviteTeam' and method 'inviteTeam'");
    target.inviteTeam = Utils.castView(view, R.id.invite_team_btn, "field 'inviteTeam'", Button.class);
    inviteTeamView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap does not open
    // several invite dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteTeam();
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamLeagueFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteTeam = null;
    target.noData = null;

    // Removing the listener stops the view from holding the fragment through the anonymous click
    // handler.
    inviteTeamView.setOnClickListener(null);
    inviteTeamView = null;
  }
}
