// Small working replacement of the banner library, which is not served here: a view that shows
// its images one at a time and moves on to the next every delay ms.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel. Set it up with the chained setters, then call start().
 */
public class Banner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private ImageView imageView;
    private int currentItem;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((currentItem + 1) % images.size());
            schedule();
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Accepted; pages change without animation.
     */
    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    /**
     * Time in ms each image stays on screen.
     */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Accepted; no indicator is drawn.
     */
    public Banner setIndicatorGravity(int indicatorGravity) {
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    /**
     * Shows the first image and starts the rotation.
     */
    public Banner start() {
        if (imageLoader == null || images.isEmpty()) return this;
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        started = true;
        show(0);
        schedule();
        return this;
    }

    /**
     * Index of the image shown now.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void show(int index) {
        currentItem = index;
        imageLoader.displayImage(getContext(), images.get(index), imageView);
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (images.size() > 1 && delayTime > 0) handler.postDelayed(next, delayTime);
    }
}
