/*
 * Both public loaders build a Glide drawable request and pass it to into, which applies the
 * animate choice and starts the load.
 */
package com.od.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads images into views with Glide. The boolean says whether the image animates (an animated
 * image plays and the image fades in); without it the first frame is shown at once.
 */
public class LoadingImageLoader {

    public static void loadImage(Context context, int resId, ImageView imageView, boolean animate) {
        into(Glide.with(context).load(resId), imageView, animate);
    }

    public static void loadImage(Context context, String url, int placeholderResId, int errorResId,
                                 ImageView imageView, boolean animate) {
        // The placeholder shows while the URL loads, and the error drawable shows if the load
        // fails; both are resource ids.
        into(Glide.with(context).load(url).placeholder(placeholderResId).error(errorResId), imageView, animate);
    }

    /**
     * When animate is true, Glide's default transitions stay; when false, dontAnimate is added
     * before into starts the load.
     */
    private static void into(RequestBuilder<Drawable> request, ImageView imageView, boolean animate) {
        (animate ? request : request.dontAnimate()).into(imageView);
    }
}
