// Stands in for the Acp permission library's Acp: asks Android for the permissions; those not yet
// granted are requested through AcpActivity, and the listener hears the outcome.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {

    private static Acp sInstance;

    private final Context mContext;
    private List<String> mAsked;
    private AcpListener mListener;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        mAsked = missing;
        mListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    // Called by AcpActivity with the system's answer.
    void onRequestResult(String[] permissions, int[] grantResults) {
        AcpListener listener = mListener;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        List<String> answered = Arrays.asList(permissions);
        for (String permission : mAsked) {
            int i = answered.indexOf(permission);
            // A cancelled request answers nothing: what was not granted counts as denied.
            if (i < 0 || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        mListener = null;
        mAsked = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
