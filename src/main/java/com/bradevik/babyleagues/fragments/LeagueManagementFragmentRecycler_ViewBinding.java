/*
 * Connects LeagueManagementFragmentRecycler to its inflated layout. The constructor finds the
 * refresh layout, the three buttons and the no-data placeholder, and fails if any is missing. It
 * routes each button's clicks to createLeague, debugBtn or openTM. unbind clears the fragment's
 * fields and listeners, and may run only once.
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

public class LeagueManagementFragmentRecycler_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, so it also marks whether the bindings are
   * still live.
   */
  private LeagueManagementFragmentRecycler target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View createLeagueView;

  private View debugBtnView;

  private View tmBtnView;

  @UiThread
  public LeagueManagementFragmentRecycler_ViewBinding(
      final LeagueManagementFragmentRecycler target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a SwipeRefreshLayout,
    // and the quoted field description appears in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_leageus, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.create_league, "field 'createLeagueBtn' and method 'createLeague'");
    target.createLeagueBtn = Utils.castView(view, R.id.create_league, "field 'createLeagueBtn'", Button.class);
    createLeagueView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens
    // CreateLeagueActivity once.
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
    // The same lookup, cast and debounced listener pattern as the two buttons above, here
    // forwarding to openTM.
    view = Utils.findRequiredView(source, R.id.tm_btn, "field 'tmBtn' and method 'openTM'");
    target.tmBtn = Utils.castView(view, R.id.tm_btn, "field 'tmBtn'", Button.class);
    tmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTM();
      }
    });
    // The placeholder has no click handler, so no view reference is kept for it.
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueManagementFragmentRecycler target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding views of a destroyed layout.
    target.refreshLayout = null;
    target.createLeagueBtn = null;
    target.debugBtn = null;
    target.tmBtn = null;
    target.noData = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    createLeagueView.setOnClickListener(null);
    createLeagueView = null;
    debugBtnView.setOnClickListener(null);
    debugBtnView = null;
    tmBtnView.setOnClickListener(null);
    tmBtnView = null;
  }
}
