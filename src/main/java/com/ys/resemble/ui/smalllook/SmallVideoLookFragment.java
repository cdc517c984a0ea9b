/*
 * Shows a vertically paged short-video feed, where a RecyclerView with ViewPagerLayoutManager
 * pages through videoList one item per screen. A single ExoVideoView is moved into whichever page
 * is shown. initData builds the player and controller before initViewPager, because the pager's
 * init and page callbacks call playVideoAt, which needs both. It then asks the view model for the
 * first page. The view model's events append entries to videoList and close the refresh or load
 * states. Pull-to-refresh reloads, and settling on the last item requests the next page. Lifecycle
 * callbacks pause, suspend, restart or release the shared player.
 */
package com.ys.resemble.ui.smalllook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.od.render.RenderViewFactory;
import com.od.player.VideoPlayerManager;
import com.od.image.LoadingImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.databinding.FragmentSmallVideoLookBinding;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.exo.ExoVideoView;
import com.ys.resemble.player.controller.TikTokController;
import com.ys.resemble.ui.smalllook.adapter.SmallVideoLookAdapter;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.OnViewPagerListener;
import com.ys.resemble.ui.smallvideo.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.ys.resemble.util.DeviceInfoUtil;
import com.ys.resemble.widgets.tab.ITabFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseFragment;

public class SmallVideoLookFragment extends BaseFragment<FragmentSmallVideoLookBinding, SmallVideoLookViewModel> implements ITabFragment {
    /**
     * The same list instance is given to the adapter and passed to every loadSmallVideos call, so
     * any change to it needs a notifyDataSetChanged before the adapter shows it.
     */
    private List<ShortVideoListEntry> videoList = new ArrayList<>();
    private SmallVideoLookAdapter adapter;

    /**
     * One player for the whole feed; it is detached and re-attached on every page change instead
     * of being created per item.
     */
    private ExoVideoView videoView;
    private TikTokController controller;
    /**
     * Index in videoList of the playing item. Starting at 0 makes the first onInitComplete play
     * the first video, and it lets onPageSelected ignore a repeat of the current page.
     */
    private int currentPosition = 0;
    SmallVideoLookAdapter.VideoHolder currentHolder;

    /**
     * Pull-to-refresh is on and the layout's own load-more is off, so further pages come only from
     * the scroll listener in initViewPager.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setEnableOverScrollBounce(true);
        ClassicsHeader header = new ClassicsHeader(getActivity());
        binding.refreshLayout.setEnableRefresh(true);
        header.setTextSizeTitle(12);
        binding.refreshLayout.setEnableLoadMore(false);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setTextSizeTitle(12);
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The true flag asks for a first-page load, the same as the initial load in
                // initData.
                viewModel.loadSmallVideos(true, videoList);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    private void finishRefresh(Void v) {
        binding.refreshLayout.finishRefresh();
        // A successful refresh has just cleared videoList, also when no new page follows.
        adapter.notifyDataSetChanged();
    }

    private void finishLoadMore(Void v) {
        binding.refreshLayout.finishLoadMore();

    }

    /**
     * Puts the footer into its no-more-data state after the view model reports the end of the
     * feed.
     */
    private void finishLoadMoreNoMoreData(Void v) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }


    /**
     * Appends in order to the shared list; an empty list still triggers a full rebind.
     */
    private void appendVideos(List<ShortVideoListEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            videoList.add(list.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the view model raises refreshEvent and starts a first-page load.
     */
    private void loadVideos(Void v) {
        viewModel.loadSmallVideos(true,videoList);
    }

    /**
     * The holder is taken from the tag of the RecyclerView's first attached child, not looked up
     * by index. index only picks the URL and becomes currentPosition, so at least one child must
     * be attached and its tag must be a VideoHolder.
     */
    private void playVideoAt(int index) {
        Log.d("smallvideo", "位置为：" + index);
        Object holder = binding.rvList.getChildAt(0).getTag();
        currentHolder = (SmallVideoLookAdapter.VideoHolder) holder;

        // The player is reset, released and taken out of its old page first; a View can have only
        // one parent, so addView would throw IllegalStateException if it were still attached
        // elsewhere.
        videoView.resetPlayer();
        videoView.release();
        videoView.setCacheEnabled(false);
        VideoPlayerManager.removeViewFromParent(videoView);

        controller.addControlComponent(currentHolder.tikTokView, true);
        // Inserting at child index 0 draws the video beneath the holder's other children, such as
        // the control overlay.
        currentHolder.containerLayout.addView(videoView, 0);
        // The stream URL is built from the entry's play_url by DeviceInfoUtil.
        String url = DeviceInfoUtil.buildPlayUrl(videoList.get(index).getPlay_url());
        videoView.setUrl(url);
        videoView.start();
        currentPosition = index;
        // Listeners are set again on every page change because currentHolder changes. Replay shows
        // the controls, hides the replay layout and restarts the current video.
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
                DeviceInfoUtil.handleActionClick(getActivity());
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_small_video_look;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SmallVideoLookViewModel initViewModel() {
        // The view model is built directly from the application instance and the app repository.
        return new SmallVideoLookViewModel(BaseApplication.getInstance(), AppViewModelFactory.provideRepository());
    }

    public void initViewPager() {
        adapter = new SmallVideoLookAdapter(videoList);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);

        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d("smallvideo", "onInitComplete:" + currentPosition);
                //自动播放当前条
                playVideoAt(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // The player is released only when the page leaving the screen is the one playing.
                if (currentPosition == position) {
                    videoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Returns early when the current page is selected again, so playback is not
                // restarted.
                if (currentPosition == position) {
                    return;
                }
                Log.d("smallvideo", "onPageSelected:" + position);
                playVideoAt(position);
            }
        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Requests the next page (false) when scrolling has stopped, the last visible item
                // is the final entry and the list has children. Example: with 10 entries, settling
                // with position 9 visible loads more, and each later settle at the bottom requests
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == itemCount - 1
                        && childCount > 0
                ) {
                    viewModel.loadSmallVideos(false, videoList);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the loading animation in imgLoading.
        LoadingImageLoader.loadImage(getActivity(), R.drawable.ic_is_loading, binding.imgLoading, true);
        initRefreshLayout();
        //创建播放器
        videoView = new ExoVideoView(getActivity());
        // Playback loops, and the controller is attached before initViewPager so playVideoAt can
        // add control components to it.
        videoView.setRenderViewFactory(RenderViewFactory.create());
        //设置循环播放
        videoView.setLooping(true);
        //创建控制器
        controller = new TikTokController(getActivity());
        //设置控制器
        videoView.setVideoController(controller);
        //viewpager加入布局
        initViewPager();
        //加载视频数据
        viewModel.loadSmallVideos(true, videoList);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each view model event is routed to the matching handler above; appendVideos is the only
        // one that adds entries.
        viewModel.refreshFinishEvent.observe(this, v -> finishRefresh(v));
        viewModel.loadFinishEvent.observe(this, v -> finishLoadMore(v));
        viewModel.noMoreDataEvent.observe(this, v -> finishLoadMoreNoMoreData(v));
        viewModel.videoListEvent.observe(this, v -> appendVideos(v));
        viewModel.refreshEvent.observe(this, v -> loadVideos(v));
    }

    @Override
    public void onMenuItemClick() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is created in initData, so it can be null if the fragment is destroyed before
        // that ran.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab suspends the player and showing it again calls start.
        if (hidden) {
            if (videoView != null) {
                videoView.suspend();
            }
        } else {
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pausing here does not restart playback; playback resumes only when the tab is shown
            // again or a page is selected.
            videoView.pause();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
