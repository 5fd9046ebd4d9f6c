/*
 * Connects the app's screens to RestClient. A screen builds a presenter with itself, calls a fetch
 * or action method, and later receives the reply through the matching view interface. Each request
 * method hands its arguments to the shared RestClient, which runs the call asynchronously and
 * answers by calling one of the show or notify methods here. Those methods forward the result and
 * a status text to the screen of the right kind stored in the static view fields, and detach
 * removes a screen when it closes. The result is null when the request failed or the server
 * returned an HTTP error; the status then carries the failure message or the reason phrase.
 */
package com.mobile.android.pareb.presenter;

import android.app.Activity;
import android.content.Context;

import com.mobile.android.pareb.model.AdditionalDetails;
import com.mobile.android.pareb.model.ImageCaption;
import com.mobile.android.pareb.model.MyProperty;
import com.mobile.android.pareb.model.MyPropertyDetails;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.model.PostPropertySpinner;
import com.mobile.android.pareb.model.Property;
import com.mobile.android.pareb.model.PropertyDetails;
import com.mobile.android.pareb.model.PropertyProvince;
import com.mobile.android.pareb.view.activities.LoginActivity;
import com.mobile.android.pareb.view.activities.PostPropertyActivity;
import com.mobile.android.pareb.view.activities.PropertyDetailsActivity;
import com.mobile.android.pareb.view.activities.PropertyListActivity;
import com.mobile.android.pareb.view.activities.RegisterActivity;
import com.mobile.android.pareb.view.activities.SendInquiryActivity;

import java.util.List;

import okhttp3.MultipartBody;

public class PropertyPresenter {
/**
 * The view and context fields are static, so all presenter instances share them. Creating a
 * presenter for a screen replaces the view stored by any earlier presenter of the same kind, and
 * detach clears it when that screen is destroyed.
 */
private static PostPropertyView postPropertyInterface;
/**
 * This is overwritten by every constructor, so it holds the base context of the screen whose
 * presenter was created last, until that screen is destroyed.
 */
private static Context context;
/**
 * Each remaining view field is set by one constructor and receives results from its own methods:
 * login results, inquiry results, register results, listing pages together with owner lists and
 * delete results, and single-listing details.
 */
private static LoginView loginInterface;
private static SendInquiryView sendInquiryInterface;
private static RegisterView registerInterface;
private static PropertyListView propertyInterface;
private static PropertyDetailsView propertyDetailsInterface;

/**
 * Holds the client returned by RestClient.getInstance, which every request method fetches again
 * before use. That client keeps the presenter from the first getInstance call, so a reply may
 * arrive at a different presenter instance than the one that asked. It still reaches the right
 * screen because the view fields are static.
 */
private RestClient restClient;

/**
 * Implemented by the post-property screen. It receives the dropdown lists, the posting result, the
 * details of one of the owner's listings, and image deletion results.
 */
public interface PostPropertyView {
    void onPropertyStatuses(List<PostPropertySpinner> propertyStatuses, String status);

    void onPropertyFeatures(List<PostPropertySpinner> propertyFeatures, String status);

    void onPropertyTypes(List<PostPropertySpinner> propertyTypes, String status);

    void onProvinces(List<PropertyProvince> propertyProvince, String status);

    void onPostPropertyResult(PostGenericResponse postGenericResponse, String status);

    void onMyPropertyDetails(MyPropertyDetails myPropertyDetails, String status);

