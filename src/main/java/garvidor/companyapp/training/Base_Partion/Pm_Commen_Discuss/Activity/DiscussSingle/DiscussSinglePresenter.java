/*
 * Sends four Retrofit calls through one generic helper. Each public method shows its wait, then
 * request subscribes on the io scheduler, delivers on the main thread, and hands the Response to
 * an Outcome written for that method. Every subscription goes into one CompositeDisposable. Like
 * and dislike use the same submit_vote endpoint and differ only in which view callbacks they
 * reach; logout reports to UnauthorizedView instead of the discussion view.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter of one discussion: its detail, the like and dislike votes and the logout. Each request
 * hides its wait on every outcome; 200 (201 for logout) is success, 401 logs out.
 */
public class DiscussSinglePresenter {

    /** The outcomes of one request; success gets the body. */
    private interface Outcome<T> {
        /**
         * Called only for the method's own success code, with Retrofit's parsed body.
         */
        void success(T body);

        /**
         * Gets any other non-401 code. Retrofit's body is null outside 2xx, so only a 2xx such as
         * 201 on a 200 call arrives here with a parsed body.
         */
        void serverFailure(T body);

        /**
         * Gets the throwable's message, which may be null.
         */
        void failure(String message);
    }

    private final RetrofitApiInterface retrofitApiInterface;
    private final DiscussSingleView discussSingleView;
    /**
     * Receives every 401, whichever method's request got it, as well as the logout results.
     */
    private final UnauthorizedView unauthorizedView;
    /**
     * Holds every subscription this presenter starts.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public DiscussSinglePresenter(RetrofitApiInterface retrofitApiInterface, DiscussSingleView discussSingleView,
                                  UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.discussSingleView = discussSingleView;
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * type and status pass through unchanged; like every call here, this one also sends
     * BuildConfig.VERSION_CODE.
     */
    public void GetSingleData(String userTkn, String userId, String message_uuid, int type, int status) {
        discussSingleView.showWait();
        request(retrofitApiInterface.get_discuss_single(userTkn, userId, message_uuid, type, status, BuildConfig.VERSION_CODE), 200,
                discussSingleView::removeWait, new Outcome<Ser_Message_Deatil_Disscuss>() {
                    public void success(Ser_Message_Deatil_Disscuss body) {
                        discussSingleView.Response(body);
                    }

                    public void serverFailure(Ser_Message_Deatil_Disscuss body) {
                        discussSingleView.onServerFailure(body);
                    }

                    public void failure(String message) {
                        discussSingleView.onFailure(message);
                    }
                });
    }

    /** option 1 likes the message option_id. */
    public void submit_vote(String userTkn, String userId, int status, String option_id, int option, int device_type) {
        discussSingleView.showWaitLike();
        request(retrofitApiInterface.submit_vote(userTkn, userId, status, option_id, option, device_type, BuildConfig.VERSION_CODE), 200,
                discussSingleView::removeWaitLike, new Outcome<Ser_Vote>() {
                    public void success(Ser_Vote body) {
                        discussSingleView.submit_vote(body);
                    }

                    public void serverFailure(Ser_Vote body) {
                        discussSingleView.onServerFailureLike(body);
                    }

                    public void failure(String message) {
                        discussSingleView.onFailureLike(message);
                    }
                });
    }

    /** The same call as submit_vote (option -1 dislikes), reported through the dislike callbacks. */
    public void submit_dislike(String userTkn, String userId, int status, String option_id, int option, int device_type) {
        discussSingleView.showWait_dislike();
        request(retrofitApiInterface.submit_vote(userTkn, userId, status, option_id, option, device_type, BuildConfig.VERSION_CODE), 200,
                discussSingleView::removeWait_dislike, new Outcome<Ser_Vote>() {
                    public void success(Ser_Vote body) {
                        discussSingleView.submit_dislike(body);
                    }

                    public void serverFailure(Ser_Vote body) {
                        discussSingleView.onServerFailure_dislike(body);
                    }

                    public void failure(String message) {
                        discussSingleView.onFailure_dislike(message);
                    }
                });
    }

    /**
     * Takes userId before userTkn, the reverse of the other methods, and forwards them in that
     * order.
     */
    public void Logout(String userId, String userTkn, String device_id, String mac, int status) {
        unauthorizedView.showWait_logout();
        // Only logout expects 201; a 200 here counts as a server failure.
        request(retrofitApiInterface.logout(userId, userTkn, device_id, mac, status, BuildConfig.VERSION_CODE), 201,
                unauthorizedView::removeWait_logout, new Outcome<Ser_Status_Change>() {
                    public void success(Ser_Status_Change body) {
                        unauthorizedView.Responce_logout(body);
                    }

                    public void serverFailure(Ser_Status_Change body) {
                        unauthorizedView.onServerFailure_logout(body);
                    }

                    public void failure(String message) {
                        unauthorizedView.onFailure_logout(message);
                    }
                });
    }

    /**
     * Shared by all four methods. The caller supplies the expected code, the wait to hide and
     * where each outcome goes, so a new request needs only a new Outcome.
     */
    private <T> void request(Observable<Response<T>> call, int successCode, Runnable removeWait, Outcome<T> outcome) {
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain;
        // observeOn moves onNext and onError to the main thread.
        call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<T> response) {
                // Runs before the branch, so the wait is hidden even when a 401 sends the user to
                // logout.
                removeWait.run();
                if (response.code() == successCode) {
                    outcome.success(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    outcome.serverFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                removeWait.run();
                // Covers network and conversion errors raised by Retrofit, as opposed to HTTP
                // error codes.
                outcome.failure(e.getMessage());
            }

            // Each call's single Response is handled in onNext, so completion needs no work.
            @Override
            public void onComplete() {
            }
        });
    }
}
