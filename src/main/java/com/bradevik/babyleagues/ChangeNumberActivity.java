/*
 * Form for changing the signed-in user's mobile number: a number input with a send-OTP button and
 * a hidden OTP part. ChangeNumberActivity_ViewBinding fills the fields; nothing starts this screen
 * and it has no behaviour of its own.
 */
package com.bradevik.babyleagues;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChangeNumberActivity extends AppCompatActivity {
    @BindView(R.id.mobile_number)
    EditText mobileNumber;

    @BindView(R.id.mobile_number_layout)
    TextInputLayout mobileNumberLayout;

    @BindView(R.id.otp_view)
    LinearLayout OtpView;

    @BindView(R.id.otp_input)
    EditText otpNumber;

    @BindView(R.id.send_otp_btn)
    Button send_otp_btn;

    @BindView(R.id.change_number_btn)
    Button changeNumber;

    @BindView(R.id.otp_text)
    TextView otpText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        ButterKnife.bind(this);
    }
}
