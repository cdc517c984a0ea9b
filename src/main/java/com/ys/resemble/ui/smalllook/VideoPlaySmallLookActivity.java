/*
 * Plays short videos full screen, one per page, in a vertically paging RecyclerView, and moves a
 * single ExoVideoView into whichever page is selected. initData reads the video id, start
 * position, next page number and the already loaded list from the intent, then builds the refresh
 * layout, the player and the pager in that order. Pull-to-refresh and load-more call the view
 * model's loadVodVideos with the shared videoList. The observers in initViewObservable close the
 * header or footer and append new entries. The adapter and the view model both work on that same
 * list object, so clearing and appending show up in the pager.
 */
package com.ys.resemble.ui.smalllook;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.od.render.RenderViewFactory;
import com.od.player.VideoPlayerManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.databinding.ActitiyVideoPlaySmallLookBinding;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.exo.ExoVideoView;
import com.ys.resemble.player.controller.TikTokController;
import com.ys.resemble.ui.smalllook.adapter.VideoPlaySmallLookAdapter;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.OnViewPagerListener;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.ys.resemble.util.AdUtils;
import com.ys.resemble.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.ScreenUtils;

public class VideoPlaySmallLookActivity extends BaseActivity<ActitiyVideoPlaySmallLookBinding, VideoPlaySmallLookViewModel> {
    /**
     * Id from the intent, sent with each page request.
     */
    private int videoId;
    private int startPosition;
    private VideoPlaySmallLookAdapter adapter;
    /**
     * Replaced by the intent's list in initData; the adapter is built afterwards, so it holds that
     * replaced list.
     */
    private List<ShortVideoListEntry> videoList = new ArrayList<>();
    /**
     * Page whose holder currently has the video view; the page callbacks compare against it so
     * they do not restart or release the wrong page.
     */
    private int currentPosition = 0;
    VideoPlaySmallLookAdapter.VideoHolder currentHolder;

    /**
     * One player shared by all pages; playPosition detaches it from its old page and inserts it
     * into the new one.
     */
    private ExoVideoView videoView;
    private TikTokController tikTokController;

