/*
 * Lists the customer's bills fetched through HttpService.f424 for the current customer and device.
 * Tapping a row's button opens AccountActivity with that bill's session id under "session_id". The
 * list is fetched again every time the screen resumes, so returning from a bill shows fresh data.
 * A failed fetch shows the message and closes the screen.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.BeanF424;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_list)
public class AccountListActivity extends BaseActivity {

    @ViewInject(R.id.list)
    ListView vList;

    @ViewInject(R.id.btn_back)
    TextView vBack;

    private HttpService mHttpService;
    private WaitDialog mWaitDialog;

    private ChargingOrAccountListAdapter mAdapter;
    @Override
    public void init() {
        mHttpService = new HttpService(null);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after creation, so the first load happens here and init only wires
        // the back button.
        getData();
    }

    public void getData(){
        showWaitDialog();
        mHttpService.f424(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<BeanF424>() {

            @Override
            public void succeed(BeanF424 bean) {
                dismissWaitDialog();
                // A new adapter is built for each fetch with mode 1, and its click listener is set
                // before the adapter is attached to the list.
                mAdapter = new ChargingOrAccountListAdapter(bean.getListInfo(),1);
                mAdapter.setAccountOnClickListener(new AccountItem.OnAccountClickListener() {
                    @Override
                    public void onClick(BeanF424.ListInfo info) {
                        Intent intent = new Intent(AccountListActivity.this,AccountActivity.class);
                        intent.putExtra("session_id",info.getSession_id());
                        startActivity(intent);
                    }
                });
                vList.setAdapter(mAdapter);
            }

            @Override
            public void failed(int code, String message) {
                dismissWaitDialog();
                showToast(message);
                finish();
            }
        });
    }

    /**
     * The dialog is created once and made non-cancelable, and later calls only reshow it when it
     * is hidden.
     */
    private void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        } else if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
