/*
 * Plays a vertically paged list of episodes of one video with a single ExoVideoView, and keeps
 * play-status reports going to the view model. initData builds the player and the list, then
 * requestVodDetail asks for details. detailEvent fills playList through loadVideoList, and paging
 * calls startPlayback, which moves the player into the visible holder and sends a reason-2 report.
 * The view model answers with collectionEvent; its URL and ck are written into playList before
 * playVideoInHolder plays, and a countdown in remainingCountdown and lastTickTime sends a reason-4
 * report each interval. Verification events show a slide-check WebView or a phone-code form, and
 * their results go back through loadDetailWithVerify or requestVideoCollection.
 */
package com.ys.resemble.ui.smallvideo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.od.render.RenderViewFactory;
import com.od.player.VideoPlayerManager;
import com.od.image.LoadingImageLoader;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.data.local.VideoLookHistoryDao;
import com.ys.resemble.databinding.ActivitySmallVideoListNewBinding;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.entity.VideoDetailVerifyEntry;
import com.ys.resemble.entity.table.VideoLookHistoryEntry;
import com.ys.resemble.event.CollectionEvent;
import com.ys.resemble.event.CollectionSelectEvent;
import com.ys.resemble.event.VerifyEvent;
import com.ys.resemble.exo.ExoVideoView;
import com.ys.resemble.exo.ExoConfig;
import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.ys.resemble.player.controller.TikTokController;
import com.ys.resemble.ui.smallvideo.adapter.ShortVideoListAdapter;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.OnViewPagerListener;
import com.ys.resemble.util.AdUtils;
import com.ys.resemble.util.DeviceInfoUtil;
import com.ys.resemble.util.JsonUtil;
import com.ys.resemble.util.RxTimer;
import com.ys.resemble.util.AdRewardUtil;
import com.ys.resemble.widgets.dialog.SimpleDialog;
import com.ys.resemble.widgets.dialog.CollectionListPopup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ScreenUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * currentPosition indexes playList and is shared by paging, the event handlers and every report,
 * so it must stay within playList's bounds whenever one of those runs.
 */
public class SmallVideoListActivity extends BaseActivity<ActivitySmallVideoListNewBinding, SmallVideoListNewViewModel> {
    /**
     * A single player is shared by all pages; startPlayback detaches it from the previous holder
     * and adds it to the new one rather than creating a player per page.
     */
    private ExoVideoView videoView;
    private TikTokController tikTokController;
    private ShortVideoListAdapter adapter;
    ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Collection number of the playing item, set in startPlayback and sent with the stay-time
     * report in onStop.
     */
    private int collectionId = 0;
    /**
     * Id of the playing item, passed as the collection argument of reportPlayStatus.
     */
    private int currentVideoId = 0;
    /**
     * Index into playList of the page on screen; it starts at 0 and loadVideoList may move it to
     * the last watched item.
     */
    private int currentPosition;
    /**
     * Series index that the collection popup marks as selected; set from history, from a
     * CollectionSelectEvent, or by the lookup at the end of playVideoInHolder.
     */
    private int currentSeries;
    /**
     * Taken from the launching intent's id extra, 0 if absent; used for detail requests, reports
     * and the history lookup.
     */
    private int vodId;
    /**
     * The adapter is built over this same list object, and loadVideoList clears and refills it in
     * place rather than replacing it.
     */
    private List<VideoBean> playList = new ArrayList<>();
    /**
     * Episodes as received in the detail response; playVideoInHolder searches it to turn a
     * collection number into a series index.
     */
    private List<VideoBean> collectionVideos = new ArrayList<>();
    private ShortVideoListAdapter.VideoHolder currentHolder;
    private CollectionListPopup collectionPopup;
    private Dialog timeChangeDialog;
    /**
     * Null until detailEvent fires; onPause, onResume, saveWatchHistory and onPositionChanged
     * check it before acting.
     */
    private RecommandVideosEntity recommendData;
    /**
     * Newest stored history entry for vodId, if any, used to resume at the last watched
     * collection.
     */
    private VideoLookHistoryEntry lastWatched;
    /**
     * Reset in onStart; onStop measures from it how long the screen was visible.
     */
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * True until the first startPlayback, the only call that compares device time with server
     * time.
     */
    private boolean firstLoad = true;
    /**
     * Time of the last countdown start; startCountdown subtracts it from now to find how much time
     * has passed.
     */
    private long lastTickTime = 0;
    /**
     * Milliseconds left before the next reason-4 report; reset to the full report interval after
     * each report or fresh URL.
     */
    private long remainingCountdown = AdRewardUtil.getReportInterval() * 1000;
    /**
     * Null whenever no countdown is running; onResume relies on that null to decide whether to
     * restart it.
     */
    private RxTimer countdownTimer = null;
    private WebView verifyWebView;
    /**
     * Chooses where a verification result goes: true sends it to loadDetailWithVerify, false to
     * requestVideoCollection.
     */
    public boolean isPhoneVerify = true;
    /**
     * Reason passed to requestVideoCollection after a collection-level check; copied from the
     * verification event.
     */
    public int verifyType = 0;
    /**
     * Set by configStateEvent state 1 or by a source error whose message contains 403. While it is
     * true, the error button asks for a new URL, and the next collectionEvent with reason 4 or 5
     * loads the new URL into the player.
     */
    public boolean urlExpired = false;

