/*
 * Binds the result-entry screen of SetResultsActivity: a pull-to-refresh container, the score and
 * penalty buttons with their text views, the goal layouts, the unverified-player views and a
 * submit button. The constructor finds each required view under a root, casts it to its expected
 * type and assigns it to the activity. For clickable buttons it also keeps a private reference and
 * attaches a click listener that calls the activity's handler. unbind reverses this exactly once:
 * it nulls the activity's fields, then removes each stored listener and drops the reference.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetResultsActivity_ViewBinding implements Unbinder {
  /**
   * Owner of the bound fields. Setting it to null in unbind is the only record that bindings were
   * cleared.
   */
  private SetResultsActivity target;

  /**
   * One field per clickable button. Each is written once in the constructor and read only by
   * unbind to remove that button's listener.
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
  public SetResultsActivity_ViewBinding(SetResultsActivity target) {
    // This convenience form searches the whole decor view. It needs the layout to be inflated
    // already, or every required lookup below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetResultsActivity_ViewBinding(final SetResultsActivity target, View source) {
    this.target = target;

    View view;
    // The refresh container is looked up and type-checked as a SwipeRefreshLayout, but no listener
    // is attached here; only the field is set.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_fixture, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // A missing team1_plus id throws at once with a message naming both the field and
    // team1_score_increase.
    view = Utils.findRequiredView(source, R.id.team1_plus, "field 'team1_plus' and method 'team1_score_increase'");
    target.team1_plus = Utils.castView(view, R.id.team1_plus, "field 'team1_plus'", Button.class);
    view2131296764 = view;
    // Debouncing means a second click that lands before the listener re-enables on the main thread
    // is ignored, so one tap changes the score by exactly one call.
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
    // Score displays are bound without listeners, so they have no stored view reference and are
    // cleared only through the activity's fields.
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
    // The handler names must match the activity's methods exactly as written, including
    // team2_pentalty_score_decrease.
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
    target.team1_goals_layout = Utils.findRequiredViewAsType(source, R.id.team1_goals, "field 'team1_goals_layout'", LinearLayout.class);
    target.team2_goals_layout = Utils.findRequiredViewAsType(source, R.id.team2_goals, "field 'team2_goals_layout'", LinearLayout.class);
    target.penalty_text = Utils.findRequiredViewAsType(source, R.id.penalty_text, "field 'penalty_text'", TextView.class);
    target.penalty_layout = Utils.findRequiredViewAsType(source, R.id.penalty_layout, "field 'penalty_layout'", LinearLayout.class);
    // The unverified-player container and both text views are required lookups, so the layout must
    // contain them even when the screen does not show them.
    target.unverified_players = Utils.findRequiredViewAsType(source, R.id.unverified_players, "field 'unverified_players'", LinearLayout.class);
    target.unverified_1 = Utils.findRequiredViewAsType(source, R.id.unverified_1, "field 'unverified_1'", TextView.class);
    target.unverified_2 = Utils.findRequiredViewAsType(source, R.id.unverified_2, "field 'unverified_2'", TextView.class);
    // The submit button is bound last. Until this line runs, clicks on any earlier button can
    // already reach the activity while submit_score is still null.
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
    SetResultsActivity target = this.target;
    // Throws on a second call, because the stored button references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The refresh layout and the unverified views are cleared with the rest, so activity code must
    // not use them after unbind.
    target.refreshLayout = null;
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
    target.unverified_players = null;
    target.unverified_1 = null;
    target.unverified_2 = null;
    target.submit_score = null;

    // Listeners are detached through the binding's own references, because the activity's button
    // fields are already null at this point.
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
