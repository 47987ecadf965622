/*
 * Lets the user enter a car's plate, model, engine number and frame number, either as the last
 * step of registration or to edit an existing record. The intent's flags choose the mode once in
 * onCreate, and commit reads the same field. With flag 1, the user data passed in the intent goes
 * to the registration call along with the car fields. Otherwise the current record is loaded into
 * the inputs first and commit sends an edit. The record key carNo returned by the load is kept in
 * a field and reused by the edit request.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.CarInfoBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.Toast;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 填写车辆信息
 */


@ContentView(R.layout.activity_car_info)
public class CarInfoActivity extends Activity {
    @ViewInject(R.id.btn_carInfoActivity_commit)
    private Button btnCommit;

    @ViewInject(R.id.et_carInfoActivity_carType)
    EditText edCarType;

    @ViewInject(R.id.et_carInfoActivity_carNum)
    EditText edCarNum;
    String edTypeString = "";
    String edCarNumString = "";
    String edFadongString = "";
    String edChejiaString = "";
    @ViewInject(R.id.et_carInfoActivity_fadongjiNum)
    EditText edFadongNum;

    @ViewInject(R.id.et_carInfoActivity_chejiaNum)
    EditText edChejiaNum;

    /**
     * HttpService bound to this activity, shared by the load in onCreate and by both submit calls
     * in commit.
     */
    HttpService service;
    /**
     * These four are read from intent extras only in registration mode (flag 1) and otherwise keep
     * their empty defaults; the phone number and the two passwords are then sent by commit.
     */
    String username = "";
    String phonenum = "";
    String loginPassword = "";
    String payPassword = "";

    Intent jumpIntent;
    String spinnerString;
    /**
     * Intent flags used as a mode value, not as launch flags: 1 means registration and any other
     * value means editing; after a successful edit, commit also checks for 2 to decide where to
     * go.
     */
    private int flag;
    /**
     * Server key of the car record, set from the load result; it stays an empty string when the
     * load fails, returns null, or the activity is in registration mode.
     */
    String carNo = "";
    private SharedPreferences sp;

    @ViewInject(R.id.tv_CarInfoActivity_goback)
    TextView tvBack;
    // 标记第一次显示该提示
    private boolean isFirstShown = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        service = new HttpService(this);
        flag = getIntent().getFlags();
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);


        // Registration mode hides the back link, so the user cannot leave this step through it,
        // and loads nothing from the server.
        if (flag == 1) {
            tvBack.setVisibility(View.INVISIBLE);
            //取得上一页面传递的过来的用户数据
            username = getIntent().getStringExtra("username");
            phonenum = getIntent().getStringExtra("phonenum");
            loginPassword = getIntent().getStringExtra("loginPassword");
            payPassword = getIntent().getStringExtra("payPassword");
        } else {
            service.getCarInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<CarInfoBean>() {
                @Override
                public void succeed(CarInfoBean carInfoBean) {

                    edCarNum.setText(carInfoBean.getCarNumber());
                    edCarType.setText(carInfoBean.getCarModel());
                    edChejiaNum.setText(carInfoBean.getCarFarmeNumber());
                    edFadongNum.setText(carInfoBean.getEngineNumber());
                    carNo = carInfoBean.getCarNo();
                    // Normalising null to an empty string means editCarInfo always receives a
                    // string for carNo.
                    if (carNo == null) {
                        carNo = "";
                    }

                }

                @Override
                public void failed(int responseCode, String message) {
                    Toast.show("车辆信息获取失败");

                }
            });
        }

        // 车牌号输入框首次获得焦点时给出提示
        edCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // isFirstShown belongs to this activity instance, so the hint shows on the first
                // focus after each creation of this screen and never again for that instance.
                if (hasFocus && isFirstShown) {
                    Toast.show("请如实填写车牌号，用于找回您的支付密码");
                    isFirstShown = false;
                }
            }
        });
    }


    @Event(R.id.btn_carInfoActivity_commit)
    private void commit(View v) {


        //车牌号正则校验表达式。
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{5}[A-Z0-9挂学警港澳]{1}$";
        // Both patterns take a province character or a letter, then a letter, then alphanumerics,
        // then a final alphanumeric or one of the listed suffix characters. The first allows 5
        // middle characters and so matches exactly 8 characters; this one allows 4 and matches
        // exactly 7. Letters must be upper case, since the input is not converted.
        String regex2 = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";

        // Inputs are read as typed, without trimming, so surrounding spaces make the plate check
        // fail.
        edCarNumString = edCarNum.getText().toString();//车牌号
        edChejiaString = edChejiaNum.getText().toString();//车架号
        edTypeString = edCarType.getText().toString();//车型
        edFadongString = edFadongNum.getText().toString();//发动机号

        // In registration mode the four fields go to userInfoRegister as they are; the empty and
        // plate checks below apply only to editing.
        if (flag == 1) {
            service.userInfoRegister(phonenum, loginPassword, payPassword, edFadongString, edCarNumString, edTypeString, edChejiaString, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    // Saves the phone number and login password with auto-login set to 1, then
                    // adds this activity to the registration pages and finishes all of them
                    // together.
                    recordUserInfoToSp(phonenum, loginPassword, 1);
                    ActivitySwtitchControl.getInstance().setRegistPages(CarInfoActivity.this);
                    ActivitySwtitchControl.getInstance().finishRegistPages();
                }

                @Override
                public void failed(int responseCode, String message) {
                    Toast.show(message);
                }
            });
        } else {

            if (TextUtils.isEmpty(edCarNumString) || TextUtils.isEmpty(edTypeString)) {
                Toast.myShow("车型或车牌号不能为空");
                return;
            }
            // A plate passes when it has 8 characters and matches regex, or 7 characters and
            // matches regex2; e.g. "粤B12345" splits as 粤, B, 1234, 5 and passes through regex2.
            if (!(edCarNumString.length() == 8 && edCarNumString.matches(regex)) && !(edCarNumString.length() == 7 && edCarNumString.matches(regex2))) {
                Toast.myShow("请输入正确的车牌号");
                return;
            }
            service.editCarInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, carNo, edCarNumString, edTypeString, edFadongString, edChejiaString, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    Toast.show("编辑信息成功");
                    //退出本页面
                    if (getIntent().getFlags() == 2) {
                        finish();
                    } else {
                        Intent intent = new Intent(CarInfoActivity.this, MainActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void failed(int responseCode, String message) {
                    // The failure toast appends the response code rather than the server message.
                    Toast.show("编辑车辆信息获取失败" + responseCode);

                }
            });
        }
    }

    @Event(R.id.tv_CarInfoActivity_goback)
    private void goback(View v) {
        finish();
    }

    //保存用户信息
    private void recordUserInfoToSp(String mobile, String password, int autoLogin) {
        // commit writes synchronously, so the values are stored before the registration pages are
        // finished.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAutoLogin", autoLogin);
        editor.putString("mobile", mobile);
        editor.putString("pwd", password);
        editor.commit();
    }
}
