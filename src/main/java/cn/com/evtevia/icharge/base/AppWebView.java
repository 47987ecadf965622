/*
 * Wraps a WebView in a FrameLayout, turns on JavaScript and exposes one shared NativeApi object to
 * page scripts under the name "NativeApi". Its WebViewClient routes each link the page follows.
 * Payment-app scheme links go to an installed app, or to a dialog offering a download if none is
 * found. Links on the current page's host load in place. Mail, map, phone, SMS and other-host
 * links go to an ACTION_VIEW intent. A load error swaps in a bundled error page.
 */
package cn.com.evtevia.icharge.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obnetor.chargingpile.R;

import java.util.Map;

public class AppWebView extends FrameLayout {

	private WebView mWebView;
	private WebSettings mWebSettings;

	// H5交互
	private static NativeApi mNativeApi = new NativeApi();

	public AppWebView(Context context) {
		this(context, null);
	}

	public AppWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AppWebView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void init(final Context context) {
		// In the layout editor nothing is inflated, so mWebView stays null; loadUrl then does
		// nothing and getWebView returns null.
		if (isInEditMode()) {
			return;
		}

		LayoutInflater.from(context).inflate(R.layout.app_webview, this, true);

		mWebView = (WebView) this.findViewById(R.id.inside_web_view);
		mWebSettings = mWebView.getSettings();

		mWebSettings.setJavaScriptEnabled(true);
		// mNativeApi is static, so every AppWebView hands page script the same NativeApi instance.
		this.addJavascriptInterface(mNativeApi, "NativeApi");
		mWebView.addJavascriptInterface(mNativeApi, "NativeApi");

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (getContext() == null) {
					return false;
				}

				// Mail, map, phone and SMS URLs skip both checks below and fall through to the
				// external intent.
				if (!url.startsWith("mailto:") && !url.startsWith("geo:")
						&& !url.startsWith("tel:") && !url.startsWith("smsto:")) {

					// This branch returns true whether or not an app opens the link, so the
					// WebView never loads this scheme itself.
					if (url.startsWith("alipays:") || url.startsWith("alipay")) {
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (Exception e) {
							new AlertDialog.Builder(context)
									.setMessage("未检测到支付宝客户端，请安装后重试。")
									.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													Uri alipayUrl = Uri.parse("https://d.alipay.com");
													context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
												}
											}).setNegativeButton("取消", null).show();
						}
						return true;
					}

					// pages of the site shown stay inside; links to any other site open outside
					if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
						// If no page has loaded yet, getUrl() is null and String.valueOf gives the
						// text "null", whose parsed host is null, so only a URL without a host
						// counts as the same site.
						return false;
					}
				}

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no app on the device handles this link
				}
				// Returns true even when no app could open the link, so the WebView stays on its
				// current page.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showErrorPage();
			}
		});
	}

	public WebView getWebView() {
		return mWebView;
	}

	public void loadUrl(String url) {
		loadUrlInter(url, null);
	}

	public void loadUrl(String url, Map<String, String> headers) {
		loadUrlInter(url, headers);
	}

	public void addJavascriptInterface(Object object, String name) {
		mWebView.addJavascriptInterface(object, name);
	}

	/**
	 * mWebView is null only when init returned early in edit mode; a null headers map selects the
	 * one-argument load.
	 */
	private void loadUrlInter(String url, Map<String, String> headers) {

		if (mWebView != null) {
			if (headers != null) {
				mWebView.loadUrl(url, headers);
			} else {
				mWebView.loadUrl(url);
			}
		}
	}

	private void showErrorPage() {
		// The blank page goes first so the failed content is cleared before the bundled error page
		// loads.
		mWebView.loadUrl("about:blank");
		mWebView.loadUrl("file:///android_asset/error.html");
	}
}
