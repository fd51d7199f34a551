/*
 * Connects the fragment's add_venue view to addVenue() and removes that link in unbind. The
 * constructor finds the required view, keeps it in a field and attaches a debouncing click
 * listener; unbind clears the target and the listener, and a second call throws
 * IllegalStateException.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class VenueLeagueFragment_ViewBinding implements Unbinder {
  private VenueLeagueFragment target;

  private View view2131296295;

  @UiThread
  public VenueLeagueFragment_ViewBinding(final VenueLeagueFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout has no add_venue view, so the fragment's layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.add_venue, "method 'addVenue'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVenue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
