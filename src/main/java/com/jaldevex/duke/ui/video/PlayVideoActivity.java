/*
 * Playback starts inside onCreate, right after the source is set, without waiting for a prepared
 * callback.
 */
package com.jaldevex.duke.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jaldevex.duke.R;
import com.jaldevex.duke.base.BaseActivity;

/**
 * Plays the video of the "url" extra, with the system's playback controls.
 */
public class PlayVideoActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // A missing "url" extra yields null, and Uri.parse throws a NullPointerException on null,
        // so callers must always put the extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
