/*
 * Runs the app's HTTP requests and routes each reply back to the presenter. One shared instance
 * holds a Retrofit implementation of AppService, built once with request logging and a lenient
 * Gson converter. Each request method builds a call with its method code and enqueues it. The
 * callback passes the response body and a status string to one presenter method, and the body is
 * null when the call fails or the server returns an HTTP error. The instance, the Retrofit object
 * and the presenter are static and set once, so the presenter given on the first getInstance call
 * receives every reply.
 */
package com.mobile.android.pareb.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mobile.android.pareb.model.AdditionalDetails;
import com.mobile.android.pareb.model.ImageCaption;
import com.mobile.android.pareb.model.MyProperty;
import com.mobile.android.pareb.model.MyPropertyDetails;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.model.PostPropertySpinner;
import com.mobile.android.pareb.model.Property;
import com.mobile.android.pareb.model.PropertyDetails;
import com.mobile.android.pareb.model.PropertyProvince;
import com.mobile.android.pareb.util.CommonMethods;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static final String debugTag = "RestClient";

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static RestClient restClient;

    /**
     * Every callback below reports through this presenter, which stays fixed once the instance is
     * built.
     */
    private static PropertyPresenter presenter;

    /**
     * Static and built at most once; createRetrofit returns it unchanged once it is set.
     */
    private static Retrofit retrofit;

    /**
     * Retrofit's implementation of AppService. Each call to one of its methods returns a fresh
     * Call, which can be enqueued only once.
     */
    private AppService appService;

    /**
     * Private, so instances come only from getInstance.
     */
    private RestClient(PropertyPresenter propertyPresenter) {

        retrofit = createRetrofit();

        appService = retrofit.create(AppService.class);
        presenter = propertyPresenter;
    }

    /**
     * Every PropertyPresenter request method calls this before each request, so after the first
     * call it is only a lookup.
     */
    public static RestClient getInstance(PropertyPresenter propertyPresenter) {
        if(restClient == null) {
            restClient = new RestClient(propertyPresenter);
        }

        return restClient;
    }

    private static Retrofit createRetrofit() {
        // Later calls reuse the first Retrofit object together with its OkHttp client and
        // converter.
        if(retrofit == null) {
            // BASIC logs only the request line and the response status line with size and time.
            // Form fields such as login credentials, and image data, are not written to the log.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(logging);

            // Lenient parsing lets Gson accept replies that are not strict JSON instead of routing
            // the call to onFailure.
            Gson gson = new GsonBuilder().setLenient().create();

            // Retrofit throws if the base URL does not end in a slash, so a listing.url system
            // property must keep the trailing slash. When the property is absent, the built-in
            // default is used.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("listing.url", "https://listings.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build()).build();
        }

        return retrofit;
    }

    public void fetchPropertyStatuses() {
        // get_property_status selects statuses on the shared spinner endpoint. The feature and
        // type fetches below differ only in this code and in the presenter method they call.
        Call<List<PostPropertySpinner>> call = appService.getPostPropertySpinners("get_property_status");

        // enqueue returns at once and runs the request on a background thread. On Android,
        // Retrofit delivers onResponse and onFailure on the main thread, so the presenter can
        // update views directly.
        call.enqueue(new Callback<List<PostPropertySpinner>>() {
            @Override
            public void onResponse(Call<List<PostPropertySpinner>> call,
                          Response<List<PostPropertySpinner>> response) {

                Log.d(debugTag, "getPropertyStatus: " + response);

                // onResponse also runs for HTTP errors; then body() is null and message() holds
                // the reason phrase. For example, a 404 with reason phrase Not Found gives a null
                // list and the status Not Found. String.valueOf turns a null message into the text
                // null.
                presenter.showPropertyStatuses(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<List<PostPropertySpinner>> call, Throwable t) {
                // onFailure covers a request that got no reply or a body Gson could not convert.
                // The list is null and the status is the exception message, which may itself be
                // null.
                presenter.showPropertyStatuses(null, t.getMessage());
            }
        });
    }

    public void fetchPropertyFeatures() {
        Call<List<PostPropertySpinner>> call = appService.getPostPropertySpinners("get_property_features");

        call.enqueue(new Callback<List<PostPropertySpinner>>() {
            @Override
            public void onResponse(Call<List<PostPropertySpinner>> call,
                          Response<List<PostPropertySpinner>> response) {

                Log.d(debugTag, "getPropertyFeatures: " + response);

                presenter.showPropertyFeatures(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<List<PostPropertySpinner>> call, Throwable t) {
                presenter.showPropertyFeatures(null, t.getMessage());
            }
        });
    }

    public void fetchPropertyTypes() {
        Call<List<PostPropertySpinner>> call = appService.getPostPropertySpinners("get_property_type");

        call.enqueue(new Callback<List<PostPropertySpinner>>() {
            @Override
            public void onResponse(Call<List<PostPropertySpinner>> call,
                          Response<List<PostPropertySpinner>> response) {

                Log.d(debugTag, "getPropertyTypes: " + response);

                presenter.showPropertyTypes(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<List<PostPropertySpinner>> call, Throwable t) {
                presenter.showPropertyTypes(null, t.getMessage());
            }
        });
    }

    public void fetchProvinces() {
        // Provinces come from their own interface method with method code get_province, and the
        // whole PropertyProvince list goes to showProvinces.
        Call<List<PropertyProvince>> call = appService.getPropertyProvinceMunCities("get_province");

        call.enqueue(new Callback<List<PropertyProvince>>() {
            @Override
            public void onResponse(Call<List<PropertyProvince>> call,
                          Response<List<PropertyProvince>> response) {

                Log.d(debugTag, "getPropertyProvinceMunCities: " + response);

                presenter.showProvinces(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<List<PropertyProvince>> call, Throwable t) {
                presenter.showProvinces(null, t.getMessage());
            }
        });
    }

    public void fetchProperties(int page) {
        // listing_v2 is the method code for the plain paged list. page goes through unchanged, so
        // page 3 posts page=3.
        Call<Property> call = appService.getProperties("listing_v2", page);

        call.enqueue(new Callback<Property>() {
            @Override
            public void onResponse(Call<Property> call, Response<Property> response) {
                Log.d(debugTag, "getProperties: " + response);
                presenter.showProperties(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<Property> call, Throwable t) {
                presenter.showProperties(null, t.getMessage());
            }
        });
    }

    public void fetchPropertyDetails(String postId) {
        Call<PropertyDetails> call = appService.getPropertyDetails("single_view", postId);

        call.enqueue(new Callback<PropertyDetails>() {
            @Override
            public void onResponse(Call<PropertyDetails> call, Response<PropertyDetails> response) {
                // Here the reason phrase is passed as it is, without String.valueOf, so a null
                // message stays null.
                presenter.showPropertyDetails(response.body(), response.message());
            }

            @Override
            public void onFailure(Call<PropertyDetails> call, Throwable t) {
                presenter.showPropertyDetails(null, t.getMessage());
            }
        });
    }

    public void login(String username, String password) {
        Call<PostGenericResponse> call = appService.login("login", username, password);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                // Unlike most calls, the status comes from the body's own message rather than the
                // HTTP reason phrase; an HTTP error has no body, so its reason phrase is passed.
                presenter.notifyLogin(response.body(), response.body() != null ? response.body().getMessage() : String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                presenter.notifyLogin(null, t.getMessage());
            }
        });
    }

    public void sortPropertiesByStatus(String status, int page) {
        // Method code sort_status; status and page are passed through unchanged.
        Call<Property> call = appService.getPropertiesByStatus("sort_status", status, page);

        call.enqueue(new Callback<Property>() {
            @Override
            public void onResponse(Call<Property> call, Response<Property> response) {
                Log.d(debugTag, "sortPropertiesByStatus: " + response);
                presenter.showSortedProperties(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<Property> call, Throwable t) {
                presenter.showSortedProperties(null, t.getMessage());
            }
        });
    }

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

        // The form's id values arrive as text and are converted with CommonMethods.parseInt into
        // the int parts that AppService declares for user, type, province, city, municipality and
        // status. Everything else, including the image parts and caption lists, is passed through
        // in the interface's parameter order.
        Call<PostGenericResponse> call = appService.postProperty(method, CommonMethods.parseInt(userId),
                propertyTitle, propertyDescription, CommonMethods.parseInt(propertyType),
                CommonMethods.parseInt(propertyProvince), CommonMethods.parseInt(propertyCity),
                CommonMethods.parseInt(propertyMunicipality), CommonMethods.parseInt(propertyStatus),
                propertyBedrooms, propertyBathrooms, propertyGarages, propertyPrice, propertyPricePostfix,
                propertyLotArea, propertyAreaPostfix, propertyFloorArea, propertyFloorPostfix, propertyId,
                propertyVideo, propertyImages, propertyImageCaption, propertyAddress, propertyLongitude,
                propertyLatitude, propertyAdditionalDetails, propertyFeatures, propertyReviewMessage,
                propertyFeaturedImg, postId, imageCaptions2);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                Log.d(debugTag, "callPostProperty: " + response);
                // The status here is the HTTP reason phrase; any message from the server stays
                // inside the returned body.
                presenter.notifyPostProperty(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                presenter.notifyPostProperty(null, t.getMessage());
            }
        });
    }

    public void fetchMyProperties(String userId) {
        // The arguments follow the interface's order: user id first, then the method code
        // my_properties.
        Call<List<MyProperty>> call = appService.getMyProperties(userId, "my_properties");

        call.enqueue(new Callback<List<MyProperty>>() {
            @Override
            public void onResponse(Call<List<MyProperty>> call, Response<List<MyProperty>> response) {
                Log.d(debugTag, "getMyProperties: " + response);
                presenter.showMyProperties(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<List<MyProperty>> call, Throwable t) {
                presenter.showMyProperties(null, t.getMessage());
            }
        });
    }

    public void fetchMyPropertyDetails(String postId) {
        // get_property_details is sent with the post id first, matching the interface's order, and
        // the reply goes to the post-property screen.
        Call<MyPropertyDetails> call = appService.getMyPropertyDetails(postId, "get_property_details");

        call.enqueue(new Callback<MyPropertyDetails>() {
            @Override
            public void onResponse(Call<MyPropertyDetails> call, Response<MyPropertyDetails> response) {
                Log.d(debugTag, "getMyPropertyDetails onResponse: " + response);
                presenter.showMyPropertyDetails(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<MyPropertyDetails> call, Throwable t) {
                // Unlike the other failures, this one is also logged before it is reported.
                Log.d(debugTag, "getMyPropertyDetails onFailure: " + t.getMessage());
                presenter.showMyPropertyDetails(null, t.getMessage());
            }
        });
    }

    public void deleteMyProperty(String postId) {
        // delete_property asks for a whole listing to be deleted by post id, and the result goes
        // to the list screen.
        Call<PostGenericResponse> call = appService.deleteMyProperty("delete_property", postId);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                Log.d(debugTag, "deleteMyProperty: " + response);
                presenter.notifyDeleteProperty(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                presenter.notifyDeleteProperty(null, t.getMessage());
            }
        });
    }

    public void deleteMyPropertyImage(String propertyImageId) {
        // Method code delete_property_image; the image id travels in the post_id field, and the
        // result goes to the post-property screen.
        Call<PostGenericResponse> call = appService.deleteMyPropertyImage("delete_property_image", propertyImageId);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                Log.d(debugTag, "deleteMyPropertyImage: " + response);
                presenter.notifyDeletePropertyImage(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                presenter.notifyDeletePropertyImage(null, t.getMessage());
            }
        });
    }

    public void searchProperties(String query, int page) {
        // Method code search_property; replies reach showSearchResults, kept separate from plain
        // and sorted pages.
        Call<Property> call = appService.searchProperties("search_property", query, page);

        call.enqueue(new Callback<Property>() {
            @Override
            public void onResponse(Call<Property> call, Response<Property> response) {
                Log.d(debugTag, "searchProperties: " + response);
                presenter.showSearchResults(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<Property> call, Throwable t) {
                presenter.showSearchResults(null, t.getMessage());
            }
        });
    }

    public void sendInquiry(String postId, String name, String email, String contact, String message) {
        // Method code send_inquiry; the five values fill the post_id, name, email, contact and
        // message fields in that order.
        Call<PostGenericResponse> call = appService.sendInquiry("send_inquiry", postId, name, email, contact, message);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                Log.d(debugTag, "sendInquiry: " + response);
                presenter.notifySendInquiry(response.body(), String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                presenter.notifySendInquiry(null, t.getMessage());
            }
        });
    }

    public void registerUser(String name, String email) {
        // Method code register_user, sent with name and email only.
        Call<PostGenericResponse> call = appService.registerUser("register_user", name, email);

        call.enqueue(new Callback<PostGenericResponse>() {
            @Override
            public void onResponse(Call<PostGenericResponse> call, Response<PostGenericResponse> response) {
                // Like login, the status is the body's message, or the reason phrase when an HTTP
                // error leaves no body.
                presenter.notifyRegister(response.body(), response.body() != null ? response.body().getMessage() : String.valueOf(response.message()));
            }

            @Override
            public void onFailure(Call<PostGenericResponse> call, Throwable t) {
                // On failure the status is the exception message, as for every other call.
                presenter.notifyRegister(null, t.getMessage());
            }
        });
    }
}
