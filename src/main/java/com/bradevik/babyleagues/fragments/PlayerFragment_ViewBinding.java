/*
 * Connects a PlayerFragment to views found under a root view. The constructor looks up the refresh
 * layout, the create button and the empty-state layout by id, stores them in the fragment's fields
 * and sends debounced clicks on the button to createPlayer(). unbind() undoes this once, nulling
 * the fields and detaching the listener.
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

public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  private View view2131296381;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_players, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both, so a missing view reports which bindings depended on it.
    view = Utils.findRequiredView(source, R.id.create_player, "field 'createPlayerBtn' and method 'createPlayer'");
    target.createPlayerBtn = Utils.castView(view, R.id.create_player, "field 'createPlayerBtn'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlayer();
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.createPlayerBtn = null;
    target.noData = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment it captured
    // as target.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
