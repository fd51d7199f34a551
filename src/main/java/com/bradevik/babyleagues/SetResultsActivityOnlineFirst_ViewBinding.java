/*
 * Binds the views of a SetResultsActivityOnlineFirst screen into that activity's fields and sends
 * each button's clicks to the matching score method. The constructor looks up every required view
 * under one root view and stores it on the target. For each button it also keeps a reference of
 * its own, so that unbind can later remove that button's click listener. unbind may run only once
 * after construction: it clears the target's view fields first, then detaches the listeners, so
 * the activity keeps no views from this layout.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetResultsActivityOnlineFirst_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and a second unbind call
   * detects that null and throws.
   */
  private SetResultsActivityOnlineFirst target;

  /**
   * These View fields each hold one button found in the constructor. They exist only so unbind can
   * remove the click listener; the binding reads them nowhere else.
   */
  private View view2131296764;

  private View view2131296758;

  private View view2131296775;

  private View view2131296769;

  private View view2131296762;

  private View view2131296761;

  private View view2131296773;

  private View view2131296772;

  private View view2131296748;

  @UiThread
  public SetResultsActivityOnlineFirst_ViewBinding(SetResultsActivityOnlineFirst target) {
    // Uses the window's decor view as the root, so every id below must already be in the
    // activity's content, which means setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetResultsActivityOnlineFirst_ViewBinding(final SetResultsActivityOnlineFirst target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and the click
    // method. A layout without this button therefore fails here, not later through a null field.
    view = Utils.findRequiredView(source, R.id.team1_plus, "field 'team1_plus' and method 'team1_score_increase'");
    // castView checks that the found view really is a Button and throws otherwise, so a changed
    // widget type in the layout is caught at bind time.
    target.team1_plus = Utils.castView(view, R.id.team1_plus, "field 'team1_plus'", Button.class);
    view2131296764 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls team1_score_increase only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1_score_increase();
      }
    });
    view = Utils.findRequiredView(source, R.id.team1_minus, "field 'team1_minus' and method 'team1_score_decrease'");
    target.team1_minus = Utils.castView(view, R.id.team1_minus, "field 'team1_minus'", Button.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1_score_decrease();
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_plus, "field 'team2_plus' and method 'team2_score_increase'");
    target.team2_plus = Utils.castView(view, R.id.team2_plus, "field 'team2_plus'", Button.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2_score_increase();
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_minus, "field 'team2_minus' and method 'team2_score_decrease'");
    target.team2_minus = Utils.castView(view, R.id.team2_minus, "field 'team2_minus'", Button.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2_score_decrease();
      }
    });
    // The score text views get no listener, so the binding keeps no extra reference to them and
    // unbind only nulls the activity's fields.
    target.team1_score = Utils.findRequiredViewAsType(source, R.id.team1_score, "field 'team1_score'", TextView.class);
    target.team2_score = Utils.findRequiredViewAsType(source, R.id.team2_score, "field 'team2_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team1_penalty_plus, "field 'team1_penalty_plus' and method 'team1_penalty_score_increase'");
    target.team1_penalty_plus = Utils.castView(view, R.id.team1_penalty_plus, "field 'team1_penalty_plus'", Button.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1_penalty_score_increase();
      }
    });
    view = Utils.findRequiredView(source, R.id.team1_penalty_minus, "field 'team1_penalty_minus' and method 'team1_penalty_score_decrease'");
    target.team1_penalty_minus = Utils.castView(view, R.id.team1_penalty_minus, "field 'team1_penalty_minus'", Button.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1_penalty_score_decrease();
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_penalty_plus, "field 'team2_penalty_plus' and method 'team2_pentalty_score_increase'");
    target.team2_penalty_plus = Utils.castView(view, R.id.team2_penalty_plus, "field 'team2_penalty_plus'", Button.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2_pentalty_score_increase();
      }
    });
    // Each plus/minus pair follows the same pattern: find the view, cast it, keep a reference,
    // then attach a click that calls the target method named in the message string.
    view = Utils.findRequiredView(source, R.id.team2_penalty_minus, "field 'team2_penalty_minus' and method 'team2_pentalty_score_decrease'");
    target.team2_penalty_minus = Utils.castView(view, R.id.team2_penalty_minus, "field 'team2_penalty_minus'", Button.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2_pentalty_score_decrease();
      }
    });
    target.team1_penalty_score = Utils.findRequiredViewAsType(source, R.id.team1_penalty_score, "field 'team1_penalty_score'", TextView.class);
    target.team2_penalty_score = Utils.findRequiredViewAsType(source, R.id.team2_penalty_score, "field 'team2_penalty_score'", TextView.class);
    // The layout ids team1_goals and team2_goals map to fields whose names end in _layout.
    // Renaming either the id or the field must keep this pairing.
    target.team1_goals_layout = Utils.findRequiredViewAsType(source, R.id.team1_goals, "field 'team1_goals_layout'", LinearLayout.class);
    target.team2_goals_layout = Utils.findRequiredViewAsType(source, R.id.team2_goals, "field 'team2_goals_layout'", LinearLayout.class);
    target.penalty_text = Utils.findRequiredViewAsType(source, R.id.penalty_text, "field 'penalty_text'", TextView.class);
    target.penalty_layout = Utils.findRequiredViewAsType(source, R.id.penalty_layout, "field 'penalty_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_score, "field 'submit_score' and method 'submitScore'");
    target.submit_score = Utils.castView(view, R.id.submit_score, "field 'submit_score'", Button.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetResultsActivityOnlineFirst target = this.target;
    // A null target means unbind already ran. Going on would call setOnClickListener on button
    // references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeat call is refused by the check above.
    this.target = null;

    // After this point, any activity code that reads these fields will hit a NullPointerException.
    target.team1_plus = null;
    target.team1_minus = null;
    target.team2_plus = null;
    target.team2_minus = null;
    target.team1_score = null;
    target.team2_score = null;
    target.team1_penalty_plus = null;
    target.team1_penalty_minus = null;
    target.team2_penalty_plus = null;
    target.team2_penalty_minus = null;
    target.team1_penalty_score = null;
    target.team2_penalty_score = null;
    target.team1_goals_layout = null;
    target.team2_goals_layout = null;
    target.penalty_text = null;
    target.penalty_layout = null;
    target.submit_score = null;

    // Listeners are removed through the stored references, because the target's fields were just
    // nulled. Each reference is then dropped, so the binding itself holds no view either.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
