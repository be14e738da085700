/*
 * Loads the main screen's data and routes each result to the right view callback. Each public
 * loader shows its own wait indicator, starts one Retrofit call through the API interface, and
 * sends the single HTTP response back to the matching view callback. The section loaders read the
 * uuid and api_token stored at construction, while the home, logout, push-token and my-trainings
 * calls take their session values as arguments. Every subscription goes into one shared
 * CompositeDisposable, so onDestroy cancels whatever is still in flight. The home call and the
 * section loaders treat 200 as success and send 401 and 409 to the view's shared blockUser and
 * blockDevice handlers. Logout results go to the separate UnauthorizedView.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One instance serves one view lifetime. Loaders may be called in any order and may overlap,
 * because each has its own callbacks. Calls made after onDestroy still show their wait indicator.
 * Their subscription is disposed as soon as it is added to the disposed composite, so no result or
 * removeWait reaches the view.
 */
public class MainPresenter {


    /**
     * Holds every subscription this presenter makes. Each Observer adds its Disposable in
     * onSubscribe, before any response can arrive, so onDestroy can cancel requests that are still
     * pending.
     */
    private CompositeDisposable disposable;
    /**
     * Source of every request. Each method returns an Observable of a Retrofit Response, so HTTP
     * error statuses arrive in onNext with their code, and only transport or conversion failures
     * reach onError.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives only the logout results; Logout is the sole method in this class that calls it.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Receives the wait, success, failure and block callbacks for the home data, every section
     * loader and the my-trainings list.
     */
    private MainView mainView;
    /**
     * Session values used by the section loaders. getDataHome, Logout and Get_mytrains_list take
     * their own uuid and api_token parameters and ignore these fields.
     */
    private String uuid, api_token;

