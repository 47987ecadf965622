package cn.com.evtevia.icharge.nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.evtevia.icharge.dialog.WaitDialog;

import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;

/**
 * Queue listener made by CallServer.add: shows a wait dialog while the request runs and hands the
 * result to the HttpCallBack.
 */
public class ResponseListener<T> implements OnResponseListener<T> {

    private Context context;
    private HttpCallBack<T> callBack;
    private WaitDialog mWaitDialog;

    /**
     * @param isInterrupt    the dialog can be cancelled, which cancels the request
     * @param isLoading      show a wait dialog (only when context is an Activity)
     * @param finishActivity finish the activity when the user cancels the wait dialog
     */
    public ResponseListener(final Request<T> request, final Context context, HttpCallBack<T> callBack,
                            boolean isInterrupt, boolean isLoading, final boolean finishActivity) {
        this.context = context;
        this.callBack = callBack;
        if (isLoading && context instanceof Activity) {
            mWaitDialog = new WaitDialog(context);
            mWaitDialog.setCancelable(isInterrupt);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                    if (finishActivity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    @Override
    public void onStart(int what) {
        if (mWaitDialog != null && !((Activity) context).isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callBack != null) {
            callBack.onSucceed(what, response);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        if (callBack != null) {
            callBack.onFailed(what, url, tag, exception, responseCode, networkMillis);
        }
    }

    @Override
    public void onFinish(int what) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
