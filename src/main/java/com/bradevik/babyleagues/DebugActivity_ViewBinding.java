/*
 * Binds DebugActivity's scroll container from the given root view, which defaults to the window's
 * decor view. unbind clears the field and throws if it is called a second time.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // Throws if debug_scroll is missing from the layout or is not a LinearLayout.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.debug_scroll, "field 'scroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
  }
}
