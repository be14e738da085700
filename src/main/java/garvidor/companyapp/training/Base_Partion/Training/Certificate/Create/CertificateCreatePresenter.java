/*
 * Sends the certificate request and the logout through Retrofit and RxJava and reports each
 * outcome to a view. Both requests run on the io scheduler and call back on the main thread, with
 * a wait pair that is closed before any result is reported. Certificate results go to
 * CertificateCreateView, and logout results go to the UnauthorizedView. A 401 on the certificate
 * request hands control to that view's SetLogOut. Every subscription is held in one
 * CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.Create;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Presenter of the certificate request form: sends the request, and logout. */
public class CertificateCreatePresenter {
    private final RetrofitApiInterface retrofitApiInterface;
    private final CertificateCreateView certificateCreateView;
    private final UnauthorizedView unauthorizedView;
    /**
     * Collects the subscription of every request this presenter starts, so onDestroy cancels all
     * of them at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public CertificateCreatePresenter(RetrofitApiInterface retrofitApiInterface, CertificateCreateView certificateCreateView, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.certificateCreateView = certificateCreateView;
        this.unauthorizedView = unauthorizedView;
    }

    public void submitCertificates(String uuid, String token, String product_uuid, String name, String national_code, int os) {
        certificateCreateView.showWait();
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain, while
        // observeOn delivers onNext and onError on the main thread.
        retrofitApiInterface.submit_certificates(uuid, token, product_uuid, name, national_code, os, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here lets onDestroy cancel a request that is
                        // still running.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        // The wait is removed first, so each outcome below, and onError, leaves no
                        // spinner behind.
                        certificateCreateView.removeWait();
                        // Only 200 is success, and 401 ends the session through SetLogOut. For any
                        // code outside 200–299, Retrofit's body() is null, so onServerFailure then
                        // receives null.
                        if (response.code() == 200) {
                            certificateCreateView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            certificateCreateView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        certificateCreateView.removeWait();
                        // The message of the Throwable is passed on and can be null.
                        certificateCreateView.onFailure(e.getMessage());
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
        // The logout wait goes to the UnauthorizedView, not to the certificate form's view.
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
                        // Logout success is 201, not 200; a 200 reply, for example, goes to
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

    /**
     * A request started after this is disposed as soon as it subscribes, because a disposed
     * CompositeDisposable disposes whatever is added to it.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
