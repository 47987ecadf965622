// Stands in for the Getui push SDK's PushManager. Plain stand-in for the push service: it records
// initialisation, the registered GTIntentService and the bound alias; deliver() hands a
// pass-through message to the registered service as the push service would.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private Class<? extends GTIntentService> mServiceClass;
    private String mAlias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        mServiceClass = serviceClass;
    }

    public void bindAlias(Context context, String alias) {
        mAlias = alias;
    }

    public void unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(mAlias)) {
            mAlias = null;
        }
    }

    // For tests: the alias bound now, or null.
    public String getAlias() {
        return mAlias;
    }

    // Hands a pass-through message to a new instance of the registered service. Nothing happens
    // before initialize and registerPushIntentService.
    public static void deliver(byte[] payload) {
        if (INSTANCE.mContext == null || INSTANCE.mServiceClass == null) {
            return;
        }
        GTIntentService service;
        try {
            service = INSTANCE.mServiceClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        service.onReceiveMessageData(INSTANCE.mContext, new GTTransmitMessage(payload));
    }
}
