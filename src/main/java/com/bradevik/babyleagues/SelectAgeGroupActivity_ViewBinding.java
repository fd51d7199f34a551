/*
 * Connects SelectAgeGroupActivity to its layout. The constructor looks up each bound view, stores
 * it in the activity's fields and hooks the three buttons to addMoreTeams, backToBulletin and
 * sendRequest; unbind later clears all of it. The button views are also kept here so that unbind
 * can detach their listeners.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectAgeGroupActivity_ViewBinding implements Unbinder {
  private SelectAgeGroupActivity target;

  private View addMoreTeamsView;
  private View backToBulletinView;
  private View sendRequestView;

  @UiThread
  public SelectAgeGroupActivity_ViewBinding(SelectAgeGroupActivity target) {
    // The one-argument form binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAgeGroupActivity_ViewBinding(final SelectAgeGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so a
    // missing view stops binding at once.
    view = Utils.findRequiredView(source, R.id.btn_add_more_teams, "field 'btnaddMoreTeams' and method 'addMoreTeams'");
    target.btnaddMoreTeams = Utils.castView(view, R.id.btn_add_more_teams, "field 'btnaddMoreTeams'", Button.class);
    addMoreTeamsView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreTeams();
      }
    });
    target.textTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'textTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_to_bulletin, "field 'btnBackToBulletin' and method 'backToBulletin'");
    target.btnBackToBulletin = Utils.castView(view, R.id.btn_back_to_bulletin, "field 'btnBackToBulletin'", Button.class);
    backToBulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToBulletin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_request, "field 'btnSendRequest' and method 'sendRequest'");
    target.btnSendRequest = Utils.castView(view, R.id.btn_send_request, "field 'btnSendRequest'", Button.class);
    sendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    target.sendRequestLayout = Utils.findRequiredViewAsType(source, R.id.send_request_layout, "field 'sendRequestLayout'", LinearLayout.class);
    target.selectAgeLayout = Utils.findRequiredViewAsType(source, R.id.select_age_groups_layout, "field 'selectAgeLayout'", LinearLayout.class);
    target.ageGroupContainer = Utils.findRequiredViewAsType(source, R.id.age_group_container, "field 'ageGroupContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgeGroupActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The listeners are then removed so the views no longer point back
    // to the activity.
    target.btnaddMoreTeams = null;
    target.textTeamName = null;
    target.btnBackToBulletin = null;
    target.btnSendRequest = null;
    target.sendRequestLayout = null;
    target.selectAgeLayout = null;
    target.ageGroupContainer = null;

    addMoreTeamsView.setOnClickListener(null);
    addMoreTeamsView = null;
    backToBulletinView.setOnClickListener(null);
    backToBulletinView = null;
    sendRequestView.setOnClickListener(null);
    sendRequestView = null;
  }
}
