/*
 * Collects a name and an email address, checks them locally and hands them to the presenter for
 * registration. onClick validates the input, shows a progress dialog and calls registerUser. The
 * presenter reports back through onRegisterResult, which dismisses the dialog and branches on
 * whether a response came back and whether its code is HTTP 200. On success the fields are cleared
 * and a confirmation dialog is shown; otherwise the server's message or the presenter's error text
 * appears in a snackbar.
 */
package com.mobile.android.pareb.view.activities;

import android.content.DialogInterface;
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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, PropertyPresenter.RegisterView {
    private static final String debugTag = "LoginActivity";
    private PropertyPresenter appPresenter;
    private Button btnRegister;
    private EditText eTName;
    private EditText eTEmail;
    private Toolbar toolbar;
    private TextView tVToolbarTitle;

    /**
     * A null response means the request itself failed, and errorMessage carries the text. A
     * non-null response with any code other than 200 shows the message from the response body.
     */
    @Override
    public void onRegisterResult(PostGenericResponse registerResponse, String errorMessage) {
        Log.d(debugTag, "registerResponse: " + (registerResponse != null ? registerResponse.getCode() : null));
        CommonMethods.dismissProgressDialog();
        if (registerResponse != null) {
            if (HttpURLConnection.HTTP_OK == registerResponse.getCode()) {
                Log.d(debugTag, "Register success");
                eTName.setText("");
                eTEmail.setText("");

                // The confirmation dialog's OK button only dismisses it, so the user stays on this
                // screen with empty fields.
                CommonMethods.buildAlertDialog(this, getString(R.string.congratulations),
                        getString(R.string.registration_msg), 0).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                CommonMethods.showSnackbar(eTEmail, registerResponse.getMessage());
            }
        } else {
            CommonMethods.showSnackbarWithType(eTEmail, errorMessage, "error");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonRegister:
                Log.d(debugTag, "buttonRegister");
                String name = eTName.getText().toString(),
                        emailAddress = eTEmail.getText().toString();
                // Both fields must be non-empty before the email format is checked, and only a
                // valid format reaches the presenter.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(emailAddress)) {
                    if (CommonMethods.isValidEmail(emailAddress)) {
                        // The dialog opened here is closed in onRegisterResult, whichever branch
                        // the result takes.
                        CommonMethods.createProgressDialog(this, getString(R.string.creating_account)).show();
                        appPresenter.registerUser(name, emailAddress);
                    } else {
                        CommonMethods.showSnackbarWithType(eTEmail, getString(R.string.invalid_email), "error");
                    }
                } else {
                    CommonMethods.showSnackbarWithType(eTEmail, getString(R.string.all_fields_required), "error");
                    eTName.setError(TextUtils.isEmpty(name) ? getString(R.string.required) : null);
                    eTEmail.setError(TextUtils.isEmpty(emailAddress) ? getString(R.string.required) : null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The presenter is created before the click listener is attached, so any tap that reaches
        // registerUser finds it in place.
        appPresenter = new PropertyPresenter(this);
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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        eTName = findViewById(R.id.editTextName);
        eTEmail = findViewById(R.id.editTextEmailAddress);
        btnRegister = findViewById(R.id.buttonRegister);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter created with this activity in onCreate.
        appPresenter.detach(this);
    }
}
