/*
 * Static data-binding adapters that map layout attributes onto views. A Boolean switches a view
 * between VISIBLE and GONE, a BindingCommand is run on clicks or long clicks through RxView event
 * streams, and a flag turns on link handling for a TextView. Binding classes such as
 * ActitiyVideoPlaySmallLookBindingImpl call these directly from executeBindings.
 */
package com.od.binding;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewBindingAdapters {

    @BindingAdapter(value = {"isVisible"}, requireAll = false)
    public static void setVisible(View view, Boolean isVisible) {
        // The Boolean is unboxed here, so callers must pass a non-null value. False uses GONE, so
        // the view also gives up its layout space.
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * requireAll = false lets either attribute appear alone. An absent isThrottleFirst arrives as
     * the primitive default, false.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void setOnClickCommand(final View view, final BindingCommand command, boolean isThrottleFirst) {
        // With true, every click runs the command. With false, the else branch keeps only the
        // first click in each 200 ms window: taps at 0, 50 and 250 ms run it twice.
        if (isThrottleFirst) {
            RxView.clicks(view).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object s) throws Exception {
                    // The command is captured when the adapter runs. If it is null, the click
                    // stream stays subscribed but does nothing.
                    if (command != null) {
                        command.execute();
                    }
                }
            });
        } else {
            RxView.clicks(view)
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            if (command != null) {
                                command.execute();
                            }
                        }
                    });
        }
    }

    @BindingAdapter(value = "onLongClickCommand", requireAll = false)
    public static void setOnLongClickCommand(final View view, final BindingCommand command) {
        // Long clicks are not throttled, and execute receives the view itself as its argument,
        // unlike the no-argument call for plain clicks.
        RxView.longClicks(view)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        if (command != null) {
                            command.execute(view);
                        }
                    }
                });
    }

    @BindingAdapter(value = "textMovement", requireAll = false)
    public static void setTextMovement(TextView textView, Boolean linkMovement) {
        // Only true installs LinkMovementMethod, so links in the text respond to taps. False
        // leaves whatever movement method the view already has.
        if (linkMovement) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
