/*
 * Layers playback controls over an IjkVideoView as a child frame: a full-size thumbnail image, a
 * centred start button and a seek bar along the bottom. The button hides both overlays and starts
 * the parent player, and the seek bar maps its position to a time within the parent's duration.
 * Callers fill the thumbnail through getThumb and call setLive to drop seeking.
 */
package com.landetia.taraftartv;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.demo.videoplayer.player.IjkVideoView;

/**
 * The players' controls over the video view: the picture of what plays until it starts, a control that
 * starts the address the player holds, and a seek bar, which a live stream does without.
 */
public class StandardVideoController extends FrameLayout {
    private final ImageView thumb;
    private final SeekBar seekBar;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final Button start = new Button(context);
        start.setText("Oynat");
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both handlers cast getParent(), so the controller must be added directly to the
        // IjkVideoView it controls.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thumb.setVisibility(GONE);
                start.setVisibility(GONE);
                ((IjkVideoView) getParent()).start();
            }
        });

        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                IjkVideoView player = (IjkVideoView) getParent();
                // Multiplying before dividing keeps integer precision: a duration of 120000 with
                // progress 25 of max 100 seeks to 30000.
                player.seekTo(player.getDuration() * bar.getProgress() / bar.getMax());
            }
        });
    }

    /** A live stream has nothing to seek. */
    public void setLive() {
        // Only hides the bar; it stays attached with its listener.
        seekBar.setVisibility(GONE);
    }

    public ImageView getThumb() {
        return thumb;
    }
}
