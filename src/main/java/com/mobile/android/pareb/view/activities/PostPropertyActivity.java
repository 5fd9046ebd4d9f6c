/*
 * Runs a form screen that creates a new property listing or edits an existing one, and sends it
 * through PropertyPresenter as a multipart post. onCreate builds every view and gives each
 * server-filled spinner a placeholder at index 0, then checkIfEditingProperty decides the mode:
 * with intent extras it fetches the listing first and calls loadSpinnerData only from
 * onMyPropertyDetails, so the *Def ids are set before the spinner callbacks compare against them.
 * The presenter callbacks append names to the adapters, record name-to-id pairs in
 * propertySpinnerIdValuesMap and preselect saved values. submitProperty validates the form,
 * re-encodes local images into temporary JPEG files, collects captions and extra detail rows, and
 * hands everything to postProperty. onPostPropertyResult then closes the screen with RESULT_OK or
 * shows the error.
 */
package com.mobile.android.pareb.view.activities;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.android.gms.common.api.Status;
import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.AdditionalDetails;
import com.mobile.android.pareb.model.CommonFields;
import com.mobile.android.pareb.model.ImageCaption;
import com.mobile.android.pareb.model.MyPropertyDetails;
import com.mobile.android.pareb.model.MyPropertyImageDetail;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.model.PostPropertyImage;
import com.mobile.android.pareb.model.PostPropertySpinner;
import com.mobile.android.pareb.model.PropertyProvince;
import com.mobile.android.pareb.model.PropertyProvinceMunCities;
import com.mobile.android.pareb.presenter.MainApplication;
import com.mobile.android.pareb.presenter.PropertyPresenter;
import com.mobile.android.pareb.util.ArrayUtils;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.recycler.RecyclerItemClickListener;
import com.mobile.android.pareb.view.adapter.PostPropertyImageAdapter;
import com.mobile.android.pareb.view.adapter.PropertyFeatureAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every tappable view and as the selection listener for every
 * spinner, branching on the view id. It also implements PropertyPresenter.PostPropertyView, so the
 * presenter delivers each fetch and post result back here through the on* callbacks.
 */
public class PostPropertyActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, PropertyPresenter.PostPropertyView {

    private static String debugTag = PostPropertyActivity.class.getSimpleName();

    /**
     * Created in onCreate and detached in onDestroy. All fetches, the image delete and the final
     * post go through it, and their results come back asynchronously through the on* methods.
     */
    private PropertyPresenter appPresenter;

    private Toolbar toolbar;

    private TextView tVToolbarTitle;
    private TextView tVUploadImages;

    private ImageView iVGallery;
    private ImageView iVTakePicture;

    /**
     * Holds the filesystem path of the last image picked from the gallery. Only the GALLERY_RESULT
     * branch of onActivityResult writes it.
     */
    private String imagePath = "";

    private RecyclerView recyclerViewPropertyImages;
    private RecyclerView recyclerViewPropertyFeatures;

    private PostPropertyImageAdapter postPropertyImagesAdapter;
    private PropertyFeatureAdapter propertyFeaturesAdapter;

    private GridLayoutManager gridLayoutManagerPropertyImages;
    private GridLayoutManager gridLayoutManagerPropertyFeatures;

    private Button btnSubmitProperty;
    private Button btnFindAddress;

    private Spinner spinnerPropertyType;
    private Spinner spinnerPropertyProvince;
    private Spinner spinnerPropertyCity;
    private Spinner spinnerPropertyMunicipality;
    private Spinner spinnerPropertyBedroom;
    private Spinner spinnerPropertyBathroom;
    private Spinner spinnerPropertyGarage;
    private Spinner spinnerPropertyStatus;

    /**
     * These five lists back the spinner adapters built in onCreate. ArrayAdapter keeps the list it
     * is given, so adapter.add and adapter.clear change these same lists. That is why the
     * preselect loops can walk spinnerTypeList and friends and use the index directly as a spinner
     * position. Index 0 always holds the placeholder string.
     */
    private List<String> spinnerTypeList = new ArrayList<>();
    private List<String> spinnerProvinceList = new ArrayList<>();
    private List<String> spinnerCityList = new ArrayList<>();
    private List<String> spinnerMunicipalityList = new ArrayList<>();
    private List<String> spinnerStatusList = new ArrayList<>();

    /**
     * Replaced wholesale in onProvinces. Its index is one less than the province spinner position,
     * because the spinner has the placeholder at 0 and this list does not.
     */
    private List<PropertyProvince> propertyProvinceList = new ArrayList<>();

    private ArrayAdapter<String> arrayAdapterPropertyTypes;
    private ArrayAdapter<String> arrayAdapterPropertyProvinces;
    private ArrayAdapter<String> arrayAdapterPropertyCities;
    private ArrayAdapter<String> arrayAdapterPropertyMunicipalities;
    private ArrayAdapter<String> arrayAdapterPropertyBedrooms;
    private ArrayAdapter<String> arrayAdapterPropertyBathrooms;
    private ArrayAdapter<String> arrayAdapterPropertyGarages;
    private ArrayAdapter<String> arrayAdapterPropertyStatus;

    private EditText eTPropertyTitle;
    private EditText eTPropertyDescription;
    private EditText eTSaleOrRentPrice;
    private EditText eTPricePostfixText;
    private EditText eTTextLotArea;
    private EditText eTTextLotAreaPostfixText;
    private EditText eTFloorArea;
    private EditText eTFloorAreaPostfixText;
    private EditText eTPropertyId;
    private EditText eTVideoTourUrl;
    private EditText eTReviewMessage;
    private EditText eTPropertyAddress;

    /**
     * Set when the camera is launched, either directly or from onRequestPermissionsResult. It is
     * read in the CAMERA_RESULT branch, so it must already be assigned before the camera returns.
     */
    private Uri imageFile;

    private String propertyType;
    private String propertyProvince;
    private String propertyCity;
    private String propertyMunicipality;
    private String propertyBedrooms;
    private String propertyBathrooms;
    private String propertyGarages;
    private String propertyStatus;
    /**
     * Both hold the toString of the adapter's selected lists, or null when nothing is selected.
     * Only propertyFeaturesIds is passed on to postProperty.
     */
    private String propertyFeatures;
    private String propertyFeaturesIds;

    /**
     * Filled either from the place result in onActivityResult or from the loaded listing.
     * submitProperty requires both to be non-empty, and the Find Address button needs them to open
     * the map.
     */
    private String propertyLatitude;
    private String propertyLongitude;

    /**
     * Remembers which image the user confirmed for deletion, so that onDeletePropertyImage can
     * remove it from the adapter once the server answers. Only one pending delete is tracked; a
     * second confirm replaces the first.
     */
    private PostPropertyImage propertyImageToBeRemove;

    private LinearLayout linearLayoutAddDynamicDetails;
    private LinearLayout linearLayoutADSubParent;

    /**
     * A non-empty value means edit mode. It picks the operation name sent to the server, which
     * caption list is sent, how the featured image index is counted, and whether the result intent
     * carries "edit".
     */
    private String postId;

    private int aDViewDynamicCtr = 0;

    /**
     * These two lists run in parallel: index i in each belongs to the same detail row.
     * addAdditionalDetailView and the row's remove button always change both lists together, so
     * the pairs stay matched.
     */
    private List<EditText> eTTitleDynamicList = new ArrayList<>();
    private List<EditText> eTValueDynamicList = new ArrayList<>();

    /**
     * Cleared and refilled from the title and value rows on each submit.
     */
    private List<AdditionalDetails> additionalDetailsList = new ArrayList<>();

    /**
     * Maps a display name to its server term id for every kind of spinner: types, statuses,
     * provinces, cities and municipalities all share this one map. If the same name appears in two
     * categories, the later put overwrites the earlier id. Placeholders are never added, so
     * looking one up gives null.
     */
    private Map<String, String> propertySpinnerIdValuesMap = new HashMap<>();

