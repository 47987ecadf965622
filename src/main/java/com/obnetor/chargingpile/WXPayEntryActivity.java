/*
 * Receives the WeChat SDK callback after a payment and, on success, asks the server to confirm the
 * payment before notifying the paying screen. The SDK passes the response through handleIntent
 * into onResp. Constants.WX_PAY_TYPE selects the charge-order check (1) or the shop-order check
 * (2), and each check uses its stored trade number. A confirmed payment posts message 1 to the
 * shared WXResultHandler, then shows a toast and finishes.
 */
package com.obnetor.chargingpile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
		private IWXAPI api;
	
    	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			api = WXAPIFactory.createWXAPI(this, "");
			api.handleIntent(getIntent(), this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// Stored so that getIntent returns the latest launch intent rather than the first one.
			setIntent(intent);
	        api.handleIntent(intent, this);
		}
		
	@Override
	public void onReq(BaseReq req) {
	 
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付回调
		if(resp.getType() == 5){
            switch (resp.errCode){
            case 0:// 支付成功
            	// With any WX_PAY_TYPE other than 1 or 2, no check is made and this activity stays
            	// open.
            	if (Constants.WX_PAY_TYPE==1) {
            		getResult1003();
				} else if(Constants.WX_PAY_TYPE==2){
					getResult1603();
				}
            	
                break;
            case -1:// 支付失败
                Toast.makeText(this,"支付失败，支付结果-1",Toast.LENGTH_SHORT).show();
               finish();
               
                break;
            case -2:// 支付取消
            	Toast.makeText(this,"支付取消",Toast.LENGTH_SHORT).show();
                finish();
               
                break;
            // Other error codes leave the activity open without a message.
            default:
               
                break;
            }
            
        }
	}
	
	 /*接口1003*/
    public void getResult1003(){
		new HttpService(this).getWeiXinPayResoult(Constants.WX_TRADE_NUM,
				new BsHttpCallBack<NullBean>() {

					@Override
					public void succeed(NullBean bean) {
						// Posted before finish so that the registered paying activity moves on to
						// its result page.
						WXResultHandler.getInstance().sendEmptyMessage(1);
						Toast.makeText(WXPayEntryActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
					
						 finish();
						
					}

					@Override
					public void failed(int code, String msg) {
						Toast.makeText(WXPayEntryActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
						
						finish();
						
						
					}
				});
    }
    
    /*接口1603*/
    public void getResult1603(){
		new HttpService(this).getShopWeiXinPayResoult(Constants.WX_SHOP_TRADE_NUM,
				new BsHttpCallBack<NullBean>() {

					@Override
					public void succeed(NullBean bean) {
						// Shop orders use the same handler message as charge orders; the
						// registered activity's type decides what happens next.
						WXResultHandler.getInstance().sendEmptyMessage(1);
						Toast.makeText(WXPayEntryActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
					
						 finish();
						
					}

					@Override
					public void failed(int code, String msg) {
						Toast.makeText(WXPayEntryActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
						
						finish();
						
						
					}
				});
    }
    
}
