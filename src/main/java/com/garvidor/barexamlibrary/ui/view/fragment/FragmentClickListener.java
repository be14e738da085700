/*
 * Lets one click-listener class stand in for thirty different click handlers spread over
 * fragments, activities, adapters, dialogs and view holders. The creator supplies an index and the
 * object that owns the handler. On each click the index picks a static handler method, and target
 * is cast to the type that method expects. Index and target must be paired correctly, because a
 * mismatched target only shows up as a ClassCastException when the view is clicked, not at
 * construction.
 */
package com.garvidor.barexamlibrary.ui.view.fragment;

import android.view.View;

import ir.welnevo.dictionarymodule.ui.view.fragment.FragmentFullscreenImage;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_WebView_Click;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Adapters.Adapter_SendType;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Contact.Act_WebView;
import garvidor.companyapp.training.Base_Partion.Fav_File.Activity.Act_FavFile_Course;
import garvidor.companyapp.training.Base_Partion.Fav_File.Activity.Act_FavFile_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Activity.Act_FavFile_Train;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_ForumTab;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag.Act_Single_post_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_FreeFile;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.PlayFileCanal.Dialog_play_filecanal;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.BestDiscuss.Act_Best_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter.Adapter_DisscussTab;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Answer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Reagent.Act_Reagent_Fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Adapter.Adapter_ProfileTab;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the handler. Meaningful values are 0 to 28; anything else, negatives included,
     * reaches the Adapter_ProfileTab.ViewHolder handler.
     */
    public final int index;
    /**
     * Held as Object so one field can carry any of the thirty owner types; its real type must
     * match the cast in the case that index selects.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a bad index and target pair is accepted silently and surfaces
     * only when onClick runs.
     */
    public FragmentClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case casts target and passes the clicked view unchanged to a static method of the
        // owning class. For example, index 7 with an Act_FavFile_Course target calls
        // Act_FavFile_Course.handleClick with that activity and the view.
        switch (index) {
            // FragmentFullscreenSliderImage resolves to this package, since it is not imported.
            case 0:
                FragmentFullscreenSliderImage.handleClick((FragmentFullscreenSliderImage) target, view);
                break;
            // Unlike case 0, this FragmentFullscreenImage comes from the dictionary module's
            // fragment package.
            case 1:
                FragmentFullscreenImage.handleClick((FragmentFullscreenImage) target, view);
                break;
            case 2:
                Act_ShowPic_adpter.handleClick((Act_ShowPic_adpter) target, view);
                break;
            case 3:
                Act_WebView_Click.handleClick((Act_WebView_Click) target, view);
                break;
            // Here the target must be the adapter's ItemViewHolder rather than Adapter_SendType
            // itself, even though the handler is static on the adapter.
            case 4:
                Adapter_SendType.handleClick((Adapter_SendType.ItemViewHolder) target, view);
                break;
            case 5:
                Adapter_Single_Channel.handleClick((Adapter_Single_Channel) target, view);
                break;
            case 6:
                Act_WebView.handleClick((Act_WebView) target, view);
                break;
            case 7:
                Act_FavFile_Course.handleClick((Act_FavFile_Course) target, view);
                break;
            case 8:
                Act_FavFile_File.handleClick((Act_FavFile_File) target, view);
                break;
            case 9:
                Act_FavFile_Train.handleClick((Act_FavFile_Train) target, view);
                break;
            // Cases 10, 22 and the default call handlers declared on a nested ViewHolder, so their
            // targets are view holders, not the adapters.
            case 10:
                Adapter_ForumTab.ViewHolder.handleClick((Adapter_ForumTab.ViewHolder) target, view);
                break;
            case 11:
                Dialog_SelectCategory.handleClick((Dialog_SelectCategory) target, view);
                break;
            case 12:
                Act_Single_post_Hashtag.handleClick((Act_Single_post_Hashtag) target, view);
                break;
            // This is the only case that calls handleBackClick instead of handleClick.
            case 13:
                Act_List_hashtag.handleBackClick((Act_List_hashtag) target, view);
                break;
            case 14:
                AdapterPager_FreeFile.handleClick((AdapterPager_FreeFile) target, view);
                break;
            case 15:
                Adapter_Free_Files.handleClick((Adapter_Free_Files) target, view);
                break;
            // Cases 16 to 18 mirror cases 7 to 9: each of the three offline screens and each of
            // the three favourites screens has its own case and its own cast.
            case 16:
                Act_Offline_Course.handleClick((Act_Offline_Course) target, view);
                break;
            case 17:
                Act_Offline_File.handleClick((Act_Offline_File) target, view);
                break;
            case 18:
                Act_Offline_Train.handleClick((Act_Offline_Train) target, view);
                break;
            case 19:
                Dialog_play_filecanal.handleClick((Dialog_play_filecanal) target, view);
                break;
            case 20:
                Act_Best_Discuss.handleClick((Act_Best_Discuss) target, view);
                break;
            case 21:
                Act_Discuss.handleClick((Act_Discuss) target, view);
                break;
            case 22:
                Adapter_DisscussTab.ViewHolder.handleClick((Adapter_DisscussTab.ViewHolder) target, view);
                break;
            case 23:
                Adapter_Answer.handleClick((Adapter_Answer) target, view);
                break;
            case 24:
                Dialog_Ok.handleClick((Dialog_Ok) target, view);
                break;
            case 25:
                Act_Reagent_Fragment.handleClick((Act_Reagent_Fragment) target, view);
                break;
            case 26:
                Act_Login.handleClick((Act_Login) target, view);
                break;
            case 27:
                Act_Profile_with_fragment.handleClick((Act_Profile_with_fragment) target, view);
                break;
            case 28:
                Act_Profile_with_fragment_no_discuss.handleClick((Act_Profile_with_fragment_no_discuss) target, view);
                break;
            // Reached by 29 and by every other value outside 0 to 28, so a wrong index shows up as
            // a failed cast to Adapter_ProfileTab.ViewHolder whenever target is some other type.
            default:
                Adapter_ProfileTab.ViewHolder.handleClick((Adapter_ProfileTab.ViewHolder) target, view);
                break;
        }
    }
}
