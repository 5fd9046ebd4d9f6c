/*
 * Sends an inquiry about one property. A name, email, contact and message are typed in and passed
 * to the presenter together with the post id received from PropertyDetailsActivity. onClick
 * requires all four fields to be non-empty, shows a progress dialog and calls sendInquiry. The
 * presenter replies through onSendInquiryResult, which dismisses the dialog and clears the form
 * when the response code is HTTP 200; otherwise it shows the response's message or the presenter's
 * error text in a snackbar. Unlike registration, the email text is only checked for being
 * non-empty.
 */
package com.mobile.android.pareb.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.presenter.PropertyPresenter;
import com.mobile.android.pareb.util.CommonMethods;

import java.net.HttpURLConnection;

public class SendInquiryActivity extends AppCompatActivity implements View.OnClickListener, PropertyPresenter.SendInquiryView {
    private static final String debugTag = "SendInquiryActivity";
    private PropertyPresenter appPresenter;
    private Button btnSubmit;
    private EditText eTName;
    private EditText eTEmail;
    private EditText eTContact;
    private EditText eTMessage;
    private Toolbar toolbar;
    private TextView tVToolbarTitle;
    /**
     * Defaults to an empty string, which is what gets sent if the activity was started without
     * extras.
     */
    private String postId = "";

    /**
     * A null response means the request failed, and errorMessage is shown as an error snackbar. A
     * response with a code other than 200 shows its own message as a plain snackbar.
     */
    @Override
    public void onSendInquiryResult(PostGenericResponse sendInquiryResponse, String errorMessage) {
        Log.d(debugTag, "sendInquiryResponse");
        CommonMethods.dismissProgressDialog();
        if (sendInquiryResponse != null) {
            if (HttpURLConnection.HTTP_OK == sendInquiryResponse.getCode()) {
                Log.d(debugTag, "sendInquiryResponse success");
                // Clearing all four fields after success lets the user write a new inquiry for the
                // same post id.
                eTName.setText("");
                eTEmail.setText("");
                eTContact.setText("");
                eTMessage.setText("");
                CommonMethods.showSnackbar(eTEmail, getString(R.string.inquiry_sent));
            } else {
                CommonMethods.showSnackbar(eTEmail, sendInquiryResponse.getMessage());
            }
        } else {
            CommonMethods.showSnackbarWithType(eTEmail, errorMessage, "error");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                String name = eTName.getText().toString(),
                        emailAddress = eTEmail.getText().toString(),
                        contact = eTContact.getText().toString(),
                        message = eTMessage.getText().toString();
                // All four fields are required; if any one is empty, nothing is sent and no dialog
                // is shown.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(message)) {
                    // The dialog opened here is dismissed at the top of onSendInquiryResult.
                    CommonMethods.createProgressDialog(this, getResources().getString(R.string.sending_inquiry)).show();
                    appPresenter.sendInquiry(postId, name, emailAddress, contact, message);
                } else {
                    // Each field gets the required error if it is empty and has its error cleared
                    // otherwise, so filling one field removes its mark on the next tap.
                    eTName.setError(TextUtils.isEmpty(name) ? getString(R.string.required) : null);
                    eTEmail.setError(TextUtils.isEmpty(emailAddress) ? getString(R.string.required) : null);
                    eTContact.setError(TextUtils.isEmpty(contact) ? getString(R.string.required) : null);
                    eTMessage.setError(TextUtils.isEmpty(message) ? getString(R.string.required) : null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_inquiry);
        appPresenter = new PropertyPresenter(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tVToolbarTitle = findViewById(R.id.textViewToolbarTitle);
        eTName = findViewById(R.id.editTextName);
        eTEmail = findViewById(R.id.editTextEmail);
        eTContact = findViewById(R.id.editTextContact);
        eTMessage = findViewById(R.id.editTextMessage);
        btnSubmit = findViewById(R.id.buttonSubmit);
        btnSubmit.setOnClickListener(this);
        // If extras exist but the post_id key is missing, getStringExtra returns null, which
        // replaces the empty default.
        if (getIntent().getExtras() != null) {
            postId = getIntent().getStringExtra("post_id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter created with this activity in onCreate.
        appPresenter.detach(this);
    }
}