    /**
     * Stores the collaborators and session values as given, without checking them. The
     * CompositeDisposable is created here and nowhere else, so one presenter instance has exactly
     * one composite for its whole life.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, MainView mainView, String uuid, String api_token) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;
        this.uuid = uuid;
        this.api_token = api_token;
        disposable = new CompositeDisposable();
    }

    /**
     * Disposes every subscription still held, which stops pending callbacks from reaching either
     * view. A disposed CompositeDisposable stays disposed and immediately disposes anything added
     * later, so loaders called after this produce no results.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Loads the home page payload using the caller's session and device details. The view gets
     * showWait first, then one of Responce, blockUser, blockDevice, onServerFailure or onFailure,
     * with removeWait called just before the last four.
     */
    public void getDataHome(String uuid, String api_token, String device_id, String device_model, int os, String user_role, String country, String language, int user_id, String register_date) {
        mainView.showWait();
        // The catch below covers only a NumberFormatException thrown synchronously while the call
        // is built and subscribed. Network and parsing failures come later, through onError.
        try {
            // The request runs on the io scheduler and its results are delivered on the main
            // thread, so every mainView call below runs on the UI thread. The app's version name
            // is sent last.
            retrofitApiInterface.getDataHome(uuid, api_token, device_id, device_model, os, user_role, country, language, user_id, register_date, BuildConfig.VERSION_NAME)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering on subscription lets onDestroy cancel the request even
                            // before any response arrives.
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_First_Page> response) {

                            // Cleared before the status check, so the indicator goes away
                            // whichever branch below runs, including the block handlers.
                            mainView.removeWait();

                            // Trace: a 200 passes the parsed Ser_First_Page to Responce. A 401
                            // calls blockUser and a 409 calls blockDevice, neither reading the
                            // body. Any other code, such as 201 or 500, goes to onServerFailure
                            // with response.body().
                            if (response.code() == 200) {
                                mainView.Responce(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on transport or conversion failures, such as no connection
                            // or an unparseable body. Only the exception message is passed on, and
                            // getMessage may return null.
                            mainView.removeWait();
                            mainView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException exception) {
            // Only the tag is logged; no view callback runs on this path.
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the slider section with the stored uuid and api_token, a fixed 0 and
     * BuildConfig.VERSION_CODE, whereas the home call sends VERSION_NAME. Results use the _slider
     * callbacks, but 401 and 409 still go to the shared blockUser and blockDevice.
     */
    public void getSliders() {

        mainView.showWait_slider();
        try {
            // Subscribed on io and observed on the main thread, as in the home call, so the
            // _slider callbacks run on the UI thread.
            retrofitApiInterface.Get_Slider(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shares the presenter-wide composite, so onDestroy cancels this
                            // request together with every other section.
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {

                            mainView.removeWait_slider();

                            // Trace: a 200 hands Ser_Sliders to Responce_slider, a 409 calls
                            // blockDevice, and a 404 goes to onServerFailure_slider.
                            if (response.code() == 200) {
                                mainView.Responce_slider(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_slider(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_slider();
                            // Only this section's failure callback fires; the other sections'
                            // indicators are untouched.
                            mainView.onFailure_slider(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Same flow as getSliders, against Get_Teachers, with Ser_Teacher results and the _teacher
     * callbacks. Sections are independent, so a failure here does not cancel or affect other
     * loaders already in flight.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Teacher> response) {

                            mainView.removeWait_teacher();

                            // A 200 passes Ser_Teacher to Responce_teacher. The 401 and 409
                            // branches below call the same handlers that every section uses, so
                            // several sections failing together can trigger blockUser more than
                            // once.
                            if (response.code() == 200) {
                                mainView.Responce_teacher(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_teacher(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_teacher();
                            // The exception itself is dropped after its message is read.
                            mainView.onFailure_teacher(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Same flow with Get_Trains, returning Ser_Trainings to the _training callbacks.
     * getShopProducts reuses the Ser_Trainings type for a different endpoint, so only the callback
     * tells the two results apart.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            retrofitApiInterface.Get_Trains(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {

                            mainView.removeWait_training();

                            // Only an exact 200 counts as success; another 2xx code such as 204
                            // goes to onServerFailure_training.
                            if (response.code() == 200) {
                                mainView.Responce_training(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_training(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_training();
                            mainView.onFailure_training(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Parses into Ser_Sliders, the same type as getSliders, getBanner and getAd. Results go to the
     * _special_offer callbacks, so the view can tell these four results apart only by which
     * callback fires.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {

                            mainView.removeWait_special_offer();

                            // A 200 goes to Responce_special_offer, and other codes other than 401
                            // and 409 go to onServerFailure_special_offer.
                            if (response.code() == 200) {
                                mainView.Responce_special_offer(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_special_offer(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Unlike the other section loaders, Get_Free_Files takes one more integer, passed here as 1
     * ahead of the usual 0 and versionCode. Results are Ser_Trainings_Free, delivered to the
     * _free_files callbacks.
     */
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            retrofitApiInterface.Get_Free_Files(uuid, api_token, 1, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings_Free> response) {

                            mainView.removeWait_free_files();

                            // A 200 hands Ser_Trainings_Free to Responce_free_files, and a 500
                            // would go to onServerFailure_free_files.
                            if (response.code() == 200) {
                                mainView.Responce_free_files(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_free_files(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_ShopProducts with the stored session values, parses into Ser_Trainings, and
     * reports through the _shop_product callbacks.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {

                            // Cleared before branching, as in every section, so a blocked user
                            // still sees the indicator removed.
                            mainView.removeWait_shop_product();

                            if (response.code() == 200) {
                                mainView.Responce_shop_product(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_shop_product(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_Stories and delivers Ser_Stories through the _Stories callbacks, which, unlike the
     * other sections, use a capitalised suffix.
     */
    public void getStories() {
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Stories>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Stories> response) {

                            mainView.removeWait_Stories();

                            if (response.code() == 200) {
                                // A 200 passes the parsed Ser_Stories to Responce_Stories.
                                mainView.Responce_Stories(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_Stories(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_Stories();
                            mainView.onFailure_Stories(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_Banner, parses into Ser_Sliders, and reports through the _banner callbacks.
     */
    public void getBanner() {
        mainView.showWait_banner();
        try {
            retrofitApiInterface.Get_Banner(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {

                            mainView.removeWait_banner();

                            if (response.code() == 200) {
                                // A 200 passes the Ser_Sliders body to Responce_banner.
                                mainView.Responce_banner(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_banner(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_Ad, parses into Ser_Sliders, and reports through the _ad callbacks, with the same
     * status handling as getBanner.
     */
    public void getAd() {
        mainView.showWait_ad();
        try {
            retrofitApiInterface.Get_Ad(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {

                            mainView.removeWait_ad();

                            if (response.code() == 200) {
                                mainView.Responce_ad(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_ad(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_ad();
                            // Only this section's failure callback fires.
                            mainView.onFailure_ad(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_Blogs and delivers Ser_Blogs through the _blog callbacks.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            retrofitApiInterface.Get_Blogs(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Blogs> response) {

                            mainView.removeWait_blog();

                            if (response.code() == 200) {
                                // A 200 passes Ser_Blogs to Responce_blog.
                                mainView.Responce_blog(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_blog(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_Categories and parses into Ser_Category from the Forum model package. Results go
     * to the _category callbacks with the same status handling as the other sections.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Category> response) {

                            mainView.removeWait_category();

                            if (response.code() == 200) {
                                // A 200 passes the parsed Ser_Category to Responce_category.
                                mainView.Responce_category(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_category(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Calls Get_HashTags, which returns Ser_Carets, and reports through the _tag callbacks.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(uuid, api_token, 0, BuildConfig.VERSION_CODE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Carets> response) {

                            mainView.removeWait_tag();

                            if (response.code() == 200) {
                                // A 200 passes Ser_Carets to Responce_tag, and other unhandled
                                // codes go to onServerFailure_tag.
                                mainView.Responce_tag(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_tag(response.body());


                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }


    //send push token ------------------------------------------------------------

    public void Send_PushToken(String token, String device_model, String device_id, String language, String push_token, int os) {
        // Sends the push token along with its token, device and language details and
        // BuildConfig.VERSION_CODE. No wait indicator is shown and no view callback runs for any
        // outcome. Unlike the section loaders, this call is not wrapped in a try block.
        retrofitApiInterface.Send_PushToken(token, device_model, device_id, language, push_token, os, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Still added to the composite, so onDestroy can cancel a send that has
                        // not yet finished.
                        disposable.add(d);
                    }

                    // The Ser_User_Update body and the status code are not read.
                    @Override
                    public void onNext(Response<Ser_User_Update> response) {
                    }

                    // Failures produce no callback and no log entry.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //logout ------------------------------------------------------------

    public void Logout(String uuid, String token, String device_id, String mac, int logout_type) {

        // Logout reports to unauthorizedView rather than mainView and uses the uuid and token
        // passed in. Its wait indicator is the logout-specific one.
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
                        // Success for logout is 201, not 200. A 201 passes Ser_Status_Change to
                        // Responce_logout, a 401 calls SetLogOut without reading the body, and any
                        // other code, including 200 and 409, goes to onServerFailure_logout.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            unauthorizedView.onServerFailure_logout(response.body());


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the section loaders' error path, but through the logout
                        // callbacks on unauthorizedView.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //get my train list ---------------------------------------------------------------

    public void Get_mytrains_list(String uuid, String api_token) {
        // Fetches the user's training list with the fixed arguments "my_training", 1, "-1" and 0,
        // plus versionCode, using the uuid and api_token passed in. No wait indicator is shown,
        // and the view has no failure callback for this request.
        retrofitApiInterface.get_mytraining_list(uuid, api_token, "my_training", 1, "-1", 0, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite like every other request, so onDestroy cancels it
                        // too.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        // Only a 200 reaches the view, through responseMyTrain. Other codes,
                        // including 401 and 409, are ignored here, so this call never triggers
                        // blockUser or blockDevice.
                        if (response.code() == 200) {
                            mainView.responseMyTrain(response.body());
                        }
                    }

                    // Errors end the request without any view callback or log entry.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
