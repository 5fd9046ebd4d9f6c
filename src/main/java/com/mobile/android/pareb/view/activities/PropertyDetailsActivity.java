/*
 * Shows one property listing, fetched by the post id passed in the launching intent. onCreate
 * binds the views, sets up a horizontal image strip with its adapter, and then asks the presenter
 * for the details. The presenter answers through onPropertyDetails, which either fills the views
 * and reveals the content layout or shows the failure message in its place. The propertyImages
 * list is shared: that callback fills it, and the strip's click handler reads it to swap the large
 * image. The post id is kept so the inquiry button can forward it to SendInquiryActivity.
 */
package com.mobile.android.pareb.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.PropertyDetails;
import com.mobile.android.pareb.model.PropertyImage;
import com.mobile.android.pareb.presenter.PropertyPresenter;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.recycler.RecyclerItemClickListener;
import com.mobile.android.pareb.view.adapter.PropertyImageAdapter;

import java.util.ArrayList;

public class PropertyDetailsActivity extends AppCompatActivity implements View.OnClickListener, PropertyPresenter.PropertyDetailsView {
    private static final String debugTag = "PropertyDetailsActivity";
    private TextView tVResponseStatus;
    private TextView tVFeaturesTitle;
    private TextView tVBath;
    private TextView tVBed;
    private TextView tVGarage;
    private TextView tVPropertyTitle;
    private TextView tVPropertyPrice;
    private TextView tVPropertySize;
    private TextView tVPropertyId;
    private TextView tVDescription;
    private TextView tVDynamic;
    private TextView tVToolbarTitle;
    private ArrayList<PropertyImage> propertyImages;
    private PropertyPresenter appPresenter;
    private PropertyImageAdapter rAdapter;
    private RecyclerView rView;
    private LinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private ImageView imageViewPropertyImageFull;
    private Button btnInquireNow;
    private Button btnPropertyStatus;
    private String postId;
    private LinearLayout linearLayoutFeatures;
    private RelativeLayout relativeLayoutParent;

    /**
     * Reads the post id from the launching intent and starts the fetch. With no extras at all
     * nothing is requested, so the loading text set in onCreate stays and the content layout stays
     * hidden. If extras exist but lack the post_id key, getStringExtra returns null, and that null
     * is what gets passed to the presenter.
     */
    private void loadPropertyDetails() {
        if (getIntent().getExtras() != null) {
            postId = getIntent().getStringExtra("post_id");
            Log.d(debugTag, "postId: " + postId);
            // The dialog is shown before the request and is dismissed first thing in
            // onPropertyDetails, on both the success and the failure path.
            CommonMethods.createProgressDialog(this, getResources().getString(R.string.please_wait)).show();
            appPresenter.fetchPropertyDetails(postId);
        }
    }

