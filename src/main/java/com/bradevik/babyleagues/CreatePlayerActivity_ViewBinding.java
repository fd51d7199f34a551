/*
 * Connects CreatePlayerActivity to its layout. The constructor finds each required view by id,
 * casts it, assigns it to the activity's matching field, and wires the three buttons to
 * selectPhoto, addDOBVerification and createPlayer. The one-argument constructor searches the
 * window's decor view. Views that carry listeners are also kept here so unbind can detach them,
 * and unbind clears everything and may run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private CreatePlayerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131296698;

  private View view2131296289;

  private View view2131296745;

  @UiThread
  public CreatePlayerActivity_ViewBinding(CreatePlayerActivity target) {
    // Uses the whole window as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePlayerActivity_ViewBinding(final CreatePlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // message names the field.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.dob_dd = Utils.findRequiredViewAsType(source, R.id.dob_dd, "field 'dob_dd'", EditText.class);
    target.dob_mm = Utils.findRequiredViewAsType(source, R.id.dob_mm, "field 'dob_mm'", EditText.class);
    target.dob_yy = Utils.findRequiredViewAsType(source, R.id.dob_yy, "field 'dob_yy'", EditText.class);
    target.fatherName = Utils.findRequiredViewAsType(source, R.id.father_name, "field 'fatherName'", EditText.class);
    target.email_input = Utils.findRequiredViewAsType(source, R.id.email, "field 'email_input'", EditText.class);
    target.mobile_number_input = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number_input'", EditText.class);
    // Looked up as a plain View first because the same instance is cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.select_photo, "field 'selectPhoto' and method 'selectPhoto'");
    target.selectPhoto = Utils.castView(view, R.id.select_photo, "field 'selectPhoto'", Button.class);
    view2131296698 = view;
    // DebouncingOnClickListener drops taps that come too soon after a previous one, so a double
    // tap starts only one crop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dob_verfication, "field 'addDOBVerication' and method 'addDOBVerification'");
    target.addDOBVerication = Utils.castView(view, R.id.add_dob_verfication, "field 'addDOBVerication'", Button.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDOBVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitPlayer' and method 'createPlayer'");
    target.submitPlayer = Utils.castView(view, R.id.submit, "field 'submitPlayer'", Button.class);
    view2131296745 = view;
    // Submit is debounced as well, so a double tap does not run createPlayer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlayer();
      }
    });
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImage'", ImageView.class);
    target.dobImage = Utils.findRequiredViewAsType(source, R.id.dob_image, "field 'dobImage'", ImageView.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderSpinner'", Spinner.class);
    target.footSpinner = Utils.findRequiredViewAsType(source, R.id.foot, "field 'footSpinner'", Spinner.class);
    target.positionSpinner = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionSpinner'", Spinner.class);
    target.height_input = Utils.findRequiredViewAsType(source, R.id.height, "field 'height_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlayerActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they hold no views after unbinding.
    target.firstName = null;
    target.lastName = null;
    target.dob_dd = null;
    target.dob_mm = null;
    target.dob_yy = null;
    target.fatherName = null;
    target.email_input = null;
    target.mobile_number_input = null;
    target.selectPhoto = null;
    target.addDOBVerication = null;
    target.submitPlayer = null;
    target.playerImage = null;
    target.dobImage = null;
    target.genderSpinner = null;
    target.footSpinner = null;
    target.positionSpinner = null;
    target.height_input = null;

    // Detaches the listeners so these views no longer call back into the activity.
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
  }
}
