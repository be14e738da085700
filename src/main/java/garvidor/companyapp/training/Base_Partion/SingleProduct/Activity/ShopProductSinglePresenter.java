/*
 * Drives a single-product screen: loading the product, adding it to the basket, toggling a stock
 * alert and a favorite, and logging out. Each method follows the same pattern. It shows a
 * method-specific wait state, subscribes an Observer to a Retrofit call on the IO scheduler, and
 * handles the single Response on the main thread. It then maps the HTTP status to a success,
 * logout or failure callback on productView or unauthorizedView. All subscriptions share one
 * CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class ShopProductSinglePresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private ShopProductSingleView productView;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by every request method. Each Observer registers its Disposable in onSubscribe, so
     * onDestroy cancels whatever is still running.
     */
    private CompositeDisposable disposable ;

    public ShopProductSinglePresenter(RetrofitApiInterface retrofitApiInterface, ShopProductSingleView productView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.productView = productView;
        this.unauthorizedView=unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Only 201 counts as a successful logout; any other non-401 status goes to
     * onServerFailure_logout. A 401 here still calls SetLogOut, the same path used when any other
     * request is rejected.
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
     * Adds count units of the product, with the chosen color and guarantee, to the basket. Only
     * 201 is treated as success, so a 200 reply would be reported through onServerFailureAdd.
     */
    public void add_basket(final String token, final String uuid, final String product_uuid,final String color,final String guarantee,final int count) {
        productView.showWaitAdd();

        Observer<Response<Ser_Status_Change>> observer = new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> dataResponse) {
                productView.removeWaitAdd();
                if (dataResponse.code() == 201) {
                    productView.SetAdd_basket(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    // A 401 from any request is routed to unauthorizedView rather than
                    // productView, so session expiry is handled in one place.
                    unauthorizedView.SetLogOut();
                } else {
                    productView.onServerFailureAdd(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures, such as no network, land here; HTTP error statuses arrive in
                // onNext because the stream carries Response wrappers.
                productView.removeWaitAdd();
                productView.onFailureAdd(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the network call to the IO scheduler, and observeOn delivers the
        // callbacks on the main thread so productView can touch the UI.
        retrofitApiInterface.add_basket(token, uuid, product_uuid,color,guarantee,count, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * Besides the product's uuid, the product fetch sends a numeric product_id.
     */
    public void get_Shop_Product_single(final String token, final String uuid, final String product_uuid, int product_id) {
        // The product load uses the plain showWait and removeWait pair. The other requests use
        // their own suffixed pairs, so each indicator can be cleared independently.
        productView.showWait();

        Observer<Response<Ser_Single_Shop_Product_Single>> observer = new Observer<Response<Ser_Single_Shop_Product_Single>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Single_Shop_Product_Single> dataResponse) {
                productView.removeWait();
                // Unlike the basket, alert and logout calls, this fetch treats 200 as success.
                if (dataResponse.code() == 200) {
                    productView.Response(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    productView.onServerFailure(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                productView.removeWait();
                productView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        retrofitApiInterface.shopProduct_single(token, uuid, product_uuid,product_id, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * After this call, pending Observers receive no callbacks, so any wait state they showed is
     * not cleared by this class. Requests started afterwards are disposed as soon as they
     * subscribe.
     */
    public void onDestroy() {
        disposable.dispose();
    }


    /**
     * Sends alert_status for the product and expects 201 on success; other non-401 codes go to
     * onServerFailure_alert with the response body.
     */
    public void set_alert( String token, String uuid,String product_uuid, int alert_status) {

        productView.showWait_alert();

        Observer<Response<Ser_Status_Change>> observer = new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> dataResponse) {
                productView.removeWait_alert();
                if (dataResponse.code() == 201) {
                    productView.Response_alert(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    productView.onServerFailure_alert(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                productView.removeWait_alert();
                productView.onFailure_alert(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        retrofitApiInterface.set_alert(token, uuid, product_uuid,alert_status, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Marks or unmarks the product as a favorite. Success here is 200, unlike the 201 expected by
     * set_alert and add_basket, so the two codes must not be swapped when editing these branches.
     */
    public void set_favotite( String token, String uuid, String product_uuid,  int favorite_type,  int status) {

        productView.showWaitFav();

        Observer<Response<Ser_Favorite_Store>> observer = new Observer<Response<Ser_Favorite_Store>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Favorite_Store> dataResponse) {
                // Cleared before branching so the favorite indicator is removed whichever callback
                // runs next.
                productView.removeWaitFav();
                if (dataResponse.code() == 200) {
                    productView.SetFavorite(dataResponse.body());
                } else if (dataResponse.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    productView.onServerFailureFav(dataResponse.body());
                }

            }

            @Override
            public void onError(Throwable e) {
                productView.removeWaitFav();
                productView.onFailureFav(e.getMessage());
            }

            // Empty because the one Response emitted is fully handled in onNext.
            @Override
            public void onComplete() {

            }
        };
        // The arguments are not in this method's order: an empty string goes third, and product_uuid
        // follows favorite_type.
        retrofitApiInterface.favorite_store(token, uuid,"", favorite_type,product_uuid, status, BuildConfig.VERSION_CODE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }


}
