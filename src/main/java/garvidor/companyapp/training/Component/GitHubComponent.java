package garvidor.companyapp.training.Component;

import android.content.Context;

import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Hand-written injection component: each inject_* method fills one screen's RetrofitApiInterface
 * field. The interface is built for the API URL stored at the time of the call.
 */
public class GitHubComponent {

    private final Context context;

    GitHubComponent(Context context) {
        this.context = context;
    }

    public RetrofitApiInterface retrofitApiInterface() {
        return ApiClient.getClient(new ClsSharedPreference(context).getApiUrl()).create(RetrofitApiInterface.class);
    }

    // --- home ---

    // --- shop ---

    // --- training ---

    // --- payment ---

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

    // --- push ---
}
