/*
 * Collects a charging-card application and submits it through HttpService.requestF1702: card type,
 * delivery method and, for courier delivery, the recipient's address, name and phone. init() fills
 * both spinners and turns their selections into the code strings card_type and
 * card_distribute_type, which the submit path reads. The delivery spinner also shows or hides the
 * three recipient rows. requestF1702 validates those rows only when courier delivery is chosen,
 * and blanks them otherwise.
 */
package cn.com.evtevia.icharge.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_info_sq_card)
public class MyInfoSqCardActivity extends BaseActivity {

    @ViewInject(R.id.spinner_card_type)
    private Spinner spinner_card;
    @ViewInject(R.id.spinner_paisong_type)
    private Spinner spinner_paisong;

    @ViewInject(R.id.ed_address)
    private EditText ed_address; //地址
    @ViewInject(R.id.ed_name)
    private EditText ed_name; //收件人
    @ViewInject(R.id.ed_phone)
    private EditText ed_phone; //收件人电话

    @ViewInject(R.id.btn_submit)
    private Button btn_submit; //提交按钮


    @ViewInject(R.id.ll_dizhi)
    private LinearLayout llDizhi;

    @ViewInject(R.id.ll_name)
    private LinearLayout llName;

    @ViewInject(R.id.ll_tel)
    private LinearLayout llTel;

    @ViewInject(R.id.my_detail_backbtn)
    private Button my_detail_backbtn;

    String card_type = "01"; // card_type 充电卡类型 01：盛宏，02：钜能
    String card_distribute_type = "00";// 充电卡配送方式 00：自取，01快递
    /**
     * Created once in init() and reused for every submit.
     */
    HttpService httpService;

    @Override
    public void init() {
        httpService=new HttpService(MyInfoSqCardActivity.this);
        //卡类型
        spinner_card.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_text, new String[]{"盛宏", "钜能"}));

        //派送类型
        spinner_paisong.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_text, new String[]{"自取", "快递"}));

        // Position maps to code by index, following the adapter's label order: 0 gives "01" and 1
        // gives "02". Any other position leaves the previous code in place.
        spinner_card.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    card_type = "01";
                } else if (position == 1) {
                    card_type = "02";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_paisong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Pickup (position 0) hides the recipient rows and courier (position 1) shows
                // them, so the visible rows match what requestF1702 checks for that mode.
                if (position == 0) {
                    card_distribute_type = "00";
                    llDizhi.setVisibility(View.GONE);
                    llName.setVisibility(View.GONE);
                    llTel.setVisibility(View.GONE);
                } else if (position == 1) {
                    card_distribute_type = "01";
                    llDizhi.setVisibility(View.VISIBLE);
                    llName.setVisibility(View.VISIBLE);
                    llTel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        my_detail_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 1 with an empty intent before closing; the submit path
                // finishes without setting any result.
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestF1702();
            }
        });
    }

    /**
     * Validates the form, then sends the application. It returns with a toast at the first failed
     * check, and the checks run in this order: recipient name, phone present, phone length, card
     * type, delivery type, address. For example, courier delivery with phone "1380000" stops at
     * the length check because 7 ≠ 11. Pickup skips every recipient check.
     */
    void requestF1702() {
        String address = ed_address.getText().toString();
        String name = ed_name.getText().toString();
        String phone = ed_phone.getText().toString();

        if (card_distribute_type.equals("01") && name.isEmpty()) {
            showToast("请填写派卡收件人");
            return;
        }
        if (card_distribute_type.equals("01") && phone.isEmpty()) {
            showToast("请填写派送电话");
            return;
        }
        if (card_distribute_type.equals("01") && phone.length() != 11) {
            showToast("请填写有效的派送电话");
            return;
        }
        if (card_type.isEmpty()) {
            showToast("请填写卡类型");
            return;
        }
        if (card_distribute_type.isEmpty()) {
            showToast("请填写派送卡方式");
            return;
        }
        if (card_distribute_type.equals("01") && address.isEmpty()) {

            showToast("请填写派送地址");
            return;
        }
        // For pickup, the recipient fields are sent as empty strings even if the user typed into
        // them before switching back from courier.
        if (card_distribute_type.equals("00")) {
            address = "";
            name = "";
            phone = "";
        }
        // On success a toast shows and the activity closes. On failure the server's message is
        // shown as-is and the form stays filled for a retry.
        httpService.requestF1702(Constants.CUSTOM_NO, Constants.DEVICE_ID, card_type, card_distribute_type, address, name, phone, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean bean) {
                showToast("申请成功");
                MyInfoSqCardActivity.this.finish();
            }

            @Override
            public void failed(int cod, String msg) {
                showToast(msg);
            }
        });
    }
}
