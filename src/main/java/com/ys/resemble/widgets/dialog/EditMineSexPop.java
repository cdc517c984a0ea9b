/*
 * Shows a full-screen sheet for picking one of three sex options, highlights the current choice
 * and reports the picked one to a listener. The constructor takes the current value as a string,
 * colors the matching label, wires every tap and configures the window. Each option tap recolors
 * the three labels, closes the sheet and then reports code 1, 2 or 3. Cancel and the top area
 * close it without any callback.
 */
package com.ys.resemble.widgets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huoyan.hyspdy.R;

public class EditMineSexPop extends PopupWindow {

    /**
     * May stay null. Every option tap checks it before reporting, so the sheet still closes
     * without a listener.
     */
    public ItemClickListener itemClickListener;
    /**
     * Kept as fields so each click handler can recolor all three option labels, not just the one
     * tapped.
     */
    private TextView boyText, girlText, secretText,cancelText;
    private LinearLayout topLayout;

    @SuppressLint("ClickableViewAccessibility")
    public EditMineSexPop(final Context context,String sex) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.pop_layout_edit_mine_sex, null);
        topLayout = layout.findViewById(R.id.ll_top);
        boyText = layout.findViewById(R.id.tv_boy);
        girlText = layout.findViewById(R.id.tv_girl);
        secretText = layout.findViewById(R.id.tv_secret);
        cancelText = layout.findViewById(R.id.tv_cancel);

        // Only the matching label gets the highlight color and the other two are set black, so one
        // option reads as selected when the sheet opens.
        if (sex.equals("男")){
            boyText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
            girlText.setTextColor(context.getResources().getColor(R.color.black));
            secretText.setTextColor(context.getResources().getColor(R.color.black));
        }else if (sex.equals("女")){
            boyText.setTextColor(context.getResources().getColor(R.color.black));
            girlText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
            secretText.setTextColor(context.getResources().getColor(R.color.black));
        }else if (sex.equals("保密")){
            boyText.setTextColor(context.getResources().getColor(R.color.black));
            girlText.setTextColor(context.getResources().getColor(R.color.black));
            secretText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
        }

        boyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This recoloring mirrors the constructor branches. Because dismiss follows right
                // away, the new colors only show if the same instance is shown again.
                boyText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                girlText.setTextColor(context.getResources().getColor(R.color.black));
                secretText.setTextColor(context.getResources().getColor(R.color.black));
                dismiss();
                if (itemClickListener != null) {
                    // Codes follow the label order: boy 1, girl 2, secret 3. The listener gets
                    // only the code, never the string passed to the constructor.
                    itemClickListener.onItemClick(1);
                }
            }
        });
        girlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyText.setTextColor(context.getResources().getColor(R.color.black));
                girlText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                secretText.setTextColor(context.getResources().getColor(R.color.black));
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(2);
                }
            }
        });
        secretText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyText.setTextColor(context.getResources().getColor(R.color.black));
                girlText.setTextColor(context.getResources().getColor(R.color.black));
                secretText.setTextColor(context.getResources().getColor(R.color.color_42BD56));
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(3);
                }
            }
        });
        // Cancel and the top container both close the sheet and report nothing.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(layout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Being focusable lets the back key close the sheet. Outside touch plus the background
        // drawable lets taps outside the content dismiss it.
        this.setFocusable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background));
    }

    public interface ItemClickListener {
        void onItemClick(int type);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the screen height minus the anchor's visible bottom plus
        // 100: for 2000 − 500 + 100 this gives 1600. Earlier versions stay at full screen height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + 100;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
