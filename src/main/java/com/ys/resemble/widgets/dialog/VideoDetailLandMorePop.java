/*
 * Shows a side panel over a landscape video player for collecting the video, sending feedback,
 * setting skip points, choosing a resize mode, and adjusting media volume and window brightness.
 * The constructor reads the current volume, brightness, collection flag and resize mode and
 * reflects them in the controls. It attaches the seek bar listeners only afterwards, so these
 * initial values are not written back. onClick routes taps by view id. Collection goes through the
 * view model, and feedback and skip close this panel and open their own popups. Each size tap
 * switches the player's resize mode and leaves one label highlighted. Seek bar moves write
 * straight to the music stream and the activity window.
 */
package com.ys.resemble.widgets.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import chuangyuan.ycj.videolibrary.video.PlayerInfoProvider;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailViewModel;
import com.ys.resemble.ui.login.LoginActivity;
import com.ys.resemble.util.AdRewardUtil;

import me.goldze.mvvmhabit.base.BaseApplication;

public class VideoDetailLandMorePop extends PopupWindow implements View.OnClickListener {

    private LinearLayout collectionLayout, feedbackLayout, skipLayout;
    private TextView normalText, fillText, size16Text, size4Text;
    private ImageView collectionIcon;
    private SeekBar volumeSeekBar, brightSeekBar;
    /**
     * Used for resources and for starting activities, and it is cast to Activity when brightness
     * changes. The activity parameter is kept separately for building the child popups.
     */
    private Context context;
    private VideoPlayDetailActivity activity;
    private VideoPlayDetailViewModel viewModel;
    /**
     * Replaced by a new instance on every feedback tap, so the popup passed in is only held until
     * then.
     */
    private VideoFeedbackPop feedbackPop;
    /**
     * Public so the owner can reach the skip popup opened last. It stays null until the skip item
     * is tapped.
     */
    public VideoSkipSetPop skipPop;
    private RecommandVideosEntity videoEntity;
    private String source;
    private AudioManager audioManager;  //音量控制
    /**
     * Both are read once at construction from the music stream. currentVolume only seeds the
     * volume bar.
     */
    private int maxVolume, currentVolume = -1;
    /**
     * Window brightness from 0 to 1, used to seed the brightness bar. A negative reading means the
     * window follows the system setting.
     */
    private float screenBrightness = -1; //屏幕亮度值
    /**
     * Passed unchanged to submitFeedback when feedback is sent.
     */
    private int position;
    private VideoPlayerView playerView;

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public VideoDetailLandMorePop(VideoPlayDetailActivity activity, Context context, RecommandVideosEntity entity, VideoPlayDetailViewModel viewModel, VideoPlayerView playerView,
                                  VideoFeedbackPop pop, int position, String source) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.videoEntity = entity;
        this.viewModel = viewModel;
        this.playerView = playerView;
        this.feedbackPop = pop;
        this.position = position;
        this.source = source;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //获取系统最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前值
        screenBrightness = activity.getWindow().getAttributes().screenBrightness;
        //默认亮度模式下screenBrightness的值是负数，给它一个默认值
        if (screenBrightness <= 0.00f) {
            // A zero or negative reading becomes 0.5, so the default -1 starts the bar at
            // (int)(0.5 × 255) = 127.
            screenBrightness = 0.5f;
        } else if (screenBrightness < 0.01f) {
            // A positive reading below 0.01 is raised to 0.01, which starts the bar at (int)2.55 =
            // 2.
            screenBrightness = 0.01f;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.pop_layout_video_detail_set_more, null);
        collectionLayout = layout.findViewById(R.id.ll_collection);
        feedbackLayout = layout.findViewById(R.id.ll_feedback);
        skipLayout = layout.findViewById(R.id.ll_skip);
        collectionIcon = layout.findViewById(R.id.iv_collection);
        normalText = layout.findViewById(R.id.tv_normal);
        fillText = layout.findViewById(R.id.tv_fill);
        size16Text = layout.findViewById(R.id.tv_size_16);
        size4Text = layout.findViewById(R.id.tv_size_4);
        volumeSeekBar = layout.findViewById(R.id.seekBarVolume);
        brightSeekBar = layout.findViewById(R.id.seekBarBright);

        // All seven tappable views share this class's onClick, which tells them apart by id.
        collectionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        normalText.setOnClickListener(this);
        fillText.setOnClickListener(this);
        size16Text.setOnClickListener(this);
        size4Text.setOnClickListener(this);

