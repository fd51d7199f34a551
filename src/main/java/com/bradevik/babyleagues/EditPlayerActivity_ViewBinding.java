/*
 * Binds the edit-player screen's views to fields of an EditPlayerActivity and routes three
 * clickable views to its methods. The constructor looks up each view under the given root by id
 * and assigns it to the matching activity field. For change_photo, submit and
 * change_dob_verfication it also keeps the view and attaches a debounced click listener that calls
 * the activity. unbind reverses all of this: it clears every activity field, removes the three
 * listeners, and may be called only once per instance.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private EditPlayerActivity target;

  /**
   * Kept only so unbind can remove the click listener from the change_photo view; view7f0901e9 and
   * view7f090064 do the same for submit and change_dob_verfication.
   */
  private View view7f090066;

  private View view7f0901e9;

  private View view7f090064;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must be present
   * somewhere in the activity's content.
   */
  @UiThread
  public EditPlayerActivity_ViewBinding(EditPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPlayerActivity_ViewBinding(final EditPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so a layout change breaks at bind time rather than
    // later.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
    target.playerDob = Utils.findRequiredViewAsType(source, R.id.text_dob, "field 'playerDob'", TextView.class);
    target.fatherName = Utils.findRequiredViewAsType(source, R.id.fathers_name, "field 'fatherName'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNo'", TextView.class);
    target.playerEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'playerEmail'", TextView.class);
    // Views that also get a handler are looked up once, cast, stored for unbind and given a
    // DebouncingOnClickListener, which drops clicks that arrive too soon after one already
    // handled.
    view = Utils.findRequiredView(source, R.id.change_photo, "field 'changePhoto' and method 'selectPhoto'");
    target.changePhoto = Utils.castView(view, R.id.change_photo, "field 'changePhoto'", TextView.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitPlayer' and method 'submit'");
    target.submitPlayer = Utils.castView(view, R.id.submit, "field 'submitPlayer'", Button.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImage'", ImageView.class);
    target.dobImage = Utils.findRequiredViewAsType(source, R.id.dob_image, "field 'dobImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_dob_verfication, "field 'changeDOBVerifaction' and method 'changeDOBVerifaction'");
    target.changeDOBVerifaction = Utils.castView(view, R.id.change_dob_verfication, "field 'changeDOBVerifaction'", TextView.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDOBVerifaction();
      }
    });
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderSpinner'", Spinner.class);
    target.footSpinner = Utils.findRequiredViewAsType(source, R.id.foot, "field 'footSpinner'", Spinner.class);
    target.positionSpinner = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionSpinner'", Spinner.class);
    target.height_input = Utils.findRequiredViewAsType(source, R.id.height, "field 'height_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPlayerActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below and the stored views are
    // nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.playerDob = null;
    target.fatherName = null;
    target.mobileNo = null;
    target.playerEmail = null;
    target.changePhoto = null;
    target.submitPlayer = null;
    target.playerImage = null;
    target.dobImage = null;
    target.changeDOBVerifaction = null;
    target.genderSpinner = null;
    target.footSpinner = null;
    target.positionSpinner = null;
    target.height_input = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
