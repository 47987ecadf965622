/*
 * Lets the user change the gender on their profile and send it to the server. onCreate reads the
 * current value from the launching intent's extras and pre-checks the matching radio button. It
 * then wires the save and back buttons. The save handler turns the checked button into a code,
 * calls HttpService.changeUserInfo, and closes the screen only when that call succeeds.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

public class MyInfoSexModifyActivity extends Activity {

    private String selectValue = null;
    private TextView contentValue;
    private RadioGroup group;
    private RadioButton male, female;
    private Button saveBtn, backBtn;
    private RadioButton rb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_modify_sex);
        contentValue = (TextView) findViewById(R.id.mydetail_editsexinfo);
        group = (RadioGroup) findViewById(R.id.modify_sex_radioGroup);
        male = (RadioButton) findViewById(R.id.radioMale);
        female = (RadioButton) findViewById(R.id.radioFemale);
        saveBtn = (Button) findViewById(R.id.mydetail_editsexsave);
        backBtn = (Button) findViewById(R.id.my_detail_editsexbackbtn);
        // The launching intent must carry extras with "str" (the current gender code) and
        // "content" (the text shown in contentValue), because getExtras() is dereferenced
        // directly.
        Bundle bundle = this.getIntent().getExtras();
        String str = bundle.getString("str");
        String content = bundle.getString("content");
        contentValue.setText(content);

        // Only "1" preselects male; any other string, such as "2" or "", preselects female, so one
        // of the two buttons is checked on entry.
        if (str.equals("1")) {
            male.isChecked();
            male.setChecked(true);
        } else {
            female.isChecked();
            female.setChecked(true);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioMale) {
                    selectValue = male.getText().toString();
                }
                if (checkedId == R.id.radioFemale) {
                    selectValue = female.getText().toString();
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The code sent is read from the radio state at click time rather than from the
                // change listener: male checked gives "1", anything else gives "2".
                if (male.isChecked()) {
                    selectValue = "1";
                } else {
                    selectValue = "2";
                }
                //修改性别
                HttpService httpService = new HttpService(MyInfoSexModifyActivity.this);
                // The customer number and device id from Constants identify the user. Success
                // shows a toast and finishes; failure only shows a toast and keeps the screen open
                // so the user can try again.
                httpService.changeUserInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, 3, selectValue, new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean nullBean) {
                        Toast.makeText(MyInfoSexModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        MyInfoSexModifyActivity.this.finish();
                    }

                    @Override
                    public void failed(int errorId, String msg) {
                        Toast.makeText(MyInfoSexModifyActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Back closes the screen without sending anything and without setting a result.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoSexModifyActivity.this.finish();
            }
        });
    }
}
