/*
 * Declares the home screen's callbacks as sets: one first-page set with no suffix, twelve suffixed
 * sections, and one lone result callback. Every set has the same five shapes: show wait, remove
 * wait, a Responce with the parsed body, an onServerFailure with that same type, and an onFailure
 * with a message string. Several sections share a body type, so the method name tells which
 * section answered, not the response's class.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;

/** What MainPresenter reports to the home screen: one set of callbacks per section. */
public interface MainView {
    void showWait();

    void removeWait();

    /**
     * Result of the first page, which carries Ser_First_Page rather than a Ser_Home_List.
     */
    void Responce(Ser_First_Page response);

    void onServerFailure(Ser_First_Page response);

    void onFailure(String message);

    /**
     * blockUser and blockDevice take no data and belong to no section set.
     */
    void blockUser();

    void blockDevice();

    void showWait_slider();

    void removeWait_slider();

    /**
     * Ser_Sliders is also the body of the special offer, banner and ad sections.
     */
    void Responce_slider(Ser_Sliders response);

    void onServerFailure_slider(Ser_Sliders response);

    void onFailure_slider(String message);

    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher response);

    void onServerFailure_teacher(Ser_Teacher response);

    void onFailure_teacher(String message);

    void showWait_training();

    void removeWait_training();

    /**
     * Ser_Trainings is shared with the shop product section below.
     */
    void Responce_training(Ser_Trainings response);

    void onServerFailure_training(Ser_Trainings response);

    void onFailure_training(String message);

    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders response);

    void onServerFailure_special_offer(Ser_Sliders response);

    void onFailure_special_offer(String message);

    void showWait_free_files();

    void removeWait_free_files();

    /**
     * Free files use Ser_Trainings_Free, a separate subclass of Ser_Home_List.
     */
    void Responce_free_files(Ser_Trainings_Free response);

    void onServerFailure_free_files(Ser_Trainings_Free response);

    void onFailure_free_files(String message);

    void showWait_shop_product();

    void removeWait_shop_product();

    void Responce_shop_product(Ser_Trainings response);

    void onServerFailure_shop_product(Ser_Trainings response);

    void onFailure_shop_product(String message);

    void showWait_Stories();

    void removeWait_Stories();

    void Responce_Stories(Ser_Stories response);

    void onServerFailure_Stories(Ser_Stories response);

    void onFailure_Stories(String message);

    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders response);

    void onServerFailure_banner(Ser_Sliders response);

    void onFailure_banner(String message);

    void showWait_ad();

    void removeWait_ad();

    void Responce_ad(Ser_Sliders response);

    void onServerFailure_ad(Ser_Sliders response);

    void onFailure_ad(String message);

    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs response);

    void onServerFailure_blog(Ser_Blogs response);

    void onFailure_blog(String message);

    void showWait_category();

    void removeWait_category();

    /**
     * Categories come as Ser_Category from the forum model package, not from this one.
     */
    void Responce_category(Ser_Category response);

    void onServerFailure_category(Ser_Category response);

    void onFailure_category(String message);

    void showWait_tag();

    void removeWait_tag();

    /**
     * Hashtags come as Ser_Carets, with Obj_Carets items and a meta block, not as Ser_Home_List
     * items.
     */
    void Responce_tag(Ser_Carets response);

    void onServerFailure_tag(Ser_Carets response);

    void onFailure_tag(String message);

    /**
     * Unlike the sets above, this result has no wait or failure callbacks.
     */
    void responseMyTrain(Ser_Products response);
}
