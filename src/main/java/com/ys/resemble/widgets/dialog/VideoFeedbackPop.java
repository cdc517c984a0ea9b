/*
 * Builds a full-screen popup where the user picks one feedback tag from a two-column grid and
 * sends it with an editable message prefilled with the video's name. Tags are parsed from
 * AdRewardUtil.getFeedbackTags into feedbackEntries, which the tag adapter renders and marks as
 * checked. The submit handler reads back the checked entry and passes its title and the trimmed
 * input to the ClickListener. Tapping the title six times within three seconds toasts the
 * PlayerInfoProvider's info, and showAsDropDown sizes the popup below its anchor on newer platform
 * versions.
 */
package com.ys.resemble.widgets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.video.PlayerInfoProvider;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VodFeedbackEntry;
import com.ys.resemble.util.AdRewardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoFeedbackPop extends PopupWindow {
    private ImageView closeButton;
    private TextView titleView;
    private TextView submitButton;
    private EditText inputEdit;
    private RecyclerView tagList;
    private FeedbackTagVertalAdapter tagAdapter;
    private List<VodFeedbackEntry> feedbackEntries = new ArrayList<>();
    private PlayerInfoProvider hintProvider;
    private String selectedTag = "";
    private String feedbackContent = "";
    private ClickListener listener;
    /**
     * Holds the uptimes of the last six title taps, oldest first; checkRapidTaps shifts it on each
     * tap and replaces it with a fresh array after the hint fires.
     */
    long[] tapTimestamps = new long[6];

    public interface ClickListener {
        void submit(String tag, String content);
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingInflatedId")
    public VideoFeedbackPop(Context context, RecommandVideosEntity videoEntity, String episodeName, PlayerInfoProvider hintProvider) {
        super(context);
        this.hintProvider = hintProvider;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_feedback_video, null);
        closeButton = view.findViewById(R.id.iv_feedback_close);
        submitButton = view.findViewById(R.id.tv_feedback_submit);
        titleView = view.findViewById(R.id.tv_name);
        inputEdit = view.findViewById(R.id.et_input);
        tagList = view.findViewById(R.id.rv_list);
        tagList.setLayoutManager(new GridLayoutManager(context, 2));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoFeedbackPop.this.dismiss();
            }
        });
        if (videoEntity != null) {
            // A type_pid of 1 gets only the video name, while any other type also gets
            // episodeName, each part followed by a space.
            if (videoEntity.getType_pid() == 1) {
                inputEdit.setText(videoEntity.getVod_name() + " ");
            } else {
                inputEdit.setText(videoEntity.getVod_name() + " " + episodeName + " ");
            }
            // Moves the cursor to the end of the prefilled text so typing appends to it.
            inputEdit.setSelection(inputEdit.length());
        }
        // Tags come from one comma-separated string, each piece becoming an entry in order. When
        // that string is empty, the list stays empty and no tag can be chosen.
        if (!StringUtils.isEmpty(AdRewardUtil.getFeedbackTags())) {
            for (String tag : Arrays.asList(AdRewardUtil.getFeedbackTags().split(","))) {
                VodFeedbackEntry entry = new VodFeedbackEntry();
                entry.setTitle(tag);
                feedbackEntries.add(entry);
            }
        }
        tagAdapter = new FeedbackTagVertalAdapter(context, feedbackEntries);
        tagList.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new FeedbackTagVertalAdapter.onItemClickListener() {
            @Override
            public void itemClick(int pos) {
                // The adapter marks position pos in feedbackEntries, the same list the submit
                // handler later scans. The submit button is restyled on the first pick, and
                // nothing here resets it.
                tagAdapter.updateSelection(feedbackEntries, pos);
                submitButton.setTextColor(context.getResources().getColor(R.color.white));
                submitButton.setBackground(context.getResources().getDrawable(R.drawable.bg_video_detail_land_feedback_submit_selector));
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedTag keeps its last value between clicks and is overwritten only
                        // when a checked entry is found, with the last checked entry in list order
                        // winning. With no tags, no checked entry and no earlier selection, it
                        // stays empty and the toast below stops the submit.
                        if (feedbackEntries.size() > 0) {
                            for (VodFeedbackEntry entity : feedbackEntries) {
                                if (entity.isCheck()) {
                                    selectedTag = entity.getTitle();
                                }
                            }
                        }
                        if (StringUtils.isEmpty(selectedTag)) {
                            ToastUtils.showShort("请选择标签");
                            return;
                        }
                        // The popup stays open after submit, so closing it is left to the
                        // listener, which receives the tag and the trimmed text (possibly empty).
                        feedbackContent = inputEdit.getText().toString().trim();
                        if (listener != null) {
                            listener.submit(selectedTag, feedbackContent);
                        }
                    }
                });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoFeedbackPop.this.checkRapidTaps();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the EditText take keyboard input inside the popup, and with the
        // background drawable set below, touches outside dismiss it.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background1));
    }

    // Shows the provider's hint after six taps within three seconds.
    private void checkRapidTaps() {
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
        tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Slot 0 holds the sixth-last tap. Taps at uptimes 1000, 1500, 2000, 2500, 3000 and 3500
        // leave 1000 there, which is at least 3500 - 3000 = 500, so the hint fires.
        if (tapTimestamps[0] >= (SystemClock.uptimeMillis() - 3000)) {
            // Clearing the history means the next hint needs six new taps instead of firing on
            // every tap after the sixth.
            tapTimestamps = new long[6];
            if (hintProvider != null) {
                ToastUtils.showShort(hintProvider.getPlayerInfo());
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes the screen height minus the anchor's visible
        // bottom edge, plus 100 pixels: a 2000-pixel screen with the anchor ending at 800 gives
        // 1300. Earlier versions keep the MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int popupHeight = screenHeight - visibleFrame.bottom + 100;
            setHeight(popupHeight);
        }
        super.showAsDropDown(anchor);
    }
}
