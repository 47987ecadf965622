// Stands in for the WeChat SDK's WXAPIFactory. Plain stand-in for WeChat (billing): a pay request
// is answered "cancelled" (errCode -2) by starting the app's WXPayEntryActivity, whose
// handleIntent then delivers that answer to onResp. It never pays.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    // Tests only: the errCode WeChat answers pay requests with. Default -2, cancelled.
    public static int payErrCode = -2;

    private static final int COMMAND_PAY_BY_WX = 5;
    private static final String EXTRA_RESP_TYPE = "wx_resp_type";
    private static final String EXTRA_RESP_ERRCODE = "wx_resp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {

        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // WeChat answers through the app's entry activity, which the app keeps in its package root.
            String packageName = mContext.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + ".WXPayEntryActivity"));
            intent.putExtra(EXTRA_RESP_TYPE, COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_RESP_ERRCODE, payErrCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -2);
            handler.onResp(resp);
            return true;
        }
    }
}
