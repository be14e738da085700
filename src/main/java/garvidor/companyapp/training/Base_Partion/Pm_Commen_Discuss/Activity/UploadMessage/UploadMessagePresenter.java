/*
 * Builds a multipart request from text fields and one file, runs it off the main thread and
 * reports the result to an UploadMessageView. upload_message shows the wait before sending, and
 * both onNext and onError remove it before any result callback. Each subscription is added to one
 * CompositeDisposable, so onDestroy cancels every upload still running. The file part reports its
 * progress through the callbacks passed in, apart from the view.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Sends a message with its file to a product's (or webinar's) discussions; the file reports its progress. */
public class UploadMessagePresenter {

    private final RetrofitApiInterface retrofitApiInterface;
    private final UploadMessageView uploadMessageView;
    /**
     * Holds every upload's subscription so that onDestroy can cancel them together. Once it is
     * disposed, any subscription added later is disposed at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView uploadMessageView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.uploadMessageView = uploadMessageView;
    }

    /** type: 2 for a voice message (an MP3). */
    public void upload_message(String userTkn, String userId, String product_uuid, String webinar_uuid, int type, File file,
                               ProgressRequestBody.UploadCallbacks callbacks) {
        uploadMessageView.showWait();
        // The file is sent as form field "file" under its own name and typed audio/mpeg.
        // ProgressRequestBody hands the callbacks the progress of that part.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                new ProgressRequestBody(file, "audio/mpeg", callbacks));
        // Each string is wrapped as a text/plain part, while type and the version code are passed
        // on as given. subscribeOn runs the request on an IO thread, and observeOn brings every
        // callback back to the main thread, where the view can touch its widgets.
        retrofitApiInterface.upload_message(text(userTkn), text(userId), text(product_uuid), text(webinar_uuid), type, part, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        uploadMessageView.removeWait();
                        // Only 200 counts as success, and 401 means the session has ended. Any
                        // other code goes to onServerFailure: for example, 500 or even 201 ends
                        // there.
                        if (response.code() == 200) {
                            uploadMessageView.Response(response.body());
                        } else if (response.code() == 401) {
                            uploadMessageView.SetLogOut();
                        } else {
                            uploadMessageView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures end here rather than in onNext, so the wait
                        // has to be removed here as well.
                        uploadMessageView.removeWait();
                        uploadMessageView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * A null value becomes an empty text part instead of failing, so text(null) sends "" as
     * text/plain.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
