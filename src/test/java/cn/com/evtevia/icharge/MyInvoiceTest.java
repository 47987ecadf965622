/*
 * Walks the invoice flow. The permission screen shows the account's invoice state, the activation
 * form applies for the service, and the information screen sends a personal or a company invoice
 * from its two pager pages. The customer record from MyApi is read to check what the app sent. It
 * is also written to set the state before a screen opens: 1 is granted and 2 is refused, as the
 * tests use them. The helpers choose, page and fill reach the spinner popups, the pager's
 * fragments and their text fields.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxActiviationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxApplyActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxInformationActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxPermitActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.MyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Y8: the invoice permission and the invoice data (personal or company). */
public class MyInvoiceTest extends MyBaseTest {

    @Test
    public void permissionIsAppliedForThenTheInvoiceDataSent() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(R.id.LinearLayout_fapiao));
        final MyInfoTaxPermitActivity permit = start(MyInfoTaxPermitActivity.class, nextStarted());
        await(() -> ReflectionHelpers.getField(permit, "msg") != null);   // the state has come
        click(permit.findViewById(R.id.btn_tax_apply));
        // Without the service, asking for an invoice is refused with a toast.
        assertEquals("用户尚未开通发票服务", toast());
        click(permit.findViewById(R.id.iv_tax_permit));
        Intent open = nextStarted();
        MyInfoTaxActiviationActivity apply = start(MyInfoTaxActiviationActivity.class, open);
        // An empty submit is rejected with a toast before anything is sent.
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("姓名或证件号码不能为空", toast());
        type(apply, R.id.ed_name, "张三");
        type(apply, R.id.ed_number, "11010119900307001X");
        click(apply.findViewById(R.id.btn_submit));
        await(apply::isFinishing);
        assertEquals("开通发票申请提交成功", toast());
        // The activation screen's result code and intent are handed to the permission screen as
        // the answer to the intent it started.
        shadowOf(permit).receiveResult(open, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        // The state is refreshed asynchronously, so the icon is clicked again until the toast
        // reports that the service is being opened.
        await(() -> {
            click(permit.findViewById(R.id.iv_tax_permit));
            return "发票服务开通中".equals(toast());
        });
        JSONObject tax = MyApi.customer(CUSTOM_NO).getJSONObject("tax");
        // With the spinners left at their first entries, gender and document type are both sent as
        // 1. The next test picks position 1 in both and gets 2, so the value sent is position plus
        // one.
        assertEquals("1 1 11010119900307001X", tax.getJSONObject("applicant").getString("invoice_sex") + " "
                + tax.getJSONObject("applicant").getString("invoice_type") + " " + tax.getJSONObject("applicant").getString("invoice_id"));

        tax.put("state", 1);   // the operator grants it
        final MyInfoTaxPermitActivity granted = start(MyInfoTaxPermitActivity.class, null);
        await(() -> "点击查看发票记录".equals(text(granted, R.id.tv_showState)));
        // The granted state also fills the company title constant, which the company page later
        // shows prefilled.
        assertEquals("北京示例科技有限公司", Constants.COMPANY_TITLE);
        click(granted.findViewById(R.id.btn_tax_apply));
        assertEquals(MyInfoTaxApplyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The totals come in as extras: a charge of 30.0 plus a service fee of 12.75 gives the
        // 42.75 that the order carries as money.
        MyInfoTaxInformationActivity data = start(MyInfoTaxInformationActivity.class, new Intent()
                .putExtra("task_no_list", "T0001,T0003").putExtra("charge_fee", 30.0).putExtra("service_fee", 12.75));
        View personal = page(data, 0);
        // Both amounts are shown with two decimals after the currency sign.
        assertEquals("￥30.00 ￥12.75", text(personal, R.id.tv_invoice_cd_money) + " " + text(personal, R.id.tv_invoice_service_money));
        fill(personal, R.id.et_invoice_title, "张三");
        fill(personal, R.id.et_invoice_address, "北京市朝阳区望京街9号");
        fill(personal, R.id.et_invoice_name, "张三");
        fill(personal, R.id.et_receiver_tel, "13800000000");
        click(personal.findViewById(R.id.btn_tax_apply));
        await(data::isFinishing);
        assertEquals("发票申请成功", toast());
        JSONObject invoice = MyApi.customer(CUSTOM_NO).getJSONArray("invoices").getJSONObject(0);
        // Type 1 marks the personal page, and trade_task_nos keeps the comma-joined list exactly
        // as it was passed in.
        assertEquals("张三 1 N T0001,T0003 42.75", invoice.getString("invoice_title") + " " + invoice.getString("invoice_type") + " "
                + invoice.getString("invoice_is_ele") + " " + invoice.getString("trade_task_nos") + " " + invoice.getString("money"));
    }

    @Test
    public void activationFormFiltersTheNameAndSendsTheChosenDocument() throws Exception {
        MyApi.customer(CUSTOM_NO).getJSONObject("tax").put("state", 2);   // refused before: may apply again
        final MyInfoTaxPermitActivity permit = start(MyInfoTaxPermitActivity.class, null);
        // The refused state arrives asynchronously, so the button is clicked until its toast
        // appears.
        await(() -> {
            click(permit.findViewById(R.id.btn_tax_apply));
            return "发票服务开通失败".equals(toast());
        });
        click(permit.findViewById(R.id.iv_tax_permit));
        final MyInfoTaxActiviationActivity apply = start(MyInfoTaxActiviationActivity.class, nextStarted());
        EditText name = apply.findViewById(R.id.ed_name);
        name.setText("张三\uD83D\uDE00");   // an emoji is dropped
        assertEquals("张三", name.getText().toString());
        name.setText("");
        for (char c : "Christopher".toCharArray()) {
            name.append(String.valueOf(c));   // typed: ten letters without Chinese, four with
        }
        // "Christopher" has 11 Latin letters, and the tenth is the last one kept. "欧阳娜娜娜" has five
        // Chinese characters and keeps four.
        assertEquals("Christophe", name.getText().toString());
        name.setText("");
        for (char c : "欧阳娜娜娜".toCharArray()) {
            name.append(String.valueOf(c));
        }
        assertEquals("欧阳娜娜", name.getText().toString());

        // With the default document type, five digits fail the identity-card format check. After
        // the passport type is picked, a passport-style number goes through.
        type(apply, R.id.ed_number, "12345");
        click(apply.findViewById(R.id.btn_submit));
        await(() -> "身份证号码格式错误".equals(toast()));
        choose(apply, R.id.spinner_gender, 1);
        choose(apply, R.id.spinner_type, 1);
        assertEquals("女 护照", text(apply, R.id.spinner_gender) + " " + text(apply, R.id.spinner_type));
        type(apply, R.id.ed_number, "E12345678");
        click(apply.findViewById(R.id.btn_submit));
        await(apply::isFinishing);
        JSONObject applicant = MyApi.customer(CUSTOM_NO).getJSONObject("tax").getJSONObject("applicant");
        // Position 1 of both spinners is sent as 2, and the name is sent as the filter left it.
        assertEquals("欧阳娜娜 2 2 E12345678", applicant.getString("invoice_name") + " " + applicant.getString("invoice_sex") + " "
                + applicant.getString("invoice_type") + " " + applicant.getString("invoice_id"));
    }

    /**
     * Fields are checked in form order, with one toast per submit: the title and then the address
     * on the personal page. On the company page, whose title comes prefilled, the taxpayer number
     * is checked first.
     */
    @Test
    public void invoiceFormsCheckTheirFieldsAndSendWhatWasTyped() throws Exception {
        MyApi.customer(CUSTOM_NO).getJSONObject("tax").put("state", 1);
        final MyInfoTaxPermitActivity permit = start(MyInfoTaxPermitActivity.class, null);
        await(() -> "点击查看发票记录".equals(text(permit, R.id.tv_showState)));
        MyInfoTaxInformationActivity data = start(MyInfoTaxInformationActivity.class, new Intent()
                .putExtra("task_no_list", "T0002").putExtra("charge_fee", 10.0).putExtra("service_fee", 5.0));
        View personal = page(data, 0);
        click(personal.findViewById(R.id.btn_tax_apply));
        assertEquals("发票抬头不能为空", toast());
        fill(personal, R.id.et_invoice_title, "张三");
        click(personal.findViewById(R.id.btn_tax_apply));
        assertEquals("发票收件地址不能为空", toast());

        // The company radio button moves the pager to page 1.
        click(data.findViewById(R.id.rb_enterprise));
        View company = page(data, 1);
        assertEquals("北京示例科技有限公司", text(company, R.id.et_invoice_title));
        click(company.findViewById(R.id.btn_tax_apply));
        assertEquals("纳税人识别号不能为空", toast());
        // Each row pairs an id resource name with its value, and the loop resolves the names with
        // getIdentifier.
        String[][] fields = {{"et_invoice_no", "91110000MA00000000"}, {"et_invoice_tel", "01088888888"},
                {"et_company_addr", "北京市海淀区中关村大街1号"}, {"et_invoice_bank", "工商银行中关村支行"},
                {"et_invoice_account", "6222000000000000"}, {"et_invoice_address", "北京市海淀区中关村大街1号"},
                {"et_invoice_name", "王五"}, {"et_receiver_tel", "13900000000"}};
        for (String[] field : fields) {
            fill(company, data.getResources().getIdentifier(field[0], "id", data.getPackageName()), field[1]);
        }
        click(company.findViewById(R.id.btn_tax_apply));
        await(data::isFinishing);
        JSONObject invoice = MyApi.customer(CUSTOM_NO).getJSONArray("invoices").getJSONObject(0);
        // Type 2 marks a company invoice, which also carries the tax number, bank card, bank and
        // company address typed in.
        assertEquals("北京示例科技有限公司 2 91110000MA00000000 6222000000000000 工商银行中关村支行 北京市海淀区中关村大街1号",
                invoice.getString("invoice_title") + " " + invoice.getString("invoice_type") + " " + invoice.getString("taxpayer_no") + " "
                        + invoice.getString("bankcard_no") + " " + invoice.getString("bankcard_bank") + " " + invoice.getString("company_address"));
    }

    @Test
    public void invoiceFormsKeepTheirTotalsWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MyInfoTaxInformationActivity> data = Robolectric.buildActivity(MyInfoTaxInformationActivity.class, new Intent()
                .putExtra("task_no_list", "T0002").putExtra("charge_fee", 10.0).putExtra("service_fee", 5.0)).setup();
        // recreate() destroys the activity and rebuilds it with the same intent, and idle() lets
        // the pager's fragments come back before they are read.
        data.recreate();
        idle();
        for (int position = 0; position < 2; position++) {
            View form = page(data.get(), position);
            // Both pages must still show the extras' totals after the rebuild, formatted with two
            // decimals.
            assertEquals("￥10.00 ￥5.00", text(form, R.id.tv_invoice_cd_money) + " " + text(form, R.id.tv_invoice_service_money));
        }
    }

    /** Picks an entry of a drop-down chooser. */
    static void choose(MyInfoTaxActiviationActivity screen, int spinner, int position) throws Exception {
        click(screen.findViewById(spinner));
        // The spinner opens its entries in a popup window, and the one most recently shown by the
        // application is the one just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
        // The looper is idled so the selection is handled before the caller reads the spinner.
        idle();
    }

    /** The view of the pager's page: 0 personal, 1 company. */
    static View page(MyInfoTaxInformationActivity screen, int position) {
        // FragmentPagerAdapter tags its fragments as "android:switcher:" plus the pager id and
        // position, so a page can be found without the adapter. The page must already have been
        // added, or the lookup returns null.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView();
    }

    /**
     * The field is looked up in the given page's view rather than in the activity, because both
     * pages use the same field ids.
     */
    static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
