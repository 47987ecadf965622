/*
 * Base fragment that inflates and injects its view through xUtils and builds the same cancellable
 * progress HUD as BaseActivity. The injected flag links the two view callbacks: if this class's
 * onCreateView ran, the flag is set; otherwise onViewCreated does the injection and builds the HUD
 * instead.
 */
package cn.com.evtevia.icharge.base;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.evtevia.icharge.view.kprogresshud.KProgressHUD;

import org.xutils.x;

public class BaseFragment extends Fragment {

	protected Toast mToast;
	private boolean injected = false;
	protected KProgressHUD hud;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Marks that this class's onCreateView ran; a subclass that overrides it without calling
		// super leaves the flag false.
		injected = true;

		hud = KProgressHUD.create(getActivity())
				.setCancellable(true)
				.setWindowColor(Color.argb(200, 165, 192, 247))
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						canceledHud();
					}
				});

		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Covers that case by injecting into the view the subclass already returned.
		if (!injected) {
			x.view().inject(this, this.getView());

			hud = KProgressHUD.create(getActivity())
					.setCancellable(true)
					.setWindowColor(Color.argb(200, 165, 192, 247))
					.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							canceledHud();
						}
					});

		}
	}

	/**
	 * The Context passed on the first call creates the Toast; later calls only replace its text.
	 */
	public void showToast(Context c, String info) {
		if (!TextUtils.isEmpty(info)) {

			if (mToast == null) {
				mToast = Toast.makeText(c, info, Toast.LENGTH_SHORT);
			} else {
				mToast.setText(info);
			}

			mToast.show();
		}
	}

	protected void dismissProgress() {
		if (hud != null)
			hud.dismiss();
	}

	protected void canceledHud() {
	}
}