    /**
     * Term ids taken from the listing being edited, compared case-insensitively against ids in
     * propertySpinnerIdValuesMap to pick the saved entry. They stay empty for a new listing, which
     * skips every preselect loop.
     */
    private String propertyTypeDef = "";
    private String propertyProvinceDef = "";
    private String propertyCityDef = "";
    private String propertyMunicipalityDef = "";
    private String propertyStatusDef = "";

    /**
     * Ids of features already selected on the listing being edited. An empty list makes
     * onPropertyFeatures load the options with nothing preselected.
     */
    private List<String> propertyFeaturesDef = new ArrayList<>();

    /**
     * Every view and adapter is created before checkIfEditingProperty runs at the end. The
     * presenter callbacks it triggers write into those adapters and spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_property);

        // Created first so that the fetches started later in this method have a presenter to go
        // through.
        appPresenter = new PropertyPresenter(this);

        //Keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setSupportActionBar was just called with the toolbar, so getSupportActionBar returns
        // that bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tVToolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        tVUploadImages = (TextView) findViewById(R.id.textViewUploadImages);

        iVGallery = (ImageView) findViewById(R.id.imageViewGallery);
        iVGallery.setOnClickListener(this);

        iVTakePicture = (ImageView) findViewById(R.id.imageViewTakePicture);
        iVTakePicture.setOnClickListener(this);

        btnSubmitProperty = (Button) findViewById(R.id.buttonSubmitProperty);
        btnSubmitProperty.setOnClickListener(this);

        btnFindAddress = (Button) findViewById(R.id.buttonFindAddress);
        btnFindAddress.setOnClickListener(this);
        // Find Address starts grey and disabled. It is enabled only once an address and
        // coordinates are known, either from a place result or from a loaded listing.
        btnFindAddress.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_gray));
        btnFindAddress.setEnabled(false);

        linearLayoutAddDynamicDetails = (LinearLayout) findViewById(R.id.linearLayoutAddDynamicDetails);
        linearLayoutAddDynamicDetails.setOnClickListener(this);

        linearLayoutADSubParent = (LinearLayout) findViewById(R.id.linearLayoutADSubParent);

        // Both the image grid and the feature grid use three columns.
        gridLayoutManagerPropertyImages = new GridLayoutManager(this, 3);

        gridLayoutManagerPropertyFeatures = new GridLayoutManager(this, 3);

        recyclerViewPropertyImages = (RecyclerView) findViewById(R.id.propertyImageList);
        recyclerViewPropertyImages.setLayoutManager(gridLayoutManagerPropertyImages);
        recyclerViewPropertyImages.setItemAnimator(new DefaultItemAnimator());
        postPropertyImagesAdapter = new PostPropertyImageAdapter(this);
        recyclerViewPropertyImages.setAdapter(postPropertyImagesAdapter);

        // Taps and long presses on the image grid are only logged here. Removing an image goes
        // through the public confirmDeletePropertyImage instead.
        recyclerViewPropertyImages.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerViewPropertyImages,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Log.d(debugTag, "Item click");
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                        Log.d(debugTag, "Long click");
                    }
                }));

        recyclerViewPropertyFeatures = (RecyclerView) findViewById(R.id.propertyFeatureList);
        recyclerViewPropertyFeatures.setLayoutManager(gridLayoutManagerPropertyFeatures);
        recyclerViewPropertyFeatures.setItemAnimator(new DefaultItemAnimator());
        propertyFeaturesAdapter = new PropertyFeatureAdapter(this);
        recyclerViewPropertyFeatures.setAdapter(propertyFeaturesAdapter);

        spinnerPropertyType = (Spinner) findViewById(R.id.spinnerPropertyType);
        spinnerPropertyProvince = (Spinner) findViewById(R.id.spinnerPropertyProvince);
        spinnerPropertyCity = (Spinner) findViewById(R.id.spinnerPropertyCity);
        spinnerPropertyMunicipality = (Spinner) findViewById(R.id.spinnerPropertyMunicipality);
        spinnerPropertyStatus = (Spinner) findViewById(R.id.spinnerPropertyStatus);
        spinnerPropertyBedroom = (Spinner) findViewById(R.id.spinnerPropertyBedroom);
        spinnerPropertyBathroom = (Spinner) findViewById(R.id.spinnerPropertyBathroom);
        spinnerPropertyGarage = (Spinner) findViewById(R.id.spinnerPropertyGarage);

        eTPropertyAddress = (EditText) findViewById(R.id.editTextPropertyAddress);
        eTPropertyAddress.setOnClickListener(this);
        // The address field is made non-focusable but clickable, so a tap reaches onClick and
        // opens the place search rather than the keyboard.
        eTPropertyAddress.setFocusable(false);
        eTPropertyAddress.setClickable(true);

        eTPropertyTitle = (EditText) findViewById(R.id.editTextPropertyTitle);
        eTPropertyDescription = (EditText) findViewById(R.id.editTextPropertyDescription);
        eTSaleOrRentPrice = (EditText) findViewById(R.id.editTextPropertySaleOrRentPrice);
        eTPricePostfixText = (EditText) findViewById(R.id.editTextPropertyPricePostfixText);
        eTTextLotArea = (EditText) findViewById(R.id.editTextPropertyLotArea);
        eTTextLotAreaPostfixText = (EditText) findViewById(R.id.editTextPropertyLotAreaPostfixText);
        eTFloorArea = (EditText) findViewById(R.id.editTextPropertyFloorArea);
        eTFloorAreaPostfixText = (EditText) findViewById(R.id.editTextPropertyFloorAreaPostfixText);
        eTPropertyId = (EditText) findViewById(R.id.editTextPropertyId);
        eTVideoTourUrl = (EditText) findViewById(R.id.editTextPropertyVideoTourUrl);
        eTReviewMessage = (EditText) findViewById(R.id.editTextPropertyReviewMessage);

        // Bedrooms, bathrooms and garages come from fixed string-array resources, so their
        // spinners are complete right away. submitProperty treats the entry that equals the
        // matching property_* string as no choice, and onMyPropertyDetails preselects these
        // spinners by text.
        arrayAdapterPropertyBedrooms = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.spinner_bedrooms_array));
        spinnerPropertyBedroom.setAdapter(arrayAdapterPropertyBedrooms);
        spinnerPropertyBedroom.setOnItemSelectedListener(this);

        arrayAdapterPropertyBathrooms = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.spinner_bathrooms_array));
        spinnerPropertyBathroom.setAdapter(arrayAdapterPropertyBathrooms);
        spinnerPropertyBathroom.setOnItemSelectedListener(this);

        arrayAdapterPropertyGarages = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.spinner_garages_array));
        spinnerPropertyGarage.setAdapter(arrayAdapterPropertyGarages);
        spinnerPropertyGarage.setOnItemSelectedListener(this);

        //Property Status
        spinnerStatusList.add(getString(R.string.property_status));
        // The placeholder is added before the adapter wraps the list, so it sits at index 0.
        // Server entries are appended after it later in onPropertyStatuses.
        arrayAdapterPropertyStatus = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerStatusList);
        spinnerPropertyStatus.setAdapter(arrayAdapterPropertyStatus);
        spinnerPropertyStatus.setOnItemSelectedListener(this);

        //Property Types
        spinnerTypeList.add(getString(R.string.property_type));
        arrayAdapterPropertyTypes = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerTypeList);
        spinnerPropertyType.setAdapter(arrayAdapterPropertyTypes);
        spinnerPropertyType.setOnItemSelectedListener(this);

        //Property Provinces
        spinnerProvinceList.add(getString(R.string.property_province));
        arrayAdapterPropertyProvinces = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerProvinceList);
        spinnerPropertyProvince.setAdapter(arrayAdapterPropertyProvinces);
        spinnerPropertyProvince.setOnItemSelectedListener(this);

        //Property City
        spinnerCityList.add(getString(R.string.property_city));
        arrayAdapterPropertyCities = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerCityList);
        spinnerPropertyCity.setAdapter(arrayAdapterPropertyCities);
        spinnerPropertyCity.setOnItemSelectedListener(this);

        //Property Municipality
        spinnerMunicipalityList.add(getString(R.string.property_municipality));
        arrayAdapterPropertyMunicipalities = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerMunicipalityList);
        spinnerPropertyMunicipality.setAdapter(arrayAdapterPropertyMunicipalities);
        spinnerPropertyMunicipality.setOnItemSelectedListener(this);

        // Must run last, after all adapters exist, because both of its branches start fetches
        // whose callbacks fill those adapters.
        checkIfEditingProperty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the activity is being destroyed.
        appPresenter.detach(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        Log.d(debugTag, "onItemSelected");

        switch (parent.getId()) {
            case R.id.spinnerPropertyType:
                Log.d(debugTag, "spinnerPropertyType");
                break;
            case R.id.spinnerPropertyProvince:
                if (position != 0) {
                    // Position is shifted by one to skip the placeholder. For example, position 3
                    // reads propertyProvinceList index 2.
                    String provinceId = propertyProvinceList.get(position - 1).getId();
                    Log.d(debugTag, "spinnerPropertyProvince: " + provinceId);

                    // Clearing the adapter also clears the backing spinnerCityList and
                    // spinnerMunicipalityList, because ArrayAdapter wraps the same list objects.
                    // The placeholders are added through the adapters, so index 0 is the
                    // placeholder and stays selected even when the province has no entries.
                    arrayAdapterPropertyCities.clear();
                    arrayAdapterPropertyMunicipalities.clear();

                    arrayAdapterPropertyCities.add(getString(R.string.property_city));
                    arrayAdapterPropertyMunicipalities.add(getString(R.string.property_municipality));

                    // Looks up the chosen province by id, case-insensitively, then stops at the
                    // first match.
                    for (PropertyProvince propertyProvince : propertyProvinceList) {
                        if (provinceId.equalsIgnoreCase(propertyProvince.getId())) {
                            //Loop Cities
                            List<PropertyProvinceMunCities> cities = propertyProvince.getCities();
                            List<PropertyProvinceMunCities> municipalities = propertyProvince.getMunicipalities();

                            // Each city name is appended to the adapter, which also appends it to
                            // spinnerCityList, and its id is recorded under that name for the
                            // lookup at submit time.
                            for (PropertyProvinceMunCities city : cities) {
                                arrayAdapterPropertyCities.add(city.getTermName());
                                propertySpinnerIdValuesMap.put(city.getTermName(), city.getTermId());
                            }

                            // Preselects the saved city by id. Example: spinnerCityList is
                            // [placeholder, X, Y] with Y mapped to id 20 and propertyCityDef "20".
                            // The placeholder has no map entry, so it gives "" and no match; X
                            // does not match; Y matches, so setSelection(2). propertyCityDef is
                            // never cleared, so picking this province again reselects that city.
                            if (!TextUtils.isEmpty(propertyCityDef)) {
                                //Compare city def
                                for (int i = 0; i < spinnerCityList.size(); i++) {

                                    String city = spinnerCityList.get(i);
                                    String cityId = CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(city));

                                    Log.d(debugTag, "spinnerProvinceList city: " + city);
                                    Log.d(debugTag, "spinnerProvinceList cityId: " + cityId);

                                    if (cityId.equalsIgnoreCase(propertyCityDef)) {
                                        spinnerPropertyCity.setSelection(i);
                                        break;
                                    }
                                }
                            }

                            //Loop Municipalities
                            for (PropertyProvinceMunCities municipality : municipalities) {
                                arrayAdapterPropertyMunicipalities.add(municipality.getTermName());
                                propertySpinnerIdValuesMap.put(municipality.getTermName(), municipality.getTermId());
                            }

                            // Same preselect pass for the municipality, against
                            // propertyMunicipalityDef and spinnerMunicipalityList.
                            if (!TextUtils.isEmpty(propertyMunicipalityDef)) {
                                //Compare municipality def
                                for (int i = 0; i < spinnerMunicipalityList.size(); i++) {

                                    String municipality = spinnerMunicipalityList.get(i);
                                    String municipalityId = CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(municipality));
                                    Log.d(debugTag, "spinnerMunicipalityList mun: " + municipality);
                                    Log.d(debugTag, "spinnerMunicipalityList munId: " + municipalityId);

                                    if (municipalityId.equalsIgnoreCase(propertyMunicipalityDef)) {
                                        spinnerPropertyMunicipality.setSelection(i);
                                        break;
                                    }
                                }
                            }

                            break;
                        }
                    }
                } else {
                    //reset adapter
                    arrayAdapterPropertyCities.clear();
                    arrayAdapterPropertyMunicipalities.clear();

                    arrayAdapterPropertyCities.add(getString(R.string.property_city));
                    arrayAdapterPropertyMunicipalities.add(getString(R.string.property_municipality));
                }

                break;
            case R.id.spinnerPropertyStatus:
                Log.d(debugTag, "spinnerPropertyStatus");
                break;
            case R.id.spinnerPropertyBedroom:
                // Position 0 is the first entry of the resource array and is not logged.
                if (position != 0) {
                    Log.d(debugTag, "spinnerPropertyBedroom: " + parent.getItemAtPosition(position));
                }

                break;
            case R.id.spinnerPropertyBathroom:
                if (position != 0) {
                    Log.d(debugTag, "spinnerPropertyBathroom: " + parent.getItemAtPosition(position));
                }

                break;
            case R.id.spinnerPropertyGarage:
                if (position != 0) {
                    Log.d(debugTag, "spinnerPropertyGarage: " + parent.getItemAtPosition(position));
                }

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayoutAddDynamicDetails:
                Log.d(debugTag, "linearLayoutAddDynamicDetails");
                // Each tap on the add area appends one more blank title and value row.
                addAdditionalDetailView("", "");
                break;
            case R.id.buttonFindAddress:
                String propertyAddress = eTPropertyAddress.getText().toString();

                // The map opens only when the address and both coordinates are non-empty;
                // otherwise the tap does nothing.
                if (!TextUtils.isEmpty(propertyAddress) && !TextUtils.isEmpty(propertyLatitude) && !TextUtils.isEmpty(propertyLongitude)) {
                    // The query places latitude and longitude first, followed by the address in
                    // parentheses. It is opened with ACTION_VIEW, leaving the system to choose the
                    // app that handles it.
                    String uri = "http://maps.google.com/maps?q=loc:" + propertyLatitude + "," + propertyLongitude + " (" + propertyAddress + ")";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    startActivity(intent);
                }

                break;
            case R.id.editTextPropertyAddress:
                // The info snackbar is shown before the search is launched, since opening it can
                // take a moment.
                CommonMethods.showSnackbarWithType(toolbar, getString(R.string.please_wait_while_opening_search_bar), "info");
                try {
                    // The intent comes from the Play Services places classes and is started for
                    // result under PLACE_API_AUTOCOMPLETE_REQUEST_CODE. The chosen place is
                    // handled in onActivityResult.
                    Intent autocompleteIntent = new com.google.android.gms.location.places.a.a_2.a_3(1).a(PostPropertyActivity.this);
                    startActivityForResult(autocompleteIntent, PLACE_API_AUTOCOMPLETE_REQUEST_CODE);
                } catch (com.google.android.gms.common.e e) {
                    CommonMethods.showSnackbarWithType(toolbar, e.getMessage(), "error");
                } catch (com.google.android.gms.common.d e) {
                    CommonMethods.showSnackbarWithType(toolbar, e.getMessage(), "error");
                }

                break;
            case R.id.imageViewGallery:
                // Below Android M, permissions are granted at install time, so the gallery opens
                // directly. From M on, the helper is called instead; when a permission request
                // comes back, onRequestPermissionsResult handles PERMISSION_GALLERY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CommonMethods.checkGalleryPermission(this);
                } else {
                    CommonMethods.pickImageFromGallery(this);
                }

                break;
            case R.id.imageViewTakePicture:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The Uri returned here becomes imageFile. When the camera only starts after a
                    // permission grant, onRequestPermissionsResult assigns imageFile again.
                    imageFile = CommonMethods.checkCameraPermissions(this);
                } else {
                    imageFile = CommonMethods.captureImage(this);
                }

                break;
            case R.id.buttonSubmitProperty: {
                submitProperty();
            }
            break;
        }
    }

    /**
     * Inflates one title/value row, fills it with the given text and appends it to
     * linearLayoutADSubParent. Its two EditTexts are registered in the parallel lists that
     * submitProperty reads. Empty strings give a blank row, which is how the add button and the
     * empty states use it.
     */
    private void addAdditionalDetailView(String title, String value) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View viewDynamic = layoutInflater.inflate(R.layout.layout_additional_details, null);
        viewDynamic.setTag(aDViewDynamicCtr + 1);

