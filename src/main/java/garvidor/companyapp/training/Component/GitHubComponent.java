/*
 * Each inject method assigns a freshly built RetrofitApiInterface to the field its screen
 * declares, so a screen must be injected before it makes any request. Every call to
 * retrofitApiInterface reads the URL from preferences again. Screens injected after setApiUrl get
 * the new URL, while screens already injected keep the interface they got. The field names differ
 * from screen to screen, and each target field must be public because the screens sit in other
 * packages.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Act_CertificateReq_List;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_AcceptRules;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_PaymentBase;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Hand-written injection component: each inject_* method fills one screen's RetrofitApiInterface
 * field. The interface is built for the API URL stored at the time of the call.
 */
public class GitHubComponent {

    /**
     * Used only to open preferences; Global passes itself, the Application, so this reference is
     * not tied to any screen.
     */
    private final Context context;

    /**
     * Package-private, so only code in this package, such as Global, can create one.
     */
    GitHubComponent(Context context) {
        this.context = context;
    }

    public RetrofitApiInterface retrofitApiInterface() {
        // No caching here: each call opens the preferences and asks ApiClient for a client for the
        // URL stored at that moment.
        return ApiClient.getClient(new ClsSharedPreference(context).getApiUrl()).create(RetrofitApiInterface.class);
    }

    // --- home ---

    // --- shop ---

    public void inject_shop_list(Act_List_All_Shop screen) {
        screen.retrofitApiInterface = retrofitApiInterface();
    }

    public void inject_shop_product(Act_ShopProductSingle screen) {
        screen.retrofitApiInterface = retrofitApiInterface();
    }

    // --- training ---

    public void inject_course_info(Frg_Training fragment) {
        // The fragment's field is apiInterface, unlike the shop screens' retrofitApiInterface.
        fragment.apiInterface = retrofitApiInterface();
    }

    public void inject_certificate_create(Act_Certificate_Create activity) {
        // Hands over the method itself rather than a built interface, so the injector decides when
        // the interface is created, and therefore which stored URL it uses.
        Act_Certificate_Create_MembersInjector.create(this::retrofitApiInterface).injectMembers(activity);
    }

    public void inject_certificate_list(Act_CertificateReq_List activity) {
        activity.retrofitApi = retrofitApiInterface();
    }

    // --- payment ---

    public void inject_payment(Dialog_PaymentBase screen) {
        screen.retrofitApiInterface = retrofitApiInterface();
    }

    public void inject_accept_rules(Dialog_AcceptRules screen) {
        screen.retrofitApiInterface = retrofitApiInterface();
    }

    // --- discuss ---

    public void inject_question(garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss screen) {
        screen.apiInterface = retrofitApiInterface();
    }

    public void inject_Myquestion(garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss screen) {
        screen.retrofitApi = retrofitApiInterface();
    }

    public void inject_single_question(garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle screen) {
        screen.retrofitApi = retrofitApiInterface();
    }

    public void inject_select_type(garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType screen) {
        screen.apiInterface = retrofitApiInterface();
    }

    // --- hashtag and learning ---

    public void inject_hashtag(garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.Frg_Hashtag_Base screen) {
        screen.apiInterface = retrofitApiInterface();
    }

    public void inject_all_carets(garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_All_Carets screen) {
        screen.apiInterface = retrofitApiInterface();
    }

    public void inject_learn_app(garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learn_App screen) {
        screen.apiInterface = retrofitApiInterface();
    }

    // --- push ---
}
