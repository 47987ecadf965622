/*
 * Collects feedback text and a contact entry and posts them with HttpService.sendOpinion, along
 * with the customer number and device id from Constants. onCreate binds the views, then click
 * wires both buttons. Each submit tap reads the fields anew and sends them as they are, with no
 * check for empty input. Success shows a dialog, while failure is only logged.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

public class MyInfoHelpCenterYjfkActivity extends Activity{

    private Button backBtn;
    private Button submitBtn;

    private EditText yjText;
    private EditText lxText;

    /**
     * Hold the values from the last submit tap; each tap overwrites them.
     */
    private String yjStr = null;
    private String lxStr = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_helpcenter_yjfk);

        backBtn = (Button) findViewById(R.id.my_help_center_yjfk_back_btn);
        submitBtn = (Button) findViewById(R.id.my_help_center_yjfk_submit);

        yjText = (EditText) findViewById(R.id.my_help_center_yjfk_edit);
        lxText = (EditText) findViewById(R.id.my_help_center_yjfk_lxr);

        click();
    }

    private void click() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are read at tap time so the latest edits are sent; empty text goes
                // out as empty strings.
                yjStr = yjText.getText().toString();
                lxStr = lxText.getText().toString();

                HttpService service = new HttpService(MyInfoHelpCenterYjfkActivity.this);
                // Each tap starts a new request, so repeated taps send the same feedback again.
                service.sendOpinion(Constants.CUSTOM_NO, Constants.DEVICE_ID, yjStr, lxStr, new BsHttpCallBack<NullBean>(){

                    @Override
                    public void succeed(NullBean bean) {
                        // The listener is null, so OK only closes the dialog and the screen stays
                        // open.
                        showDialog("提示", "提交反馈成功",null);
                        Log.i("TAG","提交反馈成功");
                    }

                    @Override
                    public void failed(int code, String description) {
                        Log.i("TAG","提交反馈失败");
                    }
                });
            }
        });
    }

    /**
     * Builds and shows a one-button alert; the listener runs on the positive button, and a null
     * listener just closes the dialog.
     */
    public void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(msg)
                .setPositiveButton("确定", listener).create().show();
    }
}
