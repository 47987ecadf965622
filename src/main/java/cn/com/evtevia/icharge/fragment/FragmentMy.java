/*
 * Builds the user account screen. After xUtils inflates the layout, onActivityCreated looks up the
 * row views in the host activity and wires each one to open an activity; recharge, invoice and
 * refund are refused with a toast when Constants.YUNNAN_CUSTOM_TYPE is 0. Each onResume calls
 * getDataInfo, which asks HttpService for the user info and writes nickname, balance, credits,
 * gift money and avatar into those views, so coming back from any opened screen refreshes them.
 * The view fields are shared by the lifecycle methods and callbacks and are null until initLayout
 * runs. A gift-money panel slides in and out through two animation helpers.
 */
package cn.com.evtevia.icharge.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.activities.my.MyInfoActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCardActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCouponActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoCzActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoHelpCenterActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoRetreatActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTaxPermitActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoTradeActivity;
import cn.com.evtevia.icharge.activities.my.MySeperateCdActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluateListActivity;
import cn.com.evtevia.icharge.activities.shop.MyOrderListActivity;
import cn.com.evtevia.icharge.activities.shop.UnPayListActivity;
import cn.com.evtevia.icharge.application.Application;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.UserInfoBean;
import cn.com.evtevia.icharge.controls.RoundImageView;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;
import cn.com.evtevia.icharge.utils.L;
import cn.com.evtevia.icharge.utils.MyInfoUtils;
import cn.com.evtevia.icharge.utils.SharedPreferencesUtils;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_my)
public class FragmentMy extends Fragment {
    private LinearLayout yyInfo;// 预约管理
    private LinearLayout bzzxInfo;// 帮助中心
    private LinearLayout czInfo;// 充值
    private LinearLayout myinfo;
    private LinearLayout jyjlInfo;// 交易记录
    private LinearLayout cardInfo;// 电卡
    private LinearLayout taxInfo;// 发票
    private LinearLayout couponInfo;// 优惠券
    private LinearLayout retreatInfo;// 退费
    private LinearLayout setInfo; // 设置
    private LinearLayout unPayed; //未支付订单
    private LinearLayout unEvaluate; //未评价订单
    private LinearLayout myOrder;//我的订单
    private TextView myLevel = null;
    private TextView moneyRemain = null;
    private TextView jifen = null;
    private RoundImageView headPic;
    /**
     * Set from each successful user-info response and read by readRemotePic as the download
     * source.
     */
    private String userImageUrl = null; // 图片URL
    private Bitmap photo = null;
    private SharedPreferences sp;
    //表层类
    private UserInfoBean infos = null;
    /**
     * Request code for the profile screen; onActivityResult does not check it, and the refresh
     * comes from onResume running getDataInfo again.
     */
    private static final int FLUSH_REQUEST_CODE = 1;