        // collectionSelected must already hold a non-null value, since it is unboxed here.
        if (viewModel.collectionSelected.get().booleanValue()) {
            collectionIcon.setImageResource(R.drawable.ic_video_land_collection_select);
        } else {
            collectionIcon.setImageResource(R.drawable.ic_video_land_collection);
        }
        // Each resize mode belongs to one label: ZOOM normal, FILL fill, FIT size16, FIXED_WIDTH
        // size4. Any other value leaves every label in its layout color.
        if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_ZOOM) {
            normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        } else if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FILL) {
            fillText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        } else if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FIT) {
            size16Text.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        } else if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FIXED_WIDTH) {
            size4Text.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        }

        //初始化音量mSeekbar
        volumeSeekBar.setProgress(currentVolume * 100 / maxVolume);
        // Both bars get their progress before their listeners are attached, so these initial
        // values do not fire onProgressChanged. The volume bar uses a percentage: a current volume
        // of 7 out of a maximum of 15 gives 700 / 15 = 46.
        brightSeekBar.setProgress((int) (screenBrightness * 255));

        //音量调节
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The percentage goes back to a stream index by integer division, so 46 with a
                // maximum of 15 gives 690 / 100 = 6. fromUser is ignored, so progress changes made
                // from code also reach here. FLAG_PLAY_SOUND plays a tone on each change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * maxVolume / 100, AudioManager.FLAG_PLAY_SOUND);
            }

            //滚动时开始调用
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //滚动结束时调用
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //亮度调节
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress goes to setScreenBrightness as a 0–255 value. The context
                // passed to the constructor must be an Activity for the cast there.
                setScreenBrightness(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.setContentView(layout);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Not focusable, so the activity window keeps focus and key input while the panel is open.
        this.setFocusable(false);
        // A background drawable plus outside touch lets a tap outside the panel dismiss it.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.translucent));
        getContentView().setSystemUiVisibility(5894); //设置全屏
        // 测量View的尺寸
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 隐藏软键盘
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // update applies the settings above to the window if it is already showing.
        this.update();
    }

    // 设置屏幕亮度：0-255，-1 为跟随系统
    public void setScreenBrightness(Context context, int brightness) {
        // context must be an Activity, or this cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            // -1 hands brightness back to the system setting.
            lp.screenBrightness = -1;
        } else {
            if (brightness <= 0) {
                // Zero or a negative value other than -1 is raised to 1, so progress 0 gives 1/255
                // ≈ 0.004 instead of 0.
                brightness = 1;
            }
            // Example: progress 128 gives 128 / 255 ≈ 0.502.
            lp.screenBrightness = (float) brightness / 255;
        }
        // The change only takes effect once the modified attributes are set back on the window.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection:
                // A login state of 0 opens the login screen. Any other value is treated as logged
                // in.
                int canWatch = AdRewardUtil.getLoginState();
                if (canWatch == 0) {
                    //游客无法收藏
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    //已经收藏过的无法再次收藏
                    if (!viewModel.collectionSelected.get().booleanValue()) {
                        //收藏
                        viewModel.collectionSelected.set(true);
                        // The flag, the view model's drawable and this panel's icon all switch to
                        // collected before addCollection is called with the video's id, type_pid
                        // and type_id.
                        viewModel.collectionDrawable.set(ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.ic_video_collection_select));
                        collectionIcon.setImageResource(R.drawable.ic_video_land_collection_select);
                        viewModel.addCollection(videoEntity.getId(), videoEntity.getType_pid(), videoEntity.getType_id());
                    } else {
                        // This panel has no un-collect path; for an already collected video it
                        // only shows a toast.
                        me.goldze.mvvmhabit.utils.ToastUtils.showShort("可在我的页面中取消收藏");
                    }
                }
                break;
            case R.id.ll_feedback:
                // This panel closes before the feedback popup opens.
                dismiss();
                // The new popup replaces the one passed to the constructor. It gets the activity,
                // the video, the source and a provider built on the player view.
                feedbackPop = new VideoFeedbackPop(activity, videoEntity, source, new PlayerInfoProvider(playerView));
                // fillText only supplies the window token. The popup is placed at 0,0 with no
                // gravity.
                feedbackPop.showAtLocation(fillText, Gravity.NO_GRAVITY, 0, 0);
                feedbackPop.setClickListener(new VideoFeedbackPop.ClickListener() {
                    @Override
                    public void submit(String tag, String content) {
                        feedbackPop.dismiss();
                        // Submitting closes the feedback popup and forwards the tag and text with
                        // type 1, the video id, the position and two empty strings.
                        viewModel.submitFeedback(1, tag, content, videoEntity.getId(), position, "", "");
                    }
                });
                break;
            case R.id.ll_skip:
                dismiss();
                // Each skip tap builds a new popup for this video's id and stores it in the public
                // field.
                skipPop = new VideoSkipSetPop(activity, context, videoEntity.getId());
                // The skip popup is placed against the right edge of fillText's window.
                skipPop.showAtLocation(fillText, Gravity.RIGHT, 0, 0);
                break;
            case R.id.tv_normal:
                // ZOOM is set either way, so tapping normal while it is active keeps it
                // highlighted.
                if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_ZOOM) {
                    normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_ZOOM);
                } else {
                    normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_ZOOM);
                }
                break;
            case R.id.tv_fill:
                // Tapping fill while it is active falls back to ZOOM and highlights normal.
                // Otherwise fill is highlighted and FILL is set.
                if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FILL) {
                    normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_ZOOM);
                } else {
                    normalText.setTextColor(context.getResources().getColor(R.color.white));
                    fillText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_FILL);
                }
                break;
            case R.id.tv_size_16:
                // Same toggle as fill: an active FIT falls back to ZOOM with normal highlighted.
                if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FIT) {
                    normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_ZOOM);
                } else {
                    normalText.setTextColor(context.getResources().getColor(R.color.white));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_FIT);
                }
                break;
            case R.id.tv_size_4:
                // Same toggle: an active FIXED_WIDTH falls back to ZOOM with normal highlighted.
                if (playerView.getResizeMode() == VideoPlayerView.RESIZE_MODE_FIXED_WIDTH) {
                    normalText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.white));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_ZOOM);
                } else {
                    normalText.setTextColor(context.getResources().getColor(R.color.white));
                    fillText.setTextColor(context.getResources().getColor(R.color.white));
                    size16Text.setTextColor(context.getResources().getColor(R.color.white));
                    size4Text.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                    playerView.setResizeMode(VideoPlayerView.RESIZE_MODE_FIXED_WIDTH);
                }
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the screen height minus the anchor's visible bottom plus
        // 100: 1080 − 200 + 100 gives 980. Earlier versions keep the MATCH_PARENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + 100;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
