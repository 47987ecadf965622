/*
 * Shows one shop product, identified by the "spno" intent extra, in three panes that a radio group
 * switches between: images, name, pay options and tips; a WebView of the product's detail page;
 * and a paged, filterable comment list. init loads the product detail asynchronously, and
 * updataView fills every pane from the response and picks the default pay option. Comment pages
 * come from getProductCommentSortInfo, which runs on pull gestures, filter taps and opening the
 * comments pane. pullToRefreshFlag and comRequestSeq, shared by those callers, decide whether a
 * page replaces or extends the list and whether a late response is still wanted. The chosen
 * quantity and pay option are passed on to OrderSubmitActivity.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.ProductBuyMethodAdapter;
import cn.com.evtevia.icharge.adapter.ProductCommentAdapter;
import cn.com.evtevia.icharge.adapter.ShopViewPageAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.PayWay;
import cn.com.evtevia.icharge.bean.shop.ProductCommentSortBean;
import cn.com.evtevia.icharge.bean.shop.ProductDetailInfoBean;
import cn.com.evtevia.icharge.controls.CirclePageIndicator;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.L;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：商品详细信息界面
 */
@ContentView(R.layout.activity_shop_product_detail_info1)
public class ProductDetailInfoActivity1
        extends BaseActivity
        implements ProductBuyMethodAdapter.PayMethodClick
{

    @ViewInject(R.id.tv_back)
    private TextView tvBack;
    private Context mContext;
    //TabBar部分
    @ViewInject(R.id.radio_title)
    RadioGroup group;
    @ViewInject(R.id.ll_info)
    LinearLayout llInfo;
    @ViewInject(R.id.ll_detail)
    LinearLayout llDetail;
    @ViewInject(R.id.ll_comments)
    LinearLayout llComments;
    @ViewInject(R.id.tv_com_total_title)
    TextView tvComTotalT;
    @ViewInject(R.id.tv_com_total)
    TextView tvComTotal;
    @ViewInject(R.id.tv_com_good_title)
    TextView tvComGoodT;
    @ViewInject(R.id.tv_com_good)
    TextView tvComGood;
    @ViewInject(R.id.tv_com_mid_title)
    TextView tvComMidT;
    @ViewInject(R.id.tv_com_mid)
    TextView tvComMid;
    @ViewInject(R.id.tv_com_bad_title)
    TextView tvComBadT;
    @ViewInject(R.id.tv_com_bad)
    TextView tvComBad;
    @ViewInject(R.id.tv_com_sat_title)
    TextView tvComSatT;
    @ViewInject(R.id.tv_com_sat)
    TextView tvComSat;

    //流量宝图片部分
    @ViewInject(R.id.id_shop_pic)
    CirclePageIndicator indicator;
    @ViewInject(R.id.vp_shop_pic)
    ViewPager mViewpager;
    ShopViewPageAdapter pageAdapter;
    @ViewInject(R.id.tv_name)
    TextView tvName;//流量宝的名字
    @ViewInject(R.id.lv_buy)
    ListView lvBuy;//支付方式item_order_list_top

    @ViewInject(R.id.tv_info)
    TextView tvInfo;//流量宝使用小提示

    //流量宝详情部分
    @ViewInject(R.id.web_detail)
    WebView webDetail;

    //底部消费部分
    @ViewInject(R.id.tv_count)
    TextView tvCount;

    //viewpager配置数据
    private String url = "";
    private String img = "";
    private String spno = "";
    private int count = 1;
    /**
     * paytype, coin and money describe the currently selected pay option and are set only by
     * updataView and onPayMethodClick.
     */
    private long paytype = 0, coin;
    private String money;
    private ProductDetailInfoBean productDetail = null;
    private List<PayWay> lvBuyData = new ArrayList<PayWay>();
    private ProductBuyMethodAdapter buyAdapter;

    //评价
    @ViewInject(R.id.lv_com)
    PullToRefreshListView lvCom;
    private ProductCommentSortBean productComments = null;
    private List<ProductCommentSortBean.Item> comments = new ArrayList<ProductCommentSortBean.Item>();
    private ProductCommentAdapter comAdapter;
    /**
     * page_index is the last page requested: a fresh load resets it to 1, a load-more increments
     * it before the request, and a failed load-more steps it back.
     */
    private long page_index = 1;
    private long page_size = 10;
    /**
     * Generation counter for comment requests: only a fresh load bumps it, and a response is
     * applied only if the counter still equals the value captured when its request was made.
     */
    private int comRequestSeq = 0;
    private long com_type = 1;//评论类型 1:全部评论，2：差评,3:中评,4:晒单,5:好评',

    private int pullToRefreshFlag
            = 1;
    //加载翻页的标志 1:下拉刷新 2:上拉加载

    @Override
    public void init() {
        mContext = this;
        initData();
        initView();
    }

    private void initView() {
        // Each check change shows exactly one of the three panes; selecting the comments pane also
        // starts a fresh or next-page comment load, depending on the current pullToRefreshFlag.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radio_info) {

                    L.d(TAG, "商品");
                    llInfo.setVisibility(View.VISIBLE);
                    llDetail.setVisibility(View.GONE);
                    llComments.setVisibility(View.GONE);

                } else if (group.getCheckedRadioButtonId() == R.id.radio_detail) {
                    L.d(TAG, "详情");
                    llDetail.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.GONE);
                    llDetail.setVisibility(View.VISIBLE);
                    llComments.setVisibility(View.GONE);
                } else if (group.getCheckedRadioButtonId() == R.id.radio_comments) {
                    L.d(TAG, "评价");
                    llInfo.setVisibility(View.GONE);
                    llDetail.setVisibility(View.GONE);
                    llComments.setVisibility(View.VISIBLE);
                    //加载评价信息

                    getProductCommentSortInfo();
                }

            }
        });
    }

    /**
     * Called from updataView once url holds the product's detail address.
     */
    private void setWebView() {
        webDetail.loadUrl(url);
        WebSettings setting = webDetail.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);//缩放开关
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webDetail.getSettings().setDisplayZoomControls(false);
        webDetail.setWebViewClient(new WebViewClient()
        {
            // Loading every clicked link in this same view and returning true keeps navigation
            // inside webDetail instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * 评论栏目的点击事件
     *
     * @param v
     */
    @Event({R.id.ll_com_total, R.id.ll_com_bad, R.id.ll_com_good, R.id.ll_com_mid, R.id.ll_com_sat})
    private void onComClick(View v) {
        // The previous filter's labels are reset to black before com_type changes, then the new
        // filter's labels are coloured; for example, tapping ll_com_mid while showing all comments
        // blackens the total labels, sets com_type to 3, colours the mid labels orange-red and
        // reloads from page 1.
        int selectedColor = getResources().getColor(R.color.orange_red);
        int tColor = getResources().getColor(R.color.black);
        updataTextView(com_type, tColor);
        switch (v.getId()) {
            case R.id.ll_com_total:
                com_type = 1;
                break;
            case R.id.ll_com_bad:
                com_type = 2;
                break;
            case R.id.ll_com_mid:
                com_type = 3;
                break;
            case R.id.ll_com_sat:
                com_type = 4;
                break;
            case R.id.ll_com_good:
                com_type = 5;
                break;
            default:
                com_type = 1;
                break;
        }
        updataTextView(com_type, selectedColor);
        L.d(TAG, "评价类型" + com_type);
        // Forces a fresh load so the new filter's results replace the list rather than extend it.
        pullToRefreshFlag = 1;
        getProductCommentSortInfo();
    }

    /**
     * 根据评价类型更新顶部的五个栏目字体颜色
     *
     * @param type
     * @param tColor
     */
    private void updataTextView(long type, int tColor) {
        // Type values outside 1 to 5 match no case and change nothing.
        switch ((int) type) {
            case 1:
                tvComTotal.setTextColor(tColor);
                tvComTotalT.setTextColor(tColor);
                break;
            case 2:
                tvComBad.setTextColor(tColor);
                tvComBadT.setTextColor(tColor);
                break;
            case 3:
                tvComMid.setTextColor(tColor);
                tvComMidT.setTextColor(tColor);
                break;
            case 4:
                tvComSat.setTextColor(tColor);
                tvComSatT.setTextColor(tColor);
                break;
            case 5:
                tvComGood.setTextColor(tColor);
                tvComGoodT.setTextColor(tColor);
                break;

        }
    }


    /**
     * @Description: 获取流量商品评论信息
     */

    private void getProductCommentSortInfo() {
        Log.i("TAG", "F1504");

        //判断加载方式
        if (pullToRefreshFlag == 1) {
            //下拉刷新清空数据，页数
            comments.clear();
            if (comAdapter != null) {
                comAdapter.notifyDataSetChanged();
            }
            page_index = 1;
            comRequestSeq++;
        } else {
            page_index++;
        }
        // These are captured now because pullToRefreshFlag and comRequestSeq can change before the
        // callback runs.
        final boolean loadMore = pullToRefreshFlag == 2;
        final int seq = comRequestSeq;
        HttpService httpService = new HttpService(this);
        httpService.getProductCommentSortInfo(Constants.DEVICE_ID, page_index, page_size, spno, com_type,
                new BsHttpCallBack<ProductCommentSortBean>()
                {
                    @Override
                    public void succeed(ProductCommentSortBean response) {
                        Log.i("TAG", "解析结果" + response.toString());
                        //刷新View
                        lvCom.onRefreshComplete();
                        if (seq == comRequestSeq) {
                            updataComments(response);
                        }
                    }

                    @Override
                    public void failed(int errorCode, String desc) {
                        Log.i("TAG", desc);
                        lvCom.onRefreshComplete();
                        // Only a current load-more rolls the page back. If loading page 3 fails,
                        // the index returns to 2 and the next pull-up retries page 3; a fresh load
                        // restarts at 1 anyway.
                        if (loadMore && seq == comRequestSeq) {
                            page_index--;
                        }
                    }
                });
    }

    /**
     * Items are appended, never replaced; clearing for a fresh load happens in
     * getProductCommentSortInfo before the request. comAdapter is built over this same list in
     * updataView, or here if that has not run yet.
     */
    protected void updataComments(ProductCommentSortBean productComments) {
        this.productComments = productComments;
        if (comAdapter == null) {
            comAdapter = new ProductCommentAdapter(mContext, comments);
            lvCom.setAdapter(comAdapter);
        }

        comments.addAll(productComments.getItem());
        comAdapter.notifyDataSetChanged();

    }

    @Event({R.id.tv_down, R.id.tv_up, R.id.tv_buy})
    private void onCountBuy(View v) {
        switch (v.getId()) {
            case R.id.tv_down:
                // Quantity stays within 1 to 99; taps beyond either bound do nothing.
                if (count > 1) {
                    count--;
                    tvCount.setText("" + count);
                }
                break;
            case R.id.tv_up:
                if (count < 99) {
                    count++;
                    tvCount.setText("" + count);
                }
                break;
            case R.id.tv_buy:
                jump2ProductOrder();
                break;

        }
    }

    private void jump2ProductOrder() {
        L.d(TAG, "购买数量为" + count);
        // The extras carry the image, product number, quantity and the selected option's type,
        // coin and money as they stand at tap time. If no option was flagged default and none was
        // tapped, paytype and coin go out as 0 and money as null.
        Intent intent = new Intent(this, OrderSubmitActivity.class);
        L.d(TAG, "选择购买的商品+img:" + img + ";spno:" + spno + ";count:" + count + ";" +
                "paytype:" + paytype + ";coin:" + coin + ";money:" + money);

        intent.putExtra("img", img);
        intent.putExtra("spno", spno);
        intent.putExtra("count", count);
        intent.putExtra("paytype", paytype);
        intent.putExtra("coin", coin);
        intent.putExtra("money", money);
        startActivity(intent);


    }


    private void initData() {
        // This product number drives both the detail request and every comment request.
        spno = getIntent().getStringExtra("spno");
        L.d(TAG, "商品编号spno=" + spno);
        // The detail request is asynchronous, so the labels and the refresh listener are set up
        // right away, before updataView runs.
        getProductDetailInfo1();
        initIndicator();

        lvCom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts the comment list from page 1 and stamps the header's
                // last-updated label with the current time.
                pullToRefreshFlag = 1;
                getProductCommentSortInfo();
                // 显示最后更新的时间
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System
                        .currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page, which is appended to the list on success.
                pullToRefreshFlag = 2;
                getProductCommentSortInfo();
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System
                        .currentTimeMillis());
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
            }
        });
    }

    private void initIndicator() {
        /*--------------------------下拉刷新/拉到底部资源指示器的初始化------------------------------------------*/


        ILoadingLayout startLabels = lvCom.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉开始刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开，完成刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lvCom.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开，完成加载...");// 上拉达到一定距离时，显示的提示
    }

    private void getProductDetailInfo1() {
        HttpService httpService = new HttpService(this);
        httpService.getProductDetailInfo(Constants.DEVICE_ID, spno,
                new BsHttpCallBack<ProductDetailInfoBean>()
                {
                    @Override
                    public void succeed(ProductDetailInfoBean response) {
                        Log.i("TAG", "解析结果" + response.toString());
                        //刷新View
                        updataView(response);
                    }

                    @Override
                    public void failed(int errorCode, String desc) {
                        Log.i("TAG", desc);
                    }
                });
    }


    protected void updataView(ProductDetailInfoBean productDetail) {
        this.productDetail = productDetail;

        /**
         * 流量宝图片加载
         */
        pageAdapter = new ShopViewPageAdapter(this.productDetail.getImgs(), mContext);
        mViewpager.setAdapter(pageAdapter);
        indicator.setViewPager(mViewpager);

        /**
         * 流量宝名字
         */
        tvName.setText("商品名称-" + this.productDetail.getSpname());

        /**
         * 流量宝交易量
         */
        this.productDetail.getPaycnt();
        /**
         * 支付方式(数据包)
         */
        this.lvBuyData = this.productDetail.getPayway();

        /**
         * 默认支付方式
         */
        for (int i = 0; i < lvBuyData.size(); i++) {
            // If several options are flagged default (isdefault == 1), the last one in list order
            // sets paytype, coin and money.
            PayWay p = lvBuyData.get(i);
            if (p.getIsdefault() == 1) {
                paytype = (int) p.getPaytype();
                coin = p.getCoin();
                money = p.getMoney();
            }
        }

        // This activity is passed as the PayMethodClick listener, so taps on a row reach
        // onPayMethodClick.
        buyAdapter = new ProductBuyMethodAdapter(mContext, lvBuyData, this);
        lvBuy.setAdapter(buyAdapter);


        /**
         * 使用小提示
         */
        tvInfo.setText(this.productDetail.getInfo());

        /**
         * 流量宝详情
         */
        url = this.productDetail.getDetail();
        img = this.productDetail.getImg();
        setWebView();


        /**
         * 流量宝评论
         */
        ProductDetailInfoBean.Coms coms = this.productDetail.getComs();

        // Each count is shown in parentheses next to its filter title, for example "(12)".
        tvComTotal.setText("(" + coms.getCom_total() + ")");
        tvComGood.setText("(" + coms.getCom_good() + ")");
        tvComSat.setText("(" + coms.getCom_sat() + ")");
        tvComMid.setText("(" + coms.getCom_mid() + ")");
        tvComBad.setText("(" + coms.getCom_bad() + ")");
        // Unless a comment response has already bound one, a new list replaces the field here and
        // the adapter is bound to it. From now on comments and the list the adapter shows are the same object.
        if (comAdapter == null) {
            comments = new ArrayList<ProductCommentSortBean.Item>();
            comAdapter = new ProductCommentAdapter(mContext, comments);
            lvCom.setAdapter(comAdapter);
        }

    }

    /**
     * 返回键的点击事件
     *
     * @param v
     */
    @Event(R.id.tv_back)
    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns true, so the event goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 购买数量及支付方式
     *
     * @param v
     */
    @Override
    public void onPayMethodClick(View v) {
        // The clicked view's tag is taken as the index of its pay option. Every option is flagged
        // 2 and only that index is flagged 1, so with three options and tag 1 the flags become 2,
        // 1, 2. That option's type, coin and money become the selection.
        int tag = (Integer) v.getTag();
        for (int i = 0; i < lvBuyData.size(); i++) {
            lvBuyData.get(i).setIsdefault(2);
            if (i == tag) {
                lvBuyData.get(i).setIsdefault(1);
                //更新金额选项
                paytype = lvBuyData.get(i).getPaytype();
            }
        }
        coin = lvBuyData.get(tag).getCoin();
        money = lvBuyData.get(tag).getMoney();
        buyAdapter.notifyDataSetChanged();

    }

}
