/*
 * Shows a one-picture Banner with the app's BannerImageLoader inside a bare Robolectric activity.
 * It then checks that the picture was stored in Constants.IMAGE_PATH under the MD5 hex of its URL.
 * After the backend is stopped, ImageLoaderTools.loadImage is called for the same URL and must set
 * a drawable straight away without any network.
 */
package cn.com.evtevia.icharge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.tools.BannerImageLoader;
import cn.com.evtevia.icharge.tools.FileUtil;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xutils.common.util.MD5;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import server.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B3: pictures go through the image folder (Constants.IMAGE_PATH) that the image loader makes. */
public class BackgroundImageCacheTest extends AppTestBase {

    // the picture the backend stand-in's seed serves at /pic/banner/1.png
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGPQ6w6HIwbiOAC3sxEBvcZG2wAAAABJRU5ErkJggg==");
    /**
     * MD5.md5 of this string is the file name the picture gets in the image folder.
     */
    private static final String URL = "https://img.evcharge.example:8443/pic/banner/1.png";

    /**
     * Depth-first search that returns the view itself when it is an ImageView, else the first
     * ImageView among its descendants, or null if there is none.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so it is never
        // cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bannerPictureIsKeptInTheImageFolderAndShownFromItLater() throws Exception {
        // The folder is emptied first so that a file from an earlier run cannot satisfy the checks
        // below.
        FileUtil.delAllFile(Constants.IMAGE_PATH);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        // as the station screens set up their banner
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(Collections.singletonList(URL));
        banner.start();
        idle();
        // The folder already exists after the looper is pumped once, before the download has
        // finished.
        assertTrue(new File(Constants.IMAGE_PATH).isDirectory());
        ImageView shown = firstImage(banner);
        // The download is asynchronous; a drawable on the banner's first ImageView shows the
        // picture has arrived.
        await(() -> shown.getDrawable() != null);
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(Constants.IMAGE_PATH, MD5.md5(URL)).toPath()));

        // With the backend stopped, the second load cannot fetch the URL.
        Backend.stop();
        ImageView again = new ImageView(activity);
        ImageLoaderTools.loadImage(again, URL);
        // The drawable is checked without pumping the looper, so loadImage sets it synchronously.
        assertNotNull(again.getDrawable());
    }
}
