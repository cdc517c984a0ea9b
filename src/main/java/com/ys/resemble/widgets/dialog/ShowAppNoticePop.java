/*
 * A full-screen popup that shows an app notice built from an AdInfoDetailEntry. The button's
 * jump_type picks a target: an external URL, the play detail, a more-list or a special topic. The
 * button then dismisses the popup only if closing is allowed, and finally notifies ClickListener.
 * is_allow_close also decides whether the close icon is shown at all.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.channelcontent.SpecialDetailNewActivity;
import com.ys.resemble.ui.homecontent.more.VideoMoreListActivity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.util.UrlJumpUtil;

/**
 * 应用公告弹窗
 */
public class ShowAppNoticePop extends PopupWindow {

    private Context context;

    private ImageView closeView;
    private TextView contentView;
    private TextView submitView;
   
    /**
     * There is no setter, so callers assign this public field directly. When it is null, the
     * button only navigates and maybe dismisses.
     */
    public ClickListener clickListener;
    
    public interface ClickListener{
        void click(boolean isFirst);
    }

    /**
     * notice must be non-null. The content is set only when it is not empty, while the button text is
     * always set.
     */
    public ShowAppNoticePop(Context context, AdInfoDetailEntry notice) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_show_app_notice, null);
        closeView = view.findViewById(R.id.iv_feedback_close);
        submitView = view.findViewById(R.id.tv_submit);
        contentView = view.findViewById(R.id.tv_content);

        if (!me.goldze.mvvmhabit.utils.StringUtils.isEmpty(notice.getContent())){
            contentView.setText(notice.getContent());
        }
        submitView.setText(notice.getBtn_content());
        // Only the value 1 shows the close icon. Any other value, such as 0, hides it.
        if (notice.getIs_allow_close() == 1){
            closeView.setVisibility(View.VISIBLE);
        }else {
            closeView.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAppNoticePop.this.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转类型  1：播放页  3：第三方链接  4：更多列表  7：专题
                if (notice.getJump_type() == 3 && !me.goldze.mvvmhabit.utils.StringUtils.isEmpty(notice.getJump_url())){
                    UrlJumpUtil.openUrl(context,notice.getJump_url());
                }else if (notice.getJump_type() == 1){
                    Intent intent = new Intent(context, VideoPlayDetailActivity.class);
                    // Jump types 1, 4 and 7 need jump_url to hold a decimal integer such as "123";
                    // Integer.parseInt throws NumberFormatException otherwise. Type 3 with an empty
                    // URL, and any other type, open nothing.
                    intent.putExtra("id",Integer.parseInt(notice.getJump_url()));
                    context.startActivity(intent);
                }else if (notice.getJump_type() == 4){
                    Intent intent = new Intent(context, VideoMoreListActivity.class);
                    // The notice title becomes the more-list screen's title, and jump_url supplies
                    // the module id.
                    intent.putExtra("videoTitle",notice.getTitle());
                    intent.putExtra("videoModuleId",Integer.parseInt(notice.getJump_url()));
                    context.startActivity(intent);
                }else if (notice.getJump_type() == 7){
                    Intent intent = new Intent(context, SpecialDetailNewActivity.class);
                    intent.putExtra("id",Integer.parseInt(notice.getJump_url()));
                    context.startActivity(intent);
                }
                // When closing is not allowed, the button navigates but leaves the popup up. With
                // the close icon gone and outside touches ignored, nothing in this class dismisses
                // it.
                if (notice.getIs_allow_close() == 1){
                    ShowAppNoticePop.this.dismiss();
                }

                // Runs after any navigation and dismissal, with isFirst set to true.
                if (clickListener != null){
                    clickListener.click(true);
                }
            }
        });
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // Outside touches never dismiss the notice.
        this.setOutsideTouchable(false);
        // 获取焦点
        this.setFocusable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background1));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Same sizing as the other popups. A 2000 px display with an anchor bottom of 300
            // gives a height of 1800 on API 24 and above.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom+100;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