    /**
     * Presenter callback. A non-null details object means success; when it is null, onFailureMsg
     * is the text shown to the user.
     */
    @Override
    public void onPropertyDetails(PropertyDetails propertyDetails, String onFailureMsg) {
        CommonMethods.dismissProgressDialog();
        if (propertyDetails != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // One params object with a 10 pixel bottom margin is shared by every feature row added
            // below.
            params.setMargins(0, 0, 0, 10);
            // Each URL is wrapped with its index, so three URLs become PropertyImage entries 0, 1
            // and 2, and the first is loaded into the large image view. Entries are appended to
            // the existing list, which is the same list the strip's click handler indexes into by
            // position.
            if (propertyDetails.getPropertyImages() != null && propertyDetails.getPropertyImages().size() > 0) {
                for (int i = 0; i < propertyDetails.getPropertyImages().size(); i++) {
                    String url = propertyDetails.getPropertyImages().get(i);
                    propertyImages.add(new PropertyImage(url, i));
                }
                rAdapter.setItems(propertyImages);
                CommonMethods.loadImage(getApplicationContext(), propertyImages.get(0).getImageUrl(), imageViewPropertyImageFull);
            }

            // One TextView is created per feature string and appended to the features container;
            // tVDynamic only ever points at the last one created.
            if (propertyDetails.getPropertyFeatures().size() > 0) {
                for (int i = 0; i < propertyDetails.getPropertyFeatures().size(); i++) {
                    tVDynamic = new TextView(this);
                    tVDynamic.setText(propertyDetails.getPropertyFeatures().get(i));
                    tVDynamic.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    tVDynamic.setLayoutParams(params);
                    linearLayoutFeatures.addView(tVDynamic);
                }
            }
            tVPropertyId.setText("Property ID: " + propertyDetails.getPropertyId());
            tVPropertyPrice.setText("PHP " + propertyDetails.getPrice());
            tVPropertySize.setText(propertyDetails.getPropertySize());
            tVPropertyTitle.setText(propertyDetails.getTitle());
            btnPropertyStatus.setText(propertyDetails.getPropertyStatus());
            // The features heading is shown only when at least one feature row was added above.
            tVFeaturesTitle.setVisibility(propertyDetails.getPropertyFeatures().size() > 0?View.VISIBLE:View.GONE);
            // Empty or null text falls back to a resource string: a missing description shows
            // no_text_available, and missing bed, bath or garage counts show zero_value.
            tVDescription.setText(!TextUtils.isEmpty(propertyDetails.getDescription()) ? propertyDetails.getDescription() : getString(R.string.no_text_available));
            tVBed.setText(!TextUtils.isEmpty(propertyDetails.getPropertyBedrooms()) ? propertyDetails.getPropertyBedrooms() : getString(R.string.zero_value));
            tVBath.setText(!TextUtils.isEmpty(propertyDetails.getPropertyBathrooms()) ? propertyDetails.getPropertyBathrooms() : getString(R.string.zero_value));
            tVGarage.setText(!TextUtils.isEmpty(propertyDetails.getPropertyGarage()) ? propertyDetails.getPropertyGarage() : getString(R.string.zero_value));
            // Swapping these two visibilities replaces the loading message with the filled
            // content.
            tVResponseStatus.setVisibility(View.GONE);
            relativeLayoutParent.setVisibility(View.VISIBLE);
        } else {
            // On failure the message appears both as an error snackbar and in the status text, and
            // the content layout is hidden.
            CommonMethods.showSnackbarWithType(rView, onFailureMsg, "error");
            tVResponseStatus.setText(onFailureMsg);
            tVResponseStatus.setVisibility(View.VISIBLE);
            relativeLayoutParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the inquiry button is registered with this listener; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.buttonInquireNow:
                Intent sendInquiry = new Intent(this, SendInquiryActivity.class);
                // Forwards the post id under the same post_id key that SendInquiryActivity reads
                // in its onCreate.
                sendInquiry.putExtra("post_id", postId);
                startActivity(sendInquiry);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // Created before the adapter and the fetch, so both the result callback and the strip's
        // click handler have a list to use.
        propertyImages = new ArrayList<>();
        appPresenter = new PropertyPresenter(this);
        // A horizontal, non-reversed layout makes the image thumbnails scroll sideways.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        tVDescription = findViewById(R.id.textViewDescription);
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
        tVResponseStatus = findViewById(R.id.textViewResponseStatus);
        // The status text starts as a loading message and the content layout starts hidden;
        // onPropertyDetails swaps them once a result arrives.
        tVResponseStatus.setText(getString(R.string.please_wait_while_loading_property_details));
        tVResponseStatus.setVisibility(View.VISIBLE);
        tVFeaturesTitle = findViewById(R.id.textViewFeaturesTitle);
        tVBath = findViewById(R.id.textViewBath);
        tVBed = findViewById(R.id.textViewBed);
        tVGarage = findViewById(R.id.textViewGarage);
        tVPropertyTitle = findViewById(R.id.textViewPropertyTitle);
        tVPropertyPrice = findViewById(R.id.textViewPropertyPrice);
        tVPropertySize = findViewById(R.id.textViewPropertySize);
        tVPropertyId = findViewById(R.id.textViewPropertyId);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        imageViewPropertyImageFull = findViewById(R.id.imageViewPropertyImageFull);
        btnInquireNow = findViewById(R.id.buttonInquireNow);
        btnInquireNow.setOnClickListener(this);
        btnPropertyStatus = findViewById(R.id.buttonStatus);

        relativeLayoutParent = findViewById(R.id.relativeLayoutParent);
        relativeLayoutParent.setVisibility(View.GONE);

        linearLayoutFeatures = findViewById(R.id.linearLayoutFeatures);

        rView = (RecyclerView) findViewById(R.id.propertyImages);
        rView.setLayoutManager(layoutManager);
        rView.setItemAnimator(new DefaultItemAnimator());
        rAdapter = new PropertyImageAdapter(this);
        rView.setAdapter(rAdapter);

        // Tapping a thumbnail loads the image at that position into the large view. The size check
        // ignores taps while the list is still empty. Long presses are only logged.
        rView.addOnItemTouchListener(new RecyclerItemClickListener(this, rView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(debugTag, "Item click");
                if (propertyImages.size() > 0) {
                    String url = propertyImages.get(position).getImageUrl();
                    Log.d(debugTag, "onItemClick: " + url);
                    CommonMethods.loadImage(getApplicationContext(), url, imageViewPropertyImageFull);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.d(debugTag, "Long click");
            }
        }));

        // Runs last, so the presenter, the views and the adapter that the result callback writes
        // to are all set up first.
        loadPropertyDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter created with this activity in onCreate.
        appPresenter.detach(this);
    }
}
