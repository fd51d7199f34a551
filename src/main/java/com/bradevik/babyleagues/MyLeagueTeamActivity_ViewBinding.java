/*
 * Assigns the nodata layout to MyLeagueTeamActivity's noData field by id; unbind sets the field
 * back to null and throws if the bindings were already cleared.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyLeagueTeamActivity_ViewBinding implements Unbinder {
  private MyLeagueTeamActivity target;

  @UiThread
  public MyLeagueTeamActivity_ViewBinding(MyLeagueTeamActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLeagueTeamActivity_ViewBinding(MyLeagueTeamActivity target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeagueTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
