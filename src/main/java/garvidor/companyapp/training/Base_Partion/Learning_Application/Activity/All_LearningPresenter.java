/*
 * Runs two server calls for the learning screen, a paged education list and a logout, and routes
 * each HTTP result to view callbacks. Each call shows a wait indicator, subscribes through RxJava,
 * and hides the indicator before it makes any result or error callback. Both calls store their
 * subscription in one CompositeDisposable, so onDestroy cancels whatever is still pending and no
 * callback reaches a destroyed view. A 401 from either call goes to SetLogOut on the shared
 * unauthorized view.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class All_LearningPresenter {

    private UnauthorizedView unauthorizedView;
    private All_LearningView learningView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the subscription of every request; once it is disposed in onDestroy, RxJava disposes
     * any later addition at once, so the presenter cannot run new requests after that.
     */
    private CompositeDisposable disposable;

    public All_LearningPresenter(RetrofitApiInterface retrofitApiInterface, All_LearningView learningView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.learningView = learningView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * currentPageIndex and pageSize are passed unchanged to the API, together with the app version
     * code.
     */
    public void Get_Education_List(int currentPageIndex, int pageSize) {
        learningView.showWait();

        // Work runs on the io scheduler and callbacks return on the main thread, because they touch
        // views.
        retrofitApiInterface.get_education_list(currentPageIndex, pageSize, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before anything is emitted, lets onDestroy cancel a
                        // request that is still in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        learningView.removeWait();
                        // Only 200 counts as success; any other 2xx, and every status except 401,
                        // reaches onServerFailure. For statuses outside 2xx Retrofit gives a null
                        // body, so that callback receives null.
                        if (response.code() == 200) {
                            learningView.Response(response.body());
                        }
                        else if (response.code()==401)
                            unauthorizedView.SetLogOut();
                        else if (response.code() != 200)
                            learningView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here instead of onNext, and
                        // getMessage may be null.
                        learningView.removeWait();
                        learningView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    public void Logout(String uuid, String token, String device_id, String mac, int logout_type) {
        // Logout reports through its own wait and result callbacks on the unauthorized view rather
        // than through the learning view.
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, token, device_id, mac, logout_type, BuildConfig.VERSION_CODE)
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
                        // Here success is 201, not 200, so a 200 reply falls through to
                        // onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        }
                        else if (response.code()==401)
                            unauthorizedView.SetLogOut();

                        else
                            unauthorizedView.onServerFailure_logout(response.body());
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
    /**
     * Meant for the owning screen's teardown; it cancels pending requests of both kinds.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
