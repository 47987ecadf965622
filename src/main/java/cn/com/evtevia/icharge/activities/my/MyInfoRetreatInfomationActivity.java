/*
 * Collects bank details for a refund request and submits them with an amount and trade number
 * taken from the launching intent. The intent flags choose the mode. Flag 1 sends refund type 2
 * with a float amount and an empty trade number. Flag 2 sends refund type 1 with a double amount
 * and the given trade number. Any other flag keeps type 1, amount 0 and a null trade number. The
 * amount is rounded to two decimals, shown in a read-only field, and sent as the stored value.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_retreat_apply)
public class MyInfoRetreatInfomationActivity extends Activity {

    private int refund_type = 1;      // 退款类型
    private double amount = 0;           // 退款总额
    private String trade_task_no;     // 交易流水号
    private String edNameString, edNumberString, edMoneyString,edBankString, edBranchString;

    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_number)
    private EditText ed_number;
    @ViewInject(R.id.ed_money)
    private EditText ed_money;
    @ViewInject(R.id.ed_bank)
    private EditText ed_bank;
    @ViewInject(R.id.ed_branch)
    private EditText ed_branch;

    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    @ViewInject(R.id.my_detail_backbtn)
    private Button my_detail_backbtn;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads @ContentView and @ViewInject to set the layout and fill the view fields, so it
        // must run before any of those fields is used.
        x.view().inject(this);
        my_detail_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyInfoRetreatInfomationActivity.this.finish();
            }
        });
        // 申请退款
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edNameString = ed_name.getText().toString();
                edNumberString = ed_number.getText().toString();
                edMoneyString = ed_money.getText().toString();
                edBankString = ed_bank.getText().toString();
                edBranchString = ed_branch.getText().toString();
                // All five inputs must be non-empty, or only the toast in the else branch appears
                // and nothing is sent. Bank name and branch are joined without a separator; for
                // example, "AB" and "CD" become "ABCD".
                if (!TextUtils.isEmpty(edNameString) && !TextUtils.isEmpty(edNumberString) && !TextUtils.isEmpty(edMoneyString) && !TextUtils.isEmpty(edBankString) && !TextUtils.isEmpty(edBranchString))
                    new HttpService(MyInfoRetreatInfomationActivity.this).requestRetreat(Constants.CUSTOM_NO, Constants.DEVICE_ID, "01", edBankString.concat(edBranchString), edNumberString, edNameString, refund_type, amount, trade_task_no, new BsHttpCallBack<String>() {
                        @Override
                        public void succeed(String data) {
                            Toast.makeText(MyInfoRetreatInfomationActivity.this, "申请退费成功", Toast.LENGTH_LONG).show();
                            MyInfoRetreatInfomationActivity.this.finish();
                        }

                        @Override
                        public void failed(int errorNo, String strMsg) {
                            Toast.makeText(MyInfoRetreatInfomationActivity.this, strMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                else
                    Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_LONG).show();
            }
        });
        // This runs after the submit listener is set, but clicks can only come later, so the
        // fields below are filled before any submit reads them.
        int flag = getIntent().getFlags();
        switch (flag) {
            case 1:
                refund_type = 2;
                // The amount is read as a float here and as a double in case 2, so callers must
                // put the extra with the matching type; a mismatched type reads as 0.
                float num1 = getIntent().getFloatExtra("amount", 0);
                // Locale.US fixes the decimal separator to '.', so parseDouble can read the
                // result. For example, 12.3 formats as "12.30" and parses back to 12.3.
                DecimalFormat df1 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
                String value1 = df1.format(num1);//返回的是String类型的
                amount = Double.parseDouble(value1);
                trade_task_no = "";
                break;
            case 2:
                refund_type = 1;
                double num2 = getIntent().getDoubleExtra("amount", 0);
                DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
                String value2 = df2.format(num2);//返回的是String类型的
                amount = Double.parseDouble(value2);

                trade_task_no = getIntent().getStringExtra("trade_task_no");
                break;
        }
        initData();
    }

    private void initData() {
        // Shows Double.toString of the stored amount, so 12.3 displays as "12.3" and 0 as "0.0",
        // not with two decimals.
        ed_money.setText(amount+"");
        // The field is made non-editable, so the amount sent always equals the value derived from
        // the intent.
        ed_money.setCursorVisible(false);
        ed_money.setFocusable(false);
        ed_money.setFocusableInTouchMode(false);
    }
}
