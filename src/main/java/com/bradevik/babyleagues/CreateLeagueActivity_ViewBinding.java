/*
 * Connects CreateLeagueActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view, casts it into the target's field and attaches listeners
 * that forward to showCalendar, showCalendar2, showCalendar3, changeLeagueCity, selectState and
 * createLeague. The views that carry listeners are kept in fields so that unbind can detach those
 * listeners and clear every reference. unbind may run only once per instance.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateLeagueActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks this binding as cleared.
   */
  private CreateLeagueActivity target;

  /**
   * Each of these views received a listener; keeping them lets unbind remove that listener later.
   */
  private View view2131296516;

  private View view2131296508;

  private View view2131296514;

  private View view2131296506;

  private View view2131296741;

  private View view2131296380;

  @UiThread
  public CreateLeagueActivity_ViewBinding(CreateLeagueActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLeagueActivity_ViewBinding(final CreateLeagueActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the required view
    // is missing from the layout.
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.league_start_date, "field 'leagueStartDate' and method 'showCalendar'");
    target.leagueStartDate = Utils.castView(view, R.id.league_start_date, "field 'leagueStartDate'", EditText.class);
    view2131296516 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // quick double tap opens only one picker or sends only one create request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.league_end_date, "field 'leagueEndDate' and method 'showCalendar2'");
    target.leagueEndDate = Utils.castView(view, R.id.league_end_date, "field 'leagueEndDate'", EditText.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar2();
      }
    });
    view = Utils.findRequiredView(source, R.id.league_reg_end_date, "field 'leagueRegEndDate' and method 'showCalendar3'");
    target.leagueRegEndDate = Utils.castView(view, R.id.league_reg_end_date, "field 'leagueRegEndDate'", EditText.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar3();
      }
    });
    view = Utils.findRequiredView(source, R.id.league_city_dd, "field 'leagueCityDD' and method 'changeLeagueCity'");
    target.leagueCityDD = Utils.castView(view, R.id.league_city_dd, "field 'leagueCityDD'", Spinner.class);
    view2131296506 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.changeLeagueCity();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.state_name_spinner, "field 'leagueState' and method 'selectState'");
    target.leagueState = Utils.castView(view, R.id.state_name_spinner, "field 'leagueState'", Spinner.class);
    view2131296741 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectState();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.leagueCity = Utils.findRequiredViewAsType(source, R.id.league_city, "field 'leagueCity'", EditText.class);
    target.textSelectCity = Utils.findRequiredViewAsType(source, R.id.text_select_city, "field 'textSelectCity'", TextView.class);
    target.locality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'locality'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_league, "field 'createLeagueBtn' and method 'createLeague'");
    target.createLeagueBtn = Utils.castView(view, R.id.create_league, "field 'createLeagueBtn'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createLeague();
      }
    });
    target.ageGroupContainer = Utils.findRequiredViewAsType(source, R.id.age_group_container, "field 'ageGroupContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLeagueActivity target = this.target;
    // A second call to unbind fails fast here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later line throws.
    this.target = null;

    target.leagueName = null;
    target.leagueStartDate = null;
    target.leagueEndDate = null;
    target.leagueRegEndDate = null;
    target.leagueCityDD = null;
    target.leagueState = null;
    target.leagueCity = null;
    target.textSelectCity = null;
    target.locality = null;
    target.createLeagueBtn = null;
    target.ageGroupContainer = null;

    // Removing the listeners stops detached views from keeping the activity reachable or calling
    // into it after unbind.
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    ((AdapterView<?>) view2131296506).setOnItemSelectedListener(null);
    view2131296506 = null;
    ((AdapterView<?>) view2131296741).setOnItemSelectedListener(null);
    view2131296741 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
