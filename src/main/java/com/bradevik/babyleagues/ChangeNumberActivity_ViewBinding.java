/*
 * Fills ChangeNumberActivity's fields for the mobile number input and its layout, the OTP area
 * with its input and text, and the send and change buttons. This binding sets no click listeners,
 * so unbind only has to null the fields.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeNumberActivity_ViewBinding implements Unbinder {
  private ChangeNumberActivity target;

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the stated class, naming the
    // field in the message.
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
    target.mobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.mobile_number_layout, "field 'mobileNumberLayout'", TextInputLayout.class);
    target.OtpView = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'OtpView'", LinearLayout.class);
    target.otpNumber = Utils.findRequiredViewAsType(source, R.id.otp_input, "field 'otpNumber'", EditText.class);
    target.send_otp_btn = Utils.findRequiredViewAsType(source, R.id.send_otp_btn, "field 'send_otp_btn'", Button.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.change_number_btn, "field 'changeNumber'", Button.class);
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNumberActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.mobileNumberLayout = null;
    target.OtpView = null;
    target.otpNumber = null;
    target.send_otp_btn = null;
    target.changeNumber = null;
    target.otpText = null;
  }
}
