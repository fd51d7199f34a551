/*
 * Connects the views of LOTeamActivity's layout to its annotated fields and wires four views'
 * clicks to its handler methods. Setup happens in the constructor and is undone by unbind, which
 * clears the fields and detaches the listeners. Each clickable view is also kept in a field so
 * that its listener can be removed later.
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

public class LOTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LOTeamActivity target;

  /**
   * Holds the email view so that unbind can detach its click listener.
   */
  private View view2131296438;

  private View view2131296557;

  private View view2131296432;

  private View view2131296406;

  @UiThread
  public LOTeamActivity_ViewBinding(LOTeamActivity target) {
    // With no source given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LOTeamActivity_ViewBinding(final LOTeamActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here, at binding time, rather
    // than later as a null field.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_id, "field 'emailId' and method 'emailId'");
    target.emailId = Utils.castView(view, R.id.email_id, "field 'emailId'", TextView.class);
    view2131296438 = view;
    // Debounced listener, so a burst of taps triggers emailId only once before the click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailId();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber' and method 'phonedial'");
    target.mobileNumber = Utils.castView(view, R.id.mobile_number, "field 'mobileNumber'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phonedial();
      }
    });
    target.teamManager = Utils.findRequiredViewAsType(source, R.id.team_manager, "field 'teamManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'editBtn'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'deleteTeam'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTeam();
      }
    });
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.age_group_scroll, "field 'scrollLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LOTeamActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.emailId = null;
    target.mobileNumber = null;
    target.teamManager = null;
    target.editBtn = null;
    target.deleteBtn = null;
    target.scrollLayout = null;

    // Each listener is detached so the views no longer point back at the activity.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
