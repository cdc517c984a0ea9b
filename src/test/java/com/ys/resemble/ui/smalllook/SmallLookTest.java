/*
 * Exercises the short-video feed inside MainActivity, the commentary dialog that opens the
 * full-screen look screen at the tapped item, and the binding of a commentary row's cover. Tests
 * poll with waitFor until asynchronous loads and the player reach the wanted state. They read view
 * models through viewModel, given the base class that holds them. Paging is checked through each
 * view model's pageIndex, which after a load names the next page to request. The refresh layout's
 * private listeners are read by reflection, so load-more and refresh run without gestures.
 */
package com.ys.resemble.ui.smalllook;

import static com.ys.resemble.TestSupport.row;
import static com.ys.resemble.TestSupport.viewModel;
import static com.ys.resemble.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huoyan.hyspdy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.smalllook.adapter.SmallVideoLookAdapter;
import com.ys.resemble.ui.smalllook.adapter.VideoPlaySmallLookAdapter;
import com.ys.resemble.widgets.dialog.VideoPlaySmallVideoDialog;
import com.ys.resemble.widgets.dialog.VideoPlaySmallVideoListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** The stand-in's feed has 12 short videos (pages of 10); title 101 has 6 commentary videos. */
@RunWith(RobolectricTestRunner.class)
public class SmallLookTest {

    @Test
    public void feedPlaysThePageInViewRefreshesPagesAndReplays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed fragment is the one MainActivity places in fl_main_content at startup.
        SmallVideoLookFragment fragment = (SmallVideoLookFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        SmallVideoLookViewModel vm = viewModel(fragment, me.goldze.mvvmhabit.base.BaseFragment.class);
        // Waits for the first page of 10 and at least one laid-out row; each row's tag holds its
        // view holder.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        SmallVideoLookAdapter.VideoHolder holder = (SmallVideoLookAdapter.VideoHolder) list.getChildAt(0).getTag();
        // The player view joins the holder's container asynchronously, so wait before reading it.
        waitFor(() -> holder.containerLayout.getChildCount() > 0);

        // The end card over a stopped player: its replay button swaps back to the controls and plays again.
        VideoView player = (VideoView) holder.containerLayout.getChildAt(0);
        waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // Pausing and flipping the two layouts by hand recreates the end-card state without
        // playing to the end.
        player.pause();
        holder.tikTokView.controlLayout.setVisibility(View.GONE);
        holder.tikTokView.replayLayout.setVisibility(View.VISIBLE);
        holder.tikTokView.replayButton.performClick();
        assertEquals(View.VISIBLE, holder.tikTokView.controlLayout.getVisibility());
        assertEquals(View.GONE, holder.tikTokView.replayLayout.getVisibility());
        // The replay click restarts at once, so the state is already preparing before any waiting.
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());
        waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        // Scrolling to the last of the 10 rows loads the next page, which adds the remaining 2 of
        // 12.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Past any click other tests left on the shared clock (DeviceInfoUtilTest's are an hour on): no fast click.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // The refresh reloads page 1, giving 10 rows again and pageIndex 2 as the next page to ask
        // for.
        vm.refreshCommand.execute();
        waitFor(() -> vm.pageIndex == 2 && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void commentaryDialogOpensTheLookScreenAtTheTappedItem() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only id and vod_name are set; the dialog also receives the id 101 as its own argument.
        RecommandVideosEntity title = new Gson().fromJson("{\"id\":101,\"vod_name\":\"山海之间\"}", RecommandVideosEntity.class);
        VideoPlaySmallVideoDialog dialog = new VideoPlaySmallVideoDialog(host, 101, title);
        dialog.show();
        RecyclerView items = dialog.findViewById(R.id.rv_list);
        waitFor(() -> items.getAdapter().getItemCount() == 6);
        // The tapped row index 2 becomes the page extra, so the look screen opens at the third
        // item.
        row(items, 2).findViewById(R.id.rl_click).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlaySmallLookActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("page", 0));

        VideoPlaySmallLookActivity look = Robolectric.buildActivity(VideoPlaySmallLookActivity.class, opened).setup().get();
        // The look screen's view model is held by the app's BaseActivity, so viewModel reads it
        // from that class.
        VideoPlaySmallLookViewModel lookVm = viewModel(look, com.ys.resemble.app.BaseActivity.class);
        RecyclerView pages = look.findViewById(R.id.rv_list);
        // Waits until the first holder exists and its container holds the player before checking
        // which page is in view.
        waitFor(() -> pages.getChildCount() > 0
                && ((VideoPlaySmallLookAdapter.VideoHolder) pages.getChildAt(0).getTag()).containerLayout.getChildCount() > 0);
        // The page in view is position 2, matching the page extra, while all 6 items are loaded.
        assertEquals(2, ((VideoPlaySmallLookAdapter.VideoHolder) pages.getChildAt(0).getTag()).position);
        assertEquals(6, pages.getAdapter().getItemCount());
        // Pulling up runs the refresh layout's load-more listener: it asks for page 2, which is empty.
        SmartRefreshLayout refresh = look.findViewById(R.id.refresh_layout);
        // SmartRefreshLayout keeps its listener in this private field; calling it directly runs
        // the same request a pull-up would.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        // pageIndex moves from 2 to 3 even though page 2 came back empty, and the list keeps its 6
        // items.
        waitFor(() -> lookVm.pageIndex == 3);
        assertEquals(6, pages.getAdapter().getItemCount());

        // A refresh that comes back empty (title 103 has no commentary videos) tells the list it was emptied.
        VideoPlaySmallLookActivity empty = Robolectric.buildActivity(VideoPlaySmallLookActivity.class,
                new Intent(opened).putExtra("id", 103)).setup().get();
        RecyclerView none = empty.findViewById(R.id.rv_list);
        waitFor(() -> none.getChildCount() > 0);
        // The observer is added after the first rows are laid out, so told holds only counts
        // reported from the refresh below.
        List<Integer> told = new ArrayList<>();
        none.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add(none.getAdapter().getItemCount());
            }
        });
        SmartRefreshLayout emptyRefresh = empty.findViewById(R.id.refresh_layout);
        Field refreshListener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        refreshListener.setAccessible(true);
        ((OnRefreshListener) refreshListener.get(emptyRefresh)).onRefresh(emptyRefresh);
        // A 0 among the counts shows the adapter was notified after its items were cleared.
        waitFor(() -> told.contains(0));
    }

    @Test
    public void commentaryRowShowsTheCoverOfItsPicUrl() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only pic_url is set; every other field stays at Gson's default.
        ShortVideoListEntry entry = new Gson().fromJson("{\"pic_url\":\"http://127.0.0.1:1/cover.jpg\"}", ShortVideoListEntry.class);
        RecyclerView list = new RecyclerView(host);
        // A detached RecyclerView with a layout manager is enough for row to bind position 0.
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new VideoPlaySmallVideoListAdapter(host, List.of(entry)));
        // The request has begun: its placeholder stands in the cover until the picture arrives.
        assertNotNull(((ImageView) row(list, 0).findViewById(R.id.iv_cover)).getDrawable());
    }
}
