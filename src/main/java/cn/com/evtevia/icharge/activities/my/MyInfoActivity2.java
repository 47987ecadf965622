/*
 * Shows the user's profile (name, nickname, sex, phone, group, level and avatar) loaded through
 * HttpService.userInfoQuery. init and every onResume both call initData, so values edited in the
 * modify screens show up again on return. Each clickable row opens MyInfoModifyActivity,
 * MyInfoSexModifyActivity or MyInfoPhoneModifyActivity, and passes the cached current value as the
 * "str" extra. The avatar row runs the same pick (101), crop (102), save and upload chain as
 * MyInfoActivity, but this screen stays open and reports each outcome with a toast.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_details)
public class MyInfoActivity2 extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tximage)
    private ImageView picView;
    @ViewInject(R.id.my_name_value)
    private TextView name;
    @ViewInject(R.id.my_nicheng_value)
    private TextView nicheng;
    @ViewInject(R.id.my_xingbie_value)
    private TextView xingbie;
    @ViewInject(R.id.my_dianhua_value)
    private TextView dianhua;
    @ViewInject(R.id.mydetail)
    private LinearLayout headpic;
    @ViewInject(R.id.my_detail_backbtn)
    private Button backbtn;
    @ViewInject(R.id.my_fenzu_value)
    private TextView fenzu;
    @ViewInject(R.id.my_dengji_value)
    private TextView dengji;
    @ViewInject(R.id.my_name)
    private LinearLayout myName;
    @ViewInject(R.id.my_nicheng)
    private LinearLayout myNicheng;
    @ViewInject(R.id.my_xingbie)
    private LinearLayout myXingbie;
    @ViewInject(R.id.my_dianhua)
    private LinearLayout myDianhua;
    /**
     * Caches of the last successful query. They are null until the first reply arrives, so a row
     * tapped before then passes null as "str". After a reply, a null from the server is stored as
     * "".
     */
    private UserInfoBean userInfo = null;
    private Bitmap photo = null;
    private String userName = null;
    private String userNick = null;
    private String sex = null;
    private String phone = null;
    private String imgUrl = null;
    private static final int NAME_REQUEST_CODE = 1;
    private static final int NC_REQUEST_CODE = 2;
    private static final int XB_REQUEST_CODE = 3;
    private static final int DH_REQUEST_CODE = 4;
    private static final int START_ALBUM_REQUESTCODE = 5;
    private static final int CROP_RESULT_CODE = 6;
    /**
     * Defaults to 0 and is overwritten by each successful query.
     */
    private int level = 0;
    private String group = null;

    @Override
    public void init() {
        //初始化
        headpic.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        myName.setOnClickListener(this);
        myNicheng.setOnClickListener(this);
        myXingbie.setOnClickListener(this);
        // A value of 0 hides the phone row and gives it no click listener. Any other value shows
        // it and makes it open the phone editor.
        if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
            myDianhua.setVisibility(View.GONE);
        } else {
            myDianhua.setVisibility(View.VISIBLE);
            myDianhua.setOnClickListener(this);
        }

        // ImageLoaderTools.init runs only when isFirst() reports true, so repeated visits to this
        // screen do not initialise it again.
        if (ImageLoaderTools.isFirst()) {
            ImageLoaderTools.init(this);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        String customNo = Constants.CUSTOM_NO;
        // A new HttpService is built for each query, and this method runs again on every onResume.
        HttpService httpService = new HttpService(this);
        httpService.userInfoQuery(customNo, Constants.DEVICE_ID, new BsHttpCallBack<UserInfoBean>() {//用户详细信息查询协议
            @Override
            public void succeed(UserInfoBean userInfoBean) {
                userName = userInfoBean.getName();
                userNick = userInfoBean.getNickname();
                // String.valueOf always yields a non-null string, so sex needs no null guard,
                // unlike the other fields.
                sex = String.valueOf(userInfoBean.getSex());
                phone = userInfoBean.getPhone();
                imgUrl = userInfoBean.getImageurl();
                group = userInfoBean.getCustomGroup();
                level = userInfoBean.getLevel();

                // With no image URL, picView keeps whatever it showed before.
                if (!TextUtils.isEmpty(imgUrl) && imgUrl != null) {
                    ImageLoaderTools.loadImage(picView, imgUrl);
                }
                // A null field is replaced by "" in the cache, and its TextView keeps its previous
                // text. A non-null value is cached and displayed, and this pattern repeats for
                // nickname, phone and group.
                if (userName == null) {
                    userName = "";
                } else name.setText(userName);

                if (userNick == null) {
                    userNick = "";
                } else nicheng.setText(userNick);
                // The sex code is the int from the server turned into a string. 0 (not set), 1, 2
                // and 3 map to labels. Any other value leaves the label as it was.
                if (sex.equals("0"))
                    xingbie.setText("未设置");
                else if (sex.equals("1"))
                    xingbie.setText("男");
                else if (sex.equals("2"))
                    xingbie.setText("女");
                else if (sex.equals("3"))
                    xingbie.setText("未知");
                if (phone == null) {
                    phone = "";
                } else dianhua.setText(phone);
                if (group == null) {
                    group = "";
                } else fenzu.setText(group);
                // Level is an int, so it is always displayed; for example, 0 shows "0".
                dengji.setText(String.valueOf(level));
            }

            @Override
            public void failed(int i, String s) {
                // On failure only the server message is shown; the labels and cached fields keep
                // their earlier values.
                showToast(s);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.my_detail_backbtn:
                // Hands the incoming intent back as RESULT_OK to the screen that started this one,
                // then closes.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.my_name:
                intent = new Intent();
                intent.setClass(this, MyInfoModifyActivity.class);
                intent.putExtra("content", "修改姓名");
                intent.putExtra("str", userName);
                // The name and nickname rows open the same MyInfoModifyActivity. They differ only
                // in the "content" title, the "str" value and this flags value (101 here, 102 for
                // the nickname row).
                intent.setFlags(101);
                startActivity(intent);
                break;
            case R.id.my_nicheng:
                intent = new Intent();
                intent.setClass(this, MyInfoModifyActivity.class);
                intent.putExtra("content", "修改昵称");
                intent.putExtra("str", userNick);
                intent.setFlags(102);
                startActivity(intent);
                break;
            case R.id.my_xingbie:
                intent = new Intent();
                intent.setClass(this, MyInfoSexModifyActivity.class);
                intent.putExtra("content", "修改性别");
                // Passes the numeric sex code as a string, such as "1", not the label shown on
                // screen.
                intent.putExtra("str", sex);
                startActivity(intent);
                break;
            case R.id.my_dianhua:
                intent = new Intent();
                intent.setClass(this, MyInfoPhoneModifyActivity.class);
                intent.putExtra("content", "修改电话");
                intent.putExtra("str", phone);
                startActivity(intent);
                break;
            case R.id.mydetail:
                startAlbum();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled pick, just returns and leaves the screen open,
        // unlike MyInfoActivity, which finishes.
        switch (resultCode) {
            case RESULT_OK:

                break;

            default:
                return;
        }
        if (data != null) data.getExtras();
        switch (requestCode) {
            case 101:        //从相册选择的回调
                if (data != null) {
                    // The picked Uri goes to the crop screen as a 200 by 200 square, and its
                    // result comes back here as request 102.
                    setImageCrop(data.getData(), 200, 200, 102);
                }
                break;

            case 102:        //剪切完后的回调
                if (data != null) {
                    saveCropAvatar(data);
                }

                break;
        }
    }


    /**
     * 剪切后的后保存图片
     */
    private void saveCropAvatar(Intent data) {
        Bundle extras = data.getExtras();

        if (extras != null) {

            Bitmap bitmap = extras.getParcelable("data");

            if (bitmap != null) {
                final String file_name = "headimage_" + Constants.CUSTOM_NO + "_"
                        + System.currentTimeMillis() + ".png";
                File file = saveBitmap(Constants.IMAGE_PATH, file_name, bitmap, 20, true);
                // This saveBitmap returns null when writing throws, so both null and an empty file
                // end in the failure toast without uploading.
                if (file == null || file.length() == 0) {
                    showToast("头像上传失败");
                    return;
                }
                // The upload is asynchronous; the toasts and the image update run later on the
                // callback.
                new HttpService(this).uploadAvatarFile(Constants.CUSTOM_NO, Constants.DEVICE_ID, file, new BsHttpCallBack<NullBean>() {

                    @Override
                    public void succeed(NullBean nullBean) {
                        // The cropped bitmap is shown only after the server accepts it; on failure
                        // picView keeps the old avatar.
                        picView.setImageBitmap(bitmap);
                        showToast("头像上传成功");
                    }

                    @Override
                    public void failed(int i, String s) {
                        showToast("头像上传失败");
                    }
                });
            }
        }
    }

    /**
     * 保存裁剪后的图片
     */
    public static File saveBitmap(String path, String picName, Bitmap bmp,
                                  int quality, boolean isDeleteOld) {
        // Directory errors are swallowed. A write error returns null.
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

            if (bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                out.flush();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * 设置图片裁剪尺寸
     */
    private void setImageCrop(Uri uri, int outputX, int outputY, int requestCode) {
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
            // With no handler for the crop action, this screen stays open and shows a toast
            // instead of finishing.
            showToast("无法裁剪图片");
        }
    }

    /**
     * 弹出框
     *
     * @param title    标题
     * @param msg      内容
     * @param listener 回调
     */
    private void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        // Builds and shows a dialog with a title, a message and a single "确定" button that runs
        // listener.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    /**
     * 打开本地相册
     */
    private void startAlbum() {
        // The chosen image's Uri returns in data.getData() under request 101.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 101);
    }

}
