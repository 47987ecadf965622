/*
 * Builds the company invoice form. It shows the charge and service fee totals from the bean stored
 * in the arguments, pre-fills the invoice title, and on the apply button checks the fields and
 * sends the invoice request. The isElectronic flag and isElectronicString decide whether the paper
 * receiver fields or the mailbox field are read, checked and sent. The type spinner's listener
 * sets that pair, and the click handler reads it on every press. On success a toast shows and a
 * back press leaves the screen; on failure the reply is logged and a toast shows.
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
 * 企业发票
 */
public class EnterpriseFragment extends MyBaseFragment {


    /**
     * Invoice type picker; its item listener switches the delivery mode and which of the two input
     * blocks is visible.
     */
    private NewSpinner spinner_invoice_type;

    private List<String> typeList;
    private NewSpinnerAdapter typeAdapter;
    private EditText et_invoice_title;  //发票抬头
    private EditText et_invoice_no;  //纳税人识别号
    private EditText et_invoice_address;
    private EditText et_invoice_name;
    private EditText et_receiver_tel;
    private EditText et_invoice_tel;
    private EditText et_company_addr;
    private EditText et_invoice_bank;
    private EditText et_invoice_account;
    private TextView tv_invoice_cd_money;
    private TextView tv_invoice_service_money;
    private Button btn_tax_apply;  //申请开票按钮
    private EditText et_mail_address;
    /**
     * Task numbers taken from the bean in initView and passed through unchanged in the invoice
     * request.
     */
    private String taskNoList;
    /**
     * The receiver block is shown for paper delivery, and the mailbox block below it is hidden for
     * paper delivery.
     */
    private LinearLayout ll_receiver_info;
    private LinearLayout ll_mail_box;

    //请求参数
    private InvoiceTransferBean bundle;
    /**
     * These request strings are refilled from the inputs on every click; the fields of the mode
     * not in use are set to empty strings, so the request carries blanks for them.
     */
    private String invoiceTitleString;
    private String invoiceNoString;
    private String invoiceAddressString;
    private String receiverNameString;
    private String receiverTelString;
    private String mailAddString;
    /**
     * Kept in step with isElectronic; the spinner listener sets both together, and only the string
     * goes into the request.
     */
    private String isElectronicString ="N"; //是否电子  Y：电子，N：纸质
    private boolean isElectronic = false;


    /**
     * Empty constructor the system calls when it recreates the fragment; initView then reads the
     * bean from the arguments restored from the earlier instance.
     */
    public EnterpriseFragment() {
    }

    /**
     * The bean supplies the fee totals shown on screen and the task number list sent with the
     * invoice request. It also goes into the arguments, so a fragment the system recreates reads
     * the same one in initView.
     */
    public EnterpriseFragment(InvoiceTransferBean bundle) {
        this.bundle = bundle;
        Bundle args = new Bundle();
        args.putSerializable("bean", bundle);
        setArguments(args);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise, container, false);

        et_invoice_title = (EditText) view.findViewById(R.id.et_invoice_title);
        et_invoice_no = (EditText) view.findViewById(R.id.et_invoice_no);
        spinner_invoice_type = (NewSpinner) view.findViewById(R.id.spinner_invoice_type);
        et_invoice_address = (EditText) view.findViewById(R.id.et_invoice_address);
        et_invoice_name = ((EditText) view.findViewById(R.id.et_invoice_name));
        et_receiver_tel = ((EditText) view.findViewById(R.id.et_receiver_tel));
        et_invoice_tel = (EditText) view.findViewById(R.id.et_invoice_tel);
        et_company_addr = ((EditText) view.findViewById(R.id.et_company_addr));
        et_invoice_bank = (EditText) view.findViewById(R.id.et_invoice_bank);
        et_invoice_account = (EditText) view.findViewById(R.id.et_invoice_account);
        tv_invoice_cd_money = (TextView) view.findViewById(R.id.tv_invoice_cd_money);
        tv_invoice_service_money = (TextView) view.findViewById(R.id.tv_invoice_service_money);
        btn_tax_apply = ((Button) view.findViewById(R.id.btn_tax_apply));
        ll_receiver_info = (LinearLayout) view.findViewById(R.id.ll_receiver_info);
        ll_mail_box = (LinearLayout) view.findViewById(R.id.ll_mail_box);
        et_mail_address = (EditText) view.findViewById(R.id.et_mail_address);

