/*
 * Serves as the tap target of some push notifications. It reads action_type and link from the
 * launching intent's extras and acts only when the extra app_name equals BuildConfig.APPNAME. It
 * then opens Telegram, Instagram, a browser, an in-app screen through Global, or Splash. In every
 * case the activity finishes itself, so its layout is only shown briefly.
 */
package garvidor.companyapp.training.PushNotification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.net.MalformedURLException;
import java.net.URL;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Getpush extends AppCompatActivity {

    private Context contInst;
    private ClsSharedPreference sharedPreference;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);
        contInst = this;
        sharedPreference = new ClsSharedPreference(this);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Extras that carry a different app_name are ignored, and the activity only closes.
            if (BuildConfig.APPNAME.equals(bundle.getString("app_name"))) {
                show_push(bundle.getString("action_type"), bundle.getString("link"));
            }
        }
        // Without this app's push there is nothing to show, so the empty screen closes too.
        if (!isFinishing())
            finish();
    }

    private void show_push(String action_type, String link) {
        Intent intent = null;
        switch (action_type) {
            case "telegram":
                Intent telegram = new Intent(Intent.ACTION_VIEW);
                // The link is appended as a Telegram path, and setPackage limits the intent to the
                // Telegram app. If that app is missing, startActivity throws
                // ActivityNotFoundException, and the fallback holds the same URL with no package
                // set; it is started after the switch.
                telegram.setData(Uri.parse("http://telegram.me/" + link));
                telegram.setPackage("org.telegram.messenger");
                try {
                    startActivity(telegram);
                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://telegram.me/" + link));
                }
                break;

            case "instagram":
                // The "_u/" form is for the Instagram app. The browser fallback uses the plain
                // profile URL without "_u/".
                Uri uri = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + link));
                }
                break;

            case "openapp":
                intent = new Intent(contInst, Splash.class);
                break;
            case "quizList":
                Global.goToQuizList(contInst);
                break;
            case "quizSingle":
                // For quizSingle the link must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                Global.goToQuizSingle(contInst, Integer.parseInt(link));
                break;

            case "dictionary":
                Global.goToDictionary(contInst);
                break;
            case "linksite":
                String url = link;
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }
                URL myUrl = null;
                try {
                    myUrl = new URL(url);
                } catch (MalformedURLException e) {
                    // A link that is no URL opens nothing; the screen still closes.
                    break;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl.toString()));
                startActivity(browserIntent);
                break;
            case "close":
                break;
            // Any unknown action is passed to Splash unchanged, as the extras type_link and
            // value_link.
            default:
                Intent splashIntent = new Intent(contInst, Splash.class);
                splashIntent.putExtra("value_link", link);
                splashIntent.putExtra("type_link", action_type);
                startActivity(splashIntent);
                break;
        }

        // Only the two app fallbacks and openapp set intent. The other branches start their target
        // themselves or open nothing.
        if (intent != null) {
            startActivity(intent);
        }

        // Once this finish has run, the isFinishing check in onCreate skips a second call.
        finish();
    }
}
