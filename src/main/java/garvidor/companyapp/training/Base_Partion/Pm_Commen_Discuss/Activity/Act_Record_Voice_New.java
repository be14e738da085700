/*
 * Records a voice clip as an MP3 in app storage, or accepts a picked MP3, lets the user play it
 * back, and returns the recording's path and size to the calling activity. Recording runs on a
 * worker thread: rl_record, or the dialog that first stops PlayerService, checks permissions, sets
 * the volatile recording flag and starts startRecording. startRecording reads 16-bit mono PCM from
 * AudioRecord, encodes it with LAME and writes it to voicePath until the flag is cleared.
 * rl_pause, rl_repeat and onDestroy clear that flag and release the recorder. rl_play prepares a
 * MediaPlayer once through Asynccreate and then toggles it, while updateSeekBarTime refreshes the
 * elapsed-time label. rl_send_voice returns the result through setResult.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.UploadMessagePresenter;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Also receives upload progress callbacks from ProgressRequestBody, which drive pvUploadImage and
 * the percentage label.
 */
public class Act_Record_Voice_New extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks {

    public RelativeLayout rlRecord, rlPlay, rlPause, rlUpload, rlBgUpload, rlRepeat, rlSendVoice;
    public TextView tvPlay, tvProgressPercentage;
    public TextView tvSizeVoice;
    public ProgressView pvUploadImage;
    public ImageView ivPlay;
    /**
     * One rate serves the AudioRecord and both sides of the LAME encoder, so samples go into the
     * MP3 without resampling.
     */
    public final int sampleRate = 48000;
    /**
     * Distinct request codes passed to ActivityCompat.requestPermissions, one for each permission
     * asked for.
     */
    private final int PERMISSION_RECORD_REQUEST_CODE = 3, PERMISSION_WRITE_REQUEST_CODE = 1, PERMISSION_READ_REQUEST_CODE = 2;
    /**
     * Byte length of voicePath as measured by rl_pause; rl_send_voice returns it as the "size"
     * extra.
     */
    public long fileLength;
    public RetrofitApiInterface apiInterface;
    public FileOutputStream outputStream;
    public boolean uploadingFile;
    /**
     * Created while the activity is constructed on the main thread, so updateSeekBarTime runs
     * there and may touch views.
     */
    private Handler durationHandler = new Handler();
    public int minBufferSize;
    public AndroidLame lame;
    /**
     * Fixed path under the app's files directory, set in onCreate; each recording reopens it with
     * a new FileOutputStream, which truncates the previous take.
     */
    public String voicePath;
    public Chronometer chronometer;
    /**
     * Written on the UI thread and polled by the recording thread's loop; volatile makes a cleared
     * flag visible to that loop.
     */
    public volatile boolean recording = false;
    public AudioRecord audioRecord;
    private Dialog_Custom Dialog_CustomeInst;
    private Context contInst;
    public MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    public TextView tvChronometer, tvTitle;
    /**
     * Playback position and duration in milliseconds, read from mediaPlayer and set to 0 when no
     * player exists.
     */
    private long timeElapsed = 0, finalTime = 0;
    private Animation animationGoTop, animationGoBottom;
    /**
     * Content Uri of an MP3 picked through FILE_voice; initPlayFile plays it when type_upload is
     * "file".
     */
    private Uri myUriVoice;
    private static final int FILE_voice = 5;
    /**
     * Human-readable size text built by rl_pause and returned by rl_send_voice as "size_voice".
     */
    private String size = "", size_voice;
    /**
     * Acquired by startRecording so the CPU keeps running during a long recording; rl_pause and
     * onDestroy release it.
     */
    private PowerManager.WakeLock wakeLock;
    private StringBuilder textLog = new StringBuilder();
    public TextView tvTextLog;
    public LinearLayout llPlay;
    private String type_param = "voice";
    private String message_uuid;
    private String max_size_voice = "";
    private UploadMessagePresenter uploadMessagePresenter;
    private ClsSharedPreference sharedPreference;
    private String messageTitle_uuid;

