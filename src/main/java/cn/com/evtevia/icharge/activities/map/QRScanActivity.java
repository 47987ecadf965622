/*
 * Hosts a ZXing camera scanner in a fragment and turns either a decoded QR code or a typed 8-digit
 * pile number into a server lookup. Both paths end in scanRequest, which asks HttpService whether
 * the pile exists. If it does, the activity registers itself with ActivitySwtitchControl and opens
 * ScanChargeInfoActivity with the number as the term_id extra. The rejection paths in
 * formatJudgment and scanRequest call captureFragment.resetCamera so scanning can resume, so init
 * must create that fragment before any of them can run.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.ScanGetBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_map_qr_scan)
public class QRScanActivity extends FragmentActivity {
    private static final String TAG = "QRScanActivity";
    private Context mContext;
    /**
     * Local mirror of the flashlight state, changed only by the tv_light click. CodeUtils is told
     * the new state but never asked for it, so this flag and the icon must stay in step.
     */
    private boolean isLightOpen = false;//闪光灯是否开启

    @ViewInject(R.id.tv_light)
    private TextView tvLight;
    @ViewInject(R.id.tv_input_scan)
    private TextView tvInputScan;


    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;
   
    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, because init dereferences the @ViewInject fields, and
        // those stay null until inject fills them.
        x.view().inject(this);
        mContext = this;
        init();
    }

    private void init() {
        tvBack.setText("返回");
        tvHeader.setText("扫一扫");
        tvRight.setVisibility(View.INVISIBLE);
        //创建一个自定扫描界面
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // setFragmentArgs hands the fragment the custom my_camera layout before it is attached to
        // zxing_container; the commit runs asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.zxing_container, captureFragment).commit();

    }

    /**
     * Decoded text is trimmed and sent straight to scanRequest, so unlike typed input it skips
     * formatJudgment and its 8-digit check.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            scanRequest(result.trim());
        }

        @Override
        public void onAnalyzeFailed() {
            // A decode failure only shows a toast; the camera is not reset here.
            T.showShort(QRScanActivity.this, "解析二维码失败");
        }
    };

    /**
     * One handler serves both bottom controls and dispatches on the view id.
     */
    @Event(value = {R.id.tv_light, R.id.tv_input_scan})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_light://灯光
                if (!isLightOpen) {
                    isLightOpen = true;
                    CodeUtils.isLightEnable(true);
                    tvLight.setBackgroundResource(R.drawable.ic_light_on);
                } else {
                    isLightOpen = false;
                    CodeUtils.isLightEnable(false);
                    tvLight.setBackgroundResource(R.drawable.ic_light_off);
                }
                break;
            case R.id.tv_input_scan:
                showScanInput();
                break;
        }
    }

    @Event(value = {R.id.tv_header_left})
    private void backClick(View view) {
        finish();
    }

    //手动输入8位数字桩号
    private void showScanInput() {
        //此处使用一个dialog来实现输入框
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_scan_input, null, false);

        // The dialog is shown before its content is set. The flags are then cleared so the
        // EditText added later can take focus and raise the soft keyboard, which an AlertDialog
        // without its own input field suppresses.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText etInput = (EditText) layout.findViewById(R.id.et_psInput);
        Button btPositive = (Button) layout.findViewById(R.id.bt_Positive);
        Button btNegative = (Button) layout.findViewById(R.id.bt_Negative);

        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dashes are stripped first, so 1234-5678 becomes 12345678 and passes the check.
                // The dialog is already dismissed whether or not the value turns out valid.
                String inputText=etInput.getText().toString().replace("-","");
                if (formatJudgment(inputText))
                    scanRequest(inputText);
            }
        });

        btNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Replaces the AlertDialog's own layout with the inflated one, after show has been called.
        window.setContentView(layout);
    }
    private void toChargeInfoActivity(String result) {
        L.i("TAG","扫码结果Term_id="+result);
        // Hands this activity to ActivitySwtitchControl before navigating; ScanChargeInfoActivity
        // later calls finishScanPages on the same singleton.
        ActivitySwtitchControl.getInstance().setScanPagesData(this);
        Intent intent = new Intent(this, ScanChargeInfoActivity.class);
        intent.putExtra("term_id", result);
        startActivity(intent);
    }
    //格式判断
    private boolean formatJudgment(String inputText) {
        //空值判断
        if (inputText.equals("")) {
            // Empty input gets a toast and an immediate camera reset, with no dialog.
            Toast.myShow("请填写桩号");
            captureFragment.resetCamera();
            return false;
        }

        //格式判断
        String pattern = "^[0-9]{8}$";
        // Accepts exactly eight ASCII digits: 12345678 passes, while 1234567 or 1234567a fails and
        // shows a dialog whose OK button resets the camera.
        if (!inputText.matches(pattern)) {
            showDialog("提示", "请填写8位数字的桩编号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    captureFragment.resetCamera();
                }
            });
            return false;
        }

        return true;
    }
    //扫码验证枪桩是否存在接口
    private void scanRequest(final String term_id) {
        // Both the scanner callback and the manual dialog end here. term_id is final so the
        // callback can forward it unchanged to the next screen.
        new HttpService(this).scanRequest(Constants.CUSTOM_NO, term_id, new BsHttpCallBack<ScanGetBean>() {
            @Override
            public void succeed(ScanGetBean scanBean) {
                // Only charge_exist equal to 1 counts as an existing pile. Any other value shows
                // the not-found dialog, and confirming it restarts the camera.
                if (scanBean.getCharge_exist()==1) {
                    toChargeInfoActivity(term_id);
                } else {
                    showDialog("提示", "桩不存在或已离线", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            captureFragment.resetCamera();
                        }
                    });
                }
            }

            @Override
            public void failed(int returnCode, String errMsg) {
                // Failures show a toast and reset the camera so scanning can continue.
                T.showShort(mContext, errMsg);
                captureFragment.resetCamera();
            }
        });
    }
    //提示对话框
    private void showDialog(String title, String msg, DialogInterface.OnClickListener clickListener) {
        // Each call builds a new dialog with one button; callers pass clickListener to reset the
        // camera after the user acknowledges.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", clickListener)
                .create();
        alertDialog.show();
    }
}
