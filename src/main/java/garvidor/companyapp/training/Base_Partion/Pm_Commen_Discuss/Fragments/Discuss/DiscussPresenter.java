/*
 * Sends the discussion screen's network requests through the Retrofit interface and turns each
 * HTTP response into a call on DiscussView or UnauthorizedView. Each method except setPollHistory
 * follows one path: show a wait state, run the call on the io scheduler, receive the result on the
 * Android main thread, clear the wait state, then branch on the status code. The success code goes
 * to a success callback, 401 goes to SetLogOut, any other code goes to a server-failure callback
 * with the body, and a thrown error goes to a failure callback with its message. Every
 * subscription's Disposable is kept in one shared CompositeDisposable so onDestroy can cancel all
 * pending requests at once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One presenter serves one view; the view calls onDestroy when it goes away, since every request
 * below registers with the same composite.
 */
public class DiscussPresenter {
    private DiscussView discussView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Filled by each onSubscribe below and emptied only by onDestroy.
     */
    private CompositeDisposable disposable;

    public DiscussPresenter(RetrofitApiInterface retrofitApiInterface, DiscussView discussView, Context context,
                     UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.discussView = discussView;
        this.unauthorizedView = unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(context);
        this.contInst = context;
        disposable = new CompositeDisposable();
    }

