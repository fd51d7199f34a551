/*
 * Binds UserProfileActivity's name, email and organisation views and its update button by id, and
 * routes taps on the button to updateProfile(). The role radio buttons are not bound here. unbind
 * nulls every field, detaches the listener and may run only once.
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
 * Holds the target and the single view with a listener; nothing else has to be detached.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View updateProfileBtnView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // Five views are required; a missing id or a wrong type throws IllegalStateException with the
    // given description and leaves earlier fields assigned.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", EditText.class);
    // The button is fetched once as a View for both the field cast and the click listener, and
    // that View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.update_profile_btn, "field 'updateProfileBtn' and method 'updateProfile'");
    target.updateProfileBtn = Utils.castView(view, R.id.update_profile_btn, "field 'updateProfileBtn'", Button.class);
    updateProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the UI thread; the debouncing listener drops repeat taps that come before the
        // main thread's next post.
        target.updateProfile();
      }
    });
    target.organizationSpinner = Utils.findRequiredViewAsType(source, R.id.organization_type, "field 'organizationSpinner'", Spinner.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organization_name, "field 'organizationName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userEmail = null;
    target.updateProfileBtn = null;
    target.organizationSpinner = null;
    target.organizationName = null;

    // The kept view is used because updateProfileBtn was nulled above.
    updateProfileBtnView.setOnClickListener(null);
    updateProfileBtnView = null;
  }
}
