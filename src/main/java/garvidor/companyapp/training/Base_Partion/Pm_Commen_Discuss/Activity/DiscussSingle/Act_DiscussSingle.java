/*
 * Shows one discussion message with its author, date, text, one optional attachment (video, voice
 * or image), like and dislike counts and its answers, and serves as the view that
 * DiscussSinglePresenter calls back. onCreate binds the views, injects retrofitApi and builds the
 * presenter. initi_view then asks the presenter for the message named by the "message_uuid" extra.
 * Response fills the screen and stores author_uuid and path_file_user, which the click handlers
 * and vote guards read later. Votes come back through submit_vote and submit_dislike, which raise
 * the shared reload flag that onResume checks; the logout callbacks clear the stored session and
 * restart at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Answer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_DiscussSingle extends AppCompatActivity implements DiscussSingleView, UnauthorizedView {


    public RelativeLayout noWifiLayout;
    public NestedScrollView mainScroll;
    public RelativeLayout retryLayout;
    public RelativeLayout loadingLayout;
    public ImageView userImage;
    public TextView userName;
    public TextView questionDate;
    public TextView questionContent;
    public ConstraintLayout playVideoLayout;
    public ConstraintLayout showImageLayout;

    public ConstraintLayout playVoiceLayout;

    public TextView titleText;

    public View colorView;
    public AVLoadingIndicatorView likeProgress;
    public AVLoadingIndicatorView dislikeProgress;

    public TextView likeText;
    public TextView dislikeText;
    public RecyclerView answerList;


    private Context contInst;
    private Adapter_Answer adapter_answer;
    private List<Obj_Message> listinfo;
    /**
     * messageTitle_uuid comes from the launching intent, while author_uuid and path_file_user are
     * filled only by Response, so the handlers that read them rely on a message having loaded.
     */
    private String messageTitle_uuid, author_uuid, path_file_user, path_file_admin, video_url;
    /**
     * img_color picks the side strip drawable in setsize: 0 is blue, 1 is green and 2 is red, and
     * any other value keeps the layout's own background.
     */
    private int like_status, img_color;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Filled by the injection call in onCreate, which runs before the presenter is built because
     * the presenter is handed this field.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    private DiscussSinglePresenter presenter;
    private String link_voice;
    private LinearLayoutManager mLayoutManager;


    /**
     * Walks every running service that ActivityManager reports and compares full class names, so a
     * match needs PlayerService's exact class; it returns false when nothing matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the user to confirm closing the player. OK dismisses and, only if PlayerService is
     * still running at that moment, stops it and opens Dialog_Play_Voice; cancel just dismisses.
     */
    private void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_CustomeInst.dismiss();

                if (isMyServiceRunning(PlayerService.class)) {
                    Intent stopIntent = new Intent(contInst, PlayerService.class);
                    // Stopping goes through startService with PlayerService's stop action.
                    stopIntent.setAction(PlayerService.ACTION_STOP);
                    startService(stopIntent);
                    Intent intent_play_voice = new Intent(contInst, Dialog_Play_Voice.class);
                    // Dialog_Play_Voice gets no extras here, so the link goes through shared
                    // preferences as the file base URL joined with the message's file path.
                    sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + path_file_user);

                    startActivity(intent_play_voice);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    //region  Link views
    private void _bindViews() {
        // Must run after setContentView, since every lookup searches the layout that was just set.
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainScroll = findViewById(R.id.sv_Main);
        retryLayout = findViewById(R.id.rlRetry);
        loadingLayout = findViewById(R.id.rlLoading);
        userImage = findViewById(R.id.iv_user_image);
        userName = findViewById(R.id.tv_user_name);
        questionDate = findViewById(R.id.tv_date_question_user);
        questionContent = findViewById(R.id.tv_content_question_user);
        playVideoLayout = findViewById(R.id.cl_play_video_user);
        showImageLayout = findViewById(R.id.cl_show_image_user);
        playVoiceLayout = findViewById(R.id.cl_play_voice_user);
        titleText = findViewById(R.id.tv_title);
        colorView = findViewById(R.id.v_color);
        likeProgress = findViewById(R.id.progress_like);
        dislikeProgress = findViewById(R.id.progress_dislike);
        dislikeText = findViewById(R.id.tv_dislike);
        likeText = findViewById(R.id.tv_like);
        answerList = findViewById(R.id.rvList);

        // click handlers
        findViewById(R.id.iv_back).setOnClickListener(view -> iv_back());
        // The no-network and the retry buttons both rerun the same load through initi_view.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> tvAll_tryconnection(view));
        findViewById(R.id.tvRetry).setOnClickListener(view -> tvAll_tryconnection(view));
        findViewById(R.id.cl_play_video_userclick).setOnClickListener(view -> cl_play_video_userclick());
        findViewById(R.id.cl_show_image_userclick).setOnClickListener(view -> cl_show_image_userclick());
        findViewById(R.id.cl_play_voice_userclick).setOnClickListener(view -> cl_play_voice_userclick());
        findViewById(R.id.tv_like).setOnClickListener(view -> OnclickLike());
        findViewById(R.id.tv_dislike).setOnClickListener(view -> OnclickDisLike());
    }
    //endregion

    //region purpose : oncrate and refresh
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_single);
        // Views are bound before setsize and createAdapter, both of which touch view fields.
        _bindViews();

        ((Global) getApplication()).getGitHubComponent().inject_single_question(this);

        // contInst is set before the shared preference object and the dialogs and intents that
        // take it as their context.
        contInst = this;
        messageTitle_uuid = getIntent().getStringExtra("message_uuid");
        sharedPreference = new ClsSharedPreference(contInst);
        // The activity is passed twice, as the screen's view and as the unauthorized view.
        presenter = new DiscussSinglePresenter(retrofitApi, this, this);


        //** set title
        titleText.setText("نمایش تمرین");

        // A missing extra gives 0, so the strip defaults to blue.
        img_color = getIntent().getIntExtra("img_color", 0);

        setsize();

        createAdapter();

        initi_view();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The vote callbacks set this flag, so coming back to this screen after a vote fetches the
        // whole message again.
        if (sharedPreference.getReload()) {
            initi_view();
        }
    }
    //endregion

    //region purpose : reference with adapter
    public void createAdapter() {
        // listinfo is the very list handed to the adapter, so Response clears and refills it
        // instead of replacing it.
        listinfo = new ArrayList<>();
        adapter_answer = new Adapter_Answer(contInst, listinfo);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        answerList.setLayoutManager(mLayoutManager);
        // The list does not scroll on its own and moves with the outer NestedScrollView; its
        // adapter is attached only in Response, so it shows nothing before the first load.
        answerList.setNestedScrollingEnabled(false);
    }
    //endregion

    //region purpose :  button from click listener and observe
    public void initi_view() {
        // Without a network only the no-wifi layout is shown. With one, the presenter fetches
        // using the current token and uuid, the message id and the fixed values 1 and 0.
        if (Global.NetworkConnection()) {
            presenter.GetSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    messageTitle_uuid, 1, 0);
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    public void tvAll_tryconnection(View v) {
        initi_view();
    }

    public void iv_back() {
        onBackPressed();
    }

    /**
     * While PlayerService runs, the user must first agree to stop it. Otherwise the voice link,
     * built from path_file_user of the last Response, is stored and the voice dialog opens.
     */
    public void cl_play_voice_userclick() {
        if (isMyServiceRunning(PlayerService.class)) {
            showdialog_stop();
        } else {
            Intent open_intent_voice = new Intent(contInst, Dialog_Play_Voice.class);
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + path_file_user);
            startActivity(open_intent_voice);
        }
    }

    public void OnclickLike() {
        // author_uuid is set in Response. Users cannot vote on their own
        // message, so a match only shows a toast.
        if (author_uuid.equals(sharedPreference.get_uuid())) {
            Toast.makeText(contInst, "این امکان برای پرسش خود وجود ندارد.", Toast.LENGTH_SHORT).show();
        } else {
            if (Global.NetworkConnection()) {
                // The value passed after the message id is 1 here and -1 for a dislike, matching
                // the vote values 1 and -1 that the callbacks test.
                presenter.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        2, messageTitle_uuid, 1, 0);
            } else {
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void OnclickDisLike() {
        // Same own-message guard as the like handler.
        if (author_uuid.equals(sharedPreference.get_uuid())) {
            Toast.makeText(contInst, "این امکان برای پرسش خود وجود ندارد.", Toast.LENGTH_SHORT).show();
        } else {
            if (Global.NetworkConnection()) {
                presenter.submit_dislike(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        2, messageTitle_uuid, -1, 0);
            } else {
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the image viewer with a one-element list, so both img_count and img_position are 1.
     */
    public void cl_show_image_userclick() {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(sharedPreference.get_file_url() + path_file_user);
        Intent intent_pictuer = new Intent(contInst, Act_ShowPic_adpter.class);
        intent_pictuer.putExtra("img_count", 1);
        intent_pictuer.putExtra("img_position", 1);
        intent_pictuer.putStringArrayListExtra("img_url", imageList);
        startActivity(intent_pictuer);
    }

    public void cl_play_video_userclick() {
        Intent video = new Intent(contInst, Act_VideoPlayer.class);

        // The URL joins the file base URL with path_file_user from the last Response.
        video.putExtra("file_name", sharedPreference.get_file_url() + path_file_user);
        video.putExtra("type", "online");

        startActivity(video);
    }
    //endregion

    // region purpose: utils
    public void setsize() {
        // Sets the side strip colour from img_color, then sizes the attachment areas from the
        // value Global.getSizeScreen returns.
        if (img_color == 0) {
            colorView.setBackgroundResource(R.drawable.shape_right_blue);
        } else if (img_color == 1) {
            colorView.setBackgroundResource(R.drawable.shape_right_green);
        } else if (img_color == 2) {
            colorView.setBackgroundResource(R.drawable.shape_right_red);
        }

        ViewGroup.LayoutParams imgUser = userImage.getLayoutParams();
        // The avatar becomes a square of one eighth of that value, so 1080 gives 135 by 135.
        imgUser.width = Global.getSizeScreen(contInst) / 8;
        imgUser.height = Global.getSizeScreen(contInst) / 8;
        userImage.setLayoutParams(imgUser);
        ViewGroup.LayoutParams PlayVideo = playVideoLayout.getLayoutParams();
        // The video and voice areas get a quarter of it in width (270 for 1080), and their heights
        // stay as in the layout.
        PlayVideo.width = Global.getSizeScreen(contInst) / 4;
        playVideoLayout.setLayoutParams(PlayVideo);
        ViewGroup.LayoutParams playVoice = playVoiceLayout.getLayoutParams();
        playVoice.width = Global.getSizeScreen(contInst) / 4;
        playVoiceLayout.setLayoutParams(playVoice);
    }
    //endregion

    //region     RetrofitResponse
    @Override
    public void Response(final Ser_Message_Deatil_Disscuss response) {


        // File type 1 shows only the video area and 2 only the voice area. Type 0 shows the image
        // area when a path exists; any other type, or type 0 without a path, hides all three.
        if (response.getData().getFile().getType() == 1) {
            showImageLayout.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.VISIBLE);
            playVoiceLayout.setVisibility(View.GONE);
            // The container gets its own listener, separate from the child click views bound in
            // _bindViews, and builds the URL from this response when clicked.
            playVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    video_url = sharedPreference.get_file_url() + response.getData().getFile().getPath();
                    Intent video = new Intent(contInst, Act_VideoPlayer.class);
                    video.putExtra("file_name", video_url);
                    video.putExtra("type", "online");
                    startActivity(video);
                }
            });
        } else if (response.getData().getFile().getType() == 2) {
            showImageLayout.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.VISIBLE);
            playVoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the same shared preference hand-off to Dialog_Play_Voice as the other
                    // voice path.
                    link_voice = sharedPreference.get_file_url() + response.getData().getFile().getPath();
                    sharedPreference.setLinkVoiceComment(link_voice);
                    Intent intent = new Intent(contInst, Dialog_Play_Voice.class);
                    startActivity(intent);
                }
            });
        } else if (response.getData().getFile().getType() == 0) {
            if (response.getData().getFile().getPath() != null) {
                playVideoLayout.setVisibility(View.GONE);
                playVoiceLayout.setVisibility(View.GONE);
                showImageLayout.setVisibility(View.VISIBLE);
                showImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imageList = new ArrayList<>();
                        // path_file_user is set further down in this method, but the click can
                        // only come after the method returns, so it already holds this response's
                        // path.
                        imageList.add(sharedPreference.get_file_url() + path_file_user);
                        Intent intent_pictuer = new Intent(contInst, Act_ShowPic_adpter.class);
                        intent_pictuer.putExtra("img_count", 1);
                        intent_pictuer.putExtra("img_position", 1);
                        intent_pictuer.putStringArrayListExtra("img_url", imageList);
                        startActivity(intent_pictuer);
                    }
                });
            } else {

                playVideoLayout.setVisibility(View.GONE);
                playVoiceLayout.setVisibility(View.GONE);
                showImageLayout.setVisibility(View.GONE);
            }
        } else {
            playVideoLayout.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.GONE);
            showImageLayout.setVisibility(View.GONE);

        }


        // Saved here so the like and dislike guards can compare the author with the current user.
        author_uuid = response.getData().getUser().getUuid();
        // Vote status -1 paints dislike red, 1 paints like green, and any other value leaves both
        // grey.
        if (response.getData().getVote_status() == -1) {
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.red_fd5759));
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.gray_808080));
        } else if (response.getData().getVote_status() == 1) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.green_049901));
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.gray_808080));

        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.gray_808080));
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.gray_808080));
        }
        // The counts are joined with "" to make strings, because setText with a bare int would
        // look it up as a resource id.
        dislikeText.setText(response.getData().getDisLikes_count() + "");
        likeText.setText(response.getData().getLikes_count() + "");
        path_file_user = response.getData().getFile().getPath();

        // Loads the avatar from the file base URL as a circle, showing the placeholder until it
        // arrives and caching it on disk.
        Glide.with(contInst)
                .load(sharedPreference.get_file_url() + response.getData().getUser().getAvatar())
                .placeholder(R.drawable.ic_user_placeholder)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(userImage);

        userName.setText(response.getData().getUser().getName() + " " + response.getData().getUser().getFamily());
        questionDate.setText(response.getData().getCreated_at());
        questionContent.setText(response.getData().getDescription());

        // Clearing and refilling keeps the adapter's list instance, so repeated loads replace the
        // answers instead of appending them.
        if (!listinfo.isEmpty()) {
            listinfo.clear();
        }

        listinfo.addAll(response.getData().getAnswers());
        adapter_answer.setData(listinfo);
        // The adapter is set again on every response, and this is the first point where the list
        // gets it.
        answerList.setAdapter(adapter_answer);

    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // The session is cleared locally, and Splash starts in a new, cleared task so Back cannot
        // return here.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submit_vote(final Ser_Vote response) {
        // Raises the reload flag that onResume checks.
        sharedPreference.setReload(true);
        // A returned vote of 1 marks like active and resets dislike. Any other value greys like
        // and only updates the dislike count, leaving its icon unchanged.
        if (response.getVote() == 1) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.green_049901));
            likeText.setText(response.getLikes_count() + "");
            dislikeText.setText(response.getDisLikes_count() + "");
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.gray_808080));

        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.gray_808080));
            likeText.setText(response.getLikes_count() + "");
            dislikeText.setText(response.getDisLikes_count() + "");
        }

    }

    @Override
    public void submit_dislike(final Ser_Vote response) {
        // Raises the reload flag that onResume checks, as submit_vote does.
        sharedPreference.setReload(true);
        // A returned vote of -1 marks dislike red and greys like. Any other value greys dislike
        // and only updates the like count.
        if (response.getVote() == -1) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likeText.setTextColor(getResources().getColor(R.color.gray_808080));
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.red_fd5759));
            dislikeText.setText(response.getDisLikes_count() + "");
            likeText.setText(response.getLikes_count() + "");

        } else {
            dislikeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            dislikeText.setTextColor(getResources().getColor(R.color.gray_808080));
            dislikeText.setText(response.getDisLikes_count() + "");
            likeText.setText(response.getLikes_count() + "");
        }
    }

    @Override
    public void onFailure(String mess) {
        // A failed load shows the retry layout, while failed votes below only show a toast and
        // leave the page as it is.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureLike(String mess) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_dislike(String mess) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String mess) {
        // A failed logout call still clears the session and restarts at Splash, the same as a
        // successful one.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Message_Deatil_Disscuss response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureLike(Ser_Vote response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_dislike(Ser_Vote response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        // showWait and removeWait swap the loading layout and the main scroll, and both hide the
        // no-wifi and retry layouts.
        loadingLayout.setVisibility(View.VISIBLE);
        mainScroll.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        mainScroll.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWaitLike() {
        // INVISIBLE keeps the like text's space, so the row does not shift while the progress
        // shows.
        likeProgress.setVisibility(View.VISIBLE);
        likeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitLike() {
        likeProgress.setVisibility(View.INVISIBLE);
        likeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_dislike() {
        dislikeProgress.setVisibility(View.VISIBLE);
        dislikeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWait_dislike() {
        // Restores the dislike text hidden by showWait_dislike.
        dislikeProgress.setVisibility(View.INVISIBLE);
        dislikeText.setVisibility(View.VISIBLE);
    }

    /**
     * Logout shows no progress, so this and removeWait_logout do nothing.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {
        // Tells the server about the logout with the device id and MAC address, then clears the
        // session and restarts without waiting for the reply.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(Act_DiscussSingle.this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        // Closes this screen once Splash has been started.
        finish();
    }
    //endregion

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