        // Reads the bean from the arguments instead of trusting the field, so a recreated
        // instance, whose field is unset, still shows totals; this relies on the arguments being
        // set by the bean constructor.
        bundle = (InvoiceTransferBean) getArguments().getSerializable("bean");
        //用DecimalFormat去四舍五入两位小数
        String total_invoice_cd = new DecimalFormat("0.00").format(bundle.getTotalChargeFee());
        String total_invoice_service = new DecimalFormat("0.00").format(bundle.getTotalServiceFee());
        tv_invoice_cd_money.setText("￥" + total_invoice_cd);  //充电金额 保留两位小数
        tv_invoice_service_money.setText("￥" + total_invoice_service);  //服务费金额 保留两位小数

        taskNoList = bundle.getTask_no_list();
        // The title starts with a preset constant but stays editable; the click handler still
        // rejects it if the user clears it.
        et_invoice_title.setText(Constants.COMPANY_TITLE);  //发票抬头，企业发票必填  引用一个常量
        btn_tax_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the active mode's inputs are read; the other mode's strings are blanked so
                // values left over from an earlier click are not sent.
                if(isElectronic){
                    mailAddString = et_mail_address.getText().toString();
                    invoiceAddressString = "";
                    receiverNameString = "";
                    receiverTelString = "";
                }else{
                    invoiceAddressString = et_invoice_address.getText().toString();
                    receiverNameString = et_invoice_name.getText().toString();
                    receiverTelString = et_receiver_tel.getText().toString();
                    mailAddString = "";
                }

                // Title and tax number are read and required in both modes.
                invoiceTitleString = et_invoice_title.getText().toString();
                invoiceNoString = et_invoice_no.getText().toString();

                // Checks run in order: title, tax number, then the three paper fields or the
                // mailbox. The first empty one shows its toast and returns before any request is
                // made.
                if (TextUtils.isEmpty(invoiceTitleString)) {
                    Toast.makeText(getContext(), "发票抬头不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(invoiceNoString)) {
                    Toast.makeText(getContext(), "纳税人识别号不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if(!isElectronic){
                    if (TextUtils.isEmpty(invoiceAddressString)) {
                        Toast.makeText(getContext(), "发票收件地址不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(receiverNameString)) {
                        Toast.makeText(getContext(), "发票收件人姓名不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(receiverTelString)) {
                        Toast.makeText(getContext(), "发票收件人电话不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                if(isElectronic && TextUtils.isEmpty(mailAddString)){
                    Toast.makeText(getContext(), "收件人邮箱地址不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                // A new HttpService is made for each submission.
                HttpService httpService = new HttpService(getContext());
                // Arguments are positional, so their order must match makeInvoice1. The company
                // phone, bank account, bank and company address are sent as typed and may be
                // empty, because none of them is checked above.
                httpService.makeInvoice1(Constants.CUSTOM_NO,  //客户编号
                        Constants.DEVICE_ID, //设备ID
                        invoiceTitleString, //发票抬头
                        "2",
                        receiverNameString, //收件人姓名
                        receiverTelString, //收件人电话
                        invoiceAddressString, //收件人地址
                        et_invoice_tel.getText().toString(),
                        invoiceNoString, //纳税人识别号
                        et_invoice_account.getText().toString(), //银行账号
                        et_invoice_bank.getText().toString(), //开户银行
                        et_company_addr.getText().toString(), //公司地址
                        taskNoList,
                        isElectronicString,
                        mailAddString,
                        new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean nullBean) {
                        // After a successful request the toast shows, then the back press closes
                        // the form.
                        Toast.makeText(getContext(), "发票申请成功", Toast.LENGTH_LONG).show();
                        //申请开票成功，直接返回
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void failed(int i, String result) {
                        // Failures are logged and a message is shown to the user.
                        Log.i("TAG", result);
                        // The failed callback receives the error text, which goes only to the log;
                        // the user sees a fixed message.
                        Toast.makeText(getContext(), "发票申请失败", Toast.LENGTH_LONG).show();
                    }

                });
            }
        });
        // Fills the spinner after the views are bound, because initData uses spinner_invoice_type.
        initData();

        return view;
    }

    /**
     * Gives the spinner a one-entry list for paper invoices, selects it as the default and
     * installs the listener that sets the delivery mode.
     */
    private void initData() {

        typeList = new ArrayList<String>();
        typeList.add("纸质发票");
        typeAdapter = new NewSpinnerAdapter(typeList,getContext());
        spinner_invoice_type.setAdapter(typeAdapter,250);
        spinner_invoice_type.setDefault(typeList.get(0));
        spinner_invoice_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (paper) clears the electronic flag, sets "N", hides the mailbox block
                // and shows the receiver block; other positions leave the state as it is.
                if(position == 0){
                    isElectronic = false;
                    isElectronicString = "N";
                    ll_mail_box.setVisibility(View.GONE);
                    ll_receiver_info.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
