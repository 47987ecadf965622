/*
 * Hosts four bottom tabs (home, charge, message, my) as fragments sharing one container;
 * setTabSelect hides every known fragment, then shows the chosen one or adds it under its tag.
 * Message and my go through LoginStateControl, and when the user is not logged in the radio
 * selection falls back to the last home or charge tab. EventMainInfo events from EventBus reach
 * onPageCall, which turns codes below 10 into onMapClick calls that set Constants flags and switch
 * to the charge tab; codes 1001 to 1005 open scanning, profile, top-up and recent-charging screens
 * or log out. Back first closes the charge tab's bubble, then needs a second press within two
 * seconds to leave.
 */
package cn.com.evtevia.icharge.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.evtevia.icharge.activities.map.QRScanActivity;
import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.activities.my.MyInfoActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.event.EventMainInfo;
import cn.com.evtevia.icharge.fragment.FragmentCharge;
import cn.com.evtevia.icharge.fragment.FragmentHome;
import cn.com.evtevia.icharge.fragment.FragmentWebView;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.tools.Toast;
import cn.com.evtevia.icharge.utils.HandleBackUtil;
import cn.com.evtevia.icharge.utils.T;

import com.igexin.sdk.PushManager;
import com.obnetor.chargingpile.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main2)
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
        FragmentHome.OnMapClickCallBack {

    // fragment
    private Fragment mFragmentHome;
    /**
     * Tagged "TAG0"; cast to FragmentCharge wherever charge-specific calls are made.
     */
    private Fragment mFragmentCharge;
    private Fragment mFragmentMessage;
    private Fragment mFragmentMy;
    /**
     * Set by onMapClick for type 4 and passed to showNearestPos the next time the charge tab
     * opens.
     */
    private ChargeItem chargeItem;

    //退出
    private long mExitTime;
    private Context mContext;

    // 底部group
    @ViewInject(R.id.main_bottom_group)
    private RadioGroup group;

    @ViewInject(R.id.main_home)
    private RadioButton main_home;

    @ViewInject(R.id.main_charge)
    private RadioButton main_charge;

    @ViewInject(R.id.main_message)
    private RadioButton main_message;

    @ViewInject(R.id.main_my)
    private RadioButton main_my;

    /**
     * Last tab opened without a login check, 0 for home or 1 for charge; notLogin reads it to
     * restore the radio selection. Only 0 or 1 is assigned in this class.
     */
    int lastone = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the @ContentView layout and fills the @ViewInject fields; it must come before
        // any use of main_home or group, which are null until then.
        x.view().inject(this);
        // Registers this activity with ActivitySwtitchControl through setQuitLogin; quit later
        // calls finishQuitLogin on the same singleton.
        ActivitySwtitchControl.getInstance().setQuitLogin(this);
        mContext = this;
    // Checked before the listener is attached, so no onCheckedChanged fires here; the home tab is
    // opened by the explicit setTabSelect(0) instead.
    main_home.setChecked(true);
        // 绑定group点击时间
        group.setOnCheckedChangeListener(this);
        // 默认显示第一页
        setTabSelect(0);

    }
    /**
     * 根据点击来切换显示和隐藏
     *
     * @param tabIndex
     */
    private void setTabSelect(final int tabIndex) {
        // Fields are refilled from the FragmentManager by tag so hideTab also reaches fragments it
        // restored itself; the tags here must match those used in the add calls below.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mFragmentHome == null) mFragmentHome = fm.findFragmentByTag("TAG4");
        if (mFragmentCharge == null) mFragmentCharge = fm.findFragmentByTag("TAG0");
        if (mFragmentMessage == null) mFragmentMessage = fm.findFragmentByTag("TAG2");
        if (mFragmentMy == null) mFragmentMy = fm.findFragmentByTag("TAG3");

        // Everything is hidden first and the chosen fragment is shown or added in the same
        // transaction, leaving one tab visible after commit.
        hideTab(transaction);
        switch (tabIndex) {
            case 0: // 首页
                mFragmentHome = fm.findFragmentByTag("TAG4");
                // The first visit creates and adds the fragment under its tag; later visits only
                // show it, so its state survives tab switches.
                if (mFragmentHome == null) {
                    mFragmentHome = FragmentWebView.startHomePage();
                    transaction.add(R.id.main_content, mFragmentHome, "TAG4");
                } else {
                    transaction.show(mFragmentHome);
                }
                Constants.IS_FROM_FIRST_PAGE = false;
                break;
            case 1: // 充电
                mFragmentCharge = fm.findFragmentByTag("TAG0");
                if (mFragmentCharge == null) {
                    mFragmentCharge = new FragmentCharge();
                    transaction.add(R.id.main_content, mFragmentCharge, "TAG0");
                } else {
                    transaction.show(mFragmentCharge);
                }
                // These three flags are set in onMapClick before it checks the charge button. Only
                // IS_FROM_FIRST_PAGE is reset in this class, when the home tab opens.
                if (Constants.IS_FROM_FIRST_PAGE) {
                    ((FragmentCharge) mFragmentCharge).startNearbyList();
                }
                if (Constants.IS_SHOW_COLLECT) {
                    ((FragmentCharge) mFragmentCharge).showMyCollect();
                }
                if (Constants.IS_SHOW_NEAREST) {
                    ((FragmentCharge) mFragmentCharge).showNearestPos(chargeItem);
                }
                break;
            case 2: // 消息
                mFragmentMessage = fm.findFragmentByTag("TAG2");
                if (mFragmentMessage == null) {
                    mFragmentMessage = FragmentWebView.startMesPage();
                    transaction.add(R.id.main_content, mFragmentMessage, "TAG2");
                } else {
                    transaction.show(mFragmentMessage);
                }
                break;
            case 3: // 我的
                mFragmentMy = fm.findFragmentByTag("TAG3");
                if (mFragmentMy == null) {
                    mFragmentMy = FragmentWebView.startMyPage();
                    transaction.add(R.id.main_content, mFragmentMy, "TAG3");
                } else {
                    transaction.show(mFragmentMy);
                }
                break;
        }
        // commit is asynchronous, which is why onMapClick type 5 runs executePendingTransactions
        // before using mFragmentCharge.
        transaction.commit();
    }

    /**
     * group点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Home and charge switch at once and update lastone; message and my open only after the
        // login check.
        switch (checkedId) {
            case R.id.main_home: {
                lastone = 0;
                setTabSelect(0);
                break;
            }
            case R.id.main_charge: {
                lastone = 1;
                setTabSelect(1);
                break;
            }
            case R.id.main_message: {
                // If not logged in, notLogin re-checks the previous button, which fires this
                // listener again and reopens that tab. Example: on charge (lastone 1), tapping
                // message while logged out checks main_charge, which calls setTabSelect(1).
                new LoginStateControl(this, "消息", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void notLogin() {
                        switch (lastone) {
                        case 0:
                            main_home.setChecked(true);
                            break;
                        case 1:
                            main_charge.setChecked(true);
                            break;
                        default:
                            break;
                        }
                    }

                    @Override
                    public void hasLogin() {
                        setTabSelect(2);
                    }
                });
                break;
            }
            case R.id.main_my: {
                new LoginStateControl(this, "我的", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void notLogin() {
                        switch (lastone) {
                        case 0:
                            main_home.setChecked(true);
                            break;
                        case 1:
                            main_charge.setChecked(true);
                            break;
                        default:
                            break;
                        }
                    }

                    @Override
                    public void hasLogin() {
                        setTabSelect(3);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides every non-null fragment, including the one about to be shown; show in the same
     * transaction then makes it visible again.
     */
    private void hideTab(FragmentTransaction transaction) {
        if (mFragmentCharge != null) {
            transaction.hide(mFragmentCharge);
        }
        if (mFragmentMessage != null) {
            transaction.hide(mFragmentMessage);
        }
        if (mFragmentMy != null) {
            transaction.hide(mFragmentMy);
        }
        if (mFragmentHome != null) {
            transaction.hide(mFragmentHome);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a visible charge tab with its bubble open only closes the bottom layout and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragmentCharge != null && !mFragmentCharge.isHidden()
                && ((FragmentCharge) mFragmentCharge).isShowBubble()) {
            ((FragmentCharge) mFragmentCharge).closeBottomLayout();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // HandleBackUtil gets the next chance; if it reports the press as handled, nothing
            // else happens but the key is still consumed.
            if (!HandleBackUtil.handleBackPress(this)) {
                // mExitTime starts at 0, so the first press always toasts and records the time.
                // Example: a second press 1500 ms later exits; one 2500 ms later toasts again and
                // restarts the window.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    T.showShort(mContext, "再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    // Sends the user to the home screen, then ends this app's process.
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Types 2, 3 and 4 set a flag before the tab switch, type 4 also keeping the item. Every type
     * checks the charge button, but RadioGroup reports a change only when the selection changes,
     * so an already checked charge tab does not re-run setTabSelect.
     */
    public void onMapClick(int type, ChargeItem item) {
        if (type == 2) {
            Constants.IS_FROM_FIRST_PAGE = true;
        }
        if (type == 3) {
            Constants.IS_SHOW_COLLECT = true;
        }
        if (type == 4) {
            Constants.IS_SHOW_NEAREST = true;
            chargeItem = item;
        }
        main_charge.setChecked(true);
        if (type == 5) {
            // Forces the pending charge-tab transaction to run so mFragmentCharge is added before
            // onShakeCallBack is called.
            getSupportFragmentManager().executePendingTransactions();
            ((FragmentCharge) mFragmentCharge).onShakeCallBack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register and unregister are paired across onStart and onStop, so events arrive only
        // while the activity is started and it is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, which onPageCall needs because it changes views and
     * starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMainInfo event) {
        onPageCall(this, event);
    }

    /** A page's NativeApi call, for either hub: the map actions go to the hub's own onMapClick. */
    static void onPageCall(final FragmentActivity hub, EventMainInfo event) {
        // Codes below 10 pass straight through as the onMapClick type, so hub must implement
        // FragmentHome.OnMapClickCallBack or the cast throws ClassCastException. The item is null
        // here, so type 4 leaves chargeItem null.
        if (event.getMainAction() < 10) {
            ((FragmentHome.OnMapClickCallBack) hub).onMapClick(event.getMainAction(), null);
        } else {
            // Codes of 10 or more other than 1001 to 1005 fall through with no action; 1002 opens
            // the profile without a login check.
            switch (event.getMainAction()) {
            case 1001:
                // notLogin is empty for 1001, 1003 and 1005, so a logged-out user gets no further
                // action from this method.
                new LoginStateControl(hub, "扫码充电", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void notLogin() {
                    }

                    @Override
                    public void hasLogin() {
                        Intent intent = new Intent(hub, QRScanActivity.class);
                        hub.startActivity(intent);
                    }
                });
                break;
            case 1002:
                Intent intent = new Intent(hub, MyInfoActivity.class);
                hub.startActivity(intent);
                break;
            case 1003:
                new LoginStateControl(hub, "充值", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void notLogin() {
                    }

                    @Override
                    public void hasLogin() {
                        // YUNNAN_CUSTOM_TYPE comes from the login response; type 0 is refused with
                        // a toast and no screen opens.
                        if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
                            Toast.myShow("企业用户无法充值");
                            return;
                        }
                        // 用户充值
                        Intent intent = new Intent(hub, MyInfoCzActivity.class);
                        hub.startActivity(intent);
                    }
                });
                break;
            case 1005:
                new LoginStateControl(hub, "最近充电", new LoginStateControl.UserLoginControlListener() {
                    @Override
                    public void notLogin() {
                    }

                    @Override
                    public void hasLogin() {
                        Intent intent = new Intent(hub, MySeperateCdActivity.class);
                        intent.setFlags(1);
                        hub.startActivity(intent);
                    }
                });
                break;
            case 1004:
                // Logs out through the server first; local data is cleared only once the request
                // succeeds.
                quit(hub);
                break;
            }
        }
    }

    private static void quit(final FragmentActivity hub) {
        // Sends the CUSTOM_NO and DEVICE_ID set during login.
        new HttpService(hub).quitLogin(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean response) {
                // Overwrites the keys LoginActivity writes: isAutoLogin becomes 2 instead of 1,
                // and blank credentials leave the login fields empty.
                SharedPreferences sp = hub.getSharedPreferences("userInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("isAutoLogin", 2);
                editor.putString("mobile", "");
                editor.putString("pwd", "");
                editor.commit();
                // Unbinds the alias before PHONE_NUMBER is cleared below, since the call needs the
                // current number.
                PushManager.getInstance().unBindAlias(hub, Constants.PHONE_NUMBER, true);
                Constants.CUSTOM_NO = "";
                Constants.PHONE_NUMBER = "";
                Intent intent = new Intent(hub, LoginActivity.class);
                hub.startActivity(intent);
                // The login screen is started before finishQuitLogin runs, so a screen is already
                // being opened when the registered activities close.
                ActivitySwtitchControl.getInstance().finishQuitLogin();
            }

            @Override
            public void failed(int code, String message) {
                // On failure nothing local changes, so the stored credentials and the Constants
                // account fields stay as they were.
                Toast.myShow("退出登录失败,请稍后重试");
            }
        });
    }
}
