/*
 * Binds a list of VideoBean items into RecyclerView rows that each show either an ad slot or a
 * video slot with a title. onCreateViewHolder inflates the same row layout for every item.
 * onBindViewHolder uses the bean's isView flag to pick which of the two containers is visible. The
 * shared drawView field is the only ad content placed into ad rows, and setVideos swaps the whole
 * backing list and redraws every row.
 */
package com.ys.resemble.ui.smallvideo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.player.component.ShortTikTokView;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

@Deprecated
public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.VideoHolder> {
  /**
   * Backing list read by position in onBindViewHolder and sized by getItemCount; if it is null,
   * both methods throw.
   */
  private List<VideoBean> videos;
  /**
   * One ad view reused for ad rows whose bean reports isLoadDraw; while it is null, ad rows stay
   * visible but keep whatever children their container already had.
   */
  private View drawView;
  public ShortVideoListAdapter(Activity activity, List<VideoBean> videos) {
    this.videos = videos;

  }

  /**
   * Keeps the caller's list reference rather than a copy, so later changes to that list show up
   * here once the adapter is notified.
   */
  public void setVideos(List<VideoBean> videoBeans) {
    this.videos = videoBeans;
    notifyDataSetChanged();
  }
  @Override
  public void onBindViewHolder(VideoHolder holder, @SuppressLint("RecyclerView") int position) {
    VideoBean videoBean = videos.get(position);
    // Ad and video rows share one layout, so each bind sets the visibility of both containers;
    // otherwise a recycled row would keep the previous item's state.
    if (videoBean.isView()) {
      holder.videoContainer.setVisibility(View.GONE);
      holder.adContainer.setVisibility(View.VISIBLE);
      if (videoBean.isLoadDraw() && drawView != null) {
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(drawView);
      }
    } else {
      holder.videoContainer.setVisibility(View.VISIBLE);
      holder.adContainer.setVisibility(View.GONE);
      // When title_desc is null or empty, the title is built instead. For example, collection 3
      // and title "A" give "第3集    |    A".
      if (StringUtils.isEmpty(videoBean.getTitle_desc())) {
        holder.titleView.setText("第" + videoBean.getCollection() + "集" + "    |    " + videoBean.getTitle());
      } else {
        holder.titleView.setText(videoBean.getTitle_desc());
      }
    }
    // Refreshed on every bind because recycled holders move between positions.
    holder.position = position;
  }

  @Override
  public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Log.d("TikTokAdapter", "onCreateViewHolder: ");
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_short_video_list, parent, false);
    return new VideoHolder(view);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
    super.onViewDetachedFromWindow(holder);
  }

  @Override
  public int getItemCount() {
    return videos.size();
  }

  public static class VideoHolder extends RecyclerView.ViewHolder {
    public ShortTikTokView tikTokView;
    public FrameLayout adContainer;
    public FrameLayout videoContainer;
    public int position;
    private TextView titleView;

    VideoHolder(View itemView) {
      super(itemView);
      tikTokView = itemView.findViewById(R.id.tiktok_View);
      adContainer = itemView.findViewById(R.id.fl_ad);
      videoContainer = itemView.findViewById(R.id.container);
      titleView = itemView.findViewById(R.id.tv_title);
      // Tagging the row view with its holder lets code that has only the View get back to the
      // holder and its position.
      itemView.setTag(this);
    }
  }
}
