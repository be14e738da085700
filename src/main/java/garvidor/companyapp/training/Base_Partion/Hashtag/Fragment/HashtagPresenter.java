/*
 * Requests one page of hashtag results of a given type and routes the outcome to a HashtagView.
 * Get_List shows the wait indicator and runs the Retrofit call on the io scheduler. The reply is
 * delivered on the main thread, where the indicator is removed before the status code picks the
 * view callback. Every subscription is kept in one CompositeDisposable, which onDestroy disposes
 * so that no later callback reaches the view.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Presenter of one hashtag tab: a page of that tab's results for a hashtag. */
public class HashtagPresenter {
    private RetrofitApiInterface api_interface;
    private HashtagView hashtagView;
    /**
     * Holds the in-flight requests. Once disposed, RxJava disposes anything added to it right
     * away, so a presenter cannot be used after onDestroy.
     */
    private CompositeDisposable disposable;

    public HashtagPresenter(RetrofitApiInterface api_interface, HashtagView hashtagView) {
        this.api_interface = api_interface;
        this.hashtagView = hashtagView;
        disposable = new CompositeDisposable();
    }

    public void Get_List(String uuid, String token, String type, String caret, int page_index) {
        hashtagView.showWait();
        api_interface
                .get_hashtag_list(uuid, token, type, caret, page_index, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        hashtagView.removeWait();
                        // Only 200 counts as success, 401 ends the session through the view, and
                        // any other code, including other 2xx codes, is a server failure. For a
                        // non-2xx code Retrofit's body() is null, so onServerFailure receives null
                        // there.
                        if (response.code() == 200) {
                            hashtagView.Response(response.body());
                        } else if (response.code() == 401) {
                            hashtagView.SetLogOut();
                        } else {
                            hashtagView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors arrive here rather than in onNext; the
                        // throwable's message can be null.
                        hashtagView.removeWait();
                        hashtagView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
