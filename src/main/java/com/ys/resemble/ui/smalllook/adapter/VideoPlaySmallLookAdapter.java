/*
 * Binds short-video entries to rows inflated from item_small_video_look, filling the title, name,
 * score line, cover and thumbnail, as the list adapter beside it does. The difference is the tap:
 * tapping the video area finishes the Activity given at construction instead of opening a detail
 * screen. VideoHolder caches the row's views once at creation, and onBindViewHolder refills them
 * for each position.
 */
package com.ys.resemble.ui.smalllook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.od.image.LoadingImageLoader;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.player.component.ShortLookTikTokView;

import java.util.List;

@Deprecated
public class VideoPlaySmallLookAdapter extends RecyclerView.Adapter<VideoPlaySmallLookAdapter.VideoHolder> {
    private List<ShortVideoListEntry> videos;
    private Activity activity;
    /**
     * The activity is held for the adapter's lifetime and is used only to finish it on tap. The
     * video list is kept by reference, so getItemCount reads its current size each time.
     */
    public VideoPlaySmallLookAdapter(Activity activity,List<ShortVideoListEntry> videos) {
        this.videos = videos;
        this.activity = activity;
    }
    @Override
    public void onBindViewHolder(final VideoHolder holder, @SuppressLint("RecyclerView") int position) {
        Log.d("TikTokAdapter", "onBindViewHolder: " + position);
        final ShortVideoListEntry entry = videos.get(position);
        holder.titleView.setText(entry.getDescribe());
        holder.nameView.setText(entry.getVod_name());
        // Built the same way as in the other adapter: douban score, suffix, two spaces, click
        // count, suffix.
        holder.scoreView.setText(entry.getVod_douban_score()+"分" + "  "+entry.getClick_count()+"人观看");
        LoadingImageLoader.loadImage(holder.itemView.getContext(), entry.getVod_pic(),R.drawable.ic_video_default,R.drawable.ic_video_default,holder.coverImage,false);
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing ignores which entry was tapped, so every row closes the same activity.
                activity.finish();
            }
        });
        // The thumbnail falls back to black for both placeholder and error, unlike the cover's
        // ic_video_default.
        LoadingImageLoader.loadImage(holder.itemView.getContext(), entry.getPic_url(),android.R.color.black,android.R.color.black,holder.thumbImage,false);
        // Stores the bound position on the holder for code that reaches it through the item view's
        // tag.
        holder.position = position;
    }
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TikTokAdapter", "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_video_look, parent, false);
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
        public int position;
        public ShortLookTikTokView tikTokView;
        private ImageView thumbImage;
        public FrameLayout containerLayout;
        private TextView titleView;
        private RelativeLayout videoLayout;
        private ImageView coverImage;
        private TextView nameView;
        private TextView scoreView;
        /**
         * Five views are searched within tiktok_View and two within the whole row. If an id used
         * in binding is missing, its field stays null and onBindViewHolder throws on it.
         */
        VideoHolder(View itemView) {
            super(itemView);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            thumbImage = tikTokView.findViewById(R.id.iv_thumb);
            containerLayout = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.tv_title);
            videoLayout = tikTokView.findViewById(R.id.rl_video);
            coverImage = tikTokView.findViewById(R.id.iv_video_cover);
            nameView = tikTokView.findViewById(R.id.tv_video_name);
            scoreView = tikTokView.findViewById(R.id.tv_score);
            itemView.setTag(this);
        }
    }
}
