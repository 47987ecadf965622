/*
 * Base for the app's activities. onCreate injects annotated views with xUtils, stores the
 * application context and builds a cancellable spinning progress HUD. Only then does it call the
 * subclass's init(), so init can use both the views and hud.
 */
package cn.com.evtevia.icharge.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.evtevia.icharge.view.kprogresshud.KProgressHUD;

import org.xutils.x;

public abstract class BaseActivity extends Activity {

	protected Context mContext = null;
	protected Toast mToast;
	public String TAG = getClass().getName();
	protected KProgressHUD hud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mContext = this.getApplicationContext();
		hud = KProgressHUD.create(this)
				.setCancellable(true)
				.setWindowColor(Color.argb(200, 165, 192, 247))
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						canceledHud();
					}
				});
		init();
	}

	/**
	 * 初始化各种数据和方法
	 */
	public abstract void init();

	public void showToast(String info) {
		// Null or empty text shows nothing; later messages reuse the same Toast and only change
		// its text.
		if (!TextUtils.isEmpty(info)) {

			if (mToast == null) {
				mToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(info);
			}

			mToast.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void showHud() {
		if (hud != null)
			hud.show();
	}

	protected void dismissHud() {
		if (hud != null)
			hud.dismiss();
	}

	/**
	 * Does nothing here; the HUD's cancel listener calls it when the user cancels the spinner.
	 */
	protected void canceledHud() {
	}

}
