package cn.com.evtevia.icharge.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.CallServer;

import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import org.xutils.common.util.MD5;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads image URLs into ImageViews. Each picture is kept in the image folder (Constants.IMAGE_PATH,
 * made by init) under the MD5 of its URL: a picture already there is shown from the file, any other
 * is downloaded there first. Callers call init once (isFirst tells whether that is still to do)
 * before loadImage.
 */
public class ImageLoaderTools {

    private static boolean first = true;
    /** The URL each view shows last: a download that ends late does not replace a newer picture. */
    private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    public static boolean isFirst() {
        return first;
    }

    public static void init(Context context) {
        FileUtil.initDirectory(Constants.IMAGE_PATH);
        first = false;
    }

    public static void loadImage(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        wanted.put(imageView, url);
        final File file = new File(Constants.IMAGE_PATH, MD5.md5(url));
        if (file.exists()) {
            show(imageView, url, file);
            return;
        }
        // Downloaded under a temporary name of its own, so a half-written file is never taken for a
        // picture, even while another view's download of the same picture runs.
        final File part = new File(Constants.IMAGE_PATH, file.getName() + "." + System.nanoTime() + ".part");
        CallServer.getInstance().download(0, new DownloadRequest(url, Constants.IMAGE_PATH, part.getName()), new DownloadListener() {
            @Override
            public void onStart(int what, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
            }

            @Override
            public void onFinish(int what, String filePath) {
                if (part.renameTo(file)) {
                    show(imageView, url, file);
                }
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                part.delete();
            }
        });
    }

    private static void show(ImageView imageView, String url, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            // not a picture (an error page): dropped, so the next load asks again
            file.delete();
        } else if (url.equals(wanted.get(imageView))) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