    /**
     * The player and controller are built before initVideoList because the pager callbacks use
     * both; the history lookup also comes first so loadVideoList can resume from lastWatched.
     */
    @Override
    public void initData() {
        super.initData();
        vodId = getIntent().getIntExtra("id", 0);
        LoadingImageLoader.loadImage(this, R.drawable.ic_is_loading,
                binding.imgLoading, true);
        videoView = new ExoVideoView(this);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);

        ExoConfig.init(this);

        // Only the first entry of the returned list is kept; an empty list leaves lastWatched
        // null, so playback starts at position 0.
        ArrayList<VideoLookHistoryEntry> lastDatas = VideoLookHistoryDao.getInstance().queryItemHistory(vodId);
        if (lastDatas.size() > 0) {
            lastWatched = lastDatas.get(0);
        }

        initVideoList();

        // Empty strings mean no verification data yet; the same call is repeated with real values
        // after a slide or phone check.
        requestVodDetail("", "", "", "", "");

        // The ad is shown only when the position-20 list in the app's ad info exists and is
        // non-empty.
        if (AppApplication.adInfo.getAd_position_20() != null && AppApplication.adInfo.getAd_position_20().size() > 0) {
            AdUtils.showAd(this, AppApplication.adInfo.getAd_position_20(), false);
        }
    }

    /**
     * Registers handlers for view-model events and for the RxBus collection-select stream; the
     * RxBus subscription is handed to the base activity through addSubscribe.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //刷新详情信息事件
        viewModel.retryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // A retry repeats the unverified detail request.
                requestVodDetail("", "", "", "", "");
            }
        });

        viewModel.detailEvent.observe(this, new Observer<RecommandVideosEntity>() {
            @Override
            public void onChanged(RecommandVideosEntity recommandVideosEntity) {
                //视频信息加载完成
                onRecommandLoaded(recommandVideosEntity);
            }
        });

        //选集列表
        viewModel.backEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The event carries no data; the popup is built from the current playList.
                showCollectionPopup(aVoid);
            }
        });

        //切换选集
        addSubscribe(me.goldze.mvvmhabit.bus.RxBus.getDefault().toObservable(CollectionSelectEvent.class)
                .subscribe(new Consumer<CollectionSelectEvent>() {
                    @Override
                    public void accept(CollectionSelectEvent event) throws Exception {
                        onPositionChanged(event);
                    }
                }));

        // Detail-level check: its result must go back to loadDetailWithVerify, so isPhoneVerify is
        // set true and verifyType is cleared.
        viewModel.detailVerifyEvent.observe(this, new Observer<VerifyEvent>() {
            @Override
            public void onChanged(VerifyEvent verifyEvent) {
                isPhoneVerify = true;
                verifyType = 0;

                // Type 1 shows the slide page at the event's URL and type 2 the phone-code form;
                // any other type does nothing.
                if (verifyEvent.type == 1) {
                    //滑动验证页面
                    showVerifyWebView(verifyEvent.url);
                } else if (verifyEvent.type == 2) {
                    setupVerifyCodeInput();
                }
            }
        });

        // Collection-level check: clearing isPhoneVerify sends the result to
        // requestVideoCollection, with the event's verifyType as the reason.
        viewModel.collectionVerifyEvent.observe(this, new Observer<VerifyEvent>() {
            @Override
            public void onChanged(VerifyEvent verifyEvent) {
                isPhoneVerify = false;
                verifyType = verifyEvent.verifyType;
                if (verifyEvent.type == 1) {
                    //滑动验证页面
                    showVerifyWebView(verifyEvent.url);
                } else if (verifyEvent.type == 2) {
                    setupVerifyCodeInput();
                }
            }
        });

        viewModel.collectionEvent.observe(this, new Observer<CollectionEvent>() {
            @Override
            public void onChanged(CollectionEvent collectionEvent) {
                // With a null video the handler returns, so the URL update below, which reads
                // collectionEvent.video, is skipped; with a holder on screen the error view is shown.
                if (collectionEvent.video == null) {
                    //显示播放错误
                    if (currentHolder != null) {
                        currentHolder.tikTokView.errorRoot.setVisibility(View.VISIBLE);
                        currentHolder.tikTokView.loadingView.setVisibility(View.GONE);

                        // Both listeners are set again on every null event. The retry button hides
                        // the error, shows loading and reports with this event's reason; the
                        // restart button relaunches the app.
                        findViewById(R.id.exo_player_error_btn_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentHolder.tikTokView.errorRoot.setVisibility(View.GONE);
                                currentHolder.tikTokView.loadingView.setVisibility(View.VISIBLE);
                                //上报数据
                                reportPlayStatus(vodId, currentVideoId, collectionEvent.reason);
                            }
                        });
                        findViewById(R.id.exo_player_restart_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceInfoUtil.restartApp(SmallVideoListActivity.this);
                            }
                        });
                    }
                    return;
                }

                // Reasons 4 and 5 refresh the stored URL and restart playback only when urlExpired
                // is set; any other reason stores the URL and starts the holder's playback at
                // once.
                if (collectionEvent.reason == 4 || collectionEvent.reason == 5) {
                    // isView items keep their fields untouched.
                    if (!playList.get(currentPosition).isView()) {
                        // The playable URL is buildPlayUrl of the raw URL with ck appended; the
                        // raw URL is kept in orginal_url, which saveWatchHistory stores.
                        playList.get(currentPosition).setVod_url(DeviceInfoUtil.buildPlayUrl(collectionEvent.video.getVod_url())
                                + collectionEvent.video.getCk());
                        playList.get(currentPosition).setCk(collectionEvent.video.getCk());
                        playList.get(currentPosition).setOrginal_url(collectionEvent.video.getVod_url());
                    }
                    // Clearing the flag before replaying means each expiry causes one reload.
                    if (videoView != null && urlExpired) {
                        urlExpired = false;
                        videoView.setUrl(DeviceInfoUtil.buildPlayUrl(collectionEvent.video.getVod_url())
                                + collectionEvent.video.getCk());
                        videoView.replay(false);
                    }

                    // The old timer is cancelled before the reset so only one runs; the countdown
                    // then starts over with the full interval from now.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    remainingCountdown = AdRewardUtil.getReportInterval() * 1000;
                    lastTickTime = System.currentTimeMillis();
                    startCountdown();

                } else {
                    playList.get(currentPosition).setVod_url(DeviceInfoUtil.buildPlayUrl(collectionEvent.video.getVod_url())
                            + collectionEvent.video.getCk());
                    playList.get(currentPosition).setCk(collectionEvent.video.getCk());
                    playList.get(currentPosition).setOrginal_url(collectionEvent.video.getVod_url());

                    // Plays in currentHolder, so startPlayback must have set it; playVideoInHolder
                    // uses the holder's views.
                    playVideoInHolder(currentHolder, currentPosition);

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    remainingCountdown = AdRewardUtil.getReportInterval() * 1000;
                    lastTickTime = System.currentTimeMillis();
                    startCountdown();
                }
            }
        });

        // State 1 marks the URL expired and shows loading in the current page; state 2 sends a
        // reason-5 report. Other states are ignored.
        viewModel.configStateEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                if (state == 1) {
                    urlExpired = true;
                    if (currentHolder != null) {
                        currentHolder.tikTokView.loadingView.setVisibility(View.VISIBLE);
                        currentHolder.tikTokView.errorRoot.setVisibility(View.GONE);
                    }
                }else if (state == 2){
                    reportPlayStatus(vodId, currentVideoId, 5);
                }
            }
        });
    }

    /**
     * 倒计时操作
     */
    public void startCountdown() {
        // The timer is created lazily. Callers set lastTickTime to the moment counting should
        // resume from, since the time passed is measured against it.
        if (countdownTimer == null) {
            countdownTimer = new RxTimer();
        }

        // The time since lastTickTime is written both to elapsedTime and back into lastTickTime.
        // Example: with a 60000 ms interval and a call 20000 ms after lastTickTime,
        // remainingCountdown drops to 40000.
        long elapsedTime = lastTickTime = System.currentTimeMillis() - lastTickTime;
        remainingCountdown -= elapsedTime; // 减去上次更新时间经过的时间
        // With more than 5000 ms left, a timer runs for the remainder and lastTickTime becomes
        // now. At 5000 ms or less the report is sent at once and the full interval restored
        // without a timer, so the next start comes from a collectionEvent or onResume.
        if (remainingCountdown > 5000) {
            lastTickTime = System.currentTimeMillis();
            //启动新的倒计时
            countdownTimer.timer(remainingCountdown,
                    count -> onCountdownFinished(count));
        } else {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            remainingCountdown = AdRewardUtil.getReportInterval() * 1000;
            //上报数据
            reportPlayStatus(vodId, currentVideoId, 4);
        }

    }

    /**
     * Timer callback: drops the timer, restores the full interval and sends the periodic reason-4
     * report; count is not read.
     */
    private void onCountdownFinished(long count) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        remainingCountdown = AdRewardUtil.getReportInterval() * 1000;
        //上报数据
        reportPlayStatus(vodId, currentVideoId, 4);
    }

    /**
     * When AppApplication.port is 0 or below, no request is sent; loadingVisible is cleared and
     * isLoading set instead.
     */
    public void requestVodDetail(String session_id, String sig, String nc_token, String mobile, String code){
        if (AppApplication.port > 0) {
            viewModel.loadDetailWithVerify(vodId, session_id, sig, nc_token, mobile, code, isPhoneVerify);
        } else {
            viewModel.loadingVisible.set(Boolean.FALSE);
            viewModel.isLoading.set(Boolean.TRUE);
        }
    }

    /**
     * Reads the token and current time of the item at currentPosition, so playList must hold that
     * index; the five verification fields are left blank and urlExpired is forwarded.
     */
    public void reportPlayStatus(int vodId, int collection, int reason) {
        viewModel.requestVideoCollection(playList.get(currentPosition).getVod_token(),
                playList.get(currentPosition).getCur_time(),
                "", "", "", "", "",
                vodId, collection,
                reason, urlExpired);
    }

    /**
     * The response is kept for startPlayback, the popup and saveWatchHistory before the list is
     * filled.
     */
    private void onRecommandLoaded(RecommandVideosEntity recommandVideosEntity){
        recommendData = recommandVideosEntity;
        loadVideoList(recommandVideosEntity);
    }

    /**
     * Ignored until details load. currentPosition is updated before the scroll, so
     * onPageSelected's same-position check applies to the new page.
     */
    private void onPositionChanged(CollectionSelectEvent event){
        if (recommendData != null) {
            currentPosition = event.position;
            currentSeries = event.current;
            binding.rvList.scrollToPosition(currentPosition);
        }
    }

    /**
     * Only non-isView items go to the popup. Each gets its playList index through setAdPosition
     * because the filtered indices can differ: if item 1 is an isView item, playList item 2 is
     * list item 1 but carries 2.
     */
    private void showCollectionPopup(Void aVoid){
        List<VideoBean> list = new ArrayList<>();
        for (int i = 0; i < playList.size(); i++) {
            if (!playList.get(i).isView()) {
                playList.get(i).setAdPosition(i);
                list.add(playList.get(i));
            }
        }
        // A new popup is built for every request, with currentSeries marking the selected episode.
        collectionPopup = new CollectionListPopup(this, list, currentSeries, recommendData);
        collectionPopup.showAsDropDown(binding.viewPop);
    }

    private void loadVideoList(RecommandVideosEntity recommandVideosEntity) {
        // The adapter shows this list, so clearing it empties the adapter's data until setVideos
        // runs; a response without a collection leaves it empty.
        playList.clear();
        if (recommandVideosEntity.getVod_collection() != null
                && recommandVideosEntity.getVod_collection().size() > 0) {
            collectionVideos = recommandVideosEntity.getVod_collection();
            for (int i = 0; i < collectionVideos.size(); i++) {
                // Each episode is reset as a normal, not-yet-drawn item, and its raw URL is saved
                // before vod_url is rewritten into the playable form with ck appended.
                collectionVideos.get(i).setView(false);
                collectionVideos.get(i).setLoadDraw(false);
                collectionVideos.get(i).setOrginal_url(collectionVideos.get(i).getVod_url());
                collectionVideos.get(i).setVod_url(DeviceInfoUtil.buildPlayUrl(collectionVideos.get(i).getVod_url())
                        + collectionVideos.get(i).getCk());
                playList.add(collectionVideos.get(i));
            }
            // The resume lookup, adapter update, scroll and countdown start all run on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lastWatched != null) {
                        // Resume: the first playList item whose collection equals the stored one
                        // becomes currentPosition; with no match currentPosition keeps its value.
                        currentSeries = lastWatched.getCurrent();
                        for (int i = 0; i < playList.size(); i++) {
                            if (lastWatched.getCollection() == playList.get(i).getCollection()) {
                                currentPosition = i;
                                break;
                            }
                        }
                    }
                    adapter.setVideos(playList);
                    binding.rvList.scrollToPosition(currentPosition);
                    // lastTickTime is set to now just before startCountdown, so almost no time has
                    // passed and the full interval is counted.
                    lastTickTime = System.currentTimeMillis();
                    startCountdown();
                }
            });
        }

    }

    /**
     * ViewPagerLayoutManager shows one vertical page at a time, and its listener drives playback.
     */
    public void initVideoList() {
        adapter = new ShortVideoListAdapter(this, playList);
        viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        binding.rvList.setLayoutManager(viewPagerLayoutManager);
        binding.rvList.setAdapter(adapter);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                KLog.d("chenxi", "onInitComplete");
                // The first page starts the player unless its item is an isView item.
                if (playList.get(currentPosition).isView()) return;
                startPlayback(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only leaving the page that owns the player releases it and removes it from its
                // container.
                if (currentPosition == position) {
                    if (videoView != null) {
                        videoView.release();
                        VideoPlayerManager.removeViewFromParent(videoView);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeated selection of the current page is ignored, so a playing video is not
                // restarted.
                if (currentPosition == position) return;

                currentPosition = position;

                // currentPosition moves even for isView pages, but the player starts only for
                // other items.
                if (playList.get(position).isView()) return;

                startPlayback(currentPosition);
            }
        });
    }

    /**
     * Takes the holder from the RecyclerView's first child, relying on the one-page layout. The
     * shared player is stopped, released and detached before it is added at index 0 of that
     * holder's container, under the holder's other views.
     */
    public void startPlayback(int currentPosition) {
        currentHolder = ((ShortVideoListAdapter.VideoHolder) binding.rvList.getChildAt(0).getTag());
        videoView.stopPlayback();
        videoView.release();
        videoView.setCacheEnabled(false);
        VideoPlayerManager.removeViewFromParent(videoView);

        // The ids are read here, so any report sent after this names the new item.
        collectionId = playList.get(currentPosition).getCollection();
        currentVideoId = playList.get(currentPosition).getId();

        tikTokController.addControlComponent(currentHolder.tikTokView, true);
        currentHolder.videoContainer.addView(videoView, 0);

        // Any running countdown stops; the collectionEvent handler starts it again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (firstLoad) {
            firstLoad = false;
            // On the first play only, device time in seconds is compared with the detail's server
            // time. A gap over 30 s shows the dialog, whose buttons send the reason-2 report.
            // Example: device 1000 and server 960 give 40, so the dialog shows.
            if (Math.abs(System.currentTimeMillis() / 1000 - recommendData.getServer_time()) > 30) {
                showTimeChangeDialog();
            } else {
                reportPlayStatus(vodId, currentVideoId, 2);
            }
        } else {
            reportPlayStatus(vodId, currentVideoId, 2);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_small_video_list_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The view model is built here from the application instance and the repository from
     * AppViewModelFactory.
     */
    @Override
    public SmallVideoListNewViewModel initViewModel() {
        return new SmallVideoListNewViewModel(BaseApplication.getInstance(), AppViewModelFactory.provideRepository());
    }

    /**
     * Acts only when this activity is the current one: it shows the network dialog and releases
     * the player once a page holder has been bound.
     */
    @Override
    public void netChangeListener() {
        super.netChangeListener();
        if (AppManager.getAppManager().currentActivity() == SmallVideoListActivity.this) {
            showNetChangeDialog();
            if (currentHolder != null) {
                if (videoView != null) {
                    videoView.release();
                }
            }
        }
    }

    /**
     * Saves only when playback is past 0 and both details and a list exist. The name joins the
     * show name and episode title with a space; the raw URL goes into videoDesc, and currentSeries
     * into current, which loadVideoList reads back.
     */
    public void saveWatchHistory() {
        if (videoView != null
                && videoView.getCurrentPosition() > 0
                && recommendData != null
                && playList.size() > 0) {
            VideoLookHistoryEntry historyInfo = new VideoLookHistoryEntry();
            historyInfo.setId(recommendData.getId());
            historyInfo.setName(recommendData.getVod_name() + " "
                    + playList.get(currentPosition).getTitle());
            historyInfo.setCoverUrl(recommendData.getVod_pic());
            historyInfo.setVideoDesc(playList.get(currentPosition).getOrginal_url());
            historyInfo.setVideoType(recommendData.getType_pid());
            historyInfo.setCollection(playList.get(currentPosition).getCollection());
            historyInfo.setUpdateTime(System.currentTimeMillis());
            historyInfo.setCurrent(currentSeries);

            // A zero or unknown duration stores both position and duration as 0, so no position
            // without a duration is kept.
            if (videoView.getDuration() <= 0) {
                historyInfo.setContentPosition(0);
                historyInfo.setDuration(0);
            } else {
                historyInfo.setContentPosition(videoView.getCurrentPosition());
                historyInfo.setDuration(videoView.getDuration());
            }

            historyInfo.setVideo_is_selected(recommendData.getIs_selected());

            VideoLookHistoryDao.getInstance().insertHistory(historyInfo);
        }
    }

    /**
     * The dialog ignores outside touches and back; both buttons close it and send the same
     * reason-2 report.
     */
    public void showTimeChangeDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_time_change, null);
        TextView sure = contentView.findViewById(R.id.tv_time_sure);
        TextView cancel = contentView.findViewById(R.id.tv_time_cancel);
        timeChangeDialog = SimpleDialog.createDialogMargin20(this, contentView, false);
        timeChangeDialog.setCanceledOnTouchOutside(false);
        timeChangeDialog.setCancelable(false);
        timeChangeDialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeChangeDialog.dismiss();
                reportPlayStatus(vodId, currentVideoId, 2);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeChangeDialog.dismiss();
                reportPlayStatus(vodId, currentVideoId, 2);
            }
        });
    }

    /**
     * Built once; later calls reload the existing page and ignore the new URL.
     */
    public void showVerifyWebView(String url) {
        if (verifyWebView != null) {
            verifyWebView.reload();
            return;
        }

        verifyWebView = findViewById(R.id.wb_verify);
        verifyWebView.getSettings().setUseWideViewPort(true);
        verifyWebView.getSettings().setLoadWithOverviewMode(true);
        verifyWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        verifyWebView.setWebViewClient(new WebViewClient() {
            // 在当前WebView内打开网页中的链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every link inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        verifyWebView.getSettings().setJavaScriptEnabled(true); // 开启 JavaScript 支持
        // The page calls getSlideVerifyData on the object named SlideVerifyJsInterface to hand
        // back its check result.
        verifyWebView.addJavascriptInterface(new SlideVerifyBridge(), "SlideVerifyJsInterface");
        verifyWebView.loadUrl(url);
        // Progress 100 hides the bar; any other value updates it.
        verifyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    binding.progressBar1.setVisibility(View.GONE);
                } else {
                    binding.progressBar1.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public class SlideVerifyBridge {
        @JavascriptInterface
        public void getSlideVerifyData(String param) {
            // Valid JSON hides the check and blocked views and resends with the session id, sig
            // and nc token. In phone mode the local server is started when port is below 7000,
            // before details are requested again.
            if (JsonUtil.isJson(param, VideoDetailVerifyEntry.class)) {
                VideoDetailVerifyEntry entry = JsonUtil.fromJson(param, VideoDetailVerifyEntry.class);
                viewModel.showCheckPage.set(false);
                viewModel.showBlocked.set(false);
                if (isPhoneVerify) {
                    viewModel.loadingVisible.set(Boolean.TRUE);
                    if (AppApplication.port < 7000) {
                        AppApplication.startServer();
                    }
                    viewModel.loadDetailWithVerify(vodId, entry.getSession_id(), entry.getSig(), entry.getNc_token(),
                            "", "", isPhoneVerify);
                } else {
                    // Collection mode sends the current item's id and the stored verifyType as
                    // reason, with urlExpired passed as false.
                    viewModel.requestVideoCollection(playList.get(currentPosition).getVod_token(),
                            playList.get(currentPosition).getCur_time(),
                            entry.getSession_id(), entry.getSig(), entry.getNc_token(), "", "",
                            vodId, playList.get(currentPosition).getId(),
                            verifyType, false);
                }
            } else {
                // A payload that is not valid JSON for VideoDetailVerifyEntry reloads the page for
                // another attempt, on the UI thread as a WebView requires.
                runOnUiThread(() -> verifyWebView.reload());
            }
        }
    }

    public void setupVerifyCodeInput() {
        // Each time the form is shown, the get-code button is enabled again and both view-model
        // fields are cleared.
        binding.tvVerifyGetcode.setEnabled(true);
        binding.tvVerifyGetcode.setTextColor(getResources().getColor(R.color.common_text_blue));

        viewModel.phoneNumber.set("");
        viewModel.verifyCode.set("");

        // Submit is enabled only while both viewModel.phoneNumber and viewModel.verifyCode are
        // non-empty; this check runs after edits to the code field.
        binding.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel.phoneNumber.get().length() > 0 &&
                        viewModel.verifyCode.get().length() > 0) {
                    binding.btVerifySubmit.setEnabled(true);
                    binding.btVerifySubmit.setBackground(getResources().getDrawable(R.drawable.shape_login_submit_click));
                } else {
                    binding.btVerifySubmit.setEnabled(false);
                    binding.btVerifySubmit.setBackground(getResources().getDrawable(R.drawable.shape_login_submit_no_click));
                }
            }
        });

        // The trimmed phone is checked for empty and then for format before sendVerifyCode gets
        // it.
        binding.tvVerifyGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(
                        binding.etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                //手机号格式校验
                if (!DeviceInfoUtil.isMobile(
                        binding.etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号格式不对");
                    return;
                }
                // A disabled get-code button marks that a code was asked for; submit depends on
                // this state.
                binding.tvVerifyGetcode.setEnabled(false);
                binding.tvVerifyGetcode.setTextColor(getResources().getColor(R.color.color_999999));
                viewModel.sendVerifyCode(SmallVideoListActivity.this, binding.etPhone.getText().toString().trim(), binding.tvVerifyGetcode);
            }
        });

        // Repeats the phone checks and needs a non-empty code. The request is sent only while the
        // get-code button is disabled; otherwise the click does nothing.
        binding.btVerifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(
                        binding.etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                //手机号格式校验
                if (!DeviceInfoUtil.isMobile(
                        binding.etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号格式不对");
                    return;
                }

                if (StringUtils.isEmpty(
                        binding.etVerifyCode.getText().toString().trim())) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                if (!binding.tvVerifyGetcode.isEnabled()) {
                    if (isPhoneVerify) {
                        if (AppApplication.port < 7000) {
                            AppApplication.startServer();
                        }
                        // Phone and code fill the mobile and code slots, with the slide fields
                        // empty.
                        viewModel.loadDetailWithVerify(vodId, "", "", "",
                                binding.etPhone.getText().toString().trim(),
                                binding.etVerifyCode.getText().toString().trim(),
                                isPhoneVerify);
                    } else {
                        viewModel.requestVideoCollection(playList.get(currentPosition).getVod_token(),
                                playList.get(currentPosition).getCur_time(),
                                "", "", "",
                                binding.etPhone.getText().toString().trim(),
                                binding.etVerifyCode.getText().toString().trim(),
                                vodId, playList.get(currentPosition).getId(),
                                verifyType, false);
                    }
                }
            }
        });
    }

    /**
     * Leaving the network dialog this way finishes every activity through AppManager.
     */
    @Override
    public void exitNetChangeDialog(){
        super.exitNetChangeDialog();
        AppManager.getAppManager().finishAllActivity();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.keepScreenOn(this);
    }

    /**
     * Releases the player and dismisses the time dialog. The WebView loses its clients and
     * JavaScript before destroy, so no page callback reaches this activity afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }

        if (collectionPopup != null) {
            collectionPopup = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (playList != null) {
            playList = null;
        }

        if (collectionVideos != null) {
            collectionVideos = null;
        }

        if (timeChangeDialog != null) {
            timeChangeDialog.dismiss();
            timeChangeDialog = null;
        }

        if (verifyWebView != null) {
            verifyWebView.setWebChromeClient(null);
            verifyWebView.setWebViewClient(null);
            verifyWebView.getSettings().setJavaScriptEnabled(false);
            verifyWebView.destroy();
            verifyWebView = null;
        }
    }

    /**
     * History is saved before pausing, while the position still belongs to the playing item. The
     * countdown timer is dropped; remainingCountdown keeps the value from its last start.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveWatchHistory();
        if (videoView != null) {
            videoView.pause();
        }

        if (recommendData != null) {
            //停止计时器
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        }
    }

    /**
     * The countdown restarts only after details have loaded and when no timer exists; the time
     * since lastTickTime, pause included, comes off the remainder.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (recommendData != null && countdownTimer == null) {
            //重新计时器
            startCountdown();
        }

        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Marks the start of the visible period that onStop measures.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Visits of at least 10 s with playback past 0 report stay time: position, visible time
        // and duration, all in whole seconds. Example: a 95500 ms position gives ct 95.
        if (System.currentTimeMillis() - startTimeMillis >= 10 * 1000) {
            if (videoView != null && videoView.getCurrentPosition() > 0) {
                int ct = (int)(videoView.getCurrentPosition() / 1000);
                int watchingTime = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);
                int totalTime = (int) (videoView.getDuration() / 1000);
                viewModel.reportStayTime(vodId, collectionId, ct,
                        watchingTime, totalTime);
            }
        }
    }

    //开始播放
    public void playVideoInHolder(ShortVideoListAdapter.VideoHolder holder, int position) {
        //更新播放地址
        videoView.setUrl(playList.get(position).getVod_url());
        // Playback starts from the vod_url that collectionEvent stored for this position; the
        // handlers below act on this holder's views.
        videoView.start();

        // The error button hides the error view and shows loading. With an expired URL and a
        // network, it asks the view model for a new URL; otherwise it replays the stored URL when
        // there is one.
        holder.tikTokView.errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tikTokView.loadingView.setVisibility(View.VISIBLE);
                holder.tikTokView.errorRoot.setVisibility(View.GONE);
                if (urlExpired) {
                    if (NetworkUtil.isNetworkAvailable(SmallVideoListActivity.this)) {
                        viewModel.loadUdpUrl();
                    } else {
                            if (!StringUtils.isEmpty(playList.get(currentPosition).getVod_url())) {
                                videoView.setUrl(playList.get(currentPosition).getVod_url());
                            }
                            videoView.replay(false);
                    }
                } else {
                    if (!StringUtils.isEmpty(playList.get(currentPosition).getVod_url())) {
                        videoView.setUrl(playList.get(currentPosition).getVod_url());
                    }
                    videoView.replay(false);
                }
            }
        });

        // The restart button relaunches the app.
        holder.tikTokView.restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfoUtil.restartApp(SmallVideoListActivity.this);
            }
        });

        //监听视频播放
        videoView.setOnPlayExceptionListener(new VideoView.OnPlayExceptionListener() {

            // Every error hides loading. With a network, a source error whose cause message
            // contains 403 sets urlExpired and stops the countdown, and each source error is sent
            // as feedback with the position in seconds. Any other case clears urlExpired.
            @Override
            public void onPlayException(ExoPlaybackException exception) {
                holder.tikTokView.loadingView.setVisibility(View.GONE);

                if (NetworkUtil.isNetworkAvailable(SmallVideoListActivity.this)) {
                    if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
                        String sourceMessage = exception.getSourceException().getMessage();
                        if (sourceMessage != null && sourceMessage.contains("403")) {
                            urlExpired = true;
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                        } else {
                            urlExpired = false;
                        }
                        viewModel.submitFeedback(3, "", exception.getMessage(),
                                vodId, collectionId, videoView.getCurrentPosition() / 1000 + "");
                    } else {
                        urlExpired = false;
                    }
                } else {
                    urlExpired = false;
                }
            }
        });

        // Maps the item's collection number to its index in collectionVideos, which becomes
        // currentSeries for the popup; with no match currentSeries keeps its value.
        if (collectionVideos != null && collectionVideos.size() > 0) {
            for (int i = 0; i < collectionVideos.size(); i++) {
                if (playList.get(position).getCollection() == collectionVideos.get(i).getCollection()) {
                    currentSeries = i;
                    break;
                }
            }
        }
    }

}
