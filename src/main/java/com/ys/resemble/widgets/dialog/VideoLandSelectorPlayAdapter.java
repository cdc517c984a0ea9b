/*
 * Lists M3U8JsonEntry items by their zname, colors the checked entry color_42BD56 and the rest
 * white, and reports taps by position to an onItemClickListener. The owner reacts to a tap by
 * calling updateSelection, which rewrites the check flags so that one entry is marked, then
 * redraws the whole list.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.M3U8JsonEntry;

import java.util.List;

public class VideoLandSelectorPlayAdapter extends RecyclerView.Adapter<VideoLandSelectorPlayAdapter.LandSelectorViewHolder> {
    private List<M3U8JsonEntry> entries;
    private final LayoutInflater inflater;
    private Context context;
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void itemClick(int pos);
    }

    class LandSelectorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout clickArea;
        private TextView nameView;

        public LandSelectorViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.rl_click);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public VideoLandSelectorPlayAdapter(Context context, List<M3U8JsonEntry> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(LandSelectorViewHolder holder, int position) {
        holder.nameView.setText(entries.get(position).getZname());
        // Both branches set the color because a recycled holder keeps the color of whatever row it
        // last showed.
        if (entries.get(position).isCheck()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is captured at bind time, and it stays accurate because
                    // updateSelection redraws every row with notifyDataSetChanged.
                    itemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public LandSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoLandSelectorPlayAdapter.LandSelectorViewHolder(inflater.inflate(R.layout.item_pop_land_selector_play, parent, false));
    }

    public void setOnItemClickListener(VideoLandSelectorPlayAdapter.onItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Adopts the given list and checks only the entry at index; an index outside 0..size-1 leaves
     * every entry unchecked. With three entries and index 1, the flags become false, true, false.
     */
    public void updateSelection(List<M3U8JsonEntry> entries, int index) {
        this.entries = entries;
        for (int i = 0; i < entries.size(); i++) {
            if (index == i) {
                entries.get(i).setCheck(true);
            } else {
                entries.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
