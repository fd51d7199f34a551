/*
 * Looks up BulletinFragment's no-data panel and refresh layout by id, assigns them to its fields
 * and clears them on unbind. Both lookups throw if a view is missing or has the wrong type.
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

public class BulletinFragment_ViewBinding implements Unbinder {
  private BulletinFragment target;

  @UiThread
  public BulletinFragment_ViewBinding(BulletinFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_leageus, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinFragment target = this.target;
    // The target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.refreshLayout = null;
  }
}
