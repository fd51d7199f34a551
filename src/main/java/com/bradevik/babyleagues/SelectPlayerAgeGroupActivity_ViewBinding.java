/*
 * Wires SelectPlayerAgeGroupActivity's views by id and sends taps on the submit button to its
 * submit() method; unbind() reverses both.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPlayerAgeGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private SelectPlayerAgeGroupActivity target;

  private View submitView;

  @UiThread
  public SelectPlayerAgeGroupActivity_ViewBinding(SelectPlayerAgeGroupActivity target) {
    // Looks views up in the activity's whole window, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlayerAgeGroupActivity_ViewBinding(final SelectPlayerAgeGroupActivity target,
      View source) {
    this.target = target;

    // Required lookups throw an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_players, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // A debouncing listener, so rapid repeated taps do not run submit() twice in a row.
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
    SelectPlayerAgeGroupActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.refreshLayout = null;
    target.submit = null;

    // Detaches the click listener so the button no longer calls back into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
