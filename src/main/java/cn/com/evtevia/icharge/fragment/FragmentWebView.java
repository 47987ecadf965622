/*
 * Shows one web page in an AppWebView; each of the three static factories picks the page by
 * setting url before the fragment is added. onActivityCreated loads that url, or the one kept by
 * onSaveInstanceState when the fragment is recreated. Back presses go through the page history
 * first and return false only when there is nothing left to go back to.
 */
package cn.com.evtevia.icharge.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.evtevia.icharge.base.AppWebView;
import cn.com.evtevia.icharge.utils.HandleBackInterface;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_webview)
public class FragmentWebView extends Fragment implements HandleBackInterface {

    @ViewInject(R.id.webview)
    private AppWebView vWeb;

    /**
     * Set by the static factories before the fragment is added, and kept in the saved state so that a
     * recreated fragment loads the same page.
     */
    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout and fills vWeb from its @ViewInject id, so vWeb can be used
        // from onActivityCreated on.
        return x.view().inject(this, inflater, container);
    }

    /**
     * The page is set on the field, not in fragment arguments, so after recreation only the saved
     * state brings it back.
     */
    public static Fragment startHomePage() {
        FragmentWebView fragment = new FragmentWebView();
        fragment.url = "https://app.charging.example/ichargeservice/app/index.html#!/find";
        return fragment;
    }

    public static Fragment startMesPage() {
        FragmentWebView fragment = new FragmentWebView();
        fragment.url = "https://app.charging.example/ichargeservice/app/index.html#!/message";
        return fragment;
    }

    public static Fragment startMyPage() {
        FragmentWebView fragment = new FragmentWebView();
        fragment.url = "https://app.charging.example/ichargeservice/app/index.html#!/mine";
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
        // Loads the factory page on first creation and the restored one after recreation.
        vWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    /**
     * The url field is not updated, so a recreated fragment reloads the factory page, not this
     * one.
     */
    public void loadUrl(String url) {
        vWeb.loadUrl(url);
    }

    public AppWebView getWebView() {
        return vWeb;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when a history step was taken, so the caller does not run its own back
        // handling; false lets it proceed.
        if (vWeb.getWebView().canGoBack()) {
            vWeb.getWebView().goBack();
            return true;
        }
        return false;
    }
}
