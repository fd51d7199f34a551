/*
 * Connects MoreLeagueFragment's annotated view fields and click methods to views found in its
 * inflated layout, and unbind later clears those fields and listeners.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class MoreLeagueFragment_ViewBinding implements Unbinder {
  private MoreLeagueFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners; each is
   * assigned once in the constructor.
   */
  private View view2131296433;

  private View view2131296407;

  private View view2131296872;

  @UiThread
  public MoreLeagueFragment_ViewBinding(final MoreLeagueFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when its id is missing from the
    // source view, so all nine views must exist for binding to succeed.
    target.league_name = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'league_name'", TextView.class);
    target.league_start_date = Utils.findRequiredViewAsType(source, R.id.league_start_date, "field 'league_start_date'", TextView.class);
    target.league_end_date = Utils.findRequiredViewAsType(source, R.id.league_end_date, "field 'league_end_date'", TextView.class);
    target.league_reg_end_date = Utils.findRequiredViewAsType(source, R.id.league_reg_end_date, "field 'league_reg_end_date'", TextView.class);
    target.league_city = Utils.findRequiredViewAsType(source, R.id.league_city, "field 'league_city'", TextView.class);
    target.league_locality = Utils.findRequiredViewAsType(source, R.id.league_locality, "field 'league_locality'", TextView.class);
    // One lookup supplies both the edit_league field and the click target, and castView then
    // checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.edit_league_details, "field 'edit_league' and method 'editLeagueDetails'");
    target.edit_league = Utils.castView(view, R.id.edit_league_details, "field 'edit_league'", TextView.class);
    view2131296433 = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly, so
    // rapid taps do not run editLeagueDetails twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLeagueDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_league, "field 'delete_league' and method 'deleteLeague'");
    target.delete_league = Utils.castView(view, R.id.delete_league, "field 'delete_league'", TextView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLeague();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_stats, "field 'viewStats' and method 'viewStats'");
    target.viewStats = Utils.castView(view, R.id.view_stats, "field 'viewStats'", Button.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewStats();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreLeagueFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.league_name = null;
    target.league_start_date = null;
    target.league_end_date = null;
    target.league_reg_end_date = null;
    target.league_city = null;
    target.league_locality = null;
    target.edit_league = null;
    target.delete_league = null;
    target.viewStats = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
