package com.demo.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for the video player library's view (a renderer is not rebuilt): it hands on to Android's own
 * VideoView, with the controller laid over it.
 */
public class IjkVideoView extends FrameLayout {
    private final VideoView videoView;
    private String url;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
        if (url != null) {
            videoView.setVideoPath(url);
        }
    }

    /** The controller reaches this view as its parent and calls start(). */
    public void setVideoController(View controller) {
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the address last set, also after release(). */
    public void start() {
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public void seekTo(long position) {
        videoView.seekTo((int) position);
    }

    public void setTitle(String title) {
        videoView.setContentDescription(title);
    }

    public void setPlayerConfig(PlayerConfig config) {
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.resume();
    }

    /** Stops playback and returns to idle; the address stays for start(). */
    public void release() {
        videoView.stopPlayback();
    }

    /** Nothing to leave, such as a full screen. */
    public boolean onBackPressed() {
        return false;
    }
}
