/*
 * Runs the training page's three requests: the course list by page, a bookmark store and logout.
 * Each runs on an IO thread with its result delivered on the main thread, and all are held in one
 * CompositeDisposable that onDestroy disposes. Course and bookmark results go to Frg_TrainingView,
 * with a 401 passed to UnauthorizedView.SetLogOut. Logout results go only to UnauthorizedView's
 * logout callbacks, with 201 as the success code. Each request calls its show-wait callback first
 * and its remove-wait callback before any result or failure callback.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Presenter of the training page: its courses page by page, the bookmark and logout. */
public class Frg_TrainingPresenter {
    private final RetrofitApiInterface retrofitApiInterface;
    private final Frg_TrainingView frg_trainingView;
    /**
     * Receives the 401 hand-off and every logout callback; it can be a different object from
     * frg_trainingView.
     */
    private final UnauthorizedView unauthorizedView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public Frg_TrainingPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingView frg_trainingView, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.frg_trainingView = frg_trainingView;
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * The view's Response and onServerFailure receive the whole Ser_Products_Single body.
     */
    public void get_list_course(String token, String uuid, String product_uuid, String source, int page, int type, int os) {
        frg_trainingView.showWait();
        // get_list_course takes the token before the uuid, with the app's version code appended
        // after os.
        retrofitApiInterface.get_list_course(token, uuid, product_uuid, source, page, type, os, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onDestroy cancels a page request that is still running.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // removeWait hides the retry panel, so it runs before a failure shows it.
                        frg_trainingView.removeWait();
                        // Only 200 counts as a page; for other non-401 codes Retrofit's body() is
                        // null outside 200–299, so onServerFailure usually receives null.
                        if (response.code() == 200) {
                            frg_trainingView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            frg_trainingView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        frg_trainingView.removeWait();
                        frg_trainingView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * favorite_type and status are passed to the server unchanged.
     */
    public void set_favotite(String token, String uuid, String product_uuid, int favorite_type, int status) {
        // The bookmark has its own Fav wait and result callbacks, separate from the course list's.
        frg_trainingView.showWaitFav();
        // favorite_store gets an empty string in its third slot, and the product uuid only after
        // favorite_type.
        retrofitApiInterface.favorite_store(token, uuid, "", favorite_type, product_uuid, status, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        frg_trainingView.removeWaitFav();
                        // Only 200 counts as stored; a 401 here also ends the session through
                        // SetLogOut.
                        if (response.code() == 200) {
                            frg_trainingView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            frg_trainingView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        frg_trainingView.removeWaitFav();
                        // The error message from the exception can be null.
                        frg_trainingView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * SetLogOut sends this, so a 401 here goes to onServerFailure_logout, not back to SetLogOut,
     * which would send it again.
     */
    public void Logout(String uuid, String token, String device_id, String mac, int logout_type) {
        // In Dialog_PaymentBase these logout callbacks are empty, since SetLogOut ends the session
        // itself.
        unauthorizedView.showWait_logout();
        // logout takes the uuid before the token, the reverse of the other two requests.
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
                        // For logout, only 201 is success; every other code, 200 included, goes to
                        // onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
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

    public void onDestroy() {
        // Cancels all pending requests; after this, later calls on this presenter are disposed as
        // soon as they subscribe.
        disposable.dispose();
    }
}
