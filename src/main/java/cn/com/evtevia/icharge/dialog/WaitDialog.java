/*
 * Progress dialog that shows an indeterminate spinner and a fixed waiting message, with no title,
 * and ignores touches outside it.
 */
package cn.com.evtevia.icharge.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("正在请求，请稍候…");
	}

}