        final EditText editTextTitle = (EditText) viewDynamic.findViewById(R.id.editTextPropertyADTitle);
        final EditText editTextValue = (EditText) viewDynamic.findViewById(R.id.editTextPropertyADValue);

        editTextTitle.setText(title);
        editTextValue.setText(value);

        // The new row's fields go to the end of both lists. Example: the third row added sits at
        // index 2 in each list, and removing the second row shifts it to index 1 in both.
        eTTitleDynamicList.add(editTextTitle);
        eTValueDynamicList.add(editTextValue);

        //remove
        ImageView imageViewADRemove = (ImageView) viewDynamic.findViewById(R.id.imageViewADRemove);
        imageViewADRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object reference. Each row removes exactly its own fields and
                // view, whatever its position.
                eTTitleDynamicList.remove(editTextTitle);
                eTValueDynamicList.remove(editTextValue);
                linearLayoutADSubParent.removeView(viewDynamic);
            }
        });

        linearLayoutADSubParent.addView(viewDynamic);
    }

    /**
     * CAMERA_RESULT, GALLERY_RESULT and the autocomplete code are matched in onActivityResult, and
     * the two permission codes in onRequestPermissionsResult. Within each callback the codes must
     * stay distinct for the switch and the if-chain to route correctly.
     */
    private static final int PLACE_API_AUTOCOMPLETE_REQUEST_CODE = 2123;
    private static final int CAMERA_RESULT = 2121;
    private static final int GALLERY_RESULT = 2122;
    private static final int PERMISSION_CAMERA = 2;
    private static final int PERMISSION_GALLERY = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERA_RESULT:
                if (resultCode == RESULT_OK) {
                    Log.d(debugTag, "imagePath: " + imageFile.getPath());

                    PostPropertyImage postPropertyImage = new PostPropertyImage();
                    postPropertyImage.setUri(imageFile.getPath());
                    // Marking the image local makes submitProperty decode, scale and upload it,
                    // and routes its caption by the edit-mode rule.
                    postPropertyImage.setFromLocal(true);

                    postPropertyImagesAdapter.addItem(postPropertyImage);
                }
                break;
            case GALLERY_RESULT:
                // This branch checks for returned data, not for the result code.
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    // A null cursor or a missing row adds nothing.
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        break;
                    }

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();

                    Log.d(debugTag, "imagePath: " + imagePath);

                    PostPropertyImage postPropertyImage = new PostPropertyImage();
                    postPropertyImage.setUri(String.valueOf(imagePath));
                    postPropertyImage.setFromLocal(true);

                    postPropertyImagesAdapter.addItem(postPropertyImage);
                }

                break;

            case PLACE_API_AUTOCOMPLETE_REQUEST_CODE:
                // On success, the place's coordinate fields are kept as strings and two of its
                // fields are joined with ", " into the address box. Find Address is then enabled,
                // the same as when a saved listing has coordinates.
                if (resultCode == RESULT_OK) {
                    com.google.android.gms.location.places.a_2 place = com.google.android.gms.location.places.a.a_2.a(this, data);
                    Log.d(debugTag, "Place: " + place.b());

                    Log.d(debugTag, "Place latLong: " + place.c());
                    Log.d(debugTag, "Place lat: " + place.c().a);
                    Log.d(debugTag, "Place long: " + place.c().b);

                    // These strings are what submitProperty checks and sends, and what Find
                    // Address puts into the map query.
                    propertyLatitude = String.valueOf(place.c().a);
                    propertyLongitude = String.valueOf(place.c().b);

                    eTPropertyAddress.setText(place.b() + ", " + place.a());
                    btnFindAddress.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                    btnFindAddress.setEnabled(true);

                } else if (resultCode == 2) {
                    // autocomplete returned an error
                    Status status = com.google.android.gms.location.places.a.a_2.b(this, data);
                    // The status text from the library is both logged and shown as an error
                    // snackbar.
                    Log.d(debugTag, status.c());
                    CommonMethods.showSnackbarWithType(toolbar, status.c(), "error");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission code is handled on its own branch. Unrecognised codes fall through to
        // the superclass at the end.
        if (requestCode == PERMISSION_CAMERA) {
            Log.d(debugTag, "Received response for camera permissions request.");

            // Check if the requested permissions have been granted
            if (ArrayUtils.isAllZero(grantResults)) {
                // Camera permissions have been granted.
                imageFile = CommonMethods.captureImage(this);
            } else {
                Log.d(debugTag, "Camera permissions were NOT granted.");
                // A denial only explains itself in a dialog with a cancel button; nothing is
                // retried.
                CommonMethods.buildAlertDialog(this,
                        getString(R.string.camera_title),
                        getString(R.string.camera_not_granted),
                        0)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else if (requestCode == PERMISSION_GALLERY) {
            Log.d(debugTag, "Received response for gallery permission request.");

            // Check if the requested permissions have been granted
            if (ArrayUtils.isAllZero(grantResults)) {
                // Gallery permission has been granted.
                CommonMethods.pickImageFromGallery(this);
            } else {
                Log.d(debugTag, "Gallery permission were NOT granted.");
                CommonMethods.buildAlertDialog(this,
                        getString(R.string.gallery_title),
                        getString(R.string.gallery_not_granted),
                        0)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Keeps the enabled state and colour together. A disabled button receives no taps, so while an
     * upload is running a second post cannot start. It is turned back on when image encoding fails
     * and in onPostPropertyResult.
     */
    private void setSubmitEnabled(boolean enabled) {
        btnSubmitProperty.setEnabled(enabled);

        if (enabled) {
            btnSubmitProperty.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            btnSubmitProperty.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_gray));
        }
    }

    private void checkIfEditingProperty() {
        // Any extras at all mean edit mode, with the listing id read from "post_id".
        // loadSpinnerData is deferred until onMyPropertyDetails has set the *Def ids, so the
        // spinner callbacks can preselect. A new listing loads the spinners at once and starts
        // with one blank detail row.
        if (getIntent().getExtras() != null) {
            postId = getIntent().getStringExtra("post_id");
            // This progress dialog is dismissed at the end of onMyPropertyDetails, whether the
            // fetch succeeded or failed.
            CommonMethods.createProgressDialog(this, getResources().getString(R.string.fetching_my_property_details)).show();

            appPresenter.fetchMyPropertyDetails(postId);
        } else {
            //load others
            loadSpinnerData();

            //add dynamic views
            addAdditionalDetailView("", "");
        }

        Log.d(debugTag, "checkIfEditingProperty() postId: " + postId);
    }

    /**
     * Starts four independent requests. Each result fills its own spinner or grid in
     * onPropertyTypes, onPropertyStatuses, onPropertyFeatures and onProvinces, in whatever order
     * they arrive.
     */
    private void loadSpinnerData() {
        appPresenter.fetchPropertyTypes();
        appPresenter.fetchPropertyStatuses();
        appPresenter.fetchPropertyFeatures();
        appPresenter.fetchProvinces();
    }

    /**
     * Reads every choice and field, checks the required ones and either marks what is missing or
     * builds the upload. Building means collecting image parts, caption lists, the featured image
     * index and the extra detail rows, then calling appPresenter.postProperty. The answer comes
     * back in onPostPropertyResult.
     */
    private void submitProperty() {
        //get spinner data
        propertyType = spinnerPropertyType.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_type)) ? null : spinnerPropertyType.getSelectedItem().toString();
        propertyProvince = spinnerPropertyProvince.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_province)) ? null : spinnerPropertyProvince.getSelectedItem().toString();
        // The city read adds a null check on the selected item before doing the same placeholder
        // comparison.
        propertyCity = spinnerPropertyCity.getSelectedItem() == null ? null : getString(R.string.property_city).equalsIgnoreCase(spinnerPropertyCity.getSelectedItem().toString()) ? null : spinnerPropertyCity.getSelectedItem().toString();
        propertyMunicipality = getString(R.string.property_municipality).equalsIgnoreCase(spinnerPropertyMunicipality.getSelectedItem().toString()) ? null : spinnerPropertyMunicipality.getSelectedItem().toString();
        propertyBedrooms = spinnerPropertyBedroom.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_bedrooms)) ? null : spinnerPropertyBedroom.getSelectedItem().toString();
        propertyBathrooms = spinnerPropertyBathroom.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_bathrooms)) ? null : spinnerPropertyBathroom.getSelectedItem().toString();
        propertyGarages = spinnerPropertyGarage.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_garages)) ? null : spinnerPropertyGarage.getSelectedItem().toString();
        propertyStatus = spinnerPropertyStatus.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.property_status)) ? null : spinnerPropertyStatus.getSelectedItem().toString();

        // When items are selected, a standard list's toString gives a bracketed, comma-separated
        // form, for example "[3, 7]" for ids 3 and 7. With nothing selected the field is null.
        propertyFeatures = propertyFeaturesAdapter.getSelectedFeatures().size() > 0 ? propertyFeaturesAdapter.getSelectedFeatures().toString() : null;
        propertyFeaturesIds = propertyFeaturesAdapter.getSelectedFeatureIds().size() > 0 ? propertyFeaturesAdapter.getSelectedFeatureIds().toString() : null;

        // get edit texts
        String propertyTitle = eTPropertyTitle.getText().toString();
        String propertyAddress = eTPropertyAddress.getText().toString();
        String propertyDescription = eTPropertyDescription.getText().toString();
        String saleOrRentPrice = eTSaleOrRentPrice.getText().toString();
        String pricePostfixText = eTPricePostfixText.getText().toString();
        String textLotArea = eTTextLotArea.getText().toString();
        String textLotAreaPostfixText = eTTextLotAreaPostfixText.getText().toString();
        String floorArea = eTFloorArea.getText().toString();
        String floorAreaPostfixText = eTFloorAreaPostfixText.getText().toString();
        String propertyId = eTPropertyId.getText().toString();
        String videoTourUrl = eTVideoTourUrl.getText().toString();
        String propertyReviewMessage = eTReviewMessage.getText().toString();

        // Required: type, province, bedrooms, bathrooms, status, garages, title, address, both
        // coordinates, description, price postfix and property id. City, municipality, price,
        // areas, video URL, review message and features are optional. Images are checked
        // separately further down. The coordinates have no error mark of their own; only the
        // address field shows one.
        if (
                !TextUtils.isEmpty(propertyType) &&
                        !TextUtils.isEmpty(propertyProvince) &&
                        !TextUtils.isEmpty(propertyBedrooms) &&
                        !TextUtils.isEmpty(propertyBathrooms) &&
                        !TextUtils.isEmpty(propertyStatus) &&
                        !TextUtils.isEmpty(propertyTitle) &&
                        !TextUtils.isEmpty(propertyAddress) &&
                        !TextUtils.isEmpty(propertyLongitude) &&
                        !TextUtils.isEmpty(propertyLatitude) &&
                        !TextUtils.isEmpty(propertyDescription) &&
                        !TextUtils.isEmpty(propertyGarages) &&
                        !TextUtils.isEmpty(pricePostfixText) &&
                        !TextUtils.isEmpty(propertyId)
                ) {
            // imagePathList copies each image's uri and local flag. imageCaptionList gets captions
            // for a new listing or for server images while editing. imageCaptionListForEdit gets
            // captions of local images while editing. imageCaptionList2 gets id-and-caption pairs
            // for server images that have a caption.
            List<PostPropertyImage> imagePathList = new ArrayList<>();
            List<String> imageCaptionList = new ArrayList<>();
            List<String> imageCaptionListForEdit = new ArrayList<>();
            List<ImageCaption> imageCaptionList2 = new ArrayList<>();

            // featuredImageCtr defaults to 1 when no image is featured. imageCtr is the 1-based
            // position among all images. featuredImageCtrForEdit is the 1-based position among
            // images that have no server id.
            int featuredImageCtr = 1;
            int imageCtr = 1;
            int featuredImageCtrForEdit = 1;

            for (PostPropertyImage postPropertyImage : postPropertyImagesAdapter.getItems()) {
                imagePathList.add(new PostPropertyImage(postPropertyImage.getUri(), postPropertyImage.isFromLocal()));

                // Every caption, even an empty one, goes to exactly one of the two positional
                // lists. Only one of them is sent: imageCaptionList for a new listing,
                // imageCaptionListForEdit when editing. So while editing, server image captions
                // travel only through imageCaptionList2.
                if (!TextUtils.isEmpty(postId) && postPropertyImage.isFromLocal()) {
                    Log.d(debugTag, "!TextUtils.isEmpty(postId) && postPropertyImage.isFromLocal()");
                    imageCaptionListForEdit.add(!TextUtils.isEmpty(postPropertyImage.getCaption()) ? postPropertyImage.getCaption() : "");
                } else {
                    imageCaptionList.add(!TextUtils.isEmpty(postPropertyImage.getCaption()) ? postPropertyImage.getCaption() : "");
                }

                if (!postPropertyImage.isFromLocal()) {
                    if (!TextUtils.isEmpty(postPropertyImage.getId()) && !TextUtils.isEmpty(postPropertyImage.getCaption())) {
                        imageCaptionList2.add(new ImageCaption(postPropertyImage.getId(), postPropertyImage.getCaption()));
                    }
                }

                // A server image sends its own id. For example, id "41" gives 41. A local image
                // sends its position: among new images when editing, among all images otherwise.
                // If several images are featured, the last one wins.
                if (postPropertyImage.isFeatured()) { //Is Featured
                    if (!TextUtils.isEmpty(postPropertyImage.getId())) { //From server
                        featuredImageCtr = Integer.valueOf(postPropertyImage.getId());
                    } else {
                        if (!TextUtils.isEmpty(postId)) {
                            Log.d(debugTag, "featuredImageCtrForEdit pos: " + featuredImageCtrForEdit);
                            featuredImageCtr = featuredImageCtrForEdit;
                        } else {
                            featuredImageCtr = imageCtr;
                        }
                    }

                    Log.d(debugTag, "featuredImage: " + featuredImageCtr);

                }

                // The counter moves only past images without an id, and only after the featured
                // check. Example while editing: server S (id set), then local L1, then featured
                // local L2. S leaves it at 1; L1 raises it to 2; L2 is then sent as 2.
                if (TextUtils.isEmpty(postPropertyImage.getId())) {
                    featuredImageCtrForEdit++;
                }

                imageCtr++;
            }

            Log.d(debugTag, "imagePathList size: " + imagePathList.size());

            Log.d(debugTag, "imageCaptionList toJson: " + new Gson().toJson(imageCaptionList));
            Log.d(debugTag, "imageCaptionList data: " + imageCaptionList);

            Log.d(debugTag, "imageCaptionListForEdit toJson: " + new Gson().toJson(imageCaptionListForEdit));
            Log.d(debugTag, "imageCaptionListForEdit data: " + imageCaptionListForEdit);

            Log.d(debugTag, "imageCaptionList2 size: " + imageCaptionList2.size());
            Log.d(debugTag, "imageCaptionList2 toJson: " + new Gson().toJson(imageCaptionList2));
            Log.d(debugTag, "imageCaptionList2 data: " + imageCaptionList2);

            // An empty image list stops here with a snackbar. Nothing is disabled, so the user can
            // add images and submit again.
            if (imagePathList != null && imagePathList.size() > 0) {
                if (!TextUtils.isEmpty(postId)) {
                    CommonMethods.createProgressDialog(this, getResources().getString(R.string.updating_property)).show();
                } else {
                    CommonMethods.createProgressDialog(this, getResources().getString(R.string.submitting_property)).show();
                }

                // Disabled before the slow encoding loop, and re-enabled on an IOException or when
                // the post result arrives.
                setSubmitEnabled(false);

                // One slot per image. Only local images get a part, so slots for server images
                // stay null.
                MultipartBody.Part[] propertyImagesParts = new MultipartBody.Part[imagePathList.size()];                   // create list of file parts

                // Slot i lines up with image i in imagePathList, so the array length equals the
                // total image count.
                for (int i = 0; i < imagePathList.size(); i++) {
                    Log.d(debugTag, "requestUploadImages: property image " + i + "  " + imagePathList.get(i).getUri());

                    if (imagePathList.get(i).isFromLocal()) {
                        try {
                            Log.d(debugTag, "image try");

                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse("file://" + imagePathList.get(i).getUri()));

                            // Every local image is stretched to exactly 720 by 348 pixels whatever
                            // its aspect ratio, with filtering turned off.
                            bitmap = Bitmap.createScaledBitmap(bitmap, 720, 348, false);

                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // JPEG quality 40 into memory first. The bytes are then written to a
                            // new file, because the request body below is built from a File.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                            // Written to the root of external storage. The index i together with
                            // the timestamp and random id keeps names distinct within one submit.
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "IMG_"
                                    + CommonMethods.getTimestamp() + "_" + i + "_" + CommonMethods.randomId() + ".jpg");

                            file.createNewFile();

                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(bos.toByteArray());
                            fos.close();

                            Log.d(debugTag, "file name: " + file.getName());

                            // Every part uses the same form field "property_image[]" and carries
                            // the new file's name, so the server receives the images as one
                            // repeated field.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
                            propertyImagesParts[i] = MultipartBody.Part.createFormData("property_image[]", file.getName(), requestFile);
                        } catch (IOException e) {
                            // Log exception
                            e.printStackTrace();
                            // The listing is not posted without this image; the form stays for
                            // another try.
                            setSubmitEnabled(true);
                            CommonMethods.dismissProgressDialog();
                            CommonMethods.showSnackbarWithType(eTPropertyTitle, e.getMessage(), "error");
                            return;
                        } finally {
                            Log.d(debugTag, "image finally");
                        }
                    }
                }

                Log.d("image_list", "propertyImagesParts length: " + propertyImagesParts.length);

                // Rows with an empty title or value are skipped, not sent as blanks. The list is
                // emptied first, so a submit after a failed one sends each row once.
                additionalDetailsList.clear();
                // Rows are read by index from the two parallel lists, so row i's title always
                // pairs with row i's value.
                if (eTTitleDynamicList.size() > 0) {
                    for (int i = 0; i < eTTitleDynamicList.size(); i++) {
                        String titleItem = eTTitleDynamicList.get(i).getText().toString();
                        String valueItem = eTValueDynamicList.get(i).getText().toString();

                        Log.d(debugTag, i + " Title Item: " + titleItem);
                        Log.d(debugTag, i + " Value Item: " + valueItem);

                        if (!TextUtils.isEmpty(titleItem) && !TextUtils.isEmpty(valueItem)) {
                            additionalDetailsList.add(new AdditionalDetails(titleItem, valueItem));
                        }
                    }

                    Log.d(debugTag, "additionalDetailsList: " + new Gson().toJson(additionalDetailsList));
                    Log.d(debugTag, "additionalDetailsList toArray(): " + additionalDetailsList.toArray());
                }

                Log.d(debugTag, "User id: " + CommonMethods.getStringPref(MainApplication.getContext(), "user_id"));
                Log.d(debugTag, "Post id: " + postId);
                Log.d(debugTag, "Post Property Type: " + (!TextUtils.isEmpty(postId) ? "property_post_update" : "property_post"));

                // Edit mode changes the operation name, the caption list and postId (null for a
                // new listing). Spinner choices are sent as ids found by display name. Bedrooms,
                // bathrooms and garages go as their displayed text. Optional text goes through
                // nullToEmpty. No detail rows are sent as null rather than an empty list.
                appPresenter.postProperty(
                        !TextUtils.isEmpty(postId) ? "property_post_update" : "property_post",
                        CommonMethods.getStringPref(MainApplication.getContext(), "user_id"),
                        propertyTitle,
                        propertyDescription,
                        CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(propertyType)),
                        CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(propertyProvince)),
                        CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(propertyCity)),
                        CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(propertyMunicipality)),
                        CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(propertyStatus)),
                        propertyBedrooms,
                        propertyBathrooms,
                        propertyGarages,
                        CommonMethods.nullToEmpty(saleOrRentPrice),
                        pricePostfixText,
                        CommonMethods.nullToEmpty(textLotArea),
                        CommonMethods.nullToEmpty(textLotAreaPostfixText),
                        CommonMethods.nullToEmpty(floorArea),
                        CommonMethods.nullToEmpty(floorAreaPostfixText),
                        CommonMethods.nullToEmpty(propertyId),
                        CommonMethods.nullToEmpty(videoTourUrl),
                        propertyImagesParts,
                        TextUtils.isEmpty(postId) ? imageCaptionList : imageCaptionListForEdit,
                        propertyAddress,
                        propertyLongitude,
                        propertyLatitude,
                        additionalDetailsList.size() > 0 ? additionalDetailsList : null,
                        CommonMethods.nullToEmpty(propertyFeaturesIds),
                        CommonMethods.nullToEmpty(propertyReviewMessage),
                        featuredImageCtr,
                        postId,
                        imageCaptionList2
                );
            } else {
                // Reached when every required field is filled but no image has been added.
                CommonMethods.showSnackbarWithType(toolbar, getString(R.string.no_images_found), "error");
            }
        } else {
            // mark missing spinner selections in red
            if (TextUtils.isEmpty(propertyType)) {
                // For the dropdown item layout used here, the selected view is a TextView. An
                // empty error string shows only the error icon, and the red text colour marks the
                // choice.
                TextView errorTextview = (TextView) spinnerPropertyType.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            if (TextUtils.isEmpty(propertyProvince)) {
                TextView errorTextview = (TextView) spinnerPropertyProvince.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            if (TextUtils.isEmpty(propertyBedrooms)) {
                TextView errorTextview = (TextView) spinnerPropertyBedroom.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            if (TextUtils.isEmpty(propertyBathrooms)) {
                TextView errorTextview = (TextView) spinnerPropertyBathroom.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            if (TextUtils.isEmpty(propertyGarages)) {
                TextView errorTextview = (TextView) spinnerPropertyGarage.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            if (TextUtils.isEmpty(propertyStatus)) {
                TextView errorTextview = (TextView) spinnerPropertyStatus.getSelectedView();
                errorTextview.setError("");
                errorTextview.setTextColor(Color.RED);
            }

            // Passing null clears a mark left by an earlier failed submit, so a corrected field
            // loses its error when the form is submitted again.
            eTPricePostfixText.setError(!TextUtils.isEmpty(pricePostfixText) ? null : getString(R.string.required));
            eTPropertyTitle.setError(!TextUtils.isEmpty(propertyTitle) ? null : getString(R.string.required));
            eTPropertyAddress.setError(!TextUtils.isEmpty(propertyAddress) ? null : getString(R.string.required));
            eTPropertyDescription.setError(!TextUtils.isEmpty(propertyDescription) ? null : getString(R.string.required));
            eTPropertyId.setError(!TextUtils.isEmpty(propertyId) ? null : getString(R.string.required));
            // The image requirement is shown on the upload label, because the grid has no error
            // display of its own.
            tVUploadImages.setError(postPropertyImagesAdapter.getItems().size() > 0 ? null : getString(R.string.required));

            CommonMethods.showSnackbarWithType(toolbar, getString(R.string.some_fields_required), "error");
        }
    }

    @Override
    public void onMyPropertyDetails(MyPropertyDetails myPropertyDetails, String message) {
        Log.d(debugTag, "getMyPropertyDetailsResponse");

        if (myPropertyDetails != null) {
            propertyTypeDef = myPropertyDetails.getPropertyType();
            propertyStatusDef = myPropertyDetails.getPropertyStatus();
            propertyProvinceDef = myPropertyDetails.getPropertyProvince();
            propertyCityDef = myPropertyDetails.getPropertyCity();
            propertyMunicipalityDef = myPropertyDetails.getPropertyMunicipality();
            String propertyBedroomsDef = myPropertyDetails.getPropertyBedrooms();
            String propertyBathroomsDef = myPropertyDetails.getPropertyBathrooms();
            String propertyGaragesDef = myPropertyDetails.getPropertyGarages();
            String propertyTitle = myPropertyDetails.getPropertyTitle();
            String propertyAddress = myPropertyDetails.getPropertyAddress();
            propertyLatitude = myPropertyDetails.getPropertyLatitude();
            propertyLongitude = myPropertyDetails.getPropertyLongitude();

            // Find Address is enabled only when the address and both coordinates are non-empty.
            // Example: a saved address with an empty longitude leaves it grey and disabled.
            boolean isAddressOrCoordsEmpty = TextUtils.isEmpty(propertyAddress) || TextUtils.isEmpty(propertyLatitude) || TextUtils.isEmpty(propertyLongitude);
            btnFindAddress.setBackgroundColor(isAddressOrCoordsEmpty ? ContextCompat.getColor(this, R.color.dark_gray) : ContextCompat.getColor(this, R.color.colorAccent));
            btnFindAddress.setEnabled(!isAddressOrCoordsEmpty);

            String propertyDescription = myPropertyDetails.getPropertyDesc();
            String saleOrRentPrice = myPropertyDetails.getPropertyPrice();
            String pricePostfixText = myPropertyDetails.getPropertyPricePostfix();
            String textLotArea = myPropertyDetails.getPropertyLotArea();
            String textLotAreaPostfixText = myPropertyDetails.getPropertyAreaPostfix();
            String floorArea = myPropertyDetails.getPropertyFloorArea();
            String floorAreaPostfixText = myPropertyDetails.getPropertyFloorPostfix();
            String propertyId = myPropertyDetails.getPropertyId();
            String videoTourUrl = myPropertyDetails.getPropertyVideo();
            String propertyReviewMessage = myPropertyDetails.getPropertyReviewMessage();
            // Replaces the empty default. onPropertyFeatures, which runs after loadSpinnerData
            // below, uses this list to mark which features are already selected.
            propertyFeaturesDef = myPropertyDetails.getPropertyFeatures();

            List<MyPropertyImageDetail> propertyImageDef = myPropertyDetails.getPropertyImage();
            List<ImageCaption> propertyImageCaptionDef = myPropertyDetails.getPropertyImageCaption();
            List<AdditionalDetails> additionalDetails = myPropertyDetails.getPropertyAdditionalDetails();

            // One row per saved detail, in server order. With none saved, a single blank row is
            // added so the section is never empty.
            if (!additionalDetails.isEmpty()) {
                for (int i = 0; i < additionalDetails.size(); i++) {
                    addAdditionalDetailView(additionalDetails.get(i).getTitle(), additionalDetails.get(i).getValue());
                }
            } else {
                //Add empty state of additional details
                addAdditionalDetailView("", "");
            }

            // Loaded images are marked non-local and keep their server id and featured flag.
            // Because of that, submitProperty does not upload them again and reports them as
            // featured by id.
            if (!propertyImageDef.isEmpty()) {
                for (int i = 0; i < propertyImageDef.size(); i++) {
                    PostPropertyImage postPropertyImage = new PostPropertyImage();
                    postPropertyImage.setUri(propertyImageDef.get(i).getImagePath());
                    postPropertyImage.setFromLocal(false);
                    postPropertyImage.setId(propertyImageDef.get(i).getId());
                    postPropertyImage.setFeatured(propertyImageDef.get(i).isFeatured());

                    Log.d(debugTag, "image id: " + propertyImageDef.get(i).getId());
                    Log.d(debugTag, "is featured: " + propertyImageDef.get(i).isFeatured());

                    if (!propertyImageCaptionDef.isEmpty()) {
                        // Captions are matched by image id, in whatever order they come.
                        for (int j = 0; j < propertyImageCaptionDef.size(); j++) {
                            Log.d(debugTag, "caption " + j + ": " + propertyImageCaptionDef.get(j).getCaption());

                            // Compares server ids with equals, which is case-sensitive. Images
                            // with no matching caption keep none.
                            if (propertyImageDef.get(i).getId().equals(propertyImageCaptionDef.get(j).getId())) {
                                postPropertyImage.setCaption(propertyImageCaptionDef.get(j).getCaption());
                                break;
                            }
                        }
                    }

                    postPropertyImagesAdapter.addItem(postPropertyImage);
                }
            }

            // The fixed spinners are matched by displayed text, ignoring case, because their
            // entries already exist from onCreate. If the saved value matches no entry, the
            // current selection stays.
            if (!TextUtils.isEmpty(propertyBedroomsDef)) {
                for (int i = 0; i < getResources().getStringArray(R.array.spinner_bedrooms_array).length; i++) {
                    if (getResources().getStringArray(R.array.spinner_bedrooms_array)[i].equalsIgnoreCase(propertyBedroomsDef)) {
                        spinnerPropertyBedroom.setSelection(i);
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(propertyBathroomsDef)) {
                for (int i = 0; i < getResources().getStringArray(R.array.spinner_bathrooms_array).length; i++) {
                    if (getResources().getStringArray(R.array.spinner_bathrooms_array)[i].equalsIgnoreCase(propertyBathroomsDef)) {
                        spinnerPropertyBathroom.setSelection(i);
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(propertyGaragesDef)) {
                for (int i = 0; i < getResources().getStringArray(R.array.spinner_garages_array).length; i++) {
                    if (getResources().getStringArray(R.array.spinner_garages_array)[i].equalsIgnoreCase(propertyGaragesDef)) {
                        spinnerPropertyGarage.setSelection(i);
                        break;
                    }
                }
            }

            // Null or empty values become "", so every field shows either the saved value or
            // nothing.
            eTPropertyTitle.setText(!TextUtils.isEmpty(propertyTitle) ? propertyTitle : "");
            eTPropertyAddress.setText(!TextUtils.isEmpty(propertyAddress) ? propertyAddress : "");
            eTPropertyDescription.setText(!TextUtils.isEmpty(propertyDescription) ? propertyDescription : "");
            eTSaleOrRentPrice.setText(!TextUtils.isEmpty(saleOrRentPrice) ? saleOrRentPrice : "");
            eTPricePostfixText.setText(!TextUtils.isEmpty(pricePostfixText) ? pricePostfixText : "");
            eTTextLotArea.setText(!TextUtils.isEmpty(textLotArea) ? textLotArea : "");
            eTTextLotAreaPostfixText.setText(!TextUtils.isEmpty(textLotAreaPostfixText) ? textLotAreaPostfixText : "");
            eTFloorArea.setText(!TextUtils.isEmpty(floorArea) ? floorArea : "");
            eTFloorAreaPostfixText.setText(!TextUtils.isEmpty(floorAreaPostfixText) ? floorAreaPostfixText : "");
            eTPropertyId.setText(!TextUtils.isEmpty(propertyId) ? propertyId : "");
            eTVideoTourUrl.setText(!TextUtils.isEmpty(videoTourUrl) ? videoTourUrl : "");
            eTReviewMessage.setText(!TextUtils.isEmpty(propertyReviewMessage) ? propertyReviewMessage : "");
        } else {
            CommonMethods.showSnackbarWithType(eTPropertyTitle, getString(R.string.failed_to_load_data), "error");
        }

        // Dismisses whichever progress dialog the helper is tracking, which here is the one opened
        // by checkIfEditingProperty.
        CommonMethods.dismissProgressDialog();

        //load spinners
        loadSpinnerData();
    }

    @Override
    public void onPropertyStatuses(List<PostPropertySpinner> data, String error) {
        if (data != null) {
            for (PostPropertySpinner propertyStatusItem : data) {
                arrayAdapterPropertyStatus.add(propertyStatusItem.getTermName());
                propertySpinnerIdValuesMap.put(propertyStatusItem.getTermName(), propertyStatusItem.getTermId());
            }

            if (!TextUtils.isEmpty(propertyStatusDef)) {
                //Compare status def
                for (int i = 0; i < spinnerStatusList.size(); i++) {

                    String status = spinnerStatusList.get(i);
                    String statusId = CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(status));

                    Log.d(debugTag, "spinnerStatusList status: " + status);
                    Log.d(debugTag, "spinnerStatusList status id: " + statusId);

                    if (statusId.equalsIgnoreCase(propertyStatusDef)) {
                        spinnerPropertyStatus.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDeletePropertyImage(PostGenericResponse postGenericResponse, String error) {
        Log.d(debugTag, "deleteMyPropertyImageResponse");

        CommonMethods.dismissProgressDialog();

        if (postGenericResponse != null) {
            // Only a response code equal to CommonFields.serverResponseCodeOK removes the pending
            // image from the grid. Any other code shows the server's message and leaves the image
            // in place.
            if (CommonFields.serverResponseCodeOK == postGenericResponse.getCode()) {
                postPropertyImagesAdapter.removeItem(propertyImageToBeRemove);
                CommonMethods.showSnackbar(eTPropertyTitle, getString(R.string.image_removed));
            } else {
                CommonMethods.showSnackbar(eTPropertyTitle, postGenericResponse.getMessage());
            }
        } else {
            CommonMethods.showSnackbarWithType(eTPropertyTitle, error, "error");
        }
    }

    @Override
    public void onPropertyTypes(List<PostPropertySpinner> data, String error) {
        if (data != null) {
            for (PostPropertySpinner propertyTypes : data) {
                arrayAdapterPropertyTypes.add(propertyTypes.getTermName());
                propertySpinnerIdValuesMap.put(propertyTypes.getTermName(), propertyTypes.getTermId());
            }

            if (!TextUtils.isEmpty(propertyTypeDef)) {
                //Compare type def
                for (int i = 0; i < spinnerTypeList.size(); i++) {

                    String type = spinnerTypeList.get(i);
                    String typeId = CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(type));

                    Log.d(debugTag, "spinnerTypeList type: " + type);
                    Log.d(debugTag, "spinnerTypeList typeId: " + typeId);

                    if (typeId.equalsIgnoreCase(propertyTypeDef)) {
                        spinnerPropertyType.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPropertyFeatures(List<PostPropertySpinner> data, String error) {
        if (data != null) {
            if (!propertyFeaturesDef.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    PostPropertySpinner postPropertySpinner = new PostPropertySpinner();
                    String propertyFeatureId = data.get(i).getTermId();
                    String propertyFeatureName = data.get(i).getTermName();

                    postPropertySpinner.setTermId(propertyFeatureId);
                    postPropertySpinner.setTermName(propertyFeatureName);

                    for (int j = 0; j < propertyFeaturesDef.size(); j++) {
                        if (propertyFeatureId.equalsIgnoreCase(propertyFeaturesDef.get(j))) {
                            postPropertySpinner.setSelected(true);
                            propertyFeaturesAdapter.getSelectedFeatureIds().add(Integer.valueOf(propertyFeatureId));
                        }
                    }

                    propertyFeaturesAdapter.addItem(postPropertySpinner);
                }
            } else {
                propertyFeaturesAdapter.setItems(data);
            }
        }
    }

    @Override
    public void onProvinces(List<PropertyProvince> data, String error) {
        if (data != null) {
            for (PropertyProvince propertyProvince : data) {
                arrayAdapterPropertyProvinces.add(propertyProvince.getName());
                propertySpinnerIdValuesMap.put(propertyProvince.getName(), propertyProvince.getId());
            }

            propertyProvinceList = data;

            if (!TextUtils.isEmpty(propertyProvinceDef)) {
                //Compare province def
                for (int i = 0; i < spinnerProvinceList.size(); i++) {

                    String province = spinnerProvinceList.get(i);
                    String provinceId = CommonMethods.nullToEmpty(propertySpinnerIdValuesMap.get(province));

                    Log.d(debugTag, "spinnerProvinceList province: " + province);
                    Log.d(debugTag, "spinnerProvinceList provinceId: " + provinceId);

                    if (provinceId.equalsIgnoreCase(propertyProvinceDef)) {
                        spinnerPropertyProvince.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The image is stored before the dialog opens so that onDeletePropertyImage knows what to
     * remove. Yes shows a progress dialog and asks the presenter to delete the image by its server
     * id. Cancel only closes the dialog; the stored image stays set but is read only after a
     * delete response.
     */
    public void confirmDeletePropertyImage(final PostPropertyImage postPropertyImage) {
        Log.d(debugTag, "deleteMyPropertyImage");

        propertyImageToBeRemove = postPropertyImage;

        CommonMethods.buildAlertDialog(this, getString(R.string.delete_property_img), getString(R.string.delete_property_img_msg), 0)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(debugTag, "onClick Yes");

                        CommonMethods.createProgressDialog(PostPropertyActivity.this, getResources().getString(R.string.deleting_property_image)).show();

                        appPresenter.deleteMyPropertyImage(postPropertyImage.getId());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onPostPropertyResult(PostGenericResponse postGenericResponse, String error) {
        Log.d(debugTag, "getPostPropertyResponse");

        setSubmitEnabled(true);

        CommonMethods.dismissProgressDialog();

        if (postGenericResponse != null) {
            if (CommonFields.serverResponseCodeOK == postGenericResponse.getCode()) {
                Intent returnIntent = new Intent();

                if (!TextUtils.isEmpty(postId)) {
                    returnIntent.putExtra("edit", true);
                }

                setResult(RESULT_OK, returnIntent);
                finish();

            } else {
                CommonMethods.showSnackbar(eTPropertyTitle, postGenericResponse.getMessage());
            }
        } else {
            // With no response, an error text contained in the timeout string also finishes with
            // RESULT_OK and puts that timeout string under "status", leaving the caller to report
            // it. Any other failure stays on the form with the error, or a fallback message when
            // the error is empty.
            if (!TextUtils.isEmpty(error) && getString(R.string.timeout).contains(error)) {
                Intent returnIntent = new Intent();
                if (!TextUtils.isEmpty(postId)) {
                    returnIntent.putExtra("edit", true);
                }
                returnIntent.putExtra("status", getString(R.string.timeout));
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                CommonMethods.showSnackbarWithType(eTPropertyTitle, TextUtils.isEmpty(error) ? getString(R.string.timeout_message_or) : error, "error");
            }
        }
    }
}
