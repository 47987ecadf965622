// Stands in for the UnionPay control's payment screen: answers at once with the extra "pay_result"
// (UPPayAssistEx.payResult, "cancel" by default) and closes. Must be registered in the manifest.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.payResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
