/*
 * Shows a bottom dialog listing short commentary videos for one vod, fetched page by page from the
 * repository, with pull-to-refresh and load-more. onCreate inflates the layout and runs initViews,
 * which wires the refresh layout and adapter and starts the first refresh load; it then sets the
 * content and sizes the window. videoList is shared by the adapter, loadVideos and the item-click
 * path, so loads change it in place and notify the adapter. A tap hands the vod id, position, list
 * and page to clickItemInfo and dismisses the dialog.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.od.image.LoadingImageLoader;
import com.od.rx.RxTransformers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.ui.smalllook.VideoPlaySmallLookActivity;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.ShortVideoListEntry;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoPlaySmallVideoDialog extends AppCompatDialog implements View.OnClickListener {
    private Context context;
    private TextView cancelView;
    private TextView titleView;
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private RelativeLayout emptyLayout;
    private Button retryButton;
    private RecyclerView recyclerView;
    private VideoPlaySmallVideoListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Public so a caller can replace the default set in the constructor; if it is null, a tap only
     * dismisses the dialog.
     */
    public ClickItemInfo clickItemInfo;
    private List<ShortVideoListEntry> videoList;
    private int vodId;
    private RecommandVideosEntity vodEntity;
    private ImageView loadingImage;
    /**
     * The page number the next request will send; each successful response increments it, so after
     * page 1 loads it holds 2.
     */
    private int page;

    public interface ClickItemInfo {
        void click(int vodId, int itemId, List<ShortVideoListEntry> list, int page);
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_list);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_Cancel);
        emptyView = view.findViewById(R.id.llEmpty);
        loadingView = view.findViewById(R.id.ll_loading);
        loadingImage = view.findViewById(R.id.iv_loading);
        emptyLayout = view.findViewById(R.id.rlNoData);
        retryButton = view.findViewById(R.id.bt_retry);
        retryButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // vodEntity must be non-null here, because the title is its vod name followed by a fixed
        // suffix.
        titleView.setText(vodEntity.getVod_name() + "解说");
        LoadingImageLoader.loadImage(context, R.drawable.ic_video_lelink_loading, loadingImage, true);
        refreshLayout.setEnableOverScrollBounce(true);
        ClassicsHeader header = new ClassicsHeader(context);
        refreshLayout.setEnableRefresh(true);
        header.setTextSizeTitle(12);
        refreshLayout.setEnableLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both listeners pass the shared videoList, so loadVideos clears and fills the
                // same list the adapter shows.
                loadVideos(vodId, true, videoList);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideos(vodId, false, videoList);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps this list reference, which is why appendVideos can add to videoList
        // and then just notify.
        adapter = new VideoPlaySmallVideoListAdapter(context, videoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoPlaySmallVideoListAdapter.onItemClickListener() {
            @Override
            public void itemClick(int pos) {
                if (clickItemInfo != null) {
                    clickItemInfo.click(vodId, pos, videoList, page);
                }
                VideoPlaySmallVideoDialog.this.dismiss();
            }
        });
        // The first load runs as a refresh, so page starts at 1, and the loading view stays up
        // until a response hides it.
        loadVideos(vodId, true, videoList);
    }

    private void initWindow() {
        // Anchors the dialog at the bottom at full width, with its height wrapping the content;
        // the back key and outside touches both cancel it.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Adds the items to the shared list in order and redraws every row; list must be non-null.
     */
    public void appendVideos(List<ShortVideoListEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            videoList.add(list.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    public void loadVideos(int vodId, boolean isRefresh, List<ShortVideoListEntry> list) {
        // Only a refresh rewinds paging; load-more sends the current page value. A failure while
        // items are shown puts the page back, so the next load-more does not ask for page 1 again.
        final int previousPage = page;
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vod_id", vodId);
        paramsMap.put("pn", page);
        // The request carries vod_id and the page as pn, and the two transformers add the
        // scheduling and error handling applied to the Single.
        AppViewModelFactory.provideRepository().getVodSmallVideoList(paramsMap).compose(RxTransformers::applySchedulers).compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<List<ShortVideoListEntry>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ShortVideoListEntry>> response) {
                        if (response.isOk()) {
                            // On refresh the old items stay visible until a successful response
                            // clears them here, so a failed refresh keeps the current list.
                            if (isRefresh) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            }
                            page++;
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                loadingView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                appendVideos(response.getResult());
                                // A page of fewer than 10 items is treated as the last one and
                                // turns off further load-more.
                                if (response.getResult().size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // After the increment, a page of 2 means the empty answer was for
                                // page 1, so the empty view replaces the list; an empty later page
                                // only ends load-more.
                                if (page == 2) {
                                    loadingView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                if (page >= 2) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // Also runs after finishLoadMoreWithNoMoreData and after refreshes,
                            // ending any load-more indicator still running.
                            refreshLayout.finishLoadMore();
                        } else {
                            // A refused answer fails like a request error.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is 1 here when the failed call was a refresh, or a load-more sent
                        // while page was 1.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        }
                        // Only a first-page failure with nothing shown swaps in the retry layout;
                        // otherwise the loaded items stay and a short network toast is shown.
                        if (page == 1 && list.size() == 0) {
                            loadingView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.finishLoadMore();
                            ToastUtils.showShort("网络不可用，请检查网络");
                            page = previousPage;
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_retry:
                // Retry brings back the loading view before a fresh refresh load, which hides it
                // on success or shows the retry layout again on failure.
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                loadVideos(vodId, true, videoList);
                break;
            case R.id.tv_Cancel:
                VideoPlaySmallVideoDialog.this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.dialog_video_play_small_video, null);
        initViews(contentView);
        setContentView(contentView);
        initWindow();
    }

    /**
     * Stores the arguments and creates the empty videoList that the adapter and loader will share;
     * the views are built later, in onCreate.
     */
    public VideoPlaySmallVideoDialog(Context context, int vodId, RecommandVideosEntity vodEntity) {
        super(context);
        this.context = context;
        this.vodId = vodId;
        this.vodEntity = vodEntity;
        this.videoList = new ArrayList<>();
        // A tap opens the commentary player at that item, which keeps paging from the next page.
        this.clickItemInfo = (id, itemId, list, nextPage) -> {
            Intent intent = new Intent(context, VideoPlaySmallLookActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("position", itemId);
            // The list is copied into an ArrayList because the Serializable extra needs that
            // concrete type rather than the List interface.
            intent.putExtra("videoListEntryList", new ArrayList<>(list));
            intent.putExtra("page", nextPage);
            context.startActivity(intent);
        };
    }
}