    /**
     * "record" after startRecording, "file" after a successful pick; initPlayFile uses it to
     * choose between voicePath and myUriVoice.
     */
    private String type_upload;
    private String type_audio;
    /**
     * Byte length of the picked file, compared with the upload limit stored in shared preferences.
     */
    private long sizeFile = 0;
    private String file_uuid;

    /**
     * true shows the pause icon and pause label, false shows play; startPlayStopFile passes the
     * state the player has just entered.
     */
    private void ChangeiconPlayPause(boolean playstate) {
        if (playstate) {
            tvPlay.setText("توقف صدا");
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_white_18dp));
        } else {
            tvPlay.setText("پخش صدا");
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_white_18dp));
        }
    }

    /**
     * Must run after setContentView, since findViewById only sees the inflated layout. The lambdas
     * read contInst only when a button is clicked, so binding before contInst is assigned is
     * harmless.
     */
    private void _bindViews() {
        rlSendVoice = findViewById(R.id.rl_send_voice);
        rlRepeat = findViewById(R.id.rl_repeat);
        rlRecord = findViewById(R.id.rl_record);
        ivPlay = findViewById(R.id.iv_play);
        rlPause = findViewById(R.id.rl_pause);
        llPlay = findViewById(R.id.ll_play);
        rlBgUpload = findViewById(R.id.rlBgUpload);
        rlUpload = findViewById(R.id.rl_upload);
        pvUploadImage = findViewById(R.id.pv_uploadImage);
        tvSizeVoice = findViewById(R.id.tv_size_voice);
        rlPlay = findViewById(R.id.rl_play);
        tvProgressPercentage = findViewById(R.id.tv_progress_percentage);
        tvPlay = findViewById(R.id.tv_play);
        tvChronometer = findViewById(R.id.tvchronometer);
        tvTitle = findViewById(R.id.tv_title);
        tvTextLog = findViewById(R.id.tvTextLog);
        chronometer = findViewById(R.id.chronometer);

        findViewById(R.id.rl_record).setOnClickListener(view -> rl_record());
        findViewById(R.id.rl_pause).setOnClickListener(view -> rl_pause());
        findViewById(R.id.rl_play).setOnClickListener(view -> rl_play());
        findViewById(R.id.rl_repeat).setOnClickListener(view -> rl_repeat());
        findViewById(R.id.rl_send_voice).setOnClickListener(view -> rl_send_voice());
        findViewById(R.id.rlBgUpload).setOnClickListener(view -> rlBgUpload(view));
        findViewById(R.id.ivCancel_upload).setOnClickListener(view -> onClickIvCancel_upload(view));
        findViewById(R.id.iv_back).setOnClickListener(view -> back(view));
    }

    /**
     * Hides the dimmed overlay and slides the upload panel down by 120 px over 500 ms, using the
     * animation built in onCreate.
     */
    private void cancelUpload() {

        uploadingFile = false;
        rlBgUpload.setVisibility(View.GONE);
        rlUpload.startAnimation(animationGoBottom);
    }

    private boolean checkPermissionReadEx() {
        return ContextCompat.checkSelfPermission(contInst, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionRecord() {
        return ContextCompat.checkSelfPermission(contInst, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike the read and record checks, this one also shows a toast when the permission is
     * missing. In the record handlers' condition it runs only after the read check passes, because
     * && stops at the first false.
     */
    private boolean checkPermissionWriteEx() {

        if (ContextCompat.checkSelfPermission(contInst, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(contInst, "دسترسی(پرمیژن) لازم داد شود", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The OK button dismisses the dialog and then calls cancelUpload; the cancel button only
     * dismisses it.
     */
    private void dialogCancelUpload() {

        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    /**
     * Precondition: type_upload must already be "file" (set in onActivityResult) or "record" (set
     * by startRecording). "file" plays the picked content Uri, and anything else plays voicePath.
     * It runs inside Asynccreate because prepare() blocks, and prepares the player rl_play made. A
     * source that fails to load releases the player and leaves none, so the next rl_play tries
     * again.
     */
    private void initPlayFile() {
        // rl_play has normally created the player already; this covers a call with none.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        try {
            if (type_upload.equals("file")) {
                mediaPlayer.setDataSource(contInst, myUriVoice);
                mediaPlayer.prepare();
                // Keeps a partial wake lock while this player plays, so playback continues with
                // the screen off.
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            } else {
                mediaPlayer.setDataSource(voicePath);
                mediaPlayer.prepare();
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only gives the recorder an output file. rl_record and the stop dialog use its non-null state
     * to decide whether to create one.
     */
    private void initializeMediaRecord() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setOutputFile(voicePath);
    }

    /**
     * Compares class names against ActivityManager.getRunningServices. Since Android O that call
     * returns only the caller's own services, which is enough to find PlayerService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects a non-null mediaPlayer; releases it when it is no longer playing.
     */
    private void mediaPlayerPlaying() {
        if (!mediaPlayer.isPlaying()) {
            stopAudioPlay();
        }
    }

    /**
     * Builds a fresh player on voicePath and starts it together with the chronometer. Errors from
     * setDataSource and prepare are only printed. The completion listener stops the chronometer
     * and restores the play icon.
     */
    private void playLastStoredAudioMusic() {
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(voicePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {

            e.printStackTrace();
        }
        mediaPlayer.start();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        ivPlay.setImageResource(R.drawable.ic_pause_white_18dp);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                chronometer.stop();
                ivPlay.setImageResource(R.drawable.ic_play_white_18dp);
            }
        });
    }

    /**
     * The cast works because onCreate sets contInst to this activity.
     */
    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionRecord() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions((Activity) contInst, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * Shown by rl_record when PlayerService is running. OK sends ACTION_STOP to the service and
     * then takes the same steps as rl_record's own branch: prepare the recorder, check
     * permissions, and start the recording thread.
     */
    private void showdialog_stop() {

        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {
                    // The stop request goes through startService with an action, so the running
                    // service receives it in its start command.
                    Intent i = new Intent(contInst, PlayerService.class);
                    i.setAction(PlayerService.ACTION_STOP);
                    startService(i);
                }

                chronometer.setVisibility(View.VISIBLE);
                tvChronometer.setVisibility(View.GONE);
                if (!recording) {
                    if (mediaRecorder == null) {
                        if (checkPermissionRecord()) {
                            initializeMediaRecord();
                        } else {
                            requestPermissionRecord();
                        }
                    }
                    if (checkPermissionRecord() && (Global.checkNotNeedPermissionStorage() || (checkPermissionReadEx() && checkPermissionWriteEx()))) {
                        // Set before the worker starts, so a second tap already finds it set and
                        // gets "Already recording".
                        recording = true;
                        new Thread() {
                            @Override
                            public void run() {

                                startRecording();
                            }
                        }.start();
                    } else {
                        // When any check fails, all three permissions are requested again, not
                        // only the missing one.
                        requestPermissionReadEx();
                        requestPermissionWriteEx();
                        requestPermissionRecord();
                        Toast.makeText(contInst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(contInst, "Already recording", Toast.LENGTH_SHORT).show();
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

    /**
     * Prepare and start errors are only printed; the chronometer and the button swap to the
     * recording state happen either way.
     */
    private void startAudioRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        rlRecord.setVisibility(View.GONE);
        rlPause.setVisibility(View.VISIBLE);
        llPlay.setVisibility(View.GONE);
    }

    /**
     * Shows the record button again and resets the chronometer to zero without starting it, ready
     * for a new take.
     */
    private void startAudioRecordingRepeat() {

        rlRecord.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
        llPlay.setVisibility(View.GONE);
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Toggles the player. Starting posts updateSeekBarTime at once, and it reposts itself; pausing
     * removes it so the label stops updating.
     */
    private void startPlayStopFile() {
        boolean status_playing = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            durationHandler.removeCallbacks(updateSeekBarTime);
            status_playing = false;
        } else {
            mediaPlayer.start();
            durationHandler.postDelayed(updateSeekBarTime, 0);
            status_playing = true;
        }
        ChangeiconPlayPause(status_playing);
    }

    /**
     * Runs on the worker thread started by rl_record or the stop dialog, so every UI change goes
     * through runOnUiThread.
     */
    private void startRecording() {

        // Set first, so a later rl_play plays voicePath and not an earlier picked Uri.
        type_upload = "record";

        minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // Checked again on the worker thread; when the permission is missing it returns before the
        // wake lock, the file or the encoder are touched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            runOnUiThread(() -> Toast.makeText(contInst, "پرمیژن ضبط صدا ثبت نشد است", Toast.LENGTH_SHORT).show());
            return;
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the CPU awake while the screen is off, so the read loop is not suspended
        // mid-recording.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::RecordingWakeLock");
        wakeLock.acquire();

        minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The internal buffer is four times the minimum for slack between reads; for example, a
        // minimum of 3840 bytes gives 15360.
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * 4
        );
        // The loop keeps its own reference: rl_pause, rl_repeat and onDestroy release the recorder
        // and clear the field while the loop may still be reading.
        AudioRecord recorder = audioRecord;

        // 48000 × 2 × 5 = 480000 shorts, far more than each read fills, since every read asks for
        // only minBufferSize shorts.
        int bufferSize = sampleRate * 2 * 5;
        // Sized by LAME's worst-case rule of 1.25 × samples + 7200: 480000 × 2 × 1.25 + 7200 =
        // 1207200 bytes, enough for any single encode call here.
        int mp3BufferSize = (int) (bufferSize * 2 * 1.25 + 7200);
        short[] buffer = new short[bufferSize];
        byte[] mp3Buffer = new byte[mp3BufferSize];

        try {
            // Truncates the previous take at voicePath. A failure is only printed and leaves
            // outputStream as it was.
            outputStream = new FileOutputStream(new File(voicePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Mono output at the input rate; the encoder keeps internal frames between calls, which is
        // why flush is needed after the loop.
        lame = new LameBuilder()
                .setInSampleRate(sampleRate)
                .setOutChannels(1)
                .setQuality(500)
                .setVbrQuality(9)
                .setOutSampleRate(sampleRate)
                .build();

        // Only switches the UI to the recording state (chronometer from zero, pause button shown)
        // on the main thread.
        updateStatus("Recording...");

        recorder.startRecording();


        // recording is the only stop signal, and it is cleared from the UI thread by rl_pause,
        // rl_repeat or onDestroy.
        while (recording) {

            // Blocks until samples arrive. Once another thread stops or releases the recorder,
            // read returns an error code, which the > 0 check skips until the loop sees recording
            // cleared.
            int samplesRead = recorder.read(buffer, 0, minBufferSize);
            if (samplesRead > 0) {
                // The same buffer is passed as left and right input; with one output channel the
                // encoder produces mono from it.
                int encodedSize = lame.encode(buffer, buffer, samplesRead, mp3Buffer);
                if (encodedSize > 0) {
                    try {
                        outputStream.write(mp3Buffer, 0, encodedSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The encoder holds the last frames until it is flushed; the file is whole once closed.
        try {
            // flush returns the count of trailing bytes it wrote into mp3Buffer, so only that many
            // are appended.
            outputStream.write(mp3Buffer, 0, lame.flush(mp3Buffer));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the native encoder; it cannot be used again, and the next recording builds a new
        // one.
        lame.close();

    }

    private void stopAudioPlay() {
        // Stop and release are skipped when no player exists.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void stopAudioRecording() {

        // Stops and releases the recorder when one exists, then stops the chronometer and shows
        // the playback controls.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        chronometer.stop();
        rlPause.setVisibility(View.GONE);
        llPlay.setVisibility(View.VISIBLE);
    }

    private void updateStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                rlRecord.setVisibility(View.GONE);
                rlPause.setVisibility(View.VISIBLE);
                llPlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wraps the base context with ViewPump so its interceptors apply to every view this activity
     * inflates.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void back(View view) {
        finish();
    }


    /**
     * Handles only FILE_voice with RESULT_OK. An audio/mpeg pick within the stored size limit
     * switches the screen to playback and shows its size; a pick of another type shows an error
     * snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking whether response is Ok or not.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == FILE_voice) {

                ContentResolver cR = getContentResolver();

                if (data != null && data.getData() != null) {
                    // type_upload becomes "file" before the type and size checks, so a later
                    // rl_play uses myUriVoice even when the pick was rejected.
                    myUriVoice = null;
                    myUriVoice = data.getData();
                    type_upload = "file";

                    String mime = cR.getType(data.getData());

                    if (mime != null) {

                        // The Uri is resolved to a filesystem path only to read its length. If
                        // getPath returns null, "" + null gives the path "null", whose length is 0
                        // when no such file exists.
                        File f = new File("" + FileUtils.getPath(contInst, data.getData()));
                        sizeFile = f.length();

                        // A trial prepare, start and stop on a throwaway player; errors are
                        // printed and the player is released in every case.
                        MediaPlayer mp = new MediaPlayer();

                        try {
                            mp.setDataSource(contInst, myUriVoice);
                            mp.prepare();
                            mp.start();
                            mp.stop();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mp.release();

                            if (!mime.equals("audio/mpeg")) {
                                Snackbar.make(findViewById(R.id.root), "نوع فایل انتخاب شده مجاز نمی باشد", Snackbar.LENGTH_SHORT).show();

                            } else {

                                // The limit comes from ClsSharedPreference; a larger file leaves
                                // the screen unchanged, with no message.
                                if (sizeFile <= sharedPreference.get_max_size_upload()) {

                                    myUriVoice = data.getData();
                                    tvSizeVoice.setVisibility(View.VISIBLE);
                                    rlRecord.setVisibility(View.GONE);
                                    rlPause.setVisibility(View.GONE);
                                    llPlay.setVisibility(View.VISIBLE);
                                    tvSizeVoice.setText("حجم فایل : " + Global.humanReadableByteCount(sizeFile, false));
                                }
                            }
                    }

                } else {
                    Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.pick_error), Snackbar.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public void onClickIvCancel_upload(View v) {
        dialogCancelUpload();
    }

    /**
     * contInst must be set before setSize and the permission helpers, which both read it; the
     * recording file and its folder are created before any recording can start.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_voice_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        _bindViews();

        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        tvTitle.setText(R.string.send_voice_pm);

        // Storage permissions are requested at start only when this Global flag is true and the
        // platform still needs them.
        if(Global.checkEnvoirmentHide()) {
            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx()) {
                requestPermissionWriteEx();
            }

            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx()) {
                requestPermissionReadEx();
            }
        }

        setSize();

        String path = contInst.getFilesDir().getAbsolutePath();
        File voicesFolder = new File(path + File.separator + "voices");
        if (!voicesFolder.exists())
            voicesFolder.mkdir();
        // One fixed file name, so every recording replaces the last one at the same path.
        voicePath = voicesFolder + File.separator + "tiket_voice" + ".mp3";
        File voiceFile = new File(voicePath);
        if (!voiceFile.exists()) {
            try {
                voiceFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (checkPermissionRecord()) {
            initializeMediaRecord();
        } else {
            requestPermissionRecord();
        }

        // Vertical slides of 120 px, 500 ms each, for showing and hiding the upload panel.
        animationGoTop = new TranslateAnimation(0, 0, 120, 0);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0, 0, 0, 120);
        animationGoBottom.setDuration(500);
    }

    /**
     * Ends a recording still running when the activity closes (its loop closes the file), releases
     * the recorder, the wake lock and the player and stops the time updates.
     */
    @Override
    public void onDestroy() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        durationHandler.removeCallbacks(updateSeekBarTime);
        super.onDestroy();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        pvUploadImage.setProgress(100);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        pvUploadImage.setProgress(percentage / 100F);
        tvProgressPercentage.setText(percentage + "%");
    }

    public void rlBgUpload(View view) {

        dialogCancelUpload();

    }

    /**
     * Clears recording so the worker loop ends, flushes and closes the file on its own thread,
     * then releases the recorder and wake lock here and reports the file size.
     */
    public void rl_pause() {
        chronometer.setVisibility(View.VISIBLE);
        tvChronometer.setVisibility(View.GONE);
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

        chronometer.stop();
        rlPause.setVisibility(View.GONE);
        llPlay.setVisibility(View.VISIBLE);

        File file = new File(voicePath);

        textLog = new StringBuilder();

        if (file.exists()) {

            textLog.append(" permission Record: ").append((checkPermissionRecord() ? "ok" : "no"));
            Log.d("RecordDebug", "File path: " + file.getAbsolutePath());
            Log.d("RecordDebug", "File size in bytes: " + file.length());

        } else {
            textLog.append("File does not exist at: ").append(voicePath);
            Log.e("RecordDebug", "File does not exist at: " + voicePath);
        }

        tvTextLog.setText(textLog.toString());

        // Size text: 2100000 bytes → 2050 KB → 2 MB, shown in megabytes; 1572864 bytes → 1536 KB →
        // 1 MB, and since 1 is not > 1 it is shown as 1536 kilobytes.
        fileLength = file.length();
        long fileLengthKb = fileLength / 1024;
        long fileLengthMb = fileLengthKb / 1024;

        if (fileLengthMb > 1) {
            size = fileLengthMb + " مگا بایت";
        } else if (fileLengthKb > 1) {
            size = fileLengthKb + " کیلو بایت";
        } else {
            size = fileLength + "  بایت";
        }

        tvSizeVoice.setVisibility(View.VISIBLE);
        tvSizeVoice.setText("حجم فایل ایجاد شده :" + size);
    }

    /**
     * The first tap creates a player and prepares it off the UI thread in Asynccreate, which
     * starts playback when done; later taps toggle the existing player.
     */
    public void rl_play() {

        chronometer.setVisibility(View.GONE);
        tvChronometer.setVisibility(View.VISIBLE);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            Asynccreate myTask = new Asynccreate();
            myTask.execute();
        } else {
            startPlayStopFile();
        }
    }

    /**
     * When PlayerService is running, recording waits for the stop dialog. Otherwise a tap during a
     * recording only shows "Already recording".
     */
    public void rl_record() {

        if (isMyServiceRunning(PlayerService.class)) {
            showdialog_stop();
        } else {
            chronometer.setVisibility(View.VISIBLE);
            tvChronometer.setVisibility(View.GONE);
            if (!recording) {
                if (mediaRecorder == null) {
                    if (checkPermissionRecord()) {
                        initializeMediaRecord();
                    } else {
                        requestPermissionRecord();
                    }
                }
                if (checkPermissionRecord() && (Global.checkNotNeedPermissionStorage() || (checkPermissionReadEx() && checkPermissionWriteEx()))) {

                    recording = true;
                    new Thread() {
                        @Override
                        public void run() {

                            startRecording();

                        }
                    }.start();
                } else {
                    requestPermissionReadEx();
                    requestPermissionWriteEx();
                    requestPermissionRecord();
                    Toast.makeText(contInst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, "Already recording", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Prepares mediaPlayer in the background, because prepare blocks, then sets up completion
     * handling and starts playback on the UI thread.
     */
    public class Asynccreate extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {

            initPlayFile();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // No player is left when the source failed to load (or the screen closed): nothing
            // to start.
            if (mediaPlayer == null) {
                return;
            }

            // On completion the player is released and nulled, so the next rl_play prepares a
            // fresh one from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        tvPlay.setText("پخش صدا");
                        ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_white_18dp));
                    }
                    durationHandler.removeCallbacks(updateSeekBarTime);
                }
            });

            // Records the duration and start position before startPlayStopFile begins playback.
            finalTime = mediaPlayer.getDuration();
            timeElapsed = mediaPlayer.getCurrentPosition();
            startPlayStopFile();
        }

    }

    /**
     * Drops any player, stops a running recording so its thread finishes the file, and returns the
     * controls to the record state.
     */
    public void rl_repeat() {
        tvSizeVoice.setVisibility(View.GONE);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        recording = false;
        chronometer.setVisibility(View.VISIBLE);
        tvChronometer.setVisibility(View.GONE);
        if (audioRecord != null) {

            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;

        }
        ivPlay.setImageResource(R.drawable.ic_play_white_18dp);
        tvPlay.setText("پخش صدا");
        startAudioRecordingRepeat();
    }

    /**
     * Returns the size text, the byte length and voicePath (under the "myUriVoice" key) from the
     * last rl_pause; with no pause yet, these are "" and 0.
     */
    public void rl_send_voice() {


        Intent mIntent = new Intent();
        mIntent.putExtra("size_voice", size);
        mIntent.putExtra("size", fileLength);
        mIntent.putExtra("myUriVoice", voicePath);

        setResult(RESULT_OK, mIntent);
        finish();

    }

    /**
     * Reposts itself every 100 ms until removed. It formats minutes and leftover seconds without
     * zero padding: 75300 ms gives "1 : 15", 65000 ms gives "1 : 5".
     */
    private Runnable updateSeekBarTime = new Runnable() {
        @SuppressLint("DefaultLocale")
        public void run() {
            if (mediaPlayer != null) {

                timeElapsed = mediaPlayer.getCurrentPosition();
                finalTime = mediaPlayer.getDuration();

            } else {
                timeElapsed = 0;
                finalTime = 0;
            }
            tvChronometer.setText(
                    String.format(
                            "%d : %d",
                            TimeUnit.MILLISECONDS.toMinutes(timeElapsed),
                            TimeUnit.MILLISECONDS.toSeconds(timeElapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeElapsed))));
            durationHandler.postDelayed(this, 100);
        }
    };

    /**
     * Sizes the play panel to the full Global.getSizeScreen value wide and a quarter plus 50 tall,
     * and the five buttons to squares a quarter wide; for example, 1080 gives a 1080 × 320 panel
     * and 270 × 270 buttons.
     */
    public void setSize() {
        ViewGroup.LayoutParams llPlayParams = llPlay.getLayoutParams();
        llPlayParams.height = Global.getSizeScreen(contInst) / 4 + 50;
        llPlayParams.width = Global.getSizeScreen(contInst);
        llPlay.setLayoutParams(llPlayParams);

        // The same params object is reused for all the buttons below
        ViewGroup.LayoutParams paramsImage = rlRecord.getLayoutParams();
        paramsImage.height = Global.getSizeScreen(contInst) / 4;
        paramsImage.width = Global.getSizeScreen(contInst) / 4;
        rlRecord.setLayoutParams(paramsImage);

        paramsImage.height = Global.getSizeScreen(contInst) / 4;
        paramsImage.width = Global.getSizeScreen(contInst) / 4;
        rlPause.setLayoutParams(paramsImage);

        paramsImage.height = Global.getSizeScreen(contInst) / 4;
        paramsImage.width = Global.getSizeScreen(contInst) / 4;
        rlRepeat.setLayoutParams(paramsImage);

        paramsImage.height = Global.getSizeScreen(contInst) / 4;
        paramsImage.width = Global.getSizeScreen(contInst) / 4;
        rlPlay.setLayoutParams(paramsImage);

        paramsImage.height = Global.getSizeScreen(contInst) / 4;
        paramsImage.width = Global.getSizeScreen(contInst) / 4;
        rlSendVoice.setLayoutParams(paramsImage);
    }
}
