/*
 * Connects EditLeagueActivity's annotated fields and click handlers to the views found under a
 * root view. The constructor looks up each required view by id and casts it into the matching
 * activity field. For the three date inputs and the save button it also installs a listener that
 * calls showCalendar, showCalendar2, showCalendar3 or saveLeague. The clickable views are kept in
 * the view fields so that unbind can detach their listeners. unbind clears the activity fields and
 * may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditLeagueActivity_ViewBinding implements Unbinder {
  private EditLeagueActivity target;

  private View view2131296516;

  private View view2131296508;

  private View view2131296514;

  private View view2131296673;

  @UiThread
  public EditLeagueActivity_ViewBinding(EditLeagueActivity target) {
    // This form binds against the activity's decor view, so the id lookups search the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLeagueActivity_ViewBinding(final EditLeagueActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the given field description, when the id is absent or
    // the view has the wrong type. A layout missing any of these ids therefore fails here instead
    // of leaving a null field.
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.league_start_date, "field 'leagueStartDate' and method 'showCalendar'");
    target.leagueStartDate = Utils.castView(view, R.id.league_start_date, "field 'leagueStartDate'", EditText.class);
    view2131296516 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // runs the handler once.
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
    target.leagueCity = Utils.findRequiredViewAsType(source, R.id.league_city, "field 'leagueCity'", EditText.class);
    target.leagueLocality = Utils.findRequiredViewAsType(source, R.id.league_locality, "field 'leagueLocality'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_league, "field 'saveLeagueBtn' and method 'saveLeague'");
    target.saveLeagueBtn = Utils.castView(view, R.id.save_league, "field 'saveLeagueBtn'", Button.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveLeague();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLeagueActivity target = this.target;
    // target is cleared next, so a second unbind fails at this check instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leagueName = null;
    target.leagueStartDate = null;
    target.leagueEndDate = null;
    target.leagueRegEndDate = null;
    target.leagueCity = null;
    target.leagueLocality = null;
    target.saveLeagueBtn = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // back into the activity.
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
