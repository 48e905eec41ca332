// Small working replacement of the banner library, which is not served here: how a Banner turns
// an image source into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into an ImageView.
 */
public abstract class ImageLoader {

    /**
     * Shows the image at path (a URL, a resource id, ...) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Creates the view the images are shown in.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
