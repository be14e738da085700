/*
 * Video screen. onCreate shows the file name, attaches a MediaController anchored to the
 * VideoView, sets the source as either a parsed URI or a file URI, and starts playback once the
 * player reports it is prepared. onPause pauses playback.
 */
package garvidor.companyapp.training.Base_Partion;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.R;

/** Plays the video named by "file_name" (a URL when "type" is "online", else a local path). */
public class Act_VideoPlayer extends AppCompatActivity {

    /**
     * This is kept as a field so that onPause can reach the same player.
     */
    private VideoView vvPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        String fileName = getIntent().getStringExtra("file_name");
        ((TextView) findViewById(R.id.tv_file_name)).setText(fileName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        vvPlayer = findViewById(R.id.vv_player);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(vvPlayer);
        vvPlayer.setMediaController(controller);
        // Without a name no source is set, so the player stays empty but the controls and back
        // button still work.
        if (fileName != null) {
            // Only the exact string "online" selects Uri.parse; a null or any other type treats
            // the name as a local file path.
            vvPlayer.setVideoURI("online".equals(getIntent().getStringExtra("type")) ? Uri.parse(fileName) : Uri.fromFile(new java.io.File(fileName)));
            vvPlayer.setOnPreparedListener(player -> vvPlayer.start());
        }
    }

    @Override
    protected void onPause() {
        vvPlayer.pause();
        super.onPause();
    }
}