    void onDeletePropertyImage(PostGenericResponse postGenericResponse, String status);
}

/**
 * The parameter type decides which view field is set. PostPropertyActivity must implement
 * PostPropertyView for this assignment to compile, and the same holds for each of the other
 * constructors.
 */
public PropertyPresenter(PostPropertyActivity postPropertyActivity) {
    postPropertyInterface = postPropertyActivity;
    context = postPropertyActivity.getBaseContext();
}

public PropertyPresenter(PropertyListActivity propertyListActivity) {
    propertyInterface = propertyListActivity;
    context = propertyListActivity.getBaseContext();
}

public PropertyPresenter(PropertyDetailsActivity propertyDetailsActivity) {
    propertyDetailsInterface = propertyDetailsActivity;
    context = propertyDetailsActivity.getBaseContext();
}

public PropertyPresenter(LoginActivity loginActivity) {
    loginInterface = loginActivity;
    context = loginActivity.getBaseContext();
}

public PropertyPresenter(SendInquiryActivity sendInquiryActivity) {
    sendInquiryInterface = sendInquiryActivity;
    context = sendInquiryActivity.getBaseContext();
}

public PropertyPresenter(RegisterActivity registerActivity) {
    registerInterface = registerActivity;
    context = registerActivity.getBaseContext();
}

/**
 * Called from each screen's onDestroy. Forgets the screen if it is still the one stored, so the
 * static fields don't keep a closed screen in memory and no later result is sent to it.
 */
public void detach(Activity activity) {
    // Every field is checked, and by reference, so passing an activity that is stored nowhere
    // changes nothing.
    if (postPropertyInterface == activity) {
        postPropertyInterface = null;
    }
    if (propertyInterface == activity) {
        propertyInterface = null;
    }
    if (propertyDetailsInterface == activity) {
        propertyDetailsInterface = null;
    }
    if (loginInterface == activity) {
        loginInterface = null;
    }
    if (sendInquiryInterface == activity) {
        sendInquiryInterface = null;
    }
    if (registerInterface == activity) {
        registerInterface = null;
    }
    // Compares with the activity's base context by reference, the same value the constructor
    // stored. If a presenter for another screen was created later, context holds that screen's
    // context and is left alone.
    if (context == activity.getBaseContext()) {
        context = null;
    }
}

/**
 * The three spinner fetches share one server call and differ only in the method code RestClient
 * sends. Each reply comes back through the matching show method to the post-property screen.
 */
public void fetchPropertyStatuses() {
    restClient = RestClient.getInstance(this);
    restClient.fetchPropertyStatuses();
}

public void fetchPropertyFeatures() {
    restClient = RestClient.getInstance(this);
    restClient.fetchPropertyFeatures();
}

public void fetchPropertyTypes() {
    restClient = RestClient.getInstance(this);
    restClient.fetchPropertyTypes();
}

public void fetchProvinces() {
    restClient = RestClient.getInstance(this);
    restClient.fetchProvinces();
}

/**
 * page is passed through unchanged as the page form field, and the reply arrives in
 * showProperties.
 */
public void fetchProperties(int page) {
    restClient = RestClient.getInstance(this);
    restClient.fetchProperties(page);
}

/**
 * status is sent as the status field with method sort_status. The reply arrives in
 * showSortedProperties rather than showProperties, so the list screen can tell sorted pages from
 * plain ones.
 */
public void sortPropertiesByStatus(String status, int page) {
    restClient = RestClient.getInstance(this);
    restClient.sortPropertiesByStatus(status, page);
}

/**
 * All ids arrive as text. RestClient converts the user, type, province, city, municipality and
 * status ids to ints with CommonMethods.parseInt before sending, while the featured image index is
 * already an int. The caller supplies method here, unlike every other request, whose method code
 * RestClient fixes. The result comes back through notifyPostProperty.
 */
public void postProperty(String method, String userId, String propertyTitle, String propertyDescription,
                         String propertyType, String propertyProvince, String propertyCity,
                         String propertyMunicipality, String propertyStatus,
                         String propertyBedrooms, String propertyBathrooms, String propertyGarages,
                         String propertyPrice, String propertyPricePostfix, String propertyLotArea,
                         String propertyAreaPostfix, String propertyFloorArea, String propertyFloorPostfix,
                         String propertyId, String propertyVideo, MultipartBody.Part[] propertyImages,
                         List<String> propertyImageCaption, String propertyAddress, String propertyLongitude,
                         String propertyLatitude, List<AdditionalDetails> propertyAdditionalDetails,
                         String propertyFeatures, String propertyReviewMessage, int propertyFeaturedImg,
                         String postId, List<ImageCaption> imageCaptions2) {

    restClient = RestClient.getInstance(this);
    restClient.postProperty(method, userId, propertyTitle, propertyDescription, propertyType, propertyProvince,
            propertyCity, propertyMunicipality, propertyStatus, propertyBedrooms, propertyBathrooms, propertyGarages,
            propertyPrice, propertyPricePostfix, propertyLotArea, propertyAreaPostfix, propertyFloorArea,
            propertyFloorPostfix, propertyId, propertyVideo, propertyImages, propertyImageCaption, propertyAddress,
            propertyLongitude, propertyLatitude, propertyAdditionalDetails, propertyFeatures, propertyReviewMessage,
            propertyFeaturedImg, postId, imageCaptions2);
}

/**
 * The owner's list reaches the list screen through showMyProperties, not the post-property screen.
 */
public void fetchMyProperties(String userId) {
    restClient = RestClient.getInstance(this);
    restClient.fetchMyProperties(userId);
}

/**
 * The details of an owner's listing go to the post-property screen through showMyPropertyDetails.
 */
public void fetchMyPropertyDetails(String postId) {
    restClient = RestClient.getInstance(this);
    restClient.fetchMyPropertyDetails(postId);
}

/**
 * The delete result is reported to the list screen through notifyDeleteProperty.
 */
public void deleteMyProperty(String postId) {
    restClient = RestClient.getInstance(this);
    restClient.deleteMyProperty(postId);
}

/**
 * Image deletion is reported to the post-property screen through notifyDeletePropertyImage, and
 * the id is sent in the post_id field.
 */
public void deleteMyPropertyImage(String propertyImageId) {
    restClient = RestClient.getInstance(this);
    restClient.deleteMyPropertyImage(propertyImageId);
}

/**
 * Each result is dropped when no screen of its kind is stored, as when that screen has been
 * destroyed before the reply arrived.
 */
public void notifyDeletePropertyImage(PostGenericResponse postGenericResponse, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onDeletePropertyImage(postGenericResponse, status);
    }
}

