// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: the plain placeholder that every OSET
// stand-in shows where the SDK would show an ad. Nothing is fetched and no ad network is contacted; nothing is paid.
package com.kc.openset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A grey box with a label and a "关闭" button. A tap on the box is the ad's click; the button, a dismissed
 * dialog or the end of its time ({@link #SHOW_MILLIS}) closes it. Every event arrives later on the main thread,
 * as an SDK's would, and none after {@link #destroy()}.
 */
public class OSETPlaceholder {
    /** How long a timed placeholder stays before it closes by itself. */
    public static final long SHOW_MILLIS = 5000L;

    public interface Events {
        void onClick(View view);

        /** The time ran out; onClose follows at once. */
        default void onTimeUp(View view) {
        }

        void onClose(View view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;
    private final View view;
    private Dialog dialog;
    private boolean closed;

    public OSETPlaceholder(Context context, String label, Events events) {
        this.events = events;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xFF666666);
        root.setMinimumHeight(200);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF222222);
        close.setPadding(24, 12, 24, 12);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.setOnClickListener(v -> {
            if (!closed) {
                events.onClick(root);
            }
        });
        close.setOnClickListener(v -> close());
        this.view = root;
    }

    public View getView() {
        return view;
    }

    /** Runs onShow on the main thread, then, when timed, closes after SHOW_MILLIS. */
    public void show(Runnable onShow, boolean timed) {
        handler.post(() -> {
            onShow.run();
            if (timed) {
                handler.postDelayed(() -> {
                    if (!closed) {
                        events.onTimeUp(view);
                        close();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    /** Shows the placeholder in its own dialog over the activity; dismissing the dialog closes it. */
    public void showAsDialog(Activity activity, Runnable onShow, boolean timed) {
        handler.post(() -> {
            dialog = new Dialog(activity);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
            dialog.setOnDismissListener(d -> close());
            dialog.show();
        });
        show(onShow, timed);
    }

    /** Takes the placeholder away and reports the close once. */
    public void close() {
        if (closed) {
            return;
        }
        remove();
        events.onClose(view);
    }

    /** Takes the placeholder away without reporting anything more. */
    public void destroy() {
        remove();
    }

    private void remove() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** An empty position id is answered with an error, later on the main thread. */
    public static boolean rejectEmpty(String posId, Runnable onError) {
        if (TextUtils.isEmpty(posId)) {
            new Handler(Looper.getMainLooper()).post(onError);
            return true;
        }
        return false;
    }

    /**
     * A video ad (reward or full screen): onLoad, then the dialog with onShow and onVideoStart; at the end of its
     * time onVideoEnd (and onReward when rewarded), then onClose; closing it earlier only reports onClose.
     */
    public static OSETPlaceholder showVideo(Activity activity, String label, boolean rewarded, OSETVideoListener listener) {
        String key = label + "@" + System.currentTimeMillis();
        OSETPlaceholder placeholder = new OSETPlaceholder(activity, label, new Events() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }

            @Override
            public void onTimeUp(View view) {
                listener.onVideoEnd(key);
                if (rewarded) {
                    listener.onReward(key, 1);
                }
            }

            @Override
            public void onClose(View view) {
                listener.onClose(key);
            }
        });
        placeholder.handler.post(listener::onLoad);
        placeholder.showAsDialog(activity, () -> {
            listener.onShow(key);
            listener.onVideoStart();
        }, true);
        return placeholder;
    }
}
