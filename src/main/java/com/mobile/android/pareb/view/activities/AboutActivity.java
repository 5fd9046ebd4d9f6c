/*
 * Shows a static about screen with a toolbar whose navigation icon acts as back, and opens the
 * site address from a string resource in an external viewer when the link text is tapped.
 */
package com.mobile.android.pareb.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mobile.android.pareb.R;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private static String debugTag = "AboutActivity";

    private Toolbar toolbar;
    private TextView tVToolbarTitle;

    private TextView tVSiteUrl;

    @Override
    public void onClick(View v) {
        // Only the site-link id is handled here, so a click from any other view registered with
        // this listener falls through and does nothing.
        switch (v.getId()) {
            case R.id.textViewSiteUrl: {
                // ACTION_VIEW with a parsed URI lets the system pick an app able to open the
                // address.
                Intent siteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.site_url)));
                startActivity(siteIntent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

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
        // The built-in title is hidden because the layout supplies its own toolbar title view,
        // which is looked up below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tVToolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);

        tVSiteUrl = (TextView) findViewById(R.id.textViewSiteUrl);
        tVSiteUrl.setOnClickListener(this);
    }
}
