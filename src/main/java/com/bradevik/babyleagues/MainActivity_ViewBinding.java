/*
 * Connects MainActivity's annotated fields to views looked up by id, and wires the send and
 * sign-in buttons to SendOtp and setSignInBtn through debouncing click listeners. The button views
 * are kept in fields so that unbind can detach their listeners. unbind nulls every field and may
 * run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View sendOtpBtnView;
  private View signInBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When only the activity is given, lookups start at the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the view is missing or has another type, and its message names
    // the field concerned.
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
    target.mobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.mobile_number_layout, "field 'mobileNumberLayout'", TextInputLayout.class);
    target.otpNumberLayout = Utils.findRequiredViewAsType(source, R.id.otp_input_layout, "field 'otpNumberLayout'", TextInputLayout.class);
    target.otpNumber = Utils.findRequiredViewAsType(source, R.id.otp_input, "field 'otpNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_otp_btn, "field 'send_otp_btn' and method 'SendOtp'");
    target.send_otp_btn = Utils.castView(view, R.id.send_otp_btn, "field 'send_otp_btn'", Button.class);
    sendOtpBtnView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap calls SendOtp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_btn, "field 'signInBtn' and method 'setSignInBtn'");
    target.signInBtn = Utils.castView(view, R.id.signin_btn, "field 'signInBtn'", Button.class);
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSignInBtn();
      }
    });
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;
    target.mobileNumberLayout = null;
    target.otpNumberLayout = null;
    target.otpNumber = null;
    target.send_otp_btn = null;
    target.signInBtn = null;
    target.otpText = null;

    sendOtpBtnView.setOnClickListener(null);
    sendOtpBtnView = null;
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
  }
}
