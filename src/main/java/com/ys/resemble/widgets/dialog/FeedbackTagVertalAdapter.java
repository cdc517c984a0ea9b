/*
 * Shows feedback tags as single-select items. onBindViewHolder colors each tag by its check flag
 * and reports taps by position. Tapping does not change the selection by itself: the listener has
 * to call updateSelection, which sets the flags on the given list and rebinds every row.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.VodFeedbackEntry;

import java.util.List;

/**
 * Single-select grid of feedback tags. The checked tag is shown in green and the rest in white.
 */
public class FeedbackTagVertalAdapter extends RecyclerView.Adapter<FeedbackTagVertalAdapter.TagViewHolder> {
    /**
     * Held by reference; updateSelection writes check flags into the list objects themselves.
     */
    private List<VodFeedbackEntry> entries;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Null until set; taps before that are ignored.
     */
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void itemClick(int pos);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public FeedbackTagVertalAdapter(Context context, List<VodFeedbackEntry> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.nameView.setText(entries.get(position).getTitle());
        if (entries.get(position).isCheck()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        // A new listener is made at each bind and captures that bind's position. This stays
        // correct while the list changes only through updateSelection, which rebinds every row.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.item_feedback_tag, parent, false));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Checks only the entry at index and unchecks every other one.
     */
    public void updateSelection(List<VodFeedbackEntry> entries, int index) {
        // The new list replaces the old one before the flags are written, so rows bind from it.
        this.entries = entries;
        for (int i = 0; i < entries.size(); i++) {
            // Index 2 in a list of four checks only entry 2. An index of -1 or one past the end
            // leaves every entry unchecked.
            entries.get(i).setCheck(index == i);
        }
        // Rebinds every row, which also refreshes the positions captured in the click listeners.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
