/*
 * Binds FixturePlayerSelectionActivity's refresh layout by id and routes taps on the submit button
 * to submit(). unbind clears the field, detaches the listener and may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FixturePlayerSelectionActivity_ViewBinding implements Unbinder {
  private FixturePlayerSelectionActivity target;

  private View submitView;

  @UiThread
  public FixturePlayerSelectionActivity_ViewBinding(FixturePlayerSelectionActivity target) {
    // Lookups start at the window's decor view, so the data-binding setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixturePlayerSelectionActivity_ViewBinding(final FixturePlayerSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_players_fixtures, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixturePlayerSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