    /**
     * Assigned in onActivityCreated and handed to every HttpService, so getDataInfo must not run
     * before that assignment; onResume comes later, so this holds.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView, injects any annotated views and
        // returns the root that becomes this fragment's view.
        return x.view().inject(this, inflater, container);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The image loader is set up once, with the application context, before any avatar is
        // loaded.
        if (ImageLoaderTools.isFirst()) {
            //图片下载
            ImageLoaderTools.init(Application.getInstance());
        }
        // Must run before the listeners below, because every row field stays null until it has
        // been looked up.
        initLayout();
        context = getContext();
        myinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyInfoActivity.class);
                // Started for result rather than with startActivity; when the profile screen
                // closes, onResume reloads the user info.
                startActivityForResult(intent, FLUSH_REQUEST_CODE);
            }
        });
        czInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 gets a toast saying enterprise users cannot recharge, instead of the
                // recharge screen; the invoice and refund rows below use the same check.
                if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
                    Toast.makeText(getActivity(), "企业用户无法充值", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getActivity(), MyInfoCzActivity.class);
                    startActivity(intent);
                }
            }
        });
        jyjlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoTradeActivity.class);
                startActivity(intent);
            }
        });
        yyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySeperateCdActivity.class);
                // setFlags replaces every flag on the intent, so the started activity receives
                // exactly this value.
                intent.setFlags(3);
                startActivity(intent);
            }
        });
        bzzxInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoHelpCenterActivity.class);
                startActivity(intent);
            }
        });
        cardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoCardActivity.class);
                startActivity(intent);
            }
        });
        taxInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.YUNNAN_CUSTOM_TYPE == 0 ) {
                    Toast.makeText(getActivity(), "企业用户无法开通发票", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getActivity(), MyInfoTaxPermitActivity.class);
                    startActivity(intent);
                }
            }
        });
        couponInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoCouponActivity.class);
                startActivity(intent);
            }
        });
        retreatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.YUNNAN_CUSTOM_TYPE == 0) {
                    Toast.makeText(getActivity(), "企业用户无法退费", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getActivity(), MyInfoRetreatActivity.class);
                    startActivity(intent);
                }
            }
        });
        // This row is looked up here rather than in initLayout, so it is the only row view not set
        // up there.
        setInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_7);
        setInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInfoSetActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 奖励金
         */
        jianglijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open gift-money panel slides it out again.
                fidejianglijin();

            }
        });
        /**
         * 奖励金
         */

        ivA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is visible only when the last response had a non-zero gift amount, so
                // this opens the panel only in that case.
                showjianglijin();
            }
        });
        /**
         * 未支付
         */
        unPayed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getActivity(), UnPayListActivity.class);
               startActivity(intent);
            }
        });
        /**
         * 待评价
         */
        unEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getActivity(), EvaluateListActivity.class);
               startActivity(intent);
            }
        });
        /**
         * 我的订单
         */
        myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
               startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only passes the result to the superclass; the data refresh after MyInfoActivity comes
        // from onResume.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /***
     * 构建view
     */
    private LinearLayout jianglijin;
    private TextView tv_jianglijin;
    private ImageView ivA;

    /**
     * Views are found through the activity, not the fragment's own view, so this works only once
     * the fragment view is attached to the activity; onActivityCreated guarantees that.
     */
    private void initLayout() {
        headPic = (RoundImageView) getActivity().findViewById(R.id.myHead);
        myinfo = (LinearLayout) getActivity().findViewById(R.id.top_myinfos);
        czInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_1);
        jyjlInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_3);
        yyInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_4);
        bzzxInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_6);
        cardInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_dianka);
        taxInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_fapiao);
        couponInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_youhui);
        retreatInfo = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_tuifei);
        unPayed = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_8);
        unEvaluate = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_9);
        myOrder = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_10);

        myLevel = (TextView) getActivity().findViewById(R.id.myLevel);
        moneyRemain = (TextView) getActivity().findViewById(R.id.moneyRemain);
        jifen = (TextView) getActivity().findViewById(R.id.jifen);
        /**
         * 奖励金
         */
        jianglijin = (LinearLayout) getActivity().findViewById(R.id.jianglijin);
        tv_jianglijin = (TextView) getActivity().findViewById(R.id.tv_jianglijin);
        ivA = (ImageView) getActivity().findViewById(R.id.iv_a);


    }


    /*
    * 页面获取数据
    * */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so values changed on another screen, such as
        // after a recharge, are shown again.
        getDataInfo();

    }


    /**
     * 获取数据
     */
    public void getDataInfo() {
        // The customer number and device id come from shared constants, so they must be set before
        // this screen resumes.
        String mid = Constants.CUSTOM_NO;
        new HttpService(context).userInfoQuery(mid, Constants.DEVICE_ID, new BsHttpCallBack<UserInfoBean>() {
            @Override
            public void succeed(UserInfoBean t) {
                // A null nickname leaves whatever text the level view had before.
                if (t.getNickname() != null) {
                    myLevel.setText(t.getNickname());
                }
                // A non-zero amount is written into the panel and shows the icon; zero hides the
                // icon with INVISIBLE, which keeps its space in the layout.
                if (t.getGift_money() != 0) {
                    tv_jianglijin.setText(t.getGift_money() + "");
                    ivA.setVisibility(View.VISIBLE);
                } else {
                    ivA.setVisibility(View.INVISIBLE);
                }
                // Always two decimals, for example a balance of 12.5 becomes "12.50" and 3 becomes
                // "3.00".
                DecimalFormat df = new DecimalFormat("0.00");
                moneyRemain.setText(df.format(t.getBalance()));
                // Both branches give the same text for zero, since String.valueOf(0) is "0".
                jifen.setText((t.getCredits() == 0) ? "0" : String.valueOf(t.getCredits()));
                userImageUrl = t.getImageurl();

                /**
                 * 从URL拖回照片
                 */
                if (!TextUtils.isEmpty(userImageUrl) && userImageUrl != null) {
                    ImageLoaderTools.loadImage(headPic, userImageUrl);
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                // The response can arrive after the fragment has been detached; without an
                // activity no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 从网络下载头像并读取本地文件
     */
    private void readRemotePic() {
        String fileName = ""; // 文件名
        /**
         * 文件保存路径
         */
        String path = Environment.getExternalStorageDirectory() + "/icharge/";

        // The timestamp makes each name unique, for example headimage_<customer
        // number>_<milliseconds>.png, so a new file is created on every call.
        fileName = "headimage_" + Constants.CUSTOM_NO + "_" + System.currentTimeMillis() + ".png";

        new HttpService(context).downloadAvatarFile(userImageUrl, path, fileName, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
            }

            @Override
            public void failed(int code, String errorMsg) {

            }
        });

        // Decoding runs right after the download request is issued, not inside succeed; decodeFile
        // gives null when no readable file exists at that path.
        Bitmap bm = BitmapFactory.decodeFile(path + fileName);
        if (bm != null) {
            // The decoded picture is shrunk by MyInfoUtils before it is shown.
            bm = MyInfoUtils.reduceSizePic(bm);
            headPic.setImageBitmap(bm);
        } else {
            // With no bitmap the head view is only looked up again, so it keeps the image it had.
            headPic = (RoundImageView) getActivity().findViewById(R.id.myHead);
        }
        // The file name is stored whether or not a bitmap was decoded.
        SharedPreferencesUtils.saveUserPic(getActivity(), fileName);
    }

    private void showjianglijin() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
        // The panel is made visible right after the slide-in starts, so it appears during the
        // animation.
        jianglijin.startAnimation(shake);
        jianglijin.setVisibility(View.VISIBLE);
    }

    private void fidejianglijin() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
        jianglijin.startAnimation(shake);
        // The listener is set so the panel is hidden only when the slide-out ends; hiding it at
        // once would cut the animation off.
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jianglijin.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tag reads FragmentCharge, so these log lines share that tag.
        L.d("FragmentCharge", "我的页面onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.d("FragmentCharge", "我的页面onStop");
    }

}
