/*
 * Shows a full-screen choice sheet with two options; each reports a type code to a listener and
 * closes the sheet. The constructor inflates the layout, wires the taps and configures the window,
 * and the caller then sets a listener and shows it. Tapping the top area or cancel only closes the
 * sheet, so no callback fires for those.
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

public class EditMinePop extends PopupWindow {

    /**
     * May stay null. Every tap checks it, so the sheet still closes when no listener is set.
     */
    public ItemClickListener itemClickListener;
    private TextView photoText, cameraText;
    private LinearLayout topLayout;

    @SuppressLint("ClickableViewAccessibility")
    public EditMinePop(final Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.pop_layout_edit_mine, null);
        topLayout = layout.findViewById(R.id.ll_top);
        photoText = layout.findViewById(R.id.tv_photo);
        cameraText = layout.findViewById(R.id.tv_camera);
        TextView cancelText = layout.findViewById(R.id.tv_cancel);
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so a listener that opens another window does
                // so after this one is gone.
                dismiss();
                if (itemClickListener != null) {
                    // The photo option reports 1 and the camera option reports 2. The code is the
                    // only data the listener receives.
                    itemClickListener.onItemClick(1);
                }
            }
        });
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(2);
                }
            }
        });

        // Taps on the top container close the sheet without a callback, the same as cancel.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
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
        // Being focusable lets the window take key input, so the back key closes it. The
        // background drawable together with outside touch lets taps outside the content dismiss
        // it.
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
        // From API 24 the height is cut to the space below the anchor plus 100 pixels: a
        // 1920-pixel screen with the anchor's visible bottom at 300 gives 1720. Older versions
        // keep the full-screen height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom + 100;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
