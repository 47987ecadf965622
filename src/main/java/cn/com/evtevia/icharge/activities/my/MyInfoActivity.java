/*
 * Runs a screen with no layout of its own that picks an avatar, crops it and uploads it, then
 * closes. onCreate opens the gallery picker (request 101). onActivityResult sends the picked Uri
 * to the crop screen (request 102), and passes the crop result to saveCropAvatar. saveCropAvatar
 * writes the bitmap under Constants.IMAGE_PATH through saveBitmap and uploads it with HttpService.
 * Each dead end (cancel, missing data, failed write, no crop handler) and both upload callbacks
 * call finish(), so the activity lives only as long as this chain.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyInfoActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null when the activity is recreated while the picker or crop
        // screen is still pending; skipping startAlbum then avoids opening a second picker on top
        // of the first.
        if (savedInstanceState == null) {
            startAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only -1 (RESULT_OK) goes on. Any other result (a cancelled pick or crop) closes this
        // screen, which has no layout of its own.
        switch (resultCode) {
            case -1:

                break;

            default:
                finish();
                return;
        }
        switch (requestCode) {
            case 101:        //从相册选择的回调
                if (data != null) {
                    // Asks for a 200 by 200 result; with aspectX and aspectY of 1 set in
                    // setImageCrop, the crop frame is square.
                    setImageCrop(data.getData(), 200, 200, 102);

                } else {
                    finish();
                }
                break;

            case 102:        //剪切完后的回调
                if (data != null) {
                    saveCropAvatar(data);
                } else {
                    finish();
                }
                break;
            default:
                finish();
        }
    }


    /**
     * 剪切后的后保存图片
     */
    private void saveCropAvatar(Intent data) {
        Bundle extras = data.getExtras();

        if (extras != null) {

            // The crop screen puts the cropped bitmap in the "data" extra because setImageCrop
            // sends return-data true; saveBitmap does not read any file Uri from the result.
            Bitmap bitmap = extras.getParcelable("data");

            if (bitmap != null) {
                // For example, customer "123" at 1700000000000 ms gives
                // "headimage_123_1700000000000.png". The timestamp keeps each name distinct, so
                // deleting an old file of the same name rarely happens.
                final String file_name = "headimage_" + Constants.CUSTOM_NO + "_"
                        + System.currentTimeMillis() + ".png";
                // Quality 20 is on the 0 to 100 scale of Bitmap.compress, and the format is JPEG
                // whatever the file extension is.
                File file = saveBitmap(Constants.IMAGE_PATH, file_name, bitmap, 20, true);
                // This saveBitmap returns the File even when the write failed, so existence and
                // non-zero length are the checks that show the image really landed on disk.
                if (!file.exists() || file.length() == 0) {
                    Toast.makeText(MyInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // The upload runs asynchronously; the screen stays open until one of the callbacks
                // below shows its toast and finishes it.
                new HttpService(this).uploadAvatarFile(Constants.CUSTOM_NO, Constants.DEVICE_ID, file, new BsHttpCallBack<NullBean>() {

                    @Override
                    public void succeed(NullBean nullBean) {
                        Toast.makeText(MyInfoActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void failed(int i, String s) {
                        Toast.makeText(MyInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 保存裁剪后的图片
     */
    public static File saveBitmap(String path, String picName, Bitmap bmp,
                                  int quality, boolean isDeleteOld) {
        // A failure to create the directory is ignored here; it surfaces later when
        // FileOutputStream cannot open the file.
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
        file = new File(path, picName);
        if (isDeleteOld && file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            // flush runs only when compress reports success; close in finally runs in both cases.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                out.flush();
            }
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        // Returns the File object in every case, even after an exception, so callers must check
        // the file itself.
        return file;
    }

    /**
     * 设置图片裁剪尺寸
     */
    private void setImageCrop(Uri uri, int outputX, int outputY, int requestCode) {
        // If no installed activity handles this action, startActivityForResult throws
        // ActivityNotFoundException, which is caught below and closes the screen.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }


    /**
     * 打开本地相册
     */
    private void startAlbum() {
        // The picker returns the chosen image's content Uri in data.getData(), which
        // onActivityResult reads for request 101.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 101);
    }

}
