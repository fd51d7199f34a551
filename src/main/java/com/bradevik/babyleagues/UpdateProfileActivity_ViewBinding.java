/*
 * Binds UpdateProfileActivity's profile inputs, organisation spinner and update button by id, and
 * routes taps on the button to updateProfile(). unbind nulls every field, detaches the listener
 * and may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only the button view is kept beside the target, because it is the one view with a listener to
 * detach later.
 */
public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  private View updateProfileBtnView;

  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    // The search starts at the decor view, so binding must follow setContentView or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its description when the id is
    // missing or the view has another type; fields assigned before the failure stay set.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.coach_registration_no = Utils.findRequiredViewAsType(source, R.id.coach_registration_no, "field 'coach_registration_no'", EditText.class);
    // The button is both a field and a click target, so it is found once as a plain View and then
    // cast; the plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.update_profile_btn, "field 'update_profile_btn' and method 'updateProfile'");
    target.update_profile_btn = Utils.castView(view, R.id.update_profile_btn, "field 'update_profile_btn'", Button.class);
    updateProfileBtnView = view;
    // A tap calls updateProfile(); the debouncing listener drops repeat taps that come before the
    // main thread's next post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    // Lookup order does not affect success, since all nine ids must exist in the layout.
    target.alternate_mobile = Utils.findRequiredViewAsType(source, R.id.alternate_mobile, "field 'alternate_mobile'", EditText.class);
    target.organizationSpinner = Utils.findRequiredViewAsType(source, R.id.organization_type, "field 'organizationSpinner'", Spinner.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organization_name, "field 'organizationName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // Nulling this.target before the fields are cleared makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.user_email = null;
    target.address = null;
    target.city = null;
    target.coach_registration_no = null;
    target.update_profile_btn = null;
    target.alternate_mobile = null;
    target.organizationSpinner = null;
    target.organizationName = null;

    // The listener is detached through the kept view, as target.update_profile_btn is already null
    // here.
    updateProfileBtnView.setOnClickListener(null);
    updateProfileBtnView = null;
  }
}
