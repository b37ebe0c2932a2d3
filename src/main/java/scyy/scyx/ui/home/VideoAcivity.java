/*
 * Plays one video from the "url" extra full screen, starting as soon as the activity is created
 * and stopping when it is destroyed.
 */
package scyy.scyx.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import scyy.scyx.R;
import scyy.scyx.ui.BaseActivity;

/**
 * Plays the banner video of the extra "url".
 */
public class VideoAcivity extends BaseActivity {
    private VideoView videoVv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_layout);
        videoVv = findViewById(R.id.video_vv);
        videoVv.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoVv.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, while the view is still attached.
        videoVv.stopPlayback();
        super.onDestroy();
    }
}
