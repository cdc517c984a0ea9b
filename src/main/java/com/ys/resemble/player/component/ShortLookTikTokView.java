/*
 * A video controller overlay that inflates its own layout and switches the thumbnail, play icon,
 * loading spinner, error panel and bottom progress area on play-state callbacks from the player.
 * The player pushes progress through setProgress. When the user starts dragging the SeekBar,
 * onStartTrackingTouch stops those updates and the fade-out, onProgressChanged previews the target
 * time, and onStopTrackingTouch seeks and restarts both. A tap that stays within the touch slop
 * goes through performClick to the listener set in the constructor, which toggles play on the
 * attached ControlWrapper. attach must run before play-state and seek callbacks, since those call
 * controlWrapper without a null check.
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
import android.widget.LinearLayout;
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
import com.ys.resemble.ui.smallvideo.OnVideoControllerListener;

import io.reactivex.annotations.Nullable;

public class ShortLookTikTokView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Stays null until attach is called. Only the tap listener checks it for null.
     */
    private ControlWrapper controlWrapper;

    public ImageView thumbView;
    public ImageView playButton;
    public RelativeLayout errorRoot;
    public ImageView loadingView;
    public AppCompatTextView errorButton;
    public AppCompatTextView restartButton;
    public TextView replayButton;
    public TextView actionButton;
    public LinearLayout controlLayout;
    public LinearLayout replayLayout;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    /**
     * True from the start of a drag to its end. While it is set, setProgress returns early, so
     * player updates do not move the thumb under the user's finger.
     */
    private boolean isTrackingTouch = false;

    /**
     * Scaled system distance in pixels. A down/up pair that moves less than this on both axes
     * counts as a tap.
     */
    private int touchSlop;
    /**
     * Recorded on ACTION_DOWN and compared against the ACTION_UP position.
     */
    private int touchDownX,touchDownY;

    /**
     * Receives share, collection and comment clicks from onClick. When it is null, those clicks
     * are dropped.
     */
    public OnVideoControllerListener listener;

    public OnVideoControllerListener getListener() {
        return listener;
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    public ShortLookTikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this frame and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_look_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        errorRoot = findViewById(R.id.rl_error_root);
        errorButton = findViewById(R.id.exo_player_error_btn_id);
        restartButton = findViewById(R.id.exo_player_restart_id);
        replayButton = findViewById(R.id.tv_replay);
        actionButton = findViewById(R.id.tv_action);
        controlLayout = findViewById(R.id.ll_control);
        replayLayout = findViewById(R.id.ll_replay);
        loadingView = findViewById(R.id.iv_loading);
        Glide.with(getContext()).load(R.drawable.ic_small_video_loading).into(loadingView);
        // On API 22 and below, the SeekBar height is changed in place on its existing params to
        // wrap_content before the first layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams params = seekBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A tap anywhere on the overlay toggles play/pause. The null check covers taps that arrive
        // before attach.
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
     * Repeats the two-argument constructor step for step, so any change to the setup has to be
     * made in both.
     */
    public ShortLookTikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_look_tiktok_controller, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        errorRoot = findViewById(R.id.rl_error_root);
        errorButton = findViewById(R.id.exo_player_error_btn_id);
        restartButton = findViewById(R.id.exo_player_restart_id);
        replayButton = findViewById(R.id.tv_replay);
        actionButton = findViewById(R.id.tv_action);
        controlLayout = findViewById(R.id.ll_control);
        replayLayout = findViewById(R.id.ll_replay);
        loadingView = findViewById(R.id.iv_loading);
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
     * Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this view.
     * For example, with a slop of 16, a down at (100,200) and an up at (110,205) give dx 10 and dy
     * 5, so it is a click. An up at (130,200) gives dx 30, so it is not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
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

    /**
     * Dispatches by view id to the listener. Ids other than the three below are ignored.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.ll_share:
                listener.onShareClick();
                break;
            case R.id.rl_collection:
                listener.onCollectionClick();
                break;
            case R.id.ll_comment:
                listener.onCommentClick();
                break;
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
     * States not listed here leave the UI unchanged. IDLE resets both primary and secondary
     * progress to 0, so the next video starts from an empty bar.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The bottom progress area is hidden on error and only shown again on PLAYING.
            case VideoView.STATE_ERROR:
                loadingView.setVisibility(GONE);
                bottomContainer.setVisibility(GONE);
                errorRoot.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                errorRoot.setVisibility(GONE);
                thumbView.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                bottomContainer.setVisibility(VISIBLE);
                thumbView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);

                // Progress updates are restarted on every transition into PLAYING.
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
     * Maps a millisecond position onto the bar's range. For example, duration 60000, position
     * 15000 and a max of 1000 give 250. A duration of 0 or less disables the bar, but both time
     * labels are still written.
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
            // Buffered percent is scaled by 10, so with a max of 1000, 40% gives 400. At 95% or
            // more the secondary bar is pinned to the max.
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
     * Only user drags are handled. The math is done in long, and the result only updates the
     * current-time label without seeking. For example, duration 120000, progress 500 and max 1000
     * give 60000.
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
     * Stops progress updates and auto-hide so neither one interferes while the thumb is held.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    /**
     * Uses the same position formula as onProgressChanged. The flag is cleared before
     * startProgress, so the resumed updates are not dropped by setProgress.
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


    @Override
    public void onExceptionPlayError(ExoPlaybackException error) {
    }

}
