/*
 * A smaller variant of the same video controller overlay. It has no bottom container and no replay
 * or action views, and its own onClick only checks for a listener and does nothing more.
 * Play-state callbacks toggle the thumbnail, play icon, spinner and error panel. setProgress fills
 * the SeekBar unless the user is dragging, and a drag seeks the player when released. A tap within
 * the touch slop calls performClick, which toggles play through the ControlWrapper that attach
 * must supply first.
 */
package com.ys.resemble.player.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.huoyan.hyspdy.R;
import com.od.util.TimeFormatUtils;
import com.ys.resemble.exo.dkPlayer.controller.IControlComponent;
import com.ys.resemble.exo.dkPlayer.controller.ControlWrapper;
import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.ui.smallvideo.OnSmallVideoControllerListener;

import io.reactivex.annotations.Nullable;

public class ShortTikTokView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach. Only the tap listener guards against it still being null.
     */
    private ControlWrapper controlWrapper;

    public ImageView thumbView;


    public ImageView playButton;
    public RelativeLayout errorRoot;
    public ImageView loadingView;
    public AppCompatTextView errorButton;
    public AppCompatTextView restartButton;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    /**
     * Set while the user drags the SeekBar, and checked by setProgress to skip player updates.
     */
    private boolean isTrackingTouch = false;
    private int touchSlop;
    /**
     * Down coordinates used on ACTION_UP to decide whether the gesture was a tap.
     */
    private int touchDownX,touchDownY;

    /**
     * Stored and checked by onClick, but no listener method is called here.
     */
    public OnSmallVideoControllerListener listener;

    public OnSmallVideoControllerListener getListener() {
        return listener;
    }

    public void setListener(OnSmallVideoControllerListener listener) {
        this.listener = listener;
    }
    public ShortTikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the lookups below search this frame's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.iv_loading);
        errorRoot = findViewById(R.id.rl_error_root);
        errorButton = findViewById(R.id.exo_player_error_btn_id);
        restartButton = findViewById(R.id.exo_player_restart_id);
        Glide.with(getContext()).load(R.drawable.ic_small_video_loading).into(loadingView);
        // On API 22 and below, the SeekBar height is set to wrap_content on its existing layout
        // params.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams params = seekBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The whole overlay toggles play/pause on tap, ignoring taps before attach.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null)
                    controlWrapper.togglePlay();
            }
        });

        touchSlop= ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Mirrors the two-argument constructor, so setup changes belong in both.
     */
    public ShortTikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.iv_loading);
        errorRoot = findViewById(R.id.rl_error_root);
        errorButton = findViewById(R.id.exo_player_error_btn_id);
        restartButton = findViewById(R.id.exo_player_restart_id);
        Glide.with(getContext()).load(R.drawable.ic_small_video_loading).into(loadingView);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams params = seekBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null)
                    controlWrapper.togglePlay();
            }
        });

        touchSlop= ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Returns when there is no listener and otherwise falls through without acting.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * ERROR only reveals the error panel and leaves the spinner and other views as they are. IDLE
     * brings the thumbnail and spinner back and clears both progress values, but does not hide the
     * error panel.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                errorRoot.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                thumbView.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                thumbView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                // Each entry into PLAYING restarts progress updates through the wrapper.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                thumbView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                loadingView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * For example, position 30000 of duration 120000 with a max of 1000 gives progress 250. A
     * non-positive duration disables the bar, while the time labels are still updated.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (isTrackingTouch) {
            return;
        }
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }

            // The percent is multiplied by 10 for the secondary bar, so 40% becomes 400 on a 1000
            // range. 95% or more fills it to the max.
            int percent = controlWrapper.getBufferedPercentage();

            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null)
            totalTimeView.setText(TimeFormatUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(TimeFormatUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Previews the drag target in the current-time label without seeking. The duration is a long,
     * so duration*progress is computed in long arithmetic.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(TimeFormatUtils.stringForTime((int) newPosition));
    }

    /**
     * Pauses progress updates and fade-out for the length of the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    /**
     * Seeks to progress/max of the duration, then clears the flag before restarting updates so
     * they are not skipped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo(newPosition);
        isTrackingTouch = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }
    /**
     * Consuming ACTION_DOWN lets this view receive the UP event. An UP less than the slop away on
     * both axes becomes a click, and any larger move is ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                if(Math.abs(moveX-touchDownX)<touchSlop&&Math.abs(moveY-touchDownY)<touchSlop){
                    performClick();
                }
                break;
        }
        return false;
    }

    @Override
    public void onExceptionPlayError(ExoPlaybackException error) {
    }
}
