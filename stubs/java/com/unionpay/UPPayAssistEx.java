// Stands in for the UnionPay control's UPPayAssistEx. Plain stand-in (billing): startPay opens
// UPPayActivity, which answers the caller's onActivityResult with extra "pay_result" = "cancel".
// It never pays.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    // Tests only: the "pay_result" the control answers with ("success", "fail", "cancel").
    public static String payResult = "cancel";

    private static final int REQUEST_CODE = 10;

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayActivity.class), REQUEST_CODE);
    }
}