    /**
     * Header and footer are both enabled. Refresh reloads from page 1 and load-more asks for
     * viewModel.pageIndex, and both pass videoList so the view model can clear it.
     */
    private void initRefreshLayout() {

        binding.refreshLayout.setEnableOverScrollBounce(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        //刷新
        binding.refreshLayout.setEnableRefresh(true);
        classicsHeader.setTextSizeTitle(12);
        //加载
        binding.refreshLayout.setEnableLoadMore(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setTextSizeTitle(12);
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        //刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVodVideos(videoId, true, videoList);
            }
        });
        //加载监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVodVideos(videoId, false, videoList);
            }
        });
    }

    private void onRefreshFinished(Void aVoid) {
        binding.refreshLayout.finishRefresh();
        // A successful refresh has just cleared videoList, also when no new page follows.
        adapter.notifyDataSetChanged();
    }

    private void onLoadMoreFinished(Void aVoid) {
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Closes the footer and marks the layout as having no more data to load.
     */
    private void onNoMoreData(Void aVoid) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Adds each entry in order to the shared list, then redraws all pages.
     */
    private void appendVideos(List<ShortVideoListEntry> videoListEntries) {
        for (int i = 0; i < videoListEntries.size(); i++) {
            videoList.add(videoListEntries.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Answer to the view model's refreshCommand: once its network and fast-click checks pass, the
     * first page is reloaded.
     */
    private void onRefreshRequested(Void aVoid) {
        viewModel.loadVodVideos(videoId, true, videoList);
    }

    private void playPosition(final int position) {
        Log.d("zhangsan", "位置为：" + position);
        // The holder is read from the tag of the pager's first attached child, which this code
        // treats as the page at position.
        currentHolder = (VideoPlaySmallLookAdapter.VideoHolder) binding.rvList.getChildAt(0).getTag();
        // The previous stream is stopped and released before the view is moved, so only one video
        // plays.
        videoView.stopPlayback();
        videoView.release();
        videoView.setCacheEnabled(false);
        // A view can have only one parent, so it leaves the old page before being added at index 0
        // of the new container, beneath that container's other children in drawing order.
        VideoPlayerManager.removeViewFromParent(videoView);
        tikTokController.addControlComponent(currentHolder.tikTokView, true);
        currentHolder.containerLayout.addView(videoView, 0);
        String playUrl = DeviceInfoUtil.buildPlayUrl(videoList.get(position).getPlay_url());
        videoView.setUrl(playUrl);
        videoView.start();
        // Recorded after start so that onPageSelected can skip this page later.
        currentPosition = position;

        // The holder changes with the page, so these listeners are set again on every play and act
        // on the holder that is current.
        currentHolder.tikTokView.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHolder.tikTokView.controlLayout.setVisibility(View.VISIBLE);
                currentHolder.tikTokView.replayLayout.setVisibility(View.GONE);
                videoView.replay(false);
            }
        });
        currentHolder.tikTokView.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfoUtil.handleActionClick(VideoPlaySmallLookActivity.this);
            }
        });
    }


    public void initViewPager() {
        //初始化
        adapter = new VideoPlaySmallLookAdapter(this, videoList);
        // A starting list with fewer than 10 entries is treated as complete, the same threshold
        // loadVodVideos uses for a short page.
        if (videoList.size() < 10) {
            viewModel.noMoreDataEvent.call();
        }
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        binding.rvList.setLayoutManager(viewPagerLayoutManager);
        binding.rvList.setAdapter(adapter);
        // Opens at the item the caller chose; currentPosition holds the same value, so
        // onInitComplete plays it.
        binding.rvList.scrollToPosition(startPosition);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d("zhangsan", "onInitComplete:" + currentPosition);
                playPosition(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that holds the player releases it; releasing a neighbouring page
                // leaves playback alone.
                if (currentPosition == position) {
                    videoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already playing is ignored, so the stream is not
                // restarted.
                if (currentPosition == position) {
                    return;
                }
                Log.d("zhangsan", "onPageSelected:" + position);
                playPosition(position);
            }

        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && childCount >= 1) {
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.actitiy_video_play_small_look;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoPlaySmallLookViewModel initViewModel() {
        return new VideoPlaySmallLookViewModel(BaseApplication.getInstance(), AppViewModelFactory.provideRepository());
    }

    @Override
    public void exitNetChangeDialog() {
        super.exitNetChangeDialog();
        // Leaving the network dialog closes every activity in the app manager's stack.
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void initData() {
        super.initData();
        videoId = getIntent().getIntExtra("id", 0);
        startPosition = getIntent().getIntExtra("position", 0);
        // Next page for load-more as passed by the opening screen; 0 if the intent has none.
        viewModel.pageIndex = getIntent().getIntExtra("page", 0);
        // The list the opening screen already loaded, so paging starts with those videos.
        videoList = (List<ShortVideoListEntry>) getIntent().getSerializableExtra("videoListEntryList");
        currentPosition = startPosition;
        initRefreshLayout();
        // The player and controller must exist before initViewPager, whose onInitComplete calls
        // playPosition.
        videoView = new ExoVideoView(this);
        videoView.setRenderViewFactory(RenderViewFactory.create());
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        initViewPager();
        // The ad is shown only when getAd_position_22 returns a list that is not null and not
        // empty.
        if (AppApplication.adInfo.getAd_position_22() != null &&
                AppApplication.adInfo.getAd_position_22().size() > 0) {
            AdUtils.showAd(this, AppApplication.adInfo.getAd_position_22(), false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.refreshFinishEvent.observe(this, aVoid -> onRefreshFinished(aVoid));

        viewModel.loadFinishEvent.observe(this, aVoid -> onLoadMoreFinished(aVoid));
        viewModel.noMoreDataEvent.observe(this, aVoid -> onNoMoreData(aVoid));
        viewModel.videoListEvent.observe(this, videoListEntries -> appendVideos(videoListEntries));
        viewModel.refreshEvent.observe(this, aVoid -> onRefreshRequested(aVoid));
    }

    @Override
    public void netChangeListener() {
        super.netChangeListener();
        // The dialog is shown only when this activity is the top one in the app manager.
        if (AppManager.getAppManager().currentActivity() == this) {
            showNetChangeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.keepScreenOn(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is created in initData, so the lifecycle callbacks check it for null.
        if (null != videoView)
            videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView)
            videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != videoView) {
            videoView.resume();
        }
    }
}
