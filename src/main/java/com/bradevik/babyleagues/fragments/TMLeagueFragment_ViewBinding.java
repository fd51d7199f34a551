/*
 * Looks up the swipe-refresh layout and the no-data panel in a source view and stores them in a
 * TMLeagueFragment's fields. unbind later sets those fields to null again, and it may run only
 * once per binding object.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class TMLeagueFragment_ViewBinding implements Unbinder {
  private TMLeagueFragment target;

  @UiThread
  public TMLeagueFragment_ViewBinding(TMLeagueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field description goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_leageus, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMLeagueFragment target = this.target;
    // A second unbind finds target already null, because the line below clears it, so it throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noData = null;
  }
}
