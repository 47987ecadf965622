/*
 * Invoice request form for the months picked in MyInfoKfpActivity. onCreate binds the fields and
 * starts getInfos to prefill the recipient details from the last invoice. It then reads the
 * "monthInfos" map from the intent extras, sums its energy values into the amount field and builds
 * a comma-joined list of month names. The submit tap reads the edited fields and sends them, with
 * that month list, to makeInvoice. Success shows a dialog whose OK closes the screen, and failure
 * shows the server's description.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.LastTimeInvoicePostBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.util.Map;

public class MyInfoKfpOptActivity extends Activity {

    private Button backBtn;
    private Button submitBtn;

    private EditText editName;
    private EditText editType;
    private TextView editMoney;
    private EditText editPerson;
    private EditText editPhone;
    private EditText editMailAddr;

    /**
     * Snapshots of the form fields, taken on each submit tap.
     */
    private String name = null;
    private String type = null;
    private String person = null;
    private String phone = null;
    private String mailAddr = null;
    private LastTimeInvoicePostBean postBean = new LastTimeInvoicePostBean();

    /**
     * Month name to energy string, as put by MyInfoKfpActivity.
     */
    private Map<String,String> mInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kfp_opt);

        backBtn = (Button) findViewById(R.id.my_kfp_opt_backbtn);
        submitBtn = (Button) findViewById(R.id.kfp_submit);

        editName = (EditText) findViewById(R.id.kfp_company_name);
        editType = (EditText) findViewById(R.id.kfp_fptype);
        editMoney = (TextView) findViewById(R.id.kfp_fp_money);
        editPerson = (EditText) findViewById(R.id.kfp_getperson);
        editPhone = (EditText) findViewById(R.id.kfp_phone);
        editMailAddr = (EditText) findViewById(R.id.kfp_address);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getInfos is asynchronous, so anything typed before its response arrives is overwritten
        // by the prefill.
        getInfos();


        Bundle bundle = new Bundle();
        bundle = this.getIntent().getExtras();
        // The screen expects the monthInfos extra. A launch without extras leaves bundle null, and
        // this call then throws.
        mInfos = (Map<String, String>) bundle.getSerializable("monthInfos");
        // Float sum of the parsed values: "12.5" and "7.5" give 20.0, which is displayed as
        // "20.0".
        float totalMoney = 0;
        StringBuilder sb = new StringBuilder();
        for(String key : mInfos.keySet()) {
            totalMoney += Float.parseFloat(mInfos.get(key));
            // The separator depends on the map size, not on position: months A and B give "A,B,"
            // with a trailing comma, while a single month gives "A". HashMap iteration means the
            // names come in no set order.
            if (mInfos.size() > 1) {
                sb.append(key+",");
            } else {
                sb.append(key);
            }

        }
        editMoney.setText(String.valueOf(totalMoney));
        // The result is discarded; sb is read again when submitting.
        sb.toString();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                name = editName.getText().toString();
                type = editType.getText().toString();
                person = editPerson.getText().toString();
                phone = editPhone.getText().toString();
                mailAddr = editMailAddr.getText().toString();
                if (mInfos != null) {
                    HttpService service = new HttpService(MyInfoKfpOptActivity.this);
                    // sb is built once in onCreate and captured here, so every submit sends the
                    // same month list.
                    service.makeInvoice(Constants.CUSTOM_NO, Constants.DEVICE_ID, name, type, person, phone, mailAddr, sb.toString(), new BsHttpCallBack<NullBean>() {

                        @Override
                        public void succeed(NullBean bean) {
                            // OK finishes this screen, and MyInfoKfpActivity then reloads in
                            // onRestart.
                            showDialog("提示", "开发票成功", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyInfoKfpOptActivity.this.finish();
                                }
                            });
                        }

                        @Override
                        public void failed(int code, String description) {
                            // The server's description is appended to the failure message.
                            showDialog("提示", "开发票失败" + description,null);
                        }
                    });
                }

            }
        });
    }


    /**
     * Prefills the form from the last invoice posting. TextView treats a null value as empty text,
     * and a failure leaves the fields as they were.
     */
    private void getInfos(){
        HttpService service = new HttpService(MyInfoKfpOptActivity.this);
        service.getLastTimeInvoicePostInfo(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<LastTimeInvoicePostBean>() {
            @Override
            public void succeed(LastTimeInvoicePostBean bean) {
                    editName.setText(bean.getInvoice_title());
                    editType.setText(bean.getInvoice_type());
                    editMailAddr.setText(bean.getMail_address());
                    editPerson.setText(bean.getReceiver_name());
                    editPhone.setText(bean.getReceiver_tel());
            }

            @Override
            public void failed(int code, String description) {

            }
        });
    }

    /**
     * One-button alert; a null listener only closes it.
     */
    private void showDialog(String title, String msg, DialogInterface.OnClickListener listener ){

        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(title) .setMessage(msg)
                .setPositiveButton("确定", listener ).create().show();
    }

}
