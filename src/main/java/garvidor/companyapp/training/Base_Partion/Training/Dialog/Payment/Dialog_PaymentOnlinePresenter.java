/*
 * Drives a payment dialog's network calls: each public method issues one request through
 * RetrofitApiInterface, runs it on the IO scheduler and delivers the outcome on the Android main
 * thread to Dialog_PaymentView, or to UnauthorizedView for logout. A 401 reply from the logout,
 * discount-code or payment calls forces SetLogOut. Every subscription is added to one
 * CompositeDisposable in onSubscribe, and onDestroy disposes it so pending replies never reach a
 * closed dialog. Most calls bracket the request with a show/remove wait pair, and every request
 * carries BuildConfig.VERSION_CODE as its last argument.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_PaymentOnlinePresenter {
    /**
     * Source of every request Observable; injected through the constructor and never replaced.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives logout progress and results, plus the forced logout triggered by a 401 from the
     * logout, discount-code and payment calls.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Holds the subscription of every request this presenter starts, so one dispose call in
     * onDestroy can cancel them all.
     */
    private CompositeDisposable disposable;
    /**
     * Receives wait-indicator changes and results for wallet history, the discount code and both
     * kinds of payment.
     */
    private Dialog_PaymentView dialog_paymentView;

    /**
     * Stores the collaborators as given; no request is sent until one of the public methods is
     * called.
     */
    public Dialog_PaymentOnlinePresenter(RetrofitApiInterface retrofitApiInterface, Dialog_PaymentView dialog_paymentView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.dialog_paymentView = dialog_paymentView;
        this.unauthorizedView = unauthorizedView;
        // Created once here so onSubscribe can always add to it; after onDestroy it stays
        // disposed, and RxJava disposes any subscription added later at once, so a presenter
        // cannot be reused after onDestroy.
        disposable = new CompositeDisposable();
    }

    /**
     * Sends the logout request and reports to UnauthorizedView: 201 counts as success and passes
     * the body to Responce_logout, 401 calls SetLogOut, any other code goes to
     * onServerFailure_logout, and a thrown error goes to onFailure_logout.
     */
    public void Logout(String uuid, String token, String device_id, String mac, int logout_type) {
        unauthorizedView.showWait_logout();

        // subscribeOn affects the source wherever it sits in the chain, so the call runs on an IO
        // thread even though observeOn comes first; observeOn moves the callbacks below to the
        // main thread, where the views may touch the UI.
        retrofitApiInterface.logout(uuid, token, device_id, mac, logout_type, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(                        new Observer<Response<Ser_Status_Change>>() {
                                                       @Override
                                                       public void onSubscribe(Disposable d) {
                                                           // Registering the subscription lets onDestroy cancel
                                                           // a request still in flight, so no callback reaches
                                                           // a view that is gone.
                                                           disposable.add(d);
                                                       }

                                                       @Override
                                                       public void onNext(Response<Ser_Status_Change> response) {
                                                           // The wait indicator is removed before the status
                                                           // check so it disappears for every code, not only on
                                                           // success.
                                                           unauthorizedView.removeWait_logout();
                                                           if (response.code() == 201) {
                                                               unauthorizedView.Responce_logout(response.body());
                                                           } else if (response.code() == 401) {
                                                               unauthorizedView.SetLogOut();
                                                           } else {
                                                               unauthorizedView.onServerFailure_logout(response.body());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           unauthorizedView.removeWait_logout();
                                                           // getMessage() may return null for some exceptions,
                                                           // so onFailure_logout must accept a null string.
                                                           unauthorizedView.onFailure_logout(e.getMessage());
                                                       }

                                                       // A single reply is handled fully in onNext or
                                                       // onError, so completion needs no action here or in
                                                       // the other requests.
                                                       @Override
                                                       public void onComplete() {

                                                       }
                                                   }
                );
    }

    /**
     * Fetches one page of wallet history for user_id; only a 200 reply reaches the view, through
     * ResponseWallet, while other codes, 401 included, and errors produce no callback, and no wait
     * indicator is shown.
     */
    public void getWallet(String token, String user_id, int page) {
        retrofitApiInterface.history_wallet(token, user_id, 1, page, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_History_Wallet>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_History_Wallet> response) {
                        if (response.code() == 200) {
                            dialog_paymentView.ResponseWallet(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes every request registered in onSubscribe, so replies that arrive later are dropped;
     * call it when the dialog is torn down and start no requests afterwards.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Submits a discount code for a plan: 200 passes the body to submit_payment_OkOff, 401 logs
     * out through UnauthorizedView, other codes go to onServerFailure_OkOff, and a thrown error
     * goes to onFailure_OkOff with its message.
     */
    public void show_OkOff(String token, String uid, final String codeOkOff, String ref_code, String plan_id, final String type, int is_done) {
        dialog_paymentView.showWait_OkOff();
        retrofitApiInterface.applyDiscountCode(token, uid, codeOkOff, ref_code, plan_id, type, is_done, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(                        new Observer<Response<Ser_applyDiscountCode>>() {
                                                       @Override
                                                       public void onSubscribe(Disposable d) {
                                                           disposable.add(d);
                                                       }

                                                       @Override
                                                       public void onNext(Response<Ser_applyDiscountCode> response) {
                                                           dialog_paymentView.removeWait_OkOff();
                                                           if (response.code() == 200) {
                                                               dialog_paymentView.submit_payment_OkOff(response.body());
                                                           } else if (response.code() == 401) {
                                                               unauthorizedView.SetLogOut();
                                                           } else {
                                                               dialog_paymentView.onServerFailure_OkOff(response.body());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           dialog_paymentView.removeWait_OkOff();
                                                           dialog_paymentView.onFailure_OkOff(e.getMessage());
                                                       }

                                                       @Override
                                                       public void onComplete() {

                                                       }
                                                   }
                );
    }

    /**
     * Sends an online payment and picks the endpoint by where: only the exact string "webinar"
     * selects submitPaymentWebinar, the only endpoint that receives plan_id, instalment_id and
     * type_instalment; any other value uses submit_payment_online and ignores those three. where
     * must not be null, since equals is called on it.
     */
    public void submit_payment_online(String where, String token, String user_id, String order_id, String coupon_code, int c_id, String payment_bar_code, String plan_id, String instalment_id, String type_instalment, String curr, int is_done) {
        dialog_paymentView.showWait_payment();
        // The default request is built first and replaced in the webinar case; only the Observable
        // that is finally subscribed below is used.
        Observable<Response<Ser_Submit_Payment>> request = retrofitApiInterface.submit_payment_online(token, user_id, order_id, coupon_code, c_id, payment_bar_code, curr, "", is_done, BuildConfig.VERSION_CODE);
        if (where.equals("webinar")) {
            request = retrofitApiInterface.submitPaymentWebinar(token, user_id, order_id, coupon_code, c_id, payment_bar_code, plan_id, instalment_id, type_instalment, curr, "", is_done, BuildConfig.VERSION_CODE);
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(                        new Observer<Response<Ser_Submit_Payment>>() {
                                                       @Override
                                                       public void onSubscribe(Disposable d) {
                                                           disposable.add(d);
                                                       }

                                                       @Override
                                                       public void onNext(Response<Ser_Submit_Payment> response) {
                                                           dialog_paymentView.removeWait_payment();
                                                           // Two success codes lead to different view methods:
                                                           // a 200 reply goes to submit_payment and a 201 reply
                                                           // to submit_payment_code, so 201 is not treated as a
                                                           // failure here.
                                                           if (response.code() == 200) {
                                                               dialog_paymentView.submit_payment(response.body());
                                                           } else if (response.code() == 201) {
                                                               dialog_paymentView.submit_payment_code(response.body());
                                                           } else if (response.code() == 401) {
                                                               unauthorizedView.SetLogOut();
                                                           } else {
                                                               // Any code other than 200, 201 and 401, for example
                                                               // 500, lands here with the response body.
                                                               dialog_paymentView.onServerFailure_payment(response.body());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           dialog_paymentView.removeWait_payment();
                                                           dialog_paymentView.onFailure_payment(e.getMessage());
                                                       }

                                                       @Override
                                                       public void onComplete() {

                                                       }
                                                   }
                );
    }

    /**
     * Pays from the wallet, again chosen by where: "webinar" calls submit_payment_walletWebinar,
     * which alone takes id_cat_price, id_cor_price and relation_id, and any other non-null value
     * uses submit_payment_wallet with the price only.
     */
    public void submit_payment_wallet(String where, String token, String uid, String order_id, String id_cat_price, String id_cor_price, String relation_id, String price, int is_done) {
        dialog_paymentView.showWait_wallet();

        Observable<Response<Ser_Submit_Payment>> request = retrofitApiInterface.submit_payment_wallet(token, uid, order_id, price, is_done, BuildConfig.VERSION_CODE);
        if (where.equals("webinar")) {
            request = retrofitApiInterface.submit_payment_walletWebinar(token, uid, order_id, id_cat_price, id_cor_price, relation_id, price, is_done, BuildConfig.VERSION_CODE);
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(                        new Observer<Response<Ser_Submit_Payment>>() {
                                                       @Override
                                                       public void onSubscribe(Disposable d) {
                                                           disposable.add(d);
                                                       }

                                                       @Override
                                                       public void onNext(Response<Ser_Submit_Payment> response) {
                                                           dialog_paymentView.removeWait_wallet();
                                                           // Unlike the online payment, 200 and 201 are handled
                                                           // the same, both passing the returned body to
                                                           // show_price_wallet; 401 still forces logout.
                                                           if (response.code() == 200 || response.code() == 201) {
                                                               dialog_paymentView.show_price_wallet(response.body());
                                                           } else if (response.code() == 401) {
                                                               unauthorizedView.SetLogOut();
                                                           } else {
                                                               dialog_paymentView.onServerFailure_wallet(response.body());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           // The wallet wait indicator is cleared on failure as
                                                           // well, so it never stays on screen after a thrown
                                                           // error.
                                                           dialog_paymentView.removeWait_wallet();
                                                           dialog_paymentView.onFailure_wallet(e.getMessage());
                                                       }

                                                       @Override
                                                       public void onComplete() {

                                                       }
                                                   }
                );
    }


}
