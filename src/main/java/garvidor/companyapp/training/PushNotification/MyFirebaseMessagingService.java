/*
 * Receives Firebase Cloud Messaging intents and shows the app's own notification in place of the
 * one Firebase posts. It also reports new push tokens to the app's server. handleIntent logs the
 * extras, lets Firebase handle the intent, then cancels notifications tagged "FCM-Notification".
 * After that, parseData copies the message keys into instance fields, and notif reads those fields
 * to build a notification whose tap target depends on actionType and link. Because these fields
 * are shared state, parseData must run before notif for each message. onNewToken stores each new
 * token and sends it with Send_PushToken when an API URL has been saved.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Reagent.Act_Reagent_Fragment;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Act_CertificateReq_List;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Offline_Reminder.NotificationChannelHelper;
import garvidor.companyapp.training.R;

import webinar.single.WebinarSingleActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds this service itself. It is set in handleIntent before notif runs, and notif uses it
     * for resources and as the package context of every in-app Intent.
     */
    public MyFirebaseMessagingService context;

    private ClsSharedPreference sharedPreference;
    public RetrofitApiInterface retrofitApi;
    private DbAdapter dbAdapter;
    /**
     * notificationTitle, imageUrl, notificationBody, actionType, link and pushId are filled by
     * parseData for the current message and read only by notif.
     */
    public String notificationTitle;
    public String imageUrl;
    public String notificationBody;
    public String actionType = "", link = "";
    /**
     * Used both as the notification id and as the request code of the notification's
     * PendingIntent. It is 0 when the message has no id_push.
     */
    public int pushId;

    /**
     * Opens the URL and decodes the response stream into a Bitmap on the calling thread, so it
     * blocks until the download ends. It returns null on any IOException, such as a malformed URL
     * or a failed connection. BitmapFactory.decodeStream can also return null when the body is not
     * an image.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the notification title and body from the "gcm.notification." keys and the rest from
     * plain data keys. Each value is cast to String.
     */
    private void parseData(@NonNull Bundle data) {
        // A key this message lacks gets its first value, not an earlier message's.
        this.notificationTitle = this.notificationBody = this.imageUrl = null;
        // Empty strings are used rather than null because notif switches on actionType. A message
        // with no action_type therefore reaches the default branch, which opens Splash.
        this.actionType = this.link = "";
        this.pushId = 0;
        if (data.containsKey("gcm.notification.title")) {
            this.notificationTitle = (String) data.get("gcm.notification.title");
        }

        if (data.containsKey("gcm.notification.body")) {
            this.notificationBody = (String) data.get("gcm.notification.body");
        }

        if (data.containsKey("image")) {
            this.imageUrl = (String) data.get("image");
        }

        if (data.containsKey("action_type")) {
            this.actionType = (String) data.get("action_type");
        }

        if (data.containsKey("link")) {
            this.link = (String) data.get("link");
        }

        if (data.containsKey("id_push")) {
            // Integer.parseInt throws NumberFormatException when id_push is not a decimal number.
            // The call to parseData in handleIntent is not inside its try block.
            this.pushId = Integer.parseInt((String) data.get("id_push"));
        }
    }

    /**
     * Cancels active notifications whose tag contains "FCM-Notification". Notifications with other
     * tags or with no tag stay untouched. NotificationManager.getActiveNotifications needs API 23,
     * so on older versions the method returns without removing anything.
     */
    private void removeFirebaseOrigianlNotificaitons() {
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        StatusBarNotification[] ns = manager.getActiveNotifications();
        if (ns == null)
            return;

        for (StatusBarNotification n : ns) {

            Log.d("FCM StatusBarNon", "tag/id: " + n.getTag() + " / " + n.getId());

            String tag = n.getTag();
            int id = n.getId();
            // Notifications posted with notify(id, ...) have a null tag, so this service's own
            // notifications are always skipped here.
            if (tag == null)
                continue;

            if (tag.contains("FCM-Notification")) {
                manager.cancel(tag, id);
            }
        }
    }

    /**
     * Builds a Retrofit service on the API URL stored in preferences and sends the push token
     * together with the user token, uuid, device id, MAC, post_type and the app's version code.
     * The call is asynchronous, and its result is only logged; nothing retries on failure.
     * sharedPreference must already be set, which onNewToken does before calling.
     */
    public void Send_PushToken(String token, String uuid, String push_token, String deviceID, String MAC, int post_type) {
        Log.i("Send_PushToken: ", push_token);
        RetrofitApiInterface service = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class);
        Call<ResponseBody> call = service.Send_PushTokenService(token, uuid, push_token, deviceID, MAC, post_type, BuildConfig.VERSION_CODE);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // string() reads the whole response body; a body can be read this way only
                    // once.
                    Log.i("RES", "onResponse: " + (response.body() != null ? response.body().string() : response.code()));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("EXCP", "onResponse: " + e.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.i("TAG", "onFailure: " + push_token);
            }
        });
    }

    /**
     * Takes over message handling at the intent level rather than in onMessageReceived. The order
     * matters: super must run first, its notifications are removed next, and only then is the
     * custom notification built.
     */
    @Override
    public void handleIntent(Intent intent) {
        Log.d("FCM", "handleIntent");

        // For log purpose .
        Bundle data = intent.getExtras();
        if (data != null) {
            for (String key : data.keySet()) {
                Log.d("FCM", "Key: " + key + " Value: " + data.get(key));
            }
        }

        // Firebase's own processing runs here, including the dispatch to onMessageReceived or
        // onNewToken.
        super.handleIntent(intent);

        // The removal runs after super so that a notification posted during super's handling is
        // already present and can be cancelled.
        removeFirebaseOrigianlNotificaitons();

        // A new token comes this way too; it is no message to show.
        if (data == null || "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction()))
            return;

        parseData(data);

        this.context = this;
        // A new preference and database adapter are made for each message. notif needs
        // sharedPreference for its login checks.
        this.sharedPreference = new ClsSharedPreference(this);
        this.dbAdapter = new DbAdapter(this.context);

        // Any exception from building or posting the notification is printed and dropped, so one
        // bad message does not stop the service.
        try {
            notif(this.pushId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts one notification from the fields set by parseData. The channel id is a
     * fixed prefix plus the app name, so every push shares one channel.
     */
    public void notif(int pushId) {
        String channelId = "اعلان " + this.context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder mBuilder;

        // With no image URL, the notification shows only title and body. With one,
        // getBitmapFromURL runs twice, once for the large icon and once for the big picture, so
        // the image is downloaded twice; a failed download leaves both bitmaps null.
        if (this.imageUrl == null)
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_placholder)
                    .setContentTitle(this.notificationTitle)
                    .setContentText(this.notificationBody)
                    .setChannelId(channelId);
        else
            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_placholder)
                    .setContentTitle(this.notificationTitle)
                    .setContentText(this.notificationBody)
                    .setChannelId(channelId)
                    .setLargeIcon(getBitmapFromURL(this.imageUrl))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(this.imageUrl)));

        // On Android 8.0 and later, importance, sound and vibration come from the channel, so
        // these builder settings apply only on earlier versions.
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setAutoCancel(true);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(sound);
        // The pattern is in milliseconds and alternates off and on, starting with a wait: 1000
        // off, 1000 on, 1000 off, 1000 on, 1000 off.
        mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        // Each branch sets the tap target as a PendingIntent with pushId as its request code. Two
        // messages with the same pushId and matching intents map to the same PendingIntent, so
        // whether the newer extras replace the older ones depends on Global.getFlag(). Any value
        // without a branch, including the empty default, opens Splash.
        switch (this.actionType) {
            case "telegram": {
                String url = this.link;
                if (!url.contains("https://")) {
                    url = "http://telegram.me/" + url;
                }
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);

                break;
            }
            case "instagram": {
                Uri uri = Uri.parse("http://instagram.com/_u/" + this.link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                // The code checks with resolveActivity while the notification is built. If the
                // Instagram app is not installed, it throws so that the catch block can set the
                // browser URL without "_u/".
                try {
                    // A pending intent is made even for a missing app, so the check is made here.
                    if (likeIng.resolveActivity(getPackageManager()) == null)
                        throw new ActivityNotFoundException();
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            likeIng,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + this.link));
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            intent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            case "close": {
                // The tap target is a view intent with an empty URI rather than any screen of this
                // app.
                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));

                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "singlechannel": {
                // This pattern repeats in commentshopproduct, message, commentchannelpost,
                // certificate_list and reagent. A logged-in user gets the target screen; otherwise
                // the tap opens Splash with no extras, so the link is not passed on.
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_ChannelSingle.class);
                    resultIntent.putExtra("uuid", this.link);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            case "shopproduct": {
                Intent resultIntent = new Intent(this.context, Act_ShopProductSingle.class);
                // Many branches pass the link under the extra key "product_uuid", even for screens
                // such as blog, category, training, course and webinar.
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "commentshopproduct": {
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_CommentProduct.class);
                    resultIntent.putExtra("product_uuid", this.link);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }

                break;
            }
            case "blogSingle": {
                Intent resultIntent = new Intent(this.context, Act_BlogSingle.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "category": {
                Intent resultIntent = new Intent(this.context, Act_Category_Single.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "message": {
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_Message.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            case "training": {
                Intent resultIntent = new Intent(this.context, Act_Training_Single.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "discuss": {
                Intent resultIntent = new Intent(this.context, Act_DiscussSingle.class);
                resultIntent.putExtra("message_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "course": {
                Intent resultIntent = new Intent(this.context, Act_Course_Single_New.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "webinarSingle": {
                Intent resultIntent = new Intent(this.context, WebinarSingleActivity.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "comment": {
                // Comment pushes open the training screen with the same extra as "training".
                Intent resultIntent = new Intent(this.context, Act_Training_Single.class);
                resultIntent.putExtra("product_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "commentchannelpost": {
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_ChannelComment.class);
                    resultIntent.putExtra("messageTitle_uuid", this.link);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            case "channelSingle": {
                // Unlike "singlechannel", this branch opens the channel screen without checking
                // login.
                Intent resultIntent = new Intent(this.context, Act_ChannelSingle.class);
                resultIntent.putExtra("uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "forum": {
                Intent resultIntent = new Intent(this.context, Act_ForumSingle.class);
                resultIntent.putExtra("message_uuid", this.link);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "certificate_list": {
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_CertificateReq_List.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            case "openapp": {
                Intent resultIntent = new Intent(this.context, Splash.class);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "dictionary":
            case "quizSingle":
            case "quizList": {
                // These three actions are routed through Act_Getpush, which calls the matching
                // Global helper when tapped. app_name must equal BuildConfig.APPNAME there, or
                // Act_Getpush only closes. For quizSingle the link must hold an integer.
                Intent resultIntent = new Intent(this.context, Act_Getpush.class);
                resultIntent.putExtra("action_type", this.actionType);
                resultIntent.putExtra("link", this.link);
                resultIntent.putExtra("app_name", BuildConfig.APPNAME);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "linksite": {
                String url = this.link;
                if (!url.contains("http://") && !(url.contains("https://"))) {
                    url = "http://" + url;
                }
                URL myUrl = null;
                try {
                    myUrl = new URL(url);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                    // The notification still shows; its tap opens nothing.
                    break;
                }
                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl.toString()));
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
            case "reagent": {
                if (sharedPreference.isLoggedIn()) {
                    Intent resultIntent = new Intent(this.context, Act_Reagent_Fragment.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                } else {
                    Intent resultIntent = new Intent(this.context, Splash.class);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                            pushId,
                            resultIntent,
                            Global.getFlag());
                    mBuilder.setContentIntent(resultPendingIntent);
                }
                break;
            }
            default: {
                Intent resultIntent = new Intent(this.context, Splash.class);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        pushId,
                        resultIntent,
                        Global.getFlag());
                mBuilder.setContentIntent(resultPendingIntent);
                break;
            }
        }


        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android 8.0 and later, the channel must exist before notify. It is created each time
        // with this message's title as the second argument to
        // NotificationChannelHelper.createChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelHelper.createChannel(channelId, this.notificationTitle);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Notifications are posted with pushId as the id and no tag. A later push with the same
        // id, including every push without id_push (id 0), replaces the earlier one.
        mNotificationManager.notify(pushId, mBuilder.build());
    }

    /**
     * No notification is built here; handleIntent does that for every message. This method only
     * logs and sets context.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.i("TAG", "onMessageReceived: ");

        this.context = this;
    }


    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        sharedPreference = new ClsSharedPreference(this);
        sharedPreference.set_push_token(s);

        if (!sharedPreference.getApiUrl().equals("")) {
            Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), s, Global.getDeviceId2(this), Global.getMacAddr(), 0);
        }

    }

}
