/*
 * Collects an email or username and a password, asks the presenter to log in, and on a successful
 * reply stores the returned user details in preferences and finishes with RESULT_OK. The click
 * handler checks that both fields are non-empty, shows a progress dialog and calls the presenter.
 * The presenter answers through onLoginResult, which closes that dialog and then either saves the
 * profile or shows a snackbar. The presenter is created in onCreate with this activity as its view
 * and detached in onDestroy. The screen also links to registration and lets the user skip login.
 */
package com.mobile.android.pareb.view.activities;

import android.app.Activity;
import android.content.Intent;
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
import com.mobile.android.pareb.model.CommonFields;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.presenter.PropertyPresenter;
import com.mobile.android.pareb.util.CommonMethods;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, PropertyPresenter.LoginView {
    private static final String debugTag = "LoginActivity";

    /**
     * Created in onCreate with this activity as its LoginView and detached in onDestroy, so it
     * lives only as long as this screen.
     */
    private PropertyPresenter appPresenter;

    private Toolbar toolbar;
    private TextView tVToolbarTitle;

    private EditText eTEmailUsername;
    private EditText eTPassword;

    private Button btnLogin;

    private TextView tVCreateAccount;
    private TextView tVSkipLogin;

    @Override
    public void onLoginResult(PostGenericResponse postGenericResponse, String errorString) {
        // The dialog opened in onClick is closed before any branch runs, so a success, a server
        // rejection and a failure all end it.
        CommonMethods.dismissProgressDialog();
        // A null response goes to the else branch, which shows errorString as an error snackbar. A
        // non-null response is judged by its code, so it can still be a rejection.
        if (postGenericResponse != null) {
            if (CommonFields.serverResponseCodeOK == postGenericResponse.getCode()) {
                // login_status marks the user as logged in, and each profile field follows under a
                // fixed key. ProfileActivity reads these same keys back, so a key renamed here
                // must also be renamed there.
                CommonMethods.saveBooleanPref(this.getApplicationContext(), "login_status", true);
                CommonMethods.saveStringPref(this.getApplicationContext(), "user_id", postGenericResponse.getUserInfo().getId());
                CommonMethods.saveStringPref(this.getApplicationContext(), "display_name", postGenericResponse.getUserInfo().getDisplayName());
                CommonMethods.saveStringPref(this.getApplicationContext(), "email_address", postGenericResponse.getUserInfo().getEmail());
                CommonMethods.saveStringPref(this.getApplicationContext(), "mobile_no", postGenericResponse.getUserInfo().getMobileNumber());
                CommonMethods.saveStringPref(this.getApplicationContext(), "blog_name", postGenericResponse.getUserInfo().getBlogName());
                CommonMethods.saveStringPref(this.getApplicationContext(), "site_title", postGenericResponse.getUserInfo().getSiteTitle());
                CommonMethods.saveStringPref(this.getApplicationContext(), "site_desc", postGenericResponse.getUserInfo().getSiteDescription());
                CommonMethods.saveStringPref(this.getApplicationContext(), "site_logo", postGenericResponse.getUserInfo().getSiteLogo());
                CommonMethods.saveStringPref(this.getApplicationContext(), "first_name", postGenericResponse.getUserInfo().getFirstName());
                CommonMethods.saveStringPref(this.getApplicationContext(), "last_name", postGenericResponse.getUserInfo().getLastName());
                CommonMethods.saveStringPref(this.getApplicationContext(), "bio", postGenericResponse.getUserInfo().getBiography());
                CommonMethods.saveStringPref(this.getApplicationContext(), "prc", postGenericResponse.getUserInfo().getPrc());
                CommonMethods.saveStringPref(this.getApplicationContext(), "hlurb", postGenericResponse.getUserInfo().getHlurb());
                CommonMethods.saveStringPref(this.getApplicationContext(), "office_no", postGenericResponse.getUserInfo().getOfficeNo());
                CommonMethods.saveStringPref(this.getApplicationContext(), "fax_no", postGenericResponse.getUserInfo().getFaxNo());
                CommonMethods.saveStringPref(this.getApplicationContext(), "fb_url", postGenericResponse.getUserInfo().getFbUrl());
                CommonMethods.saveStringPref(this.getApplicationContext(), "twitter_url", postGenericResponse.getUserInfo().getTwitterUrl());
                CommonMethods.saveStringPref(this.getApplicationContext(), "google_plus_url", postGenericResponse.getUserInfo().getGooglePlusUrl());
                CommonMethods.saveStringPref(this.getApplicationContext(), "linked_in_url", postGenericResponse.getUserInfo().getLinkedInUrl());
                CommonMethods.saveStringPref(this.getApplicationContext(), "profile_image_url", postGenericResponse.getUserInfo().getProfileImage());
                CommonMethods.saveStringPref(this.getApplicationContext(), "mobile_no2", postGenericResponse.getUserInfo().getMobileNumber2());
                // An empty Intent with RESULT_OK tells a caller that started this screen for a
                // result that login succeeded. Leaving by skip or back keeps the default cancelled
                // result.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else {
                // The server answered with a code other than the OK value, so its own message is
                // shown as a plain snackbar anchored on the email field.
                CommonMethods.showSnackbar(eTEmailUsername, postGenericResponse.getMessage());
            }
        } else {
            CommonMethods.showSnackbarWithType(eTEmailUsername, errorString, "error");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLogin: {
                Log.d(debugTag, "buttonLogin");
                String emailUsernameString = eTEmailUsername.getText().toString();
                String passwordString = eTPassword.getText().toString();
                // Both fields must be non-empty. The text is not trimmed, so a field holding only
                // spaces passes this check.
                if (!TextUtils.isEmpty(emailUsernameString) && !TextUtils.isEmpty(passwordString)) {
                    // The dialog is shown before the request, and onLoginResult dismisses it.
                    CommonMethods.createProgressDialog(this, getString(R.string.logging_in)).show();
                    appPresenter.login(emailUsernameString, passwordString);
                } else {
                    CommonMethods.showSnackbarWithType(eTEmailUsername, getString(R.string.all_fields_required), "error");
                    // Only the empty field gets a required error, and setError(null) clears an old
                    // marker. For example, with a username but no password, only the password
                    // field is flagged.
                    eTEmailUsername.setError((!TextUtils.isEmpty(emailUsernameString) ? null : getString(R.string.required)));
                    eTPassword.setError((!TextUtils.isEmpty(passwordString) ? null : getString(R.string.required)));
                }
                break;
            }
            case R.id.textViewCreateAccount: {
                // Registration opens on top of this screen, which is not finished, so returning
                // from registration lands back here.
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            }
            case R.id.textViewSkipNow: {
                // Skipping closes the screen without calling setResult, so a caller waiting for a
                // result receives the default cancelled code.
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        appPresenter = new PropertyPresenter(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Action bar display options
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tVToolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);

        tVCreateAccount = (TextView) findViewById(R.id.textViewCreateAccount);
        tVCreateAccount.setOnClickListener(this);

        tVSkipLogin = (TextView) findViewById(R.id.textViewSkipNow);
        tVSkipLogin.setOnClickListener(this);

        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        eTEmailUsername = (EditText) findViewById(R.id.editTextEmailUsername);
        eTPassword = (EditText) findViewById(R.id.editTextPassword);

        btnLogin = (Button) findViewById(R.id.buttonLogin);
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appPresenter.detach(this);
    }
}
