/*
 * Connects TMLeagueActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view by id and casts it into the matching activity field. For
 * the phone, email, register and stats views it also installs a click listener that calls the
 * activity's handler. It keeps those four clickable views in its own fields, so unbind can later
 * clear the activity fields and remove the listeners. unbind may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TMLeagueActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private TMLeagueActivity target;

  /**
   * Kept only so unbind can detach the phone text's listener.
   */
  private View view7f09022e;

  /**
   * Kept only so unbind can detach the register button's listener.
   */
  private View view7f09018c;

  /**
   * Kept only so unbind can detach the stats button's listener.
   */
  private View view7f090269;

  /**
   * Kept only so unbind can detach the email text's listener.
   */
  private View view7f090229;

  @UiThread
  public TMLeagueActivity_ViewBinding(TMLeagueActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMLeagueActivity_ViewBinding(final TMLeagueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given here, when the layout lacks the
    // id. A missing view therefore shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.text_phone_no, "field 'textphone' and method 'phonedial'");
    target.textphone = Utils.castView(view, R.id.text_phone_no, "field 'textphone'", TextView.class);
    view7f09022e = view;
    // The debouncing listener ignores further taps that arrive before the current click has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phonedial();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'registerbtn'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerbtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_stats_btn, "field 'viewStats' and method 'viewstats'");
    target.viewStats = Utils.castView(view, R.id.view_stats_btn, "field 'viewStats'", Button.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewstats();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'cityName'", TextView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.text_operator_name, "field 'operatorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_email, "field 'textEmail' and method 'sendemail'");
    target.textEmail = Utils.castView(view, R.id.text_email, "field 'textEmail'", TextView.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendemail();
      }
    });
    target.textStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    target.textRegEndDate = Utils.findRequiredViewAsType(source, R.id.text_reg_end_date, "field 'textRegEndDate'", TextView.class);
    target.txtLeagueName = Utils.findRequiredViewAsType(source, R.id.text_league_name, "field 'txtLeagueName'", TextView.class);
    target.ageGroupNo = Utils.findRequiredViewAsType(source, R.id.text_age_groups, "field 'ageGroupNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMLeagueActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textphone = null;
    target.registerBtn = null;
    target.viewStats = null;
    target.cityName = null;
    target.operatorName = null;
    target.textEmail = null;
    target.textStartDate = null;
    target.textRegEndDate = null;
    target.txtLeagueName = null;
    target.ageGroupNo = null;

    // Removing the listeners stops the views from referencing the handlers, which hold the
    // activity.
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}
