/*
 * Binds TMFixtureFragment's two view fields from the inflated root. The constructor looks up the
 * refresh layout and the fixture container by id and fails if either is missing. unbind clears
 * both fields and may run only once; a second call throws IllegalStateException.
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

public class TMFixtureFragment_ViewBinding implements Unbinder {
  private TMFixtureFragment target;

  @UiThread
  public TMFixtureFragment_ViewBinding(TMFixtureFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_match_results, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMFixtureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scroll = null;
  }
}
