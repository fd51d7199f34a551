/*
 * Fills LeagueVenueAdapter's four annotated fields (name and address text views, edit and delete
 * buttons) from a row view, and clears them in unbind. It is the binding class that
 * ButterKnife.bind uses for that adapter on each getView.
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

public class LeagueVenueAdapter_ViewBinding implements Unbinder {
  private LeagueVenueAdapter target;

  @UiThread
  public LeagueVenueAdapter_ViewBinding(LeagueVenueAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type; the quoted
    // field name appears in the error.
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    target.venueAddress = Utils.findRequiredViewAsType(source, R.id.venue_address, "field 'venueAddress'", TextView.class);
    target.venueEdit = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'venueEdit'", Button.class);
    target.venueDelete = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'venueDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueVenueAdapter target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueName = null;
    target.venueAddress = null;
    target.venueEdit = null;
    target.venueDelete = null;
  }
}
