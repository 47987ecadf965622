// Stands in for the Alipay SDK's PayTask. Plain stand-in (billing): every payment answers
// "user cancelled" (resultStatus 6001). It never pays.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    // Tests only: the result string pay() answers with. Default: cancelled by the user.
    public static String payResult = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return payResult;
    }
}
