package cn.com.evtevia.icharge.tools;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Loads image URLs into ImageViews through xUtils' image loader. Callers call init once
 * (isFirst tells whether that is still to do) before loadImage.
 */
public class ImageLoaderTools {

    private static boolean first = true;
    private static ImageOptions options;

    public static boolean isFirst() {
        return first;
    }

    public static void init(Context context) {
        // xUtils' default options: the image fills the view, centred and cropped.
        options = new ImageOptions.Builder().build();
        first = false;
    }

    public static void loadImage(ImageView imageView, String url) {
        x.image().bind(imageView, url, options);
    }
}
