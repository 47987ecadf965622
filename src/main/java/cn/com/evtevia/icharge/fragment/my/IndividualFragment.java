/*
 * Builds the personal invoice request form and sends it with the fee bean's task numbers. The
 * constructor stores the bean in the arguments, and initView reads it back, shows the two fee
 * totals and keeps the task list. It then binds a submit handler and calls initData to fill the
 * type spinner. The spinner listener and the submit handler share isElectronic and
 * isElectronicString, and the mode chooses which inputs are read, checked and sent. The request
 * goes out through HttpService.makeInvoice1, and its callback either closes the form or shows the
 * server's reason.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.adapter.NewSpinnerAdapter;
import cn.com.evtevia.icharge.bean.InvoiceTransferBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.view.kprogresshud.NewSpinner;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Personal invoice request form. The fee totals and task numbers shown and sent all come from the
 * bean given to the constructor, kept in the arguments.
 */
public class IndividualFragment extends MyBaseFragment {
    private EditText et_invoice_title;
    private EditText et_invoice_address;
    private EditText et_invoice_name;
    private EditText et_receiver_tel;
    private EditText et_mail_address;
    private TextView tv_invoice_cd_money;
    private TextView tv_invoice_service_money;
    private NewSpinner spinner_invoice_type;
    private NewSpinnerAdapter typeAdapter;
    private Button btn_tax_apply;
    private LinearLayout ll_receiver_info;
    private LinearLayout ll_mail_box;
    private List<String> typeList;
    /**
     * Chooses the branch in the submit handler: false reads and checks the postal fields, true
     * reads and checks only the mail address. It starts false, matching the initial "N".
     */
    private boolean isElectronic = false;
    private String invoiceTitleString;
    private String invoiceAddressString;
    private String receiverNameString;
    private String receiverTelString;
    private String mailAddString;
    /**
     * Set from the bean in initView and passed through unchanged as the task list of the request.
     */
    private String taskNoList;
    private String isElectronicString = "N";
    private InvoiceTransferBean bundle;

    /**
     * Used when the system recreates the fragment; bundle then stays null until initView reads it
     * from the arguments. The arguments must hold a "bean" entry before the view is created,
     * because initView reads it without a null check.
     */
    public IndividualFragment() {
    }

    /**
     * The bean also goes into the arguments, so a fragment the system recreates reads the same one
     * in initView.
     */
    public IndividualFragment(InvoiceTransferBean bundle) {
        this.bundle = bundle;
        Bundle args = new Bundle();
        args.putSerializable("bean", bundle);
        setArguments(args);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individual, container, false);
        //抬头
        et_invoice_title = view.findViewById(R.id.et_invoice_title);
        //发票类型
        spinner_invoice_type = view.findViewById(R.id.spinner_invoice_type);
        //地址
        et_invoice_address = view.findViewById(R.id.et_invoice_address);
        //收件人名字
        et_invoice_name = view.findViewById(R.id.et_invoice_name);
        //收件人电话
        et_receiver_tel = view.findViewById(R.id.et_receiver_tel);
        //充电费
        tv_invoice_cd_money = view.findViewById(R.id.tv_invoice_cd_money);
        //服务费
        tv_invoice_service_money = view.findViewById(R.id.tv_invoice_service_money);
        //提交申请
        btn_tax_apply = view.findViewById(R.id.btn_tax_apply);
        ll_receiver_info = view.findViewById(R.id.ll_receiver_info);
        //邮箱地址
        ll_mail_box = view.findViewById(R.id.ll_mail_box);
        et_mail_address = view.findViewById(R.id.et_mail_address);
        //显示充电费和服务费
        bundle = (InvoiceTransferBean) getArguments().getSerializable("bean");
        // The "0.00" pattern always gives two decimals, for example 12.5 becomes "12.50" and 3
        // becomes "3.00". DecimalFormat rounds half-even by default, so 0.125 shows as "0.12".
        DecimalFormat df = new DecimalFormat("0.00");
        String cdfee = df.format(bundle.getTotalChargeFee());
        String servicefee = df.format(bundle.getTotalServiceFee());
        tv_invoice_cd_money.setText("￥" + cdfee);
        tv_invoice_service_money.setText("￥" + servicefee);
        taskNoList = bundle.getTask_no_list();
        //申请发票
        btn_tax_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields of the mode not in use are set to empty strings, so a value typed
                // before a mode switch is not sent.
                if (isElectronic) {
                    mailAddString = et_mail_address.getText().toString();
                    invoiceAddressString = "";
                    receiverNameString = "";
                    receiverTelString = "";
                } else {
                    invoiceAddressString = et_invoice_address.getText().toString();
                    receiverNameString = et_invoice_name.getText().toString();
                    receiverTelString = et_receiver_tel.getText().toString();
                    mailAddString = "";
                }
                // The checks stop at the first empty field, so only one toast shows per tap: first
                // the title, then address, name and phone in paper mode, or the mail address in
                // electronic mode. TextUtils.isEmpty is true only for null or zero length, so
                // input made only of spaces passes.
                invoiceTitleString = et_invoice_title.getText().toString();
                if (TextUtils.isEmpty(invoiceTitleString)) {
                    Toast.makeText(getContext(), "发票抬头不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isElectronic && TextUtils.isEmpty(invoiceAddressString)) {
                    Toast.makeText(getContext(), "发票收件地址不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isElectronic && TextUtils.isEmpty(receiverNameString)) {
                    Toast.makeText(getContext(), "发票收件人姓名不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isElectronic && TextUtils.isEmpty(receiverTelString)) {
                    Toast.makeText(getContext(), "发票收件人电话不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (isElectronic && TextUtils.isEmpty(mailAddString)) {
                    Toast.makeText(getContext(), "收件人邮箱地址不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The title typed and the type "1" (personal). The five empty strings are left
                // blank for a personal invoice. isElectronicString must agree with isElectronic.
                new HttpService(getContext()).makeInvoice1(
                        Constants.CUSTOM_NO,
                        Constants.DEVICE_ID,
                        invoiceTitleString,
                        "1",
                        receiverNameString,
                        receiverTelString,
                        invoiceAddressString,
                        "",
                        "",
                        "",
                        "",
                        "",
                        taskNoList,
                        isElectronicString,
                        mailAddString,
                        new BsHttpCallBack<NullBean>() {
                            @Override
                            public void succeed(NullBean nullBean) {
                                // On success the form is closed by sending a back press to the
                                // host activity.
                                Toast.makeText(getContext(), "发票申请成功", Toast.LENGTH_LONG).show();
                                getActivity().onBackPressed();
                            }

                            @Override
                            public void failed(int code, String reason) {
                                // A failure is logged and its reason shown; the form stays filled.
                                Log.i("TAG", reason);
                                Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        // Runs after the views are bound because initData uses spinner_invoice_type.
        initData();
        return view;
    }

    /**
     * Fills the type spinner with a single paper-invoice entry, makes it the default and attaches
     * the listener that sets the mode.
     */
    private void initData() {
        //发票类型列表
        typeList = new ArrayList<>();
        typeList.add("纸质发票");
        typeAdapter = new NewSpinnerAdapter(typeList, getContext());
        spinner_invoice_type.setAdapter(typeAdapter, 250);
        spinner_invoice_type.setDefault(typeList.get(0));
        spinner_invoice_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                // Index 0 is the paper entry: it clears electronic mode, hides the mail box and
                // shows the receiver block. Other indexes are not handled here.
                if (arg2 == 0) {
                    isElectronic = false;
                    isElectronicString = "N";
                    ll_mail_box.setVisibility(View.GONE);
                    ll_receiver_info.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
