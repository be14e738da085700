/*
 * Declares the app's server calls for Retrofit. A proxy made from ApiClient.getClient turns each
 * method into a POST to its path, resolved against that client's base URL, with one field per
 * annotated parameter. Every method but upload_message sends a form-encoded body; upload_message
 * sends multipart parts. Every method but Send_PushTokenService returns an Observable of Response,
 * so an HTTP error such as 401 arrives as a normal emission that the caller checks with code().
 * Only I/O or parse failures reach onError. With the adapter from create(), the request runs on
 * the subscribing thread, so callers choose a background scheduler.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.SerCertificateList;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

/**
 * The app's API. Every call is a form POST to the path of its own name; the last field is the
 * app's version code.
 */
public interface RetrofitApiInterface {

    // --- start and session ---

    @FormUrlEncoded
    @POST("get_configs")
    Observable<Response<Ser_Configs>> get_configs(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * Posts device_id, mac and an int logout_type besides the session fields. The answer parses
     * into Ser_Status_Change, the same model that add_basket, set_alert and accept_rules return.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("device_id") String device_id, @Field("mac") String mac, @Field("logout_type") int logout_type, @Field("version") int version);

    /**
     * Sends device_model and language with the push token and parses the answer into
     * Ser_User_Update. It shares its path with Send_PushTokenService below.
     */
    @FormUrlEncoded
    @POST("send_push_token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("api_token") String api_token, @Field("device_model") String device_model, @Field("device_id") String device_id, @Field("language") String language, @Field("push_token") String push_token, @Field("os") int os, @Field("version") int version);

    /**
     * Uses the same path with different fields: uuid and mac replace device_model and language. It
     * returns a plain Call of raw ResponseBody, which bypasses both Gson and Rx. The caller runs
     * it with execute() or enqueue(). A Call runs only once, so clone() it to retry, and close the
     * body after reading it.
     */
    @FormUrlEncoded
    @POST("send_push_token")
    Call<ResponseBody> Send_PushTokenService(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("push_token") String push_token, @Field("device_id") String device_id, @Field("mac") String mac, @Field("os") int os, @Field("version") int version);

    // --- home ---

    @FormUrlEncoded
    @POST("get_data_home")
    Observable<Response<Ser_First_Page>> getDataHome(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("device_id") String device_id, @Field("device_model") String device_model, @Field("os") int os, @Field("user_role") String user_role, @Field("country") String country, @Field("language") String language, @Field("user_id") int user_id, @Field("register_date") String register_date, @Field("version_name") String version_name);

    /**
     * Unlike getDataHome above, which sends a version_name string, this call and every later one
     * send the int version. Here uuid, api_token, os and version make up the whole request, as in
     * get_configs.
     */
    @FormUrlEncoded
    @POST("get_slider")
    Observable<Response<Ser_Sliders>> Get_Slider(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * Uses the same four-field request as Get_Slider; only the path and the parsed model differ.
     */
    @FormUrlEncoded
    @POST("get_teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * The answer is parsed as Ser_Trainings, the model that Get_ShopProducts also uses.
     */
    @FormUrlEncoded
    @POST("get_trains")
    Observable<Response<Ser_Trainings>> Get_Trains(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * The answer is parsed as Ser_Sliders, like Get_Slider, Get_Banner and Get_Ad, so Gson reads
     * all four answers through the same fields.
     */
    @FormUrlEncoded
    @POST("get_special_offer")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * Adds an int page to the four-field request; the answer is its own Ser_Trainings_Free model.
     */
    @FormUrlEncoded
    @POST("get_free_files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("page") int page, @Field("os") int os, @Field("version") int version);

    /**
     * Shop products are read into Ser_Trainings, the same model as the Get_Trains answer.
     */
    @FormUrlEncoded
    @POST("get_shop_products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * A four-field request whose stories come back as Ser_Stories.
     */
    @FormUrlEncoded
    @POST("get_stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * The banner answer is read through Ser_Sliders.
     */
    @FormUrlEncoded
    @POST("get_banner")
    Observable<Response<Ser_Sliders>> Get_Banner(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * The ad answer is read through Ser_Sliders as well.
     */
    @FormUrlEncoded
    @POST("get_ad")
    Observable<Response<Ser_Sliders>> Get_Ad(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * A four-field request whose blog list is parsed into Ser_Blogs.
     */
    @FormUrlEncoded
    @POST("get_blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * Categories come back as Ser_Category, the model from the Forum package.
     */
    @FormUrlEncoded
    @POST("get_categories")
    Observable<Response<Ser_Category>> Get_Categories(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * Hashtags are parsed into Ser_Carets, the same model get_carets_list returns, but this call
     * sends no paging fields.
     */
    @FormUrlEncoded
    @POST("get_hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("os") int os, @Field("version") int version);

    /**
     * A paged list with string type and category and an int sort, and it sends no os field.
     * Ser_Products is also the answer model of get_hashtag_list and get_education_list.
     */
    @FormUrlEncoded
    @POST("get_mytraining_list")
    Observable<Response<Ser_Products>> get_mytraining_list(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("type") String type, @Field("page") int page, @Field("category") String category, @Field("sort") int sort, @Field("version") int version);

    // --- shop ---

    @FormUrlEncoded
    @POST("get_shop_list")
    Observable<Response<Ser_AllTrainsProducts_Model>> get_shop_list(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("search") String search, @Field("sort") int sort, @Field("category") int category, @Field("version") int version);

    /**
     * Sends both product_uuid and product_id. Retrofit leaves a null String field out of the form,
     * but an int is always sent, so an unset id goes out as product_id=0.
     */
    @FormUrlEncoded
    @POST("shop_product_single")
    Observable<Response<Ser_Single_Shop_Product_Single>> shopProduct_single(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("product_id") int product_id, @Field("version") int version);

    /**
     * count is the quantity as an int. color and guarantee are strings, and either one is dropped
     * from the body when null.
     */
    @FormUrlEncoded
    @POST("add_basket")
    Observable<Response<Ser_Status_Change>> add_basket(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("color") String color, @Field("guarantee") String guarantee, @Field("count") int count, @Field("version") int version);

    /**
     * alert_status is an int sent for the product named by product_uuid, and the answer is only a
     * status model.
     */
    @FormUrlEncoded
    @POST("set_alert")
    Observable<Response<Ser_Status_Change>> set_alert(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("alert_status") int alert_status, @Field("version") int version);

    /** favorite_type 1 is a training, 2 a shop product; each call toggles. */
    @FormUrlEncoded
    @POST("favorite_store")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("parent_uuid") String parent_uuid, @Field("favorite_type") int favorite_type, @Field("product_uuid") String product_uuid, @Field("status") int status, @Field("version") int version);

    // --- training ---

    @FormUrlEncoded
    @POST("get_list_course")
    Observable<Response<Ser_Products_Single>> get_list_course(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("source") String source, @Field("page") int page, @Field("type") int type, @Field("os") int os, @Field("version") int version);

    /**
     * Sends name and national_code for product_uuid's certificate; the answer is parsed as
     * Ser_Message_Store.
     */
    @FormUrlEncoded
    @POST("submit_certificates")
    Observable<Response<Ser_Message_Store>> submit_certificates(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("product_uuid") String product_uuid, @Field("name") String name, @Field("national_code") String national_code, @Field("os") int os, @Field("version") int version);

    /**
     * A paged certificate list that, like get_mytraining_list, sends no os field.
     */
    @FormUrlEncoded
    @POST("certificate_list")
    Observable<Response<SerCertificateList>> certificate_list(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("page") int page, @Field("version") int version);

    // --- payment ---

    /** The wallet's balance and history; type 1 is the wallet of money. */
    @FormUrlEncoded
    @POST("history_wallet")
    Observable<Response<Ser_History_Wallet>> history_wallet(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("type") int type, @Field("page") int page, @Field("version") int version);

    /** plan_id is what is bought (its uuid), type its kind ("training"). */
    @FormUrlEncoded
    @POST("apply_discount_code")
    Observable<Response<Ser_applyDiscountCode>> applyDiscountCode(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("code") String code, @Field("ref_code") String ref_code, @Field("plan_id") String plan_id, @Field("type") String type, @Field("is_done") int is_done, @Field("version") int version);

    /**
     * coupon_code, payment_bar_code, curr and description go as strings; c_id and is_done go as
     * ints.
     */
    @FormUrlEncoded
    @POST("submit_payment_online")
    Observable<Response<Ser_Submit_Payment>> submit_payment_online(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("order_id") String order_id, @Field("coupon_code") String coupon_code, @Field("c_id") int c_id, @Field("payment_bar_code") String payment_bar_code, @Field("curr") String curr, @Field("description") String description, @Field("is_done") int is_done, @Field("version") int version);

    /**
     * Carries all of submit_payment_online's fields plus plan_id, instalment_id and
     * type_instalment, posted to a path of its own.
     */
    @FormUrlEncoded
    @POST("submit_payment_webinar")
    Observable<Response<Ser_Submit_Payment>> submitPaymentWebinar(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("order_id") String order_id, @Field("coupon_code") String coupon_code, @Field("c_id") int c_id, @Field("payment_bar_code") String payment_bar_code, @Field("plan_id") String plan_id, @Field("instalment_id") String instalment_id, @Field("type_instalment") String type_instalment, @Field("curr") String curr, @Field("description") String description, @Field("is_done") int is_done, @Field("version") int version);

    /**
     * price is a String, so the server receives exactly the text the caller formatted.
     */
    @FormUrlEncoded
    @POST("submit_payment_wallet")
    Observable<Response<Ser_Submit_Payment>> submit_payment_wallet(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("order_id") String order_id, @Field("price") String price, @Field("is_done") int is_done, @Field("version") int version);

    /**
     * Adds id_cat_price, id_cor_price and relation_id to submit_payment_wallet's fields, all as
     * strings.
     */
    @FormUrlEncoded
    @POST("submit_payment_wallet_webinar")
    Observable<Response<Ser_Submit_Payment>> submit_payment_walletWebinar(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("order_id") String order_id, @Field("id_cat_price") String id_cat_price, @Field("id_cor_price") String id_cor_price, @Field("relation_id") String relation_id, @Field("price") String price, @Field("is_done") int is_done, @Field("version") int version);

    /**
     * type is a String here, unlike the int type of most other calls, so it is sent exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("accept_rules")
    Observable<Response<Ser_Status_Change>> accept_rules(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("type") String type, @Field("version") int version);

    // --- discuss ---

    /** type 2 lists every discussion of the product, 3 the user's own. */
    @FormUrlEncoded
    @POST("get_question")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message>> get_question(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("product_uuid") String product_uuid, @Field("webinar_uuid") String webinar_uuid, @Field("key") String key, @Field("tag_id") String tag_id, @Field("type") int type, @Field("status") int status, @Field("sort") String sort, @Field("page") int page, @Field("user_role") int user_role, @Field("version") int version);

    /**
     * Takes a subset of get_question's fields, leaving out tag_id, type, sort and user_role, and
     * returns the same Ser_Message model.
     */
    @FormUrlEncoded
    @POST("get_discuss_search")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message>> get_discuss_search(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("product_uuid") String product_uuid, @Field("webinar_uuid") String webinar_uuid, @Field("key") String key, @Field("page") int page, @Field("status") int status, @Field("version") int version);

    /**
     * Fetches one discussion by message_uuid; the answer is the detail model, not get_question's
     * list model.
     */
    @FormUrlEncoded
    @POST("get_discuss_single")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss>> get_discuss_single(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("message_uuid") String message_uuid, @Field("type") int type, @Field("status") int status, @Field("version") int version);

    /**
     * The POST path is the annotation's string, camel case included, so renaming the method leaves
     * the request unchanged.
     */
    @FormUrlEncoded
    @POST("messageTitleDestroy")
    Observable<Response<garvidor.companyapp.training.BaseModel.Ser_Submit>> messageTitleDestroy(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("message_uuid") String message_uuid, @Field("status") int status, @Field("version") int version);

    /** option 1 likes, -1 dislikes the message option_id. */
    @FormUrlEncoded
    @POST("submit_vote")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote>> submit_vote(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("type") int type, @Field("option_id") String option_id, @Field("option") int option, @Field("device_type") int device_type, @Field("version") int version);

    /**
     * poll_id is an int, while submit_vote's option_id is a String; both answers parse into
     * Ser_Vote.
     */
    @FormUrlEncoded
    @POST("setPollHistory")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote>> setPollHistory(@Field("api_token") String api_token, @Field("uuid") String uuid, @Field("poll_id") int poll_id, @Field("status") int status, @Field("version") int version);

    /**
     * The text parts are RequestBody values that the caller builds with their own media type. The
     * Gson converter writes the int type and version as JSON numbers, such as 3, each in its own
     * part. The file part has no name in its annotation, so the MultipartBody.Part passed in must
     * carry its own form name, as MultipartBody.Part.createFormData gives it.
     */
    @retrofit2.http.Multipart
    @POST("upload_message")
    Observable<Response<garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store>> upload_message(@retrofit2.http.Part("api_token") okhttp3.RequestBody api_token, @retrofit2.http.Part("uuid") okhttp3.RequestBody uuid, @retrofit2.http.Part("product_uuid") okhttp3.RequestBody product_uuid, @retrofit2.http.Part("webinar_uuid") okhttp3.RequestBody webinar_uuid, @retrofit2.http.Part("type") int type, @retrofit2.http.Part okhttp3.MultipartBody.Part file, @retrofit2.http.Part("version") int version);

    // --- hashtag and learning ---

    @FormUrlEncoded
    @POST("get_hashtag_list")
    Observable<Response<Ser_Products>> get_hashtag_list(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("type") String type, @Field("caret") String caret, @Field("page") int page, @Field("version") int version);

    /**
     * Sends api_token but no uuid, along with both page and per_page.
     */
    @FormUrlEncoded
    @POST("get_carets_list")
    Observable<Response<Ser_Carets>> get_carets_list(@Field("api_token") String api_token, @Field("type") String type, @Field("page") int page, @Field("per_page") int per_page, @Field("version") int version);

    /**
     * Sends no token or uuid at all, only page, per_page and version.
     */
    @FormUrlEncoded
    @POST("get_education_list")
    Observable<Response<Ser_Products>> get_education_list(@Field("page") int page, @Field("per_page") int per_page, @Field("version") int version);
}
