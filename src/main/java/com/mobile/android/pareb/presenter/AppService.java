/*
 * Declares the Retrofit requests the app sends to its listing server. Every one posts to the same
 * PHP script and names the server action it wants in a method value. RestClient builds one
 * implementation from this interface, calls these methods with its method codes and enqueues the
 * returned Calls. The Gson converter that RestClient registers turns each reply into the model
 * types. All requests except postProperty send form-encoded fields; postProperty sends a multipart
 * body so it can carry image files, and it puts its method code in the query string.
 */
package com.mobile.android.pareb.presenter;

import com.mobile.android.pareb.model.AdditionalDetails;
import com.mobile.android.pareb.model.ImageCaption;
import com.mobile.android.pareb.model.MyProperty;
import com.mobile.android.pareb.model.MyPropertyDetails;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.model.PostPropertySpinner;
import com.mobile.android.pareb.model.Property;
import com.mobile.android.pareb.model.PropertyDetails;
import com.mobile.android.pareb.model.PropertyProvince;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AppService {

    // All calls go to one endpoint; the "method" value selects the server action.

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<List<MyProperty>> getMyProperties(@Field("user_id") String userId, @Field("method") String method);

    /**
     * The status, feature and type lists all come from this one call. RestClient tells them apart
     * only by the method code it passes here, and all three share the PostPropertySpinner item
     * type.
     */
    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<List<PostPropertySpinner>> getPostPropertySpinners(@Field("method") String method);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<List<PropertyProvince>> getPropertyProvinceMunCities(@Field("method") String method);

    /**
     * Returns one page of listings as a single Property object. For example, RestClient's
     * fetchProperties(2) sends method listing_v2, so the body is method=listing_v2&page=2.
     */
    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<Property> getProperties(@Field("method") String method, @Field("page") int page);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PropertyDetails> getPropertyDetails(@Field("method") String method, @Field("post_id") String postId);

    /**
     * The post id comes before the method code here, unlike in getPropertyDetails. Both parameters
     * are Strings, so a swapped call would still compile and the order must be kept by hand.
     */
    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<MyPropertyDetails> getMyPropertyDetails(@Field("post_id") String postId, @Field("method") String method);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> deleteMyProperty(@Field("method") String method, @Field("post_id") String postId);

    /**
     * The image id travels in the field named post_id, the same name deleteMyProperty uses for a
     * listing id. Only the method code that RestClient passes, delete_property_image, tells the
     * two requests apart.
     */
    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> deleteMyPropertyImage(@Field("method") String method,
                                                    @Field("post_id") String propertyImageId);

    /**
     * The search text goes in field s. For example, searchProperties("search_property", "villa",
     * 1) posts method=search_property&s=villa&page=1.
     */
    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<Property> searchProperties(@Field("method") String method, @Field("s") String query,
                                    @Field("page") int page);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<Property> getPropertiesByStatus(@Field("method") String method, @Field("status") String status,
                                         @Field("page") int page);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> login(@Field("method") String method, @Field("username") String username,
                                    @Field("password") String password);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> sendInquiry(@Field("method") String method, @Field("post_id") String postId,
                                          @Field("name") String name,
                                          @Field("email") String email, @Field("contact") String contactNumber,
                                          @Field("message") String message);

    @FormUrlEncoded
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> registerUser(@Field("method") String method, @Field("name") String name,
                                           @Field("email") String email);

    @Multipart
    @POST("/apimobile/executeRequest.php")
    Call<PostGenericResponse> postProperty(@Query("method") String method,
                                           @Part("user_id") int userId,
                                           @Part("property_title") String propertyTitle,
                                           @Part("property_desc") String propertyDesc,
                                           @Part("property_type") int propertyType,
                                           @Part("property_province") int propertyProvince,
                                           @Part("property_city") int propertyCity,
                                           @Part("property_municipality") int propertyMunicipality,
                                           @Part("property_status") int propertyStatus,
                                           @Part("property_bedrooms") String propertyBedrooms,
                                           @Part("property_bathrooms") String propertyBathrooms,
                                           @Part("property_garages") String propertyGarages,
                                           @Part("property_price") String propertyPrice,
                                           @Part("property_price_postfix") String propertyPricePostfix,
                                           @Part("property_lot_area") String propertyLotArea,
                                           @Part("property_area_postfix") String propertyAreaPostfix,
                                           @Part("property_floor_area") String propertyFloorArea,
                                           @Part("property_floor_postfix") String propertyFloorPostfix,
                                           @Part("property_id") String propertyId,
                                           @Part("property_video") String propertyVideo,
                                           @Part MultipartBody.Part[] propertyImage,
                                           @Part("property_image_caption[]") List<String> propertyImageCaption,
                                           @Part("property_address") String propertyAddress,
                                           @Part("property_longitude") String propertyLongitude,
                                           @Part("property_latitude") String propertyLatitude,
                                           @Part("property_addition_dtls[]") List<AdditionalDetails> propertyAdditionalDetails,
                                           @Part("property_features") String propertyFeatures,
                                           @Part("property_review_message") String propertyReviewMessage,
                                           @Part("property_featured_image") int propertyFeaturedImg,
                                           @Part("post_id") String postId,
                                           @Part("property_image_caption2[]") List<ImageCaption> imageCaptions);
}
