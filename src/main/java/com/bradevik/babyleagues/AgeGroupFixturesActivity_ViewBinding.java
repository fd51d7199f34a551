/*
 * Connects the views of the age group fixtures screen to fields of AgeGroupFixturesActivity and
 * sends twelve views' clicks to the activity's methods. The two-argument constructor looks up
 * every view under a root view, casts it to the type its field expects and writes it straight into
 * the activity. Clicks reach the matching activity method through a debouncing listener. Views
 * with a click handler are also kept in this object's own fields, so unbind can later clear every
 * activity field and detach each listener. The constructor must run after the activity's layout is
 * set, and unbind may run only once.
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

public class AgeGroupFixturesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private AgeGroupFixturesActivity target;

  /**
   * Each View field below keeps a clickable view only so unbind can remove its listener. The
   * listeners hold the activity, so leaving them attached keeps the activity reachable from the
   * views.
   */
  private View cancelFilterView;

  private View applyFilterView;

  private View createStageView;

  private View assignDateView;

  private View assignTimeView;

  private View chooseDateView;

  private View cancelDateView;

  private View chooseTimeView;

  private View cancelTimeView;

  private View chooseVenueView;

  private View cancelVenueView;

  /**
   * The assign_venue view has no matching activity field, so this reference is the only way unbind
   * can reach it.
   */
  private View assignVenueView;

  /**
   * Binds against the window's decor view, so every id must be somewhere in the activity's full
   * view tree, and setContentView must already have run.
   */
  @UiThread
  public AgeGroupFixturesActivity_ViewBinding(AgeGroupFixturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found once, cast to its field type, stored for unbind and then given a
   * listener. findRequiredView throws an exception naming the field and method when an id is
   * absent, so a layout that drops a view fails at bind time rather than on click.
   */
  @UiThread
  public AgeGroupFixturesActivity_ViewBinding(final AgeGroupFixturesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_filter, "field 'cancelFilter' and method 'cancelFilter'");
    target.cancelFilter = Utils.castView(view, R.id.cancel_filter, "field 'cancelFilter'", Button.class);
    cancelFilterView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous one, so a quick double tap runs cancelFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_filter, "field 'applyFilter' and method 'applyFilter'");
    target.applyFilter = Utils.castView(view, R.id.apply_filter, "field 'applyFilter'", Button.class);
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_stage, "field 'createStageBtn' and method 'createNewStage'");
    target.createStageBtn = Utils.castView(view, R.id.create_stage, "field 'createStageBtn'", Button.class);
    createStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewStage();
      }
    });
    // Views with no click handler go straight into the activity through findRequiredViewAsType.
    // They are not kept here, since there is no listener to remove.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.fixtures_scroll, "field 'scroll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assign_date, "field 'assignDate' and method 'assignDate'");
    target.assignDate = Utils.castView(view, R.id.assign_date, "field 'assignDate'", Button.class);
    assignDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_time, "field 'assignTime' and method 'assignTime'");
    target.assignTime = Utils.castView(view, R.id.assign_time, "field 'assignTime'", Button.class);
    assignTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignTime();
      }
    });
    target.all_btns = Utils.findRequiredViewAsType(source, R.id.all_btns, "field 'all_btns'", LinearLayout.class);
    target.dateBtnFilter = Utils.findRequiredViewAsType(source, R.id.date_btn_filter, "field 'dateBtnFilter'", TextView.class);
    target.date_btns = Utils.findRequiredViewAsType(source, R.id.date_btns, "field 'date_btns'", LinearLayout.class);
    target.time_btns = Utils.findRequiredViewAsType(source, R.id.time_btns, "field 'time_btns'", LinearLayout.class);
    target.venue_btns = Utils.findRequiredViewAsType(source, R.id.venue_btns, "field 'venue_btns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'choose_date' and method 'openDatePicker'");
    target.choose_date = Utils.castView(view, R.id.choose_date, "field 'choose_date'", Button.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_date, "field 'cancel_date' and method 'cancelAssignDate'");
    target.cancel_date = Utils.castView(view, R.id.cancel_date, "field 'cancel_date'", Button.class);
    cancelDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAssignDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'choose_time' and method 'openTimePicker'");
    target.choose_time = Utils.castView(view, R.id.choose_time, "field 'choose_time'", Button.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_time, "field 'cancel_time' and method 'cancelAssignTime'");
    target.cancel_time = Utils.castView(view, R.id.cancel_time, "field 'cancel_time'", Button.class);
    cancelTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAssignTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_venue, "field 'choose_venue' and method 'openVenuePicker'");
    target.choose_venue = Utils.castView(view, R.id.choose_venue, "field 'choose_venue'", Button.class);
    chooseVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVenuePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_venue, "field 'cancel_venue' and method 'cancelAssignVenue'");
    target.cancel_venue = Utils.castView(view, R.id.cancel_venue, "field 'cancel_venue'", Button.class);
    cancelVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAssignVenue();
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noData'", LinearLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterlayout, "field 'filterLayout'", LinearLayout.class);
    // The description names only the method, because only a click handler, not a field, is bound
    // to assign_venue.
    view = Utils.findRequiredView(source, R.id.assign_venue, "method 'assignVenue'");
    assignVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignVenue();
      }
    });
  }

  /**
   * Clears the bindings exactly once. The target is read and nulled first, so a second call throws
   * IllegalStateException instead of touching stale views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgeGroupFixturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object lives on. Code that reads these fields after unbind gets null.
    target.cancelFilter = null;
    target.applyFilter = null;
    target.createStageBtn = null;
    target.scroll = null;
    target.assignDate = null;
    target.assignTime = null;
    target.all_btns = null;
    target.dateBtnFilter = null;
    target.date_btns = null;
    target.time_btns = null;
    target.venue_btns = null;
    target.choose_date = null;
    target.cancel_date = null;
    target.choose_time = null;
    target.cancel_time = null;
    target.choose_venue = null;
    target.cancel_venue = null;
    target.noData = null;
    target.filterLayout = null;

    // Listeners are removed before the references are dropped, because each listener captured the
    // activity and would otherwise keep it reachable through the view tree.
    cancelFilterView.setOnClickListener(null);
    cancelFilterView = null;
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    createStageView.setOnClickListener(null);
    createStageView = null;
    assignDateView.setOnClickListener(null);
    assignDateView = null;
    assignTimeView.setOnClickListener(null);
    assignTimeView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    cancelDateView.setOnClickListener(null);
    cancelDateView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    cancelTimeView.setOnClickListener(null);
    cancelTimeView = null;
    chooseVenueView.setOnClickListener(null);
    chooseVenueView = null;
    cancelVenueView.setOnClickListener(null);
    cancelVenueView = null;
    assignVenueView.setOnClickListener(null);
    assignVenueView = null;
  }
}
