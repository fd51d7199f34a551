/*
 * Links the activity's ButterKnife-annotated fields to views found in a source view, and sends
 * clicks on create_stage and assign_date to createStage and openDatePicker. The one-argument
 * constructor uses the window's decor view as that source. unbind clears the fields and the click
 * listeners, and it may run only once per binding.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgeGroupFixturesActivityVeryOld_ViewBinding implements Unbinder {
  private AgeGroupFixturesActivityVeryOld target;

  /**
   * Kept so that unbind can later detach the create_stage click listener.
   */
  private View view2131296382;

  private View view2131296319;

  @UiThread
  public AgeGroupFixturesActivityVeryOld_ViewBinding(AgeGroupFixturesActivityVeryOld target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeGroupFixturesActivityVeryOld_ViewBinding(final AgeGroupFixturesActivityVeryOld target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.create_stage, "field 'createStageBtn' and method 'createStage'");
    target.createStageBtn = Utils.castView(view, R.id.create_stage, "field 'createStageBtn'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createStage();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.fixtures_scroll, "field 'scroll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assign_date, "field 'assignDate' and method 'openDatePicker'");
    target.assignDate = Utils.castView(view, R.id.assign_date, "field 'assignDate'", Button.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeGroupFixturesActivityVeryOld target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createStageBtn = null;
    target.scroll = null;
    target.assignDate = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
