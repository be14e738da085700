/*
 * Wraps two Retrofit calls, a paged list request and a logout request, in RxJava subscriptions
 * that report to the views passed in. Each call shows a wait indicator and runs the request on the
 * io scheduler. On the main thread it hides the indicator and routes by HTTP status: the success
 * code goes to the view's response method, 401 to SetLogOut, and any other code to a
 * server-failure callback. A thrown error goes to a failure callback with its message. Both
 * subscriptions share one CompositeDisposable, which onDestroy disposes to cancel pending
 * requests.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class All_CaretsPresenter {
    private RetrofitApiInterface api_interface;
    private All_CaretsView caretsView;
    private UnauthorizedView unauthorizedView;

    /**
     * Holds every subscription from both requests. Once it is disposed, RxJava disposes anything
     * added later at once, so a call made after onDestroy is cancelled as soon as it subscribes.
     */
    private CompositeDisposable disposable;

    public All_CaretsPresenter(RetrofitApiInterface api_interface, All_CaretsView caretsView, UnauthorizedView unauthorizedView) {
        this.api_interface = api_interface;
        this.caretsView = caretsView;
        this.unauthorizedView = unauthorizedView;

        disposable = new CompositeDisposable();
    }

    public void Get_List(String token, String type, int page_index, int page_size) {

        // The indicator is removed in both onNext and onError, so every outcome hides it. The app
        // version code is sent with each request.
        caretsView.showWait();

        // The request runs on the io scheduler and results come back on the main thread.
        api_interface
                .get_carets_list(token, type, page_index, page_size, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Carets>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Carets> response) {

                        caretsView.removeWait();

                        // Only 200 counts as success here. For codes outside 200–299 Retrofit
                        // leaves body() null, so onServerFailure gets null in those cases.
                        if (response.code() == 200) {
                            caretsView.Response(response.body());
                        } else if (response.code() == 401) {
                            // A 401 goes to the shared unauthorized view rather than caretsView,
                            // so the list view gets no failure callback for it.
                            unauthorizedView.SetLogOut();
                        } else {
                            caretsView.onServerFailure(response.body());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        caretsView.removeWait();

                        // getMessage() can be null, for example for an exception built without a
                        // message.
                        caretsView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    //=================  Start log out  =========================
    public void Logout(String uuid, String token, String device_id, String mac, int logout_type) {
        unauthorizedView.showWait_logout();
        api_interface
                .logout(uuid, token, device_id, mac, logout_type, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout treats 201, not 200, as success, so a 200 reply falls through to
                        // onServerFailure_logout.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else unauthorizedView.onServerFailure_logout(response.body());

                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //=================  End log out  =========================


    public void onDestroy() {

        // Cancels both kinds of in-flight request, so no view callback from them runs after this
        // returns.
        disposable.dispose();
    }

}
