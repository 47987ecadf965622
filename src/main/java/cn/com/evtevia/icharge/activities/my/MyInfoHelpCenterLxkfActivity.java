/*
 * Shows customer-service contact details fetched once from the server and lets the user dial
 * either of up to two phone numbers. onCreate binds the four text views, then HttpService.callUs
 * fills them asynchronously and stores the response in bean. CallUs and CallUs2 are click handlers
 * that ask for CALL_PHONE through the Acp permission helper and, once it is granted, start an
 * ACTION_CALL intent for the number shown. CallUs needs bean to be set, so a tap before the
 * response arrives does nothing; CallUs2 looks only at what the second text view shows.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.CallUsBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.obnetor.chargingpile.R;

import java.util.List;

public class MyInfoHelpCenterLxkfActivity extends Activity {

    private Button backBtn;

    HttpService service;

    TextView tvPhone;
    TextView tvPhone2;
    TextView tvQQ;
    TextView tvWexin;
    /**
     * Last contact response; it stays null until callUs succeeds, and CallUs uses that null to
     * ignore early taps.
     */
    CallUsBean bean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_helpcenter_lxkf);

        tvPhone = (TextView) findViewById(R.id.tv_Lianxikefu_phone);
        tvQQ = (TextView) findViewById(R.id.tv_Lianxikefu_qq);
        tvWexin = (TextView) findViewById(R.id.tv_lianxikefu_weixin);
        tvPhone2 = (TextView) findViewById(R.id.tv_Lianxikefu_phone2);

        service = new HttpService(this);
        // A failure leaves every text view with the text the layout gave it, and bean stays null.
        service.callUs(new BsHttpCallBack<CallUsBean>() {
            @Override
            public void succeed(CallUsBean tddBean) {
                bean = tddBean;
                // An empty or null phone sets the placeholder 暂无 on the first row and leaves the
                // second row as laid out.
                if (TextUtils.isEmpty(bean.getPhone())) {
                    tvPhone.setText("暂无");
                } else {
                    // A comma means two numbers: "123,456" shows 123 on the first row and 456 on
                    // the second. Only the first two pieces are used, so "1,2,3" drops 3.
                    if (tddBean.getPhone().contains(",")) {
                        String phone = tddBean.getPhone().split(",")[0];
                        String phone2 = tddBean.getPhone().split(",")[1];
                        tvPhone.setText(phone);
                        tvPhone2.setText(phone2);
                    } else {
                        tvPhone.setText(tddBean.getPhone());
                        // With a single number the whole second phone row is hidden rather than
                        // left blank.
                        findViewById(R.id.my_help_center_dhkf2).setVisibility(View.GONE);
                    }
                }

                // QQ and WeChat follow the same rule: an empty or null value shows the
                // placeholder.
                if (TextUtils.isEmpty(bean.getQq())) {
                    tvQQ.setText("暂无");
                } else {
                    tvQQ.setText(bean.getQq());
                }
                if (TextUtils.isEmpty(bean.getWeixin())) {
                    tvWexin.setText("暂无");
                } else {
                    tvWexin.setText(bean.getWeixin());
                }
            }

            @Override
            public void failed(int code, String description) {

            }
        });

        backBtn = (Button) findViewById(R.id.my_help_center_lxkf_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Dials the number the first phone row shows, once the server has sent one. Denying the
     * permission does nothing.
     */
    public void CallUs(View view) {
        // The guard checks bean, not the text view, because the first row holds placeholder text
        // when no phone was sent and dialing would use that text.
        if (bean == null || TextUtils.isEmpty(bean.getPhone())) {
            return;
        }
        // Below JELLY_BEAN neither the permission request nor the call happens, so the tap is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String[] permissions = {android.Manifest.permission.CALL_PHONE};

            AcpOptions options = new AcpOptions.Builder().setPermissions(permissions).build();
            Acp.getInstance(MyInfoHelpCenterLxkfActivity.this).request(options, new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_CALL);
                    // The displayed text is dialed, so for "123,456" only 123 is called.
                    Uri data = Uri.parse("tel:" + tvPhone.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            });
        }


    }

    /**
     * Dials the second number by the same permission-then-call flow as CallUs. The guard checks
     * only what tvPhone2 shows, which succeed sets only for a comma-separated pair; otherwise it
     * keeps whatever the layout gave it.
     */
    public void CallUs2(View view) {
        if (TextUtils.isEmpty(tvPhone2.getText())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String[] permissions = {android.Manifest.permission.CALL_PHONE};

            AcpOptions options = new AcpOptions.Builder().setPermissions(permissions).build();
            Acp.getInstance(MyInfoHelpCenterLxkfActivity.this).request(options, new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + tvPhone2.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            });
        }


    }

}
