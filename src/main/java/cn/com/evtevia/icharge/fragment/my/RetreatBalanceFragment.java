/*
 * Shows the account balance and opens the refund detail screen to refund the whole balance.
 * initView binds the views, starts the balance query through initData and sets the click handler.
 * onResume checks the refund status while the fragment is visible. Both balance and isInProcess
 * are set by asynchronous replies. The click handler reads whatever they hold at the moment of the
 * tap, so before the balance reply arrives it reports a zero balance.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.activities.my.MyInfoRetreatInfomationActivity;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

public class RetreatBalanceFragment extends MyBaseFragment {
    private LinearLayout ll_statement;// 帐单明细布局
    private TextView tv_showBalance;// 显示账户余额
    private Button btn_retreat_apply;
    /**
     * Stays 0 until userInfoQuery replies; the click handler treats 0 as having nothing to refund.
     */
    private float balance = 0.0f;//账户余额
    /**
     * Set only by status "1" (false) or "2" (true); any other status leaves it unchanged.
     */
    private boolean isInProcess = false;//是否处于申请流程中

    public RetreatBalanceFragment() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retreat_balance, container, false);
        tv_showBalance = view.findViewById(R.id.tv_showBalance);
        ll_statement = view.findViewById(R.id.ll_statement);
        btn_retreat_apply = view.findViewById(R.id.btn_retreat_apply);
        initData();
        btn_retreat_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float is compared with a tolerance of 0.00001, so 0.000001 counts as zero
                // while 0.01 does not.
                if (balance >= -0.00001 && balance <= 0.00001) {
                    Toast.makeText(getContext(), "您的余额为0，无法申请退费", Toast.LENGTH_LONG).show();
                } else if (isInProcess) {
                    Toast.makeText(getContext(), "当前正处于余额退费阶段，无法再次申请退费", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getContext(), MyInfoRetreatInfomationActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("amount", balance);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden. onHiddenChanged only calls super, so showing a hidden fragment
        // does not query again until the next resume.
        if (!isHidden()) {
            //检查用户余额退费流程
            new HttpService(getContext()).balanceRetreatQuery(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID, new BsHttpCallBack<String>() {
                        @Override
                        public void succeed(String status) {
                            if (status.equals("1")) {
                                isInProcess = false;
                            } else if (status.equals("2")) {
                                isInProcess = true;
                            }
                        }

                        @Override
                        public void failed(int code, String reason) {
                            Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Runs once per view creation, unlike the status query, which repeats on every visible resume.
     */
    private void initData() {
        //获取账户余额
        new HttpService(getContext()).userInfoQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                new BsHttpCallBack<UserInfoBean>() {
                    @Override
                    public void succeed(UserInfoBean userInfo) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_showBalance.setText("￥" + df.format(userInfo.getBalance()));
                        // The label shows two decimals, for example 5.5 as "￥5.50". The unrounded
                        // value is kept for the tap check and the intent extra.
                        balance = userInfo.getBalance();
                    }

                    @Override
                    public void failed(int code, String reason) {
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
