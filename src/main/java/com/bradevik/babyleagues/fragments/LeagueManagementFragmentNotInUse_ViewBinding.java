/*
 * Connects LeagueManagementFragmentNotInUse to its inflated layout. The constructor looks up the
 * refresh layout and both buttons, failing if any is missing, and routes each button's clicks to
 * the matching fragment method. unbind reverses all of this.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class LeagueManagementFragmentNotInUse_ViewBinding implements Unbinder {
  private LeagueManagementFragmentNotInUse target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View createLeagueView;

  private View debugBtnView;

  @UiThread
  public LeagueManagementFragmentNotInUse_ViewBinding(final LeagueManagementFragmentNotInUse target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, with the
    // quoted description in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_leageus, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.create_league, "field 'createLeagueBtn' and method 'createLeague'");
    target.createLeagueBtn = Utils.castView(view, R.id.create_league, "field 'createLeagueBtn'", Button.class);
    createLeagueView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so rapid taps
    // start one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createLeague();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_btn, "field 'debugBtn' and method 'debugBtn'");
    target.debugBtn = Utils.castView(view, R.id.debug_btn, "field 'debugBtn'", Button.class);
    debugBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debugBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueManagementFragmentNotInUse target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected.
    target.refreshLayout = null;
    target.createLeagueBtn = null;
    target.debugBtn = null;

    // Removing the listeners drops their references to the fragment.
    createLeagueView.setOnClickListener(null);
    createLeagueView = null;
    debugBtnView.setOnClickListener(null);
    debugBtnView = null;
  }
}
