/*
 * Binds each short-video entry in a list to a row inflated from item_small_video_look, filling its
 * title, name, score line, cover and thumbnail. onCreateViewHolder inflates the row, and
 * VideoHolder looks up its views once. onBindViewHolder then reads the entry at the given position
 * and fills those cached views. Tapping the video area opens VideoPlayDetailActivity for the
 * entry's vod id, then reports the tap through AdStatReporter.
 */
package com.ys.resemble.ui.smalllook.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.util.AdStatReporter;

import java.util.List;

@Deprecated
public class SmallVideoLookAdapter extends RecyclerView.Adapter<SmallVideoLookAdapter.VideoHolder> {
    private List<ShortVideoListEntry> videos;

    /**
     * Keeps the caller's list itself, so getItemCount and binding see later changes to it, though
     * the adapter must still be notified before rows redraw.
     */
    public SmallVideoLookAdapter(List<ShortVideoListEntry> videos) {
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, @SuppressLint("RecyclerView") int position) {
        Log.d("TikTokAdapter", "onBindViewHolder: " + position);
        final ShortVideoListEntry entry = videos.get(position);
        holder.titleView.setText(entry.getDescribe());
        holder.nameView.setText(entry.getVod_name());
        // Joins the douban score, a suffix, two spaces, then the click count and its suffix; for
        // example, score 8.5 and 120 clicks give "8.5分  120人观看".
        holder.scoreView.setText(entry.getVod_douban_score()+"分" + "  "+entry.getClick_count()+"人观看");
        // The cover uses the vod picture with ic_video_default as both placeholder and error
        // image, while the thumbnail further down loads pic_url over plain black.
        LoadingImageLoader.loadImage(holder.itemView.getContext(),entry.getVod_pic(),R.drawable.ic_video_default,R.drawable.ic_video_default,holder.coverImage,false);
        // A new listener replaces the one from the row's previous entry on every bind, so a
        // recycled row opens the entry it now shows.
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only the vod id, under key "id". The report after
                // startActivity passes code 1, the vod id and the entry's own id.
                Intent intent = new Intent(holder.itemView.getContext(), VideoPlayDetailActivity.class);
                intent.putExtra("id",entry.getVod_id());
                holder.itemView.getContext().startActivity(intent);
                AdStatReporter.report(1,entry.getVod_id(),entry.getId());
            }
        });
        LoadingImageLoader.loadImage(holder.itemView.getContext(),entry.getPic_url(),android.R.color.black,android.R.color.black,holder.thumbImage,false);
        // Records the position this holder was last bound to, for code that finds the holder
        // through the item view's tag.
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
         * Five views are looked up inside tiktok_View rather than the whole row, so iv_thumb,
         * rl_video, iv_video_cover, tv_video_name and tv_score must sit under it; otherwise that
         * field is null and binding throws. Tagging the item view with this holder lets code that
         * holds only the view reach the holder.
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
