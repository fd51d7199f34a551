/*
 * Wires CreateStageActivity's views and handlers. It finds each bound view in the given root,
 * which defaults to the window's decor view, and stores it on the activity. It also connects the
 * type spinner to changeNoOfLegs and the create button to createStage. The two listener views are
 * kept in fields so unbind can detach their listeners; unbind also nulls every bound field and may
 * run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateStageActivity_ViewBinding implements Unbinder {
  private CreateStageActivity target;

  private View view2131296521;

  private View view2131296383;

  @UiThread
  public CreateStageActivity_ViewBinding(CreateStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStageActivity_ViewBinding(final CreateStageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold all five views.
    target.teamContainer = Utils.findRequiredViewAsType(source, R.id.create_stage_teams, "field 'teamContainer'", LinearLayout.class);
    target.stageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'stageName'", EditText.class);
    // This one view fills the stageType field and is also the source of changeNoOfLegs calls.
    view = Utils.findRequiredView(source, R.id.league_type, "field 'stageType' and method 'changeNoOfLegs'");
    target.stageType = Utils.castView(view, R.id.league_type, "field 'stageType'", Spinner.class);
    view2131296521 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // A Spinner also reports its first selection after layout, so the legs controls get their
        // starting visibility from this call.
        target.changeNoOfLegs();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.noOfLegs = Utils.findRequiredViewAsType(source, R.id.no_of_legs, "field 'noOfLegs'", Spinner.class);
    target.noOfLegsText = Utils.findRequiredViewAsType(source, R.id.no_of_legs_text, "field 'noOfLegsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_stage_btn, "method 'createStage'");
    view2131296383 = view;
    // The debouncing listener drops clicks that follow one another within the same frame, so rapid
    // taps do not run createStage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createStage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateStageActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamContainer = null;
    target.stageName = null;
    target.stageType = null;
    target.noOfLegs = null;
    target.noOfLegsText = null;

    ((AdapterView<?>) view2131296521).setOnItemSelectedListener(null);
    view2131296521 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
