/*
 * A RecyclerView adapter that lists episodes (VideoBean rows) in a popup. Each row shows one
 * shared cover taken from recommendEntity and a title line, and it is highlighted when its check
 * flag is set. selectItem swaps in a list, marks exactly one index as checked and redraws every
 * row. A tap on a row passes its position and the entity's ad position to the listener registered
 * through setOnItemClickListener.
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
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.widgets.cardbanner.view.RoundedImageView;

import java.util.List;

public class ShortVideoListAdapter extends
        RecyclerView.Adapter<ShortVideoListAdapter.VideoViewHolder> {

    /**
     * Used for both resource colors and image loading during binding.
     */
    private Context context;
    private onItemClickListener listener;
    /**
     * Drives both getItemCount and binding, so it must be non-null. selectItem replaces it with
     * the list passed in.
     */
    private List<VideoBean> videoList;
    /**
     * Supplies the same cover picture to every row. Only its picture URL is read.
     */
    private RecommandVideosEntity recommendEntity;
    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;

    public ShortVideoListAdapter(Context context, List<VideoBean> lists, RecommandVideosEntity recommendEntity) {
        this.context = context;
        this.videoList = lists;
        this.recommendEntity = recommendEntity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        final VideoBean entity = videoList.get(position);

        // Both branches set a color, so a recycled row never keeps the highlight from the item it
        // showed before.
        if (videoList.get(position).isCheck()) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_1affffff));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.translate_black));
        }

        // recommendEntity must be non-null. The cover is loaded only when its picture URL is not
        // empty; otherwise the recycled image view keeps what it showed
        // before.
        if (!me.goldze.mvvmhabit.utils.StringUtils.isEmpty(recommendEntity.getVod_pic())) {
            LoadingImageLoader.loadImage(context, recommendEntity.getVod_pic(), R.drawable.ic_default_varical, R.drawable.ic_default_varical, holder.coverView, false);
        }

        // When title_desc is null or empty, the text is "第N集    |    " followed by
        // the title, e.g. collection 3 and title "A" give "第3集    |    A". Otherwise title_desc
        // alone is shown.
        if (me.goldze.mvvmhabit.utils.StringUtils.isEmpty(entity.getTitle_desc())) {
            holder.nameView.setText("第" + entity.getCollection() + "集" + "    |    " + entity.getTitle());
        } else {
            holder.nameView.setText(entity.getTitle_desc());
        }

        // The listener is replaced on every bind and captures this bind's position and entity. The
        // field listener is read at tap time, so a listener set after binding still receives taps.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(position,entity.getAdPosition());
                }
            }
        });
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RoundedImageView coverView;
        private RelativeLayout rootLayout;

        public VideoViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_click);
            nameView = view.findViewById(R.id.tv_name);
            coverView = view.findViewById(R.id.iv_cover);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent only supplies
        // layout params.
        return new VideoViewHolder(inflater.inflate(R.layout.item_pop_tv_short_video_list, parent, false));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Mutates the check flag on the beans passed in. For example, position 2 in a list of 5 leaves
     * only index 2 checked. A position outside 0..size-1 leaves every row unchecked.
     * notifyDataSetChanged then rebinds all rows, so their backgrounds follow the new flags.
     */
    public void selectItem(List<VideoBean> entityList, int position) {
        this.videoList = entityList;
        for (int i = 0; i < entityList.size(); i++) {
            if (position == i) {
                entityList.get(i).setCheck(true);
            } else {
                entityList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reflects whichever list the constructor or the last selectItem call stored.
        return videoList.size();
    }

    /**
     * adPosition is whatever the tapped VideoBean reports, forwarded unchanged.
     */
    public interface onItemClickListener {
        void itemClick(int position,int adPosition);
    }
}
