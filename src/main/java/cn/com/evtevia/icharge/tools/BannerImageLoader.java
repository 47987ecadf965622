/*
 * Adapts the banner library's ImageLoader to the app's ImageLoaderTools. Construction initializes
 * that tool on first use with the Application instance, and each banner page gets a full-size
 * ImageView loaded from a String path.
 */
package cn.com.evtevia.icharge.tools;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.evtevia.icharge.application.Application;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    public BannerImageLoader(){
        if(ImageLoaderTools.isFirst()){
            ImageLoaderTools.init(Application.getInstance());
        }
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner item must be a String; any other path type throws ClassCastException here.
        ImageLoaderTools.loadImage(imageView, (String) path);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

}
