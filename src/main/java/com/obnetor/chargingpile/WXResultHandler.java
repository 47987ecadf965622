/*
 * Shared handler that lets the payment callback tell the current payment screen to show its
 * result. getInstance creates a single instance lazily, and setActivity registers the screen. Any
 * message, whatever its what value, calls toPayResultActivity on that screen if it is a
 * PayActivity or an OrderPayActivity.
 */
package com.obnetor.chargingpile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.com.evtevia.icharge.activities.charge.PayActivity;
import cn.com.evtevia.icharge.activities.shop.OrderPayActivity;

/**
 * 用于微信支付控制页面完成指定操作
 */
public class WXResultHandler extends Handler{
    Activity activity;
    static WXResultHandler mHandler;

    public WXResultHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {
        if(activity instanceof PayActivity){
            ((PayActivity)activity).toPayResultActivity();
        }else if(activity instanceof OrderPayActivity){
            ((OrderPayActivity)activity).toPayResultActivity();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public static WXResultHandler getInstance(){
    	if (mHandler == null) {
			mHandler = new WXResultHandler();
		}
		
		return mHandler;
    }
}
