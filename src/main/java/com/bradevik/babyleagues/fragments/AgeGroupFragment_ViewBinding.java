/*
 * Connects the fragment's add button to its addAgeGroup field and to openAddDialogue, and undoes
 * both on unbind.
 */
package com.bradevik.babyleagues.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class AgeGroupFragment_ViewBinding implements Unbinder {
  private AgeGroupFragment target;

  private View addAgeGroupView;

  @UiThread
  public AgeGroupFragment_ViewBinding(final AgeGroupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_age_group, "field 'addAgeGroup' and method 'openAddDialogue'");
    target.addAgeGroup = Utils.castView(view, R.id.add_age_group, "field 'addAgeGroup'", Button.class);
    addAgeGroupView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddDialogue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeGroupFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAgeGroup = null;

    // Removing the listener drops the view's hold on the fragment.
    addAgeGroupView.setOnClickListener(null);
    addAgeGroupView = null;
  }
}
