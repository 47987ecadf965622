/*
 * Shows the user's charging sessions, reloading them from the F218 request each time the screen
 * resumes. While the request runs, a wait dialog is shown. On success with task_status 1, or on
 * any failure (after a toast), the screen closes. Otherwise the returned ChargeInfo rows go into a
 * charging-mode adapter. Tapping a row stores that row's pile name, pile number, session id and
 * hole number in shared preferences, then opens ChargeActivity.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.BeanF218;
import cn.com.evtevia.icharge.dialog.WaitDialog;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charging_list)
public class ChargingListActivity extends BaseActivity {
    @ViewInject(R.id.btn_back)
    TextView vBack;
    @ViewInject(R.id.list)
    ListView vList;

    private HttpService mHttpService;
    private ChargingOrAccountListAdapter mAdapter;
    private WaitDialog mWaitDialog;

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
        // Loading here rather than in init means the list is fetched again whenever the user comes
        // back to this screen, for example from ChargeActivity.
        super.onResume();

        // 获取信息
        getData();

    }

    public void getData() {
        showWaitDialog();
        mHttpService.f218(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<BeanF218>() {
            @Override
            public void succeed(BeanF218 data) {
                dismissWaitDialog();
                // A task_status of 1 closes the screen without ever building the list.
                if (data.getTask_status() == 1) {
                    finish();
                } else {
                    // Type 0 makes the adapter build ChargingItem rows. Each refresh replaces the
                    // adapter with a new one built from the latest data.
                    mAdapter = new ChargingOrAccountListAdapter(data.getChargeInfo(), 0);
                    mAdapter.setChargeOnClickListener(new ChargingItem.OnChargeClickListener() {
                        @Override
                        public void onClick(BeanF218.ChargeInfo info) {
                            // All four values are written before startActivity, so they are
                            // already stored when ChargeActivity opens.
                            SPUtils.putChargeName(mContext, info.getPile_name());
                            SPUtils.putChargeId(mContext, info.getPile_no());
                            SPUtils.putSessionID(mContext,Constants.CUSTOM_NO, info.getSession_id());
                            SPUtils.putGunId(mContext, info.getHole_no());
                            Intent intent = new Intent(ChargingListActivity.this, ChargeActivity.class);
                            startActivity(intent);
                        }
                    });
                    vList.setAdapter(mAdapter);
                }
            }

            @Override
            public void failed(int errorCode, String msg) {
                dismissWaitDialog();
                showToast(msg);
                finish();
            }
        });
    }

    /**
     * The dialog is created once and made non-cancelable, so back cannot close it while a request
     * is pending. Later calls only re-show it when it is hidden.
     */
    private void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        } else {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so both callbacks can
     * call it unconditionally.
     */
    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
