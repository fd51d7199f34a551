/*
 * Binds MapsActivity's two buttons by id and routes their taps to btn() and btnclose(). The button
 * views are kept so unbind can detach their listeners; unbind may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity it filled and the two views with listeners; a null target means the bindings
 * are already cleared.
 */
public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  private View btnMapView;

  private View btnCloseView;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // The search starts at the window's decor view, so it finds the buttons only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. findRequiredView throws
    // IllegalStateException naming this description if the id is absent, and castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'btn'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", Button.class);
    btnMapView = view;
    // The debouncing listener drops a tap that comes before the main thread has run its post from
    // the last handled tap, so a double tap calls btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'btnclose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnclose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMap = null;
    target.btnClose = null;

    // The listener is removed through the kept view because target.btnMap was just nulled.
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
