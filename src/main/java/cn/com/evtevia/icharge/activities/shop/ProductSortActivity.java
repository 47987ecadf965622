/*
 * Shows the products of one category, taken from the launching Intent, as a pull-to-refresh list
 * that requests ten items at a time and has three sortable headers. init stores the context, and
 * initHeaderView reads the category and title, before initData builds the list and issues the
 * first request, so the category is known before any request. Pull-down, pull-up and sort-header
 * taps all lead to getProductSortInfo. That method uses pullToRefreshFlag and a generation counter
 * to decide whether a response replaces the list, appends to it or is dropped. Each header's flag
 * cycles between ascending and descending, getSortValue turns it into the sortby code, and tapping
 * a row opens that product's detail screen.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.ProductInfoAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.shop.ProductSortDetailInfoBean;
import cn.com.evtevia.icharge.bean.shop.ProductSortInfoBean;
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

// 同类商品页
@ContentView(R.layout.activity_shop_product_sort)
public class ProductSortActivity extends BaseActivity {

    /**
     * Header views injected by xUtils; the middle one shows the category name, and a click on the
     * left one is handled by onBackClick.
     */
    @ViewInject(R.id.tv_header_left)
    private TextView tv_left;

    @ViewInject(R.id.tv_header_middle)
    private TextView tv_mid;

    @ViewInject(R.id.tv_header_right)
    private TextView tv_right;

    /**
     * The three sort headers; their clicks go to onSortTypeClick, and setSortMethod sets their
     * colour and arrows.
     */
    @ViewInject(R.id.tv_coin)
    private TextView tvCoin;

    @ViewInject(R.id.tv_money)
    private TextView tvMoney;

    @ViewInject(R.id.tv_score)
    private TextView tvScore;

    @ViewInject(R.id.lv_product)
    private PullToRefreshListView listProduct;

    private ProductInfoAdapter productAdapter;

    private Context mContext;

    /**
     * Backing list shared with productAdapter; callbacks clear it or append to it and then notify
     * the adapter, and row clicks read from it by position.
     */
    List<ProductSortDetailInfoBean> productData;

    /**
     * A column's flag persists while another column is active, and it never returns to 0 after the
     * column's first tap.
     */
    private int sortCoinFlag = 0;    //排序标记：0未排序；1升序；2降序
    private int sortMoneyFlag = 0;   //排序标记：0未排序；1升序；2降序
    private int sortScoreFlag = 0;   //排序标记：0未排序；1升序；2降序

    /**
     * Reset to 1 by each refresh and incremented by each load-more; a failed load-more of the
     * current generation decrements it again.
     */
    private long page_index = 1; //当前页索引
    private long page_size = 10;   //每页显示的数据条目
    private long page_total;      //总记录数
    /**
     * Category code from the Intent extra classfy, sent with every request; null if the extra is
     * absent.
     */
    private String classfy = "";
    /**
     * Sort code sent with every request; it is 1 until a header is tapped, matching getSortValue's
     * fallback.
     */
    private long sortby = 1;
    /**
     * Set right before each call to getProductSortInfo, which reads it to choose between refresh
     * and load-more.
     */
    private int pullToRefreshFlag = 1;  //1:刷新;2:加载更多
    // Bumped by every refresh, so responses to requests sent before it are ignored.
    private int requestGeneration = 0;

    @Override
    public void init() {
        // Set before initView and initData, which pass it to the adapter and use it for resources.
        mContext = this;
        initView();
        initData();
    }

    private void initHeaderView() {
        //获取classfy：表示商品的分类
        Intent intent = getIntent();
        // Read here, before initData runs, so classfy is set before the first request.
        classfy = intent.getStringExtra("classfy");
        //获取sort：表示商品分类的名称
        String sort = intent.getStringExtra("sort");
        // The title shows the text of the sort extra.
        tv_mid.setText(sort);
    }

    private void initView() {
        initHeaderView();
    }

    private void initData() {

        productData = new ArrayList<ProductSortDetailInfoBean>();
        productAdapter = new ProductInfoAdapter(mContext,productData);
        // BOTH enables pull-down for refresh and pull-up for load-more on this list.
        listProduct.setMode(PullToRefreshBase.Mode.BOTH);
        listProduct.setAdapter(productAdapter);
        initIndicator();
        listProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Flag 1 makes getProductSortInfo start a new generation at page 1; the label
                // below is the current time as year-month-day hour:minute:second.
                pullToRefreshFlag = 1;
                getProductSortInfo();
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Flag 2 requests the next page and appends it to the list.
                pullToRefreshFlag = 2;
                getProductSortInfo();
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
        listProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs one ahead of productData, so the first product row arrives as
                // position 1 and maps to index 0.
                int index = position - 1;
                L.d(TAG,"实际被点击的项是position-1项第"  + index + "项被单击;数据是:" + productData.get(index));
                String spno = productData.get(index).getSpno();
                jump2ProductDetail(spno);
            }
        });

        // Initial load with pullToRefreshFlag at its starting value 1, which is a refresh of page
        // 1.
        getProductSortInfo();
    }

    private void initIndicator() {
        // (true, false) sets the labels for the pull-down end and (false, true) those for the
        // pull-up end.
        ILoadingLayout startLabels = listProduct
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉开始刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开，完成刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listProduct.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开，完成加载...");// 上拉达到一定距离时，显示的提示
    }

    //跳转到商品详情页面
    private void jump2ProductDetail(String spno) {
        // Only the product number is passed, under the extra key spno.
        Intent intent = new Intent(this, ProductDetailInfoActivity1.class);
        intent.putExtra("spno",spno);
        startActivity(intent);
    }

    /**
     * Clears the list or advances the page depending on pullToRefreshFlag, then requests one page
     * of page_size items for classfy. In the callback a refresh replaces the list and a load-more
     * appends to it.
     */
    private void getProductSortInfo() {
        Log.i("TAG","F1501");
        // refresh is captured for the callback so the response is handled in the mode it was sent
        // with, even if pullToRefreshFlag changes meanwhile. The list is not cleared here, so the
        // current rows stay visible until the refresh response arrives.
        final boolean refresh = pullToRefreshFlag == 1;
        if (refresh) {
            // A new generation marks every response to earlier requests as stale.
            requestGeneration++;
            page_index = 1;
        } else {
            page_index++;
        }
        // Snapshot compared in both callbacks: for example, a load-more sent at generation 3 whose
        // response arrives after a sort tap has raised the counter to 4 is dropped.
        final int generation = requestGeneration;

        HttpService service = new HttpService(this);
        service.getProductSortInfo(Constants.DEVICE_ID, page_index, page_size, classfy, sortby, new BsHttpCallBack<ProductSortInfoBean>(){
            @Override
            public void succeed(ProductSortInfoBean productSortInfoBean) {
                // Called before the staleness check so the pull indicator stops even when the
                // response is discarded.
                listProduct.onRefreshComplete();
                if (generation != requestGeneration) {
                    return;
                }
                page_total = productSortInfoBean.getTotal();
                // A refresh replaces the list, and a load-more appends its items to it.
                if (refresh) {
                    productData.clear();
                }
                productData.addAll(productSortInfoBean.getItem());
                L.d(TAG,"productData=" + productData);
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                Log.i("TAG",errorInfo);
                listProduct.onRefreshComplete();
                // Only a failed load-more of the current generation undoes its increment, so the
                // next pull-up retries that page; after a refresh page_index is already 1 and is
                // left alone.
                if (!refresh && generation == requestGeneration) {
                    page_index--;
                }
            }
        });
    }

    @Event({R.id.tv_coin, R.id.tv_money, R.id.tv_score})
    private void onSortTypeClick(View view) {
        // Each tap advances that column's flag, restyles all three headers and recomputes sortby;
        // for example, a first tap on the score header gives flag 1 and sortby 6.
        switch (view.getId()) {
            case R.id.tv_coin:
                /**
                 * 根据上次排序标记确定本次排序方式
                 */
                int prevCoinFlag = sortCoinFlag;
                sortCoinFlag = setSortFlag(prevCoinFlag);
                setSortMethod(1, sortCoinFlag);
                sortby = getSortValue(1, sortCoinFlag);
                L.d(TAG,"积分排序" + sortby);
                break;
            case R.id.tv_money:
                /**
                 * 根据上次排序标记确定本次排序方式
                 */
                int prevMoneyFlag = sortMoneyFlag;
                sortMoneyFlag = setSortFlag(prevMoneyFlag);
                setSortMethod(2, sortMoneyFlag);
                sortby = getSortValue(2,sortMoneyFlag);
                L.d(TAG,"金额排序" + sortby);
                break;
            case R.id.tv_score:
                /**
                 * 根据上次排序标记确定本次排序方式
                 */
                int prevScoreFlag = sortScoreFlag;
                sortScoreFlag = setSortFlag(prevScoreFlag);
                setSortMethod(3, sortScoreFlag);
                sortby = getSortValue(3, sortScoreFlag);
                L.d(TAG,"评分排序" + sortby);
                break;
        }
        L.d(TAG,"sortby:" + sortby);
        //重新排序时从第一页开始加载
        pullToRefreshFlag = 1;
        // Re-sorting always starts a new generation from page 1.
        getProductSortInfo();
    }

    /**
     * 根据指定的排序方式设置排序指示箭头样式
     * @param type 排序方式 1->积分 ；2->金额; 3->评分
     * @param id 当前排序标记
     */
    private void setSortMethod(int type, int id) {
        // Blue text and a blue arrow mark the active column; each other column gets a grey arrow
        // for its stored direction.
        Resources res = this.getResources();
        Drawable dw_arrowDownBlue = res.getDrawable(R.drawable.ic_arrow_down_blue);
        Drawable dw_arrowUpBlue = res.getDrawable(R.drawable.ic_arrow_up_blue);
        Drawable dw_arrowDown = res.getDrawable(R.drawable.ic_arrow_down);
        Drawable dw_arrowUp = res.getDrawable(R.drawable.ic_arrow_up);

        // setCompoundDrawables uses the bounds already set on each drawable, so they are set
        // first; every arrow takes the blue down arrow's minimum height.
        dw_arrowUpBlue.setBounds(0,0,dw_arrowUpBlue.getMinimumWidth(),dw_arrowDownBlue.getMinimumHeight());
        dw_arrowDownBlue.setBounds(0,0,dw_arrowDownBlue.getMinimumWidth(),dw_arrowDownBlue.getMinimumHeight());

        dw_arrowUp.setBounds(0, 0, dw_arrowUpBlue.getMinimumWidth(), dw_arrowDownBlue.getMinimumHeight());
        dw_arrowDown.setBounds(0, 0, dw_arrowDownBlue.getMinimumWidth(), dw_arrowDownBlue.getMinimumHeight());

        // All three headers are set to black, and only the active one is turned blue below.
        tvCoin.setTextColor(mContext.getResources().getColor(R.color.black));
        tvMoney.setTextColor(mContext.getResources().getColor(R.color.black));
        tvScore.setTextColor(mContext.getResources().getColor(R.color.black));
        switch (type) {
            case 1:
                // For an inactive column, any flag other than 1 shows the grey down arrow,
                // including 0 for a column that was never tapped.
                if (sortMoneyFlag == 1)
                    tvMoney.setCompoundDrawables(null, null, dw_arrowUp, null);
                else
                    tvMoney.setCompoundDrawables(null, null, dw_arrowDown, null);

                if(sortScoreFlag == 1)
                    tvScore.setCompoundDrawables(null, null, dw_arrowUp, null);
                else
                    tvScore.setCompoundDrawables(null, null, dw_arrowDown, null);

                tvCoin.setTextColor(mContext.getResources().getColor(R.color.blue));
                // id is the active column's new flag, which setSortFlag only ever sets to 1 or 2.
                if (id == 1) {
                    tvCoin.setCompoundDrawables(null, null, dw_arrowUpBlue, null);
                } else {  //id == 2
                    tvCoin.setCompoundDrawables(null, null, dw_arrowDownBlue, null);
                }
                break;
            case 2:
                if (sortCoinFlag == 1)
                    tvCoin.setCompoundDrawables(null,null,dw_arrowUp,null);//显示升序排序箭头
                else
                    tvCoin.setCompoundDrawables(null,null,dw_arrowDown,null);//显示降序排序箭头

                if(sortScoreFlag == 1)
                    tvScore.setCompoundDrawables(null, null, dw_arrowUp, null);
                else
                    tvScore.setCompoundDrawables(null, null, dw_arrowDown, null);

                tvMoney.setTextColor(mContext.getResources().getColor(R.color.blue));
                if (id == 1) {
                    tvMoney.setCompoundDrawables(null, null, dw_arrowUpBlue, null);
                } else {  //id == 2
                    tvMoney.setCompoundDrawables(null, null, dw_arrowDownBlue, null);
                }
                break;
            case 3:
                if (sortCoinFlag == 1)
                    tvCoin.setCompoundDrawables(null,null,dw_arrowUp,null);//显示升序排序箭头
                else
                    tvCoin.setCompoundDrawables(null,null,dw_arrowDown,null);//显示降序排序箭头

                if(sortMoneyFlag == 1)
                    tvMoney.setCompoundDrawables(null, null, dw_arrowUp, null);
                else
                    tvMoney.setCompoundDrawables(null, null, dw_arrowDown, null);

                tvScore.setTextColor(mContext.getResources().getColor(R.color.blue));
                if (id == 1) {
                    tvScore.setCompoundDrawables(null, null, dw_arrowUpBlue, null);
                } else {  //id == 2
                    tvScore.setCompoundDrawables(null, null, dw_arrowDownBlue, null);
                }

                break;
            default:
                break;
        }
    }

    //点击返回
    @Event(R.id.tv_header_left)
    private void onBackClick(View view) {
        finish();
    }

    //点击手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the screen; other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps column and direction to the sort code: coin 2 and 3, money 4 and 5, score 6 and 7, for
     * ascending and descending. Any flag other than 1 counts as descending, and an unknown
     * sortType returns 1.
     */
    private int getSortValue(int sortType, int sortFlag) {
        int sortValue = 1;
        switch (sortType) {
            case 1:  //积分
                if(sortFlag == 1)
                    sortValue = 2;
                else
                    sortValue = 3;
                break;
            case 2:  //金额
                if(sortFlag == 1)
                    sortValue = 4;
                else
                    sortValue = 5;
                break;
            case 3:  //评分
                if(sortFlag == 1)
                    sortValue = 6;
                else
                    sortValue = 7;
                break;
        }
        return sortValue;
    }

    /**
     * Cycles a flag 0 to 1 to 2 to 1, so the first tap sorts ascending and later taps toggle; an
     * unexpected value also yields 1.
     */
    private int setSortFlag(int oldSortFlag) {
        int newSortFlag = 1;
        if (oldSortFlag == 0)
            newSortFlag = 1;
        else if (oldSortFlag == 1)
            newSortFlag = 2;
        else
            newSortFlag = 1;
        return newSortFlag;
    }
}
