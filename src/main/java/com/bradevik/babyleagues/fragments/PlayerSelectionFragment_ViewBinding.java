/*
 * Binds a PlayerSelectionFragment to its view tree. The constructor stores the age-group container
 * in the fragment's layout field and sends debounced clicks on the add-more-players view to
 * addPlayers(). unbind() clears the field and the listener, and it throws if called a second time.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class PlayerSelectionFragment_ViewBinding implements Unbinder {
  private PlayerSelectionFragment target;

  private View view2131296293;

  @UiThread
  public PlayerSelectionFragment_ViewBinding(final PlayerSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'layout'", LinearLayout.class);
    // This view gets no field of its own. It is kept in view2131296293 only so that unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.add_more_players, "method 'addPlayers'");
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlayers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;

    view2131296293.setOnClickListener(null);
    view2131296293 = null;
  }
}
