/*
 * Renders short-video entries as rows with a rounded cover and the entry's describe text, and
 * forwards row taps by position to an onItemClickListener. It keeps the list reference it was
 * given, so the owner can change that list and call notifyDataSetChanged without passing it in
 * again.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.od.image.LoadingImageLoader;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.widgets.cardbanner.view.RoundedImageView;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class VideoPlaySmallVideoListAdapter extends RecyclerView.Adapter<VideoPlaySmallVideoListAdapter.SmallVideoViewHolder> {
    /**
     * Never reassigned after construction; getItemCount and onBindViewHolder read it directly, so
     * it must be non-null.
     */
    private List<ShortVideoListEntry> entries;
    private final LayoutInflater inflater;
    private Context context;
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void itemClick(int pos);
    }

    class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickArea;
        private TextView nameView;
        private RoundedImageView coverView;

        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.rl_click);
            nameView = itemView.findViewById(R.id.tv_name);
            coverView = itemView.findViewById(R.id.iv_cover);
        }
    }

    public VideoPlaySmallVideoListAdapter(Context context, List<ShortVideoListEntry> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SmallVideoViewHolder holder, int position) {
        ShortVideoListEntry entity = entries.get(position);
        // The cover is requested only when pic_url is not empty. The same default drawable serves
        // as placeholder and error image, and replaces a recycled row's cover when there is none.
        if (!StringUtils.isEmpty(entity.getPic_url())) {
            LoadingImageLoader.loadImage(context, entity.getPic_url(), R.drawable.ic_default_varical, R.drawable.ic_default_varical, holder.coverView, false);
        } else {
            LoadingImageLoader.loadImage(context, R.drawable.ic_default_varical, holder.coverView, false);
        }
        // The row label comes from describe, and because it is set on every bind, a recycled row
        // never keeps the previous text.
        holder.nameView.setText(entity.getDescribe());
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The bind-time position is passed on, and the dialog uses it as an index into
                    // its own videoList, which is the same list this adapter reads.
                    itemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated into parent without attaching, leaving the RecyclerView to add it.
        return new SmallVideoViewHolder(inflater.inflate(R.layout.item_pop_video_play_small_video_list, parent, false));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
