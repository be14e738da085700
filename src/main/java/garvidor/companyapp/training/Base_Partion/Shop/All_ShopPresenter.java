/*
 * Loads shop product lists and logs the user out by calling the shared Retrofit API and passing
 * each outcome back to the screen through view callbacks. Each public method shows a wait state
 * first, then subscribes an Observer. The Observer clears the wait state and routes the HTTP
 * status to a success, logout or failure callback. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes to cancel all pending requests together.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class All_ShopPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private All_ShopView allShopView;
    private UnauthorizedView unauthorizedView;
    /**
     * Created once in the constructor and shared by all three request methods. Each Observer adds
     * its Disposable here in onSubscribe, so onDestroy can cancel every request still running.
     */
    private CompositeDisposable disposable ;

    public All_ShopPresenter(RetrofitApiInterface retrofitApiInterface, All_ShopView allShopView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.allShopView = allShopView;
        this.unauthorizedView=unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Fetches the main shop list, filtered by search, sort_options and category. The result
     * arrives asynchronously through allShopView, never as a return value.
     */
    public void Get_List(final String token, final String uuid, final String search,final int sort_options,final int category) {
        allShopView.showWait();

        Observer<Response<Ser_AllTrainsProducts_Model>> observer = new Observer<Response<Ser_AllTrainsProducts_Model>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_AllTrainsProducts_Model> dataResponse) {
                // The wait state is cleared before branching, so it is removed whichever callback
                // follows.
                allShopView.removeWait();
                // The stream carries Retrofit Response wrappers, so HTTP error codes arrive here
                // rather than in onError. For example, 200 goes to Get_List_Files, 401 ends the
                // session through unauthorizedView, and 404 or 500 go to onServerFailure.
                if (dataResponse.code() == 200) {
                    allShopView.Get_List_Files(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    allShopView.onServerFailure(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                allShopView.removeWait();
                allShopView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn runs the request on the IO scheduler wherever it sits in the chain.
        // observeOn delivers the callbacks on the Android main thread, so the view methods may
        // update the UI. The app's version code is sent with every call.
        retrofitApiInterface.get_shop_list(token, uuid, search,sort_options,category, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * Calls the same endpoint with the same arguments as Get_List but reports through the
     * category-specific callbacks. This lets a category load keep its own wait state and results
     * apart from the main list.
     */
    public void Get_Listcategory(final String token, final String uuid, final String search,final int sort_options,final int category) {
        allShopView.showWaitcategory();

        Observer<Response<Ser_AllTrainsProducts_Model>> observer = new Observer<Response<Ser_AllTrainsProducts_Model>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_AllTrainsProducts_Model> dataResponse) {
                allShopView.removeWaitcategory();
                if (dataResponse.code() == 200) {
                    allShopView.Responsecategory(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    allShopView.onServerFailurecategory(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                allShopView.removeWaitcategory();
                allShopView.onFailurecategory(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        retrofitApiInterface.get_shop_list(token, uuid, search,sort_options,category, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Logout counts only 201 as success, so a 200 reply goes to onServerFailure_logout. Every
     * callback, including the wait state, goes to unauthorizedView rather than allShopView.
     */
    public void Logout(final String uuid, final String token, final String device_id,final String mac,int logout_type) {
        unauthorizedView.showWait_logout();
        Observer<Response<Ser_Status_Change>> observer = new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> dataResponse) {
                unauthorizedView.removeWait_logout();
                if (dataResponse.code() == 201) {
                    unauthorizedView.Responce_logout(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(dataResponse.body());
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
        };
        retrofitApiInterface.logout(uuid, token, device_id,mac,logout_type, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * Cancels all pending requests, and their Observers then get no further callbacks. A disposed
     * CompositeDisposable also disposes anything added later, so requests started after this point
     * are cancelled as soon as they subscribe.
     */
    public void onDestroy() {
        disposable.dispose();
    }


}