    /**
     * All filter, sort and paging arguments go to get_question unchanged, with the app's version
     * code added last. Only a 200 counts as success: a 500, for example, goes to onServerFailure,
     * and for a non-2xx code Retrofit's body() is null, so that callback receives null.
     */
    public void Get_Discuss(String userId, String userTkn, String productUuid, String webinarUuid, String keySearch, String tagId, int type, int status, String sort, int page, int userRole) {
        // The wait state is shown before the request starts so the indicator is up even if the
        // answer is immediate; both onNext and onError take it down again.
        discussView.showWait();

        // subscribeOn moves the HTTP call to an io thread, and observeOn delivers the callbacks on
        // the main thread, so the view may update its widgets directly from them.
        retrofitApiInterface.get_question(userId, userTkn, productUuid, webinarUuid, keySearch, tagId, type, status, sort, page, userRole, BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Message>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registering the Disposable here is what lets onDestroy cancel
                                // this request while it is still running.
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Message> response) {
                                // The wait state is removed before the code is checked, so it is
                                // cleared for every outcome, 401 included.
                                discussView.removeWait();
                                if (response.code() == 200) {
                                    discussView.Response(response.body());
                                } else if (response.code() == 401) {
                                    // On 401 none of the list callbacks run; the session end is
                                    // handed to UnauthorizedView instead.
                                    unauthorizedView.SetLogOut();
                                } else {
                                    discussView.onServerFailure(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                discussView.removeWait();
                                // Reached on a network error or a body that cannot be parsed;
                                // getMessage() can be null, and that null is passed through as is.
                                discussView.onFailure(e.getMessage());
                            }

                            // The Retrofit observable emits one Response and then completes, so
                            // all the work is done in onNext.
                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Same flow as Get_Discuss but with the search-specific wait and result callbacks, so search
     * and list loading keep separate indicators. Note the token comes before the user id here, the
     * reverse of Get_Discuss.
     */
    public void Get_Search_list(String userTkn, String userId, String productUuid,String webinarUuid, String key,int pageIndex,int status) {
        discussView.showWaitserch();

        retrofitApiInterface.get_discuss_search(userTkn, userId, productUuid,webinarUuid,key,pageIndex,status, BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Message>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Message> response) {
                                discussView.removeWaitserch();
                                if (response.code() == 200) {
                                    discussView.Responseserch(response.body());
                                } else if (response.code() == 401) {
                                    unauthorizedView.SetLogOut();
                                } else {
                                    discussView.onServerFailureserch(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                discussView.removeWaitserch();
                                discussView.onFailureserch(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }





    /**
     * Reports only through UnauthorizedView, not DiscussView. Success here is 201, not 200: a 200
     * reply, for example, goes to onServerFailure_logout.
     */
    public void Logout(String userId, String userTkn, String device_id, String mac, int status) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(userId, userTkn, device_id, mac, status, BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Status_Change>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Status_Change> response) {
                                unauthorizedView.removeWait_logout();
                                if (response.code() == 201) {
                                    unauthorizedView.Responce_logout(response.body());
                                } else if (response.code() == 401) {
                                    // A 401 on the logout call itself still ends the session
                                    // through SetLogOut.
                                    unauthorizedView.SetLogOut();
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


    /**
     * uuid is passed back to the view in the wait, remove-wait and success callbacks so the view
     * can tell which item the result belongs to. It is captured by the observer below.
     */
    public void deleteMessage(String userTkn, String userId,String uuid,int status) {
        // The wait state is keyed by the item's uuid, so several deletes can show separate
        // indicators at once.
        discussView.showWaitDelete(uuid);
        retrofitApiInterface.messageTitleDestroy(userTkn, userId,uuid,status,BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Submit>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Submit> response) {
                                // The uuid is cleared on every outcome, including 401 and server
                                // failure.
                                discussView.removeWaitDelete(uuid);
                                if (response.code() == 200) {
                                    discussView.submit_Delete(response.body(),uuid);
                                } else if (response.code() == 401) {
                                    unauthorizedView.SetLogOut();
                                } else {
                                    // Neither failure callback receives the uuid. The view cannot
                                    // tell from the callback which item failed.
                                    discussView.onServerFailureDelete(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                discussView.removeWaitDelete(uuid);
                                discussView.onFailureDelete(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }


    //  submit_vote dislike

    public void submit_dislike (String userTkn, String userId, int status, String option_id,int option,int device_type) {
        // Calls the same submit_vote endpoint as the submit_vote method below; the two differ only
        // in the wait and result callbacks they drive on the view.
        discussView.showWait_dislike();
        retrofitApiInterface.submit_vote(userTkn, userId,status,option_id,option, device_type,BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Vote>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Vote> response) {
                                discussView.removeWait_dislike();

                                if (response.code() == 200) {
                                    // option_id comes from this method's parameter, captured by
                                    // the observer, so the view learns which option the result
                                    // belongs to.
                                    discussView.submit_dislike(response.body(), option_id);
                                } else if (response.code() == 401) {
                                    unauthorizedView.SetLogOut();
                                } else {
                                    discussView.onServerFailure_dislike(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                discussView.removeWait_dislike();
                                discussView.onFailure_dislike(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }


   // submit_vote like

    public void submit_vote(String userTkn, String userId, int status, String option_id,int option,int device_type) {
        // Like submit_dislike, but reporting through the Like callbacks; the vote itself is
        // carried by the status and option arguments.
        discussView.showWaitLike();
        retrofitApiInterface.submit_vote(userTkn, userId,status, option_id,option, device_type,BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Vote>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Vote> response) {
                                discussView.removeWaitLike();

                                if (response.code() == 200) {
                                    // As in submit_dislike, the captured option_id is passed back
                                    // with the body.
                                    discussView.submit_vote(response.body(), option_id);
                                } else if (response.code() == 401) {
                                    unauthorizedView.SetLogOut();
                                } else {
                                    discussView.onServerFailureLike(response.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                discussView.removeWaitLike();
                                discussView.onFailureLike(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }



    // Only failures are reported; a successful or unauthorized response is ignored
    public void setPollHistory (String userTkn, String userId, int pollId) {

        // No wait state is shown. Unlike the other requests, a 401 here does not log the user out.
        // The fixed status 0 and the version code are always sent.
        retrofitApiInterface.setPollHistory(userTkn, userId,pollId,0,BuildConfig.VERSION_CODE)
                .
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new Observer<Response<Ser_Vote>>() {
                            // Registered like the others, so onDestroy also cancels a pending
                            // poll-history call.
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Vote> response) {


                                // A 200 or a 401 ends here with no view call at all.
                                if (response.code() == 200) {

                                } else if (response.code() == 401) {

                                } else {
                                    // Reuses the list request's onFailure with an empty message,
                                    // so the view cannot tell this failure from a list-load
                                    // failure by its text.
                                    discussView. onFailure("");

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                                // The thrown error's own message is dropped and the same empty
                                // string is sent.
                                discussView. onFailure("");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    /** Stops every request still running, so no answer reaches a view that is gone. */
    public void onDestroy() {
        // After dispose, RxJava disposes any Disposable added to the composite at once, so a
        // request started on this presenter afterwards never reaches its callbacks; create a new
        // presenter instead.
        disposable.dispose();
    }
}
