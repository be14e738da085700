package garvidor.companyapp.training.Component;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Act_CertificateReq_List;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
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

    public void inject_course_info(Frg_Training fragment) {
        fragment.apiInterface = retrofitApiInterface();
    }

    public void inject_certificate_create(Act_Certificate_Create activity) {
        Act_Certificate_Create_MembersInjector.create(this::retrofitApiInterface).injectMembers(activity);
    }

    public void inject_certificate_list(Act_CertificateReq_List activity) {
        activity.retrofitApi = retrofitApiInterface();
    }

    // --- payment ---

    // --- discuss ---

    // --- hashtag and learning ---

    // --- push ---
}