public void showPropertyStatuses(List<PostPropertySpinner> propertyStatuses, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onPropertyStatuses(propertyStatuses, status);
    }
}

public void showPropertyFeatures(List<PostPropertySpinner> propertyFeatures, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onPropertyFeatures(propertyFeatures, status);
    }
}

public void showPropertyTypes(List<PostPropertySpinner> propertyTypes, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onPropertyTypes(propertyTypes, status);
    }
}

public void showProvinces(List<PropertyProvince> propertyProvince, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onProvinces(propertyProvince, status);
    }
}

public void notifyRegister(PostGenericResponse postGenericResponse, String status) {
    if (registerInterface != null) {
        registerInterface.onRegisterResult(postGenericResponse, status);
    }
}

public void showProperties(Property properties, String status) {
    if (propertyInterface != null) {
        propertyInterface.onProperties(properties, status);
    }
}

public void showPropertyDetails(PropertyDetails propertyDetails, String status) {
    if (propertyDetailsInterface != null) {
        propertyDetailsInterface.onPropertyDetails(propertyDetails, status);
    }
}

/**
 * The reply reaches the details screen through showPropertyDetails.
 */
public void fetchPropertyDetails(String postId) {
    restClient = RestClient.getInstance(this);
    restClient.fetchPropertyDetails(postId);
}

/**
 * The credentials go straight to RestClient.login. The result comes back through notifyLogin, with
 * the body's message as the status whenever a body exists.
 */
public void login(String username, String password) {
    restClient = RestClient.getInstance(this);
    restClient.login(username, password);
}

public void notifyLogin(PostGenericResponse postGenericResponse, String status) {
    if (loginInterface != null) {
        loginInterface.onLoginResult(postGenericResponse, status);
    }
}

public void showSortedProperties(Property properties, String status) {
    if (propertyInterface != null) {
        propertyInterface.onSortedProperties(properties, status);
    }
}

public void notifyPostProperty(PostGenericResponse postGenericResponse, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onPostPropertyResult(postGenericResponse, status);
    }
}

public void showMyProperties(List<MyProperty> myPropertyList, String status) {
    if (propertyInterface != null) {
        propertyInterface.onMyProperties(myPropertyList, status);
    }
}

public void showMyPropertyDetails(MyPropertyDetails myPropertyDetails, String status) {
    if (postPropertyInterface != null) {
        postPropertyInterface.onMyPropertyDetails(myPropertyDetails, status);
    }
}

public void notifyDeleteProperty(PostGenericResponse postGenericResponse, String status) {
    if (propertyInterface != null) {
        propertyInterface.onDeletePropertyResult(postGenericResponse, status);
    }
}

/**
 * All five values go unchanged into form fields. The post id links the inquiry to one listing, and
 * the result arrives in notifySendInquiry.
 */
public void sendInquiry(String postId, String name, String email, String contact, String message) {
    restClient = RestClient.getInstance(this);
    restClient.sendInquiry(postId, name, email, contact, message);
}

/**
 * The query is sent unchanged as the search text field "s".
 */
public void searchProperties(String query, int page) {
    restClient = RestClient.getInstance(this);
    restClient.searchProperties(query, page);
}

public void showSearchResults(Property properties, String status) {
    if (propertyInterface != null) {
        propertyInterface.onSearchResults(properties, status);
    }
}

public void notifySendInquiry(PostGenericResponse postGenericResponse, String status) {
    if (sendInquiryInterface != null) {
        sendInquiryInterface.onSendInquiryResult(postGenericResponse, status);
    }
}

/**
 * Only name and email are sent, and notifyRegister receives the result.
 */
public void registerUser(String name, String email) {
    restClient = RestClient.getInstance(this);
    restClient.registerUser(name, email);
}

/**
 * Implemented by the listing screen. Plain pages, search pages and status-sorted pages arrive
 * through separate methods, along with the owner's listings and delete results.
 */
public interface PropertyListView {
    void onProperties(Property properties, String status);

    void onSearchResults(Property properties, String status);

    void onSortedProperties(Property properties, String status);

    void onMyProperties(List<MyProperty> myPropertyList, String status);

    void onDeletePropertyResult(PostGenericResponse postGenericResponse, String status);
}

public interface PropertyDetailsView {
    void onPropertyDetails(PropertyDetails propertyDetails, String status);
}

public interface LoginView {
    void onLoginResult(PostGenericResponse postGenericResponse, String status);
}

public interface RegisterView {
    void onRegisterResult(PostGenericResponse postGenericResponse, String status);
}

public interface SendInquiryView {
    void onSendInquiryResult(PostGenericResponse postGenericResponse, String status);
}
}
