/*
 * Hosts the main screen's bottom tab bar and swaps four fragments in one container
 * (R.id.main_content). Each fragment is found or created under a fixed tag (TAG0 charge, TAG2
 * message, TAG3 my, TAG4 home) and shown while the others are hidden. Radio checks flow through
 * onCheckedChanged into setTabSelect, and the message and my tabs must first pass a login check,
 * falling back to the last open tab when it fails. Home-page clicks reach onMapClick, which sets
 * shared Constants flags and then checks the charge tab so setTabSelect(0) acts on them. Back
 * presses either close the charge fragment's bubble or need a second press within two seconds to
 * leave.
 */
package cn.com.evtevia.icharge.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.event.EventMainInfo;
import cn.com.evtevia.icharge.fragment.FragmentCharge;
import cn.com.evtevia.icharge.fragment.FragmentHome;
import cn.com.evtevia.icharge.fragment.FragmentMessage;
import cn.com.evtevia.icharge.fragment.FragmentMy;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.tools.ActivitySwtitchControl;
import cn.com.evtevia.icharge.tools.LoginStateControl;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main2)
public class MainActivity2 extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
        FragmentHome.OnMapClickCallBack {
    private static final String TAG = "MainActivity";

    private Context mContext;
    /**
     * Time of the last Back press that showed the exit hint; it is zero until then, so the first
     * press always shows the hint.
     */
    private long mExitTime;
    private Fragment mFragmentCharge;
    private Fragment mFragmentShop;
    private Fragment mFragmentHome;
    private Fragment mFragmentMy;
    private Fragment mFragmentMessage;
    private FragmentManager fragmentManager;
    /**
     * Item handed over by onMapClick with index 4 and passed to the charge fragment's
     * showNearestPos on the next setTabSelect(0).
     */
    private ChargeItem chargeItem;

    @ViewInject(R.id.main_bottom_group)
    private RadioGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ActivitySwtitchControl.getInstance().setQuitLogin(this);
        mContext = this;
        fragmentManager = getSupportFragmentManager();
        // Looking up tagged fragments here picks up the ones the manager restored after the
        // activity was recreated, so hideTab can hide them instead of leaving them overlapped with
        // the selected tab.
        mFragmentCharge = fragmentManager.findFragmentByTag("TAG0");
        mFragmentMessage = fragmentManager.findFragmentByTag("TAG2");
        mFragmentMy = fragmentManager.findFragmentByTag("TAG3");
        mFragmentHome = fragmentManager.findFragmentByTag("TAG4");
        //默认
        main_charge.setChecked(true);
        // The listener is attached after main_charge is checked, so that default check fires no
        // callback; setTabSelect(0) then shows the charge tab once, explicitly.
        group.setOnCheckedChangeListener(this);
        setTabSelect(0);
    }

    private void setTabSelect(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment already held is hidden first, so only the one shown or added below stays
        // visible once the transaction commits.
        hideTab(ft);
        switch (index) {
            case 0:
                mFragmentCharge = fm.findFragmentByTag("TAG0");
                if (mFragmentCharge == null) {
                    mFragmentCharge = new FragmentCharge();
                    ft.add(R.id.main_content, mFragmentCharge, "TAG0");
                } else {
                    ft.show(mFragmentCharge);
                }
                // These flags are set by onMapClick before it checks the charge tab, and they
                // decide which extra view the charge fragment opens; more than one can apply in
                // the same call.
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
            case 2:
                mFragmentMessage = fm.findFragmentByTag("TAG2");
                if (mFragmentMessage == null) {
                    mFragmentMessage = new FragmentMessage();
                    ft.add(R.id.main_content, mFragmentMessage, "TAG2");
                } else {
                    ft.show(mFragmentMessage);
                }
                break;
            case 3:
                mFragmentMy = fm.findFragmentByTag("TAG3");
                if (mFragmentMy == null) {
                    mFragmentMy = new FragmentMy();
                    ft.add(R.id.main_content, mFragmentMy, "TAG3");
                } else {
                    ft.show(mFragmentMy);
                }
                break;
            case 4:
                mFragmentHome = fm.findFragmentByTag("TAG4");
                if (mFragmentHome == null) {
                    mFragmentHome = new FragmentHome();
                    ft.add(R.id.main_content, mFragmentHome, "TAG4");
                } else {
                    ft.show(mFragmentHome);
                }
                // Switching to the home tab clears this flag, so a later plain switch to the
                // charge tab does not start the nearby list again.
                Constants.IS_FROM_FIRST_PAGE = false;
                break;
        }
        ft.commit();
    }

    @ViewInject(R.id.main_home)
    private RadioButton main_home;
    @ViewInject(R.id.main_charge)
    private RadioButton main_charge;
    @ViewInject(R.id.main_message)
    private RadioButton main_message;
    @ViewInject(R.id.main_my)
    private RadioButton main_my;

    /**
     * Last tab reached without a login check: 0 for charge, 4 for home. The denied-login branches
     * read it to restore the selection.
     */
    int lastone = 0; // 0 是 充电

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_charge:// 充电
                lastone = 0;
                setTabSelect(0);
                break;
            case R.id.main_home: // 首页
                lastone = 4;
                setTabSelect(4);
                break;
            case R.id.main_message:// 消息
                // The radio selection has already moved to the message tab by now. If the user is
                // not logged in, notLogin rechecks the previous tab's button, which re-enters
                // onCheckedChanged and shows that tab again. If the user is logged in, hasLogin
                // shows the message fragment.
                new LoginStateControl(this, "消息", new LoginStateControl.UserLoginControlListener() {

                    @Override
                    public void notLogin() {

                        switch (lastone) {
                            case 0:
                                main_charge.setChecked(true);
                                break;
                            case 4:
                                main_home.setChecked(true);
                                break;
                        }
                    }

                    @Override
                    public void hasLogin() {
                        setTabSelect(2);
                    }
                });

                break;
            case R.id.main_my:// 我的
                // Same login gate as the message tab, opening tab 3 on success.
                new LoginStateControl(this, "我的", new LoginStateControl.UserLoginControlListener() {

                    @Override
                    public void notLogin() {

                        switch (lastone) {
                            case 0:
                                main_charge.setChecked(true);
                                break;
                            case 4:
                                main_home.setChecked(true);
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
    }

    /**
     * Null fields are skipped, because a tab's fragment exists only after it was first added or
     * restored.
     */
    private void hideTab(FragmentTransaction ft) {
        if (mFragmentCharge != null) {
            ft.hide(mFragmentCharge);
        }
        if (mFragmentMessage != null) {
            ft.hide(mFragmentMessage);
        }
        if (mFragmentMy != null) {
            ft.hide(mFragmentMy);
        }
        if (mFragmentHome != null) {
            ft.hide(mFragmentHome);
        }
        if (mFragmentShop != null) {
            ft.hide(mFragmentShop);
        }
    }

    /**
     * While the charge tab is shown with its bubble open, Back closes the bottom layout and is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragmentCharge != null && !mFragmentCharge.isHidden()) {
            isConsumed = ((FragmentCharge) mFragmentCharge).isShowBubble();
            if (isConsumed) {
                ((FragmentCharge) mFragmentCharge).closeBottomLayout();
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two Back presses must fall within 2000 ms to leave. A press at 10000 ms after one at
            // 8500 ms (gap 1500) exits. A gap of 2500 ms only shows the hint again and starts a
            // new window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                T.showShort(mContext, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();

            } else {
                // 回到桌面后结束进程
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Starting the launcher first brings the home screen to the front before
                // killProcess ends this app's process.
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Back is always consumed at this point, so super.onKeyDown only sees other keys.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Index 2, 3 or 4 sets the flag that setTabSelect(0) reads; index 4 also stores the item to
     * show. Checking main_charge switches tabs through onCheckedChanged; index 5 (a page's shake)
     * then opens the shake screen from the charge tab.
     */
    @Override
    public void onMapClick(int index, ChargeItem ch) {
        if (index == 2) {
            Constants.IS_FROM_FIRST_PAGE = true;
        }
        if (index == 3) {
            Constants.IS_SHOW_COLLECT = true;
        }
        if (index == 4) {
            Constants.IS_SHOW_NEAREST = true;
            chargeItem = ch;
        }
        main_charge.setChecked(true);
        if (index == 5) {
            // When main_charge was not already checked, checking it ran setTabSelect(0), whose
            // commit is still pending. Executing it now attaches the charge fragment before
            // onShakeCallBack is called.
            fragmentManager.executePendingTransactions();
            ((FragmentCharge) mFragmentCharge).onShakeCallBack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each register here is matched by an unregister in onStop, so page events reach this
        // activity only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The pages' NativeApi calls, handled as the web hub does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMainInfo event) {
        MainActivity.onPageCall(this, event);
    }
}
