/*
 * Fetches one page of certificate requests through certificate_list on an IO thread and delivers
 * the result on the main thread. The view's showWait runs before the request and removeWait runs
 * once a response or error arrives. After that, code 200 goes to Response, 401 goes to SetLogOut,
 * any other code goes to onServerFailure, and a network error goes to onFailure. Every
 * subscription is held in one CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.SerCertificateList;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Presenter of the certificate request list: one page of the user's requests at a time. */
public class CertificateReqListPresenter {
    private final RetrofitApiInterface retrofitApiInterface;
    private final CertificateReqListView view;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public CertificateReqListPresenter(RetrofitApiInterface retrofitApiInterface, CertificateReqListView view) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
    }

    public void get_list(String uuid, String token, int page) {
        view.showWait();
        // certificate_list takes uuid before token, then the page, with the app's version code
        // appended.
        retrofitApiInterface.certificate_list(uuid, token, page, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SerCertificateList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request is collected so onDestroy can cancel it while it is still
                        // running.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<SerCertificateList> response) {
                        view.removeWait();
                        // Retrofit's body() is null for codes outside 200–299, so onServerFailure
                        // usually receives null.
                        if (response.code() == 200) {
                            view.Response(response.body());
                        } else if (response.code() == 401) {
                            view.SetLogOut();
                        } else {
                            view.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait();
                        view.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onDestroy() {
        // Once disposed, the CompositeDisposable disposes anything added later at once, so
        // get_list delivers nothing after this.
        disposable.dispose();
    }
}
