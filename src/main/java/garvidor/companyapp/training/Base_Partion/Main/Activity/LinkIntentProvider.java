/*
 * Turns a link type and value into navigation: most types open an in-app screen with the value as
 * an extra, and a few open Instagram, Telegram or a web page. The switch builds one intent, which
 * is started after the switch; the external-link cases start their own activities and leave that
 * intent null. Configs are reloaded on each call, and they decide which training screen opens.
 * Unknown types do nothing. Any exception, including one from a null linkType or a config list
 * that is too short, is caught and printed, so callers never see a failure.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;

import webinar.UsersResults.Act_UsersResults;

public class LinkIntentProvider {
    private ClsSharedPreference sharedPreference;
    /**
     * Refreshed at the start of every link_intent call and read only there.
     */
    private List<Obj_Configs> configs;
    private Context continst;

    public LinkIntentProvider(Context continst) {
        sharedPreference = new ClsSharedPreference(continst);
        this.continst = continst;
    }

    public void link_intent(String linkType, String linkValue) {
        try {
            configs = Splash.GetConfigs(continst);
            Intent intent = null;
            switch (linkType) {
                case "course":
                    intent = new Intent(continst, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", linkValue);
                    break;

                case "shopproduct":
                    intent = new Intent(continst, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", linkValue);
                    break;
                case "message":
                    // The message screen requires a login: a signed-out user goes to the login
                    // screen instead, and linkValue is not passed in either case.
                    if (sharedPreference.isLoggedIn())
                        intent = new Intent(continst, Act_Message.class);
                    else
                        intent = new Intent(continst, Act_Login.class);
                    break;
                case "comment":
                    // Reads the entry at index 11 directly. A list with fewer than 12 entries
                    // throws here, the outer catch swallows it, and nothing opens. Type 12 with
                    // status 1 selects the percent variant of the training screen.
                    if (configs.get(11).getType()==12 && configs.get(11).getStatus()==1) {
                        intent = new Intent(continst, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", linkValue);
                    }
                    else {
                        intent = new Intent(continst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", linkValue);
                    }
                    // type_load 1 is added only for comment links.
                    intent.putExtra("type_load", 1);
                    break;
                case "training":
                    // Each pass builds the same intent from the same entry, so with a non-empty
                    // list the result equals the comment case without type_load; an empty list
                    // never enters the loop and leaves intent null.
                    for (int i = 0; i < configs.size(); i++) {
                        if (configs.get(11).getType()==12 && configs.get(11).getStatus()==1)
                            intent = new Intent(continst, Act_Training_Single_Percent.class);
                        else
                            intent = new Intent(continst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", linkValue);
                    }
                    break;
                // List screens receive linkValue as category_uuid, while single-item screens get
                // product_uuid, message_uuid, messageTitle_uuid or uuid, depending on the target.
                case "result_list":
                    intent = new Intent(continst, Act_UsersResults.class);
                    intent.putExtra("category_uuid", linkValue);

                    break;
                case "channel_list":
                    intent = new Intent(continst, Act_List_All_Channel.class);
                    intent.putExtra("category_uuid", linkValue);
                    break;

                // Both shop-list types open the same screen with the same extra.
                case "category_shop_list":
                    intent = new Intent(continst, Act_List_All_Shop.class);
                    intent.putExtra("category_uuid", linkValue);
                    break;

                case "shop_list":
                    intent = new Intent(continst, Act_List_All_Shop.class);
                    intent.putExtra("category_uuid", linkValue);
                    break;

                case "forum_list":
                    intent = new Intent(continst, Act_Forum.class);
                    intent.putExtra("category_uuid", linkValue);
                    break;
                case "order":
                    intent = new Intent(continst, Act_OrderList.class);
                    intent.putExtra("product_uuid", linkValue);
                    break;
                case "commentshopproduct":

                    intent = new Intent(continst, Act_CommentProduct.class);
                    intent.putExtra("product_uuid", linkValue);
                    break;
                case "commentchannelpost":
                    intent = new Intent(continst, Act_ChannelComment.class);
                    intent.putExtra("messageTitle_uuid", linkValue);
                    break;
                case "category":
                    intent = new Intent(continst, Act_Category_Single.class);
                    intent.putExtra("product_uuid", linkValue);
                    break;
                case "forum":
                    intent = new Intent(continst, Act_ForumSingle.class);
                    intent.putExtra("message_uuid", linkValue);
                    break;
                case "discuss":
                    intent = new Intent(continst, Act_DiscussSingle.class);
                    intent.putExtra("message_uuid", linkValue);
                    break;
                case "singlechannel":
                    intent = new Intent(continst, Act_ChannelSingle.class);
                    intent.putExtra("uuid", linkValue);
                    break;
                case "instagram":
                    String name = linkValue;
                    // The _u path together with the app's package targets the Instagram app; if
                    // that app is not installed, ActivityNotFoundException falls back to the plain
                    // profile URL in any viewer.
                    Uri uri = Uri.parse("http://instagram.com/_u/" + name);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    likeIng.setPackage("com.instagram.android");
                    try {
                        continst.startActivity(likeIng);
                    } catch (ActivityNotFoundException exception) {
                        continst.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/" + name)));
                    }

                    break;
                case "telegram":
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                    telegramIntent.setData(Uri.parse("http://telegram.me/" + linkValue));
                    // Same pattern as Instagram: try the Telegram app first, then the web address.
                    telegramIntent.setPackage("org.telegram.messenger");

                    try {
                        continst.startActivity(telegramIntent);
                    } catch (ActivityNotFoundException e) {
                        continst.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://telegram.me/" + linkValue)));
                    }

                    break;
                case "linksite":
                    String link = linkValue;
                    if (!link.contains("http://") && !link.contains("https://"))
                        link = "http://" + linkValue;

                    URL url = null;
                    try {
                        // If parsing fails, url stays null and the toString below throws, so the
                        // outer catch ends the call with no page opened.
                        url = new URL(link);
                    } catch (MalformedURLException ignored) {
                    }

                    Intent siteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                    continst.startActivity(siteIntent);
                    break;
            }
            // Null here means either an external case already started its own activity or the type
            // matched no case.
            if (intent != null)
                continst.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
