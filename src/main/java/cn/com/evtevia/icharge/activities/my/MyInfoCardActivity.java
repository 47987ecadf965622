/*
 * Lists the user's cards and controls whether a new card can be applied for. init wires the
 * buttons and fires requestF1701 and requestF1703. Both screens it launches use REQUESTCODE, so
 * returning from either reruns both requests. requestF1701 sets canApplyCard and f1701Failed,
 * which the apply button reads. requestF1703 stores bean1703 and rebuilds the list adapter. The
 * adapter reports row taps through onButtonClick. A row with status 2 or 3 asks for confirmation,
 * then calls requestF1706 or requestF1707 with card_no, and either call refreshes the list however
 * it ends.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.MyInfoCardAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.Bean1701;
import cn.com.evtevia.icharge.bean.Bean1703;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_card)
public class MyInfoCardActivity extends BaseActivity implements MyInfoCardAdapter.CallBack {
    private static final int REQUESTCODE = 1;
    @ViewInject(R.id.my_dk_backbtn)
    Button btBack;
    @ViewInject(R.id.my_dk_list)
    ListView list;
    @ViewInject(R.id.xksq)
    FrameLayout flXksq;
    @ViewInject(R.id.tv_hint_norecord)
    TextView tvNoRecord;
    @ViewInject(R.id.sqjl)
    TextView tvSq;
    HttpService httpService;

    @Override
    public void init() {
        // Shared by every request method below, so it must be created before requestF1701 and
        // requestF1703 run at the end of init.
        httpService = new HttpService(this);
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInfoCardActivity.this, MyinfoSqCcardListActivity.class);
                startActivityForResult(intent, REQUESTCODE);
            }

        });
        flXksq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //判断是否可以申请新卡
                if (canApplyCard) {
                    Intent intent = new Intent(MyInfoCardActivity.this, MyInfoSqCardActivity.class);
                    startActivityForResult(intent, REQUESTCODE);
                } else if (f1701Failed) {
                    showToast(f1701Error);
                    requestF1701();
                } else {
                    showToast("新卡申请中，无法再次申请");
                }

            }

        });
        requestF1701();
        requestF1703();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled return still refreshes both the apply state
        // and the list.
        if (requestCode == REQUESTCODE) {
            requestF1701();
            requestF1703();
        }
    }

    void requestF1703() {
        // The arguments "1" and "100" are passed as strings exactly as shown.
        httpService.requestF1703(Constants.CUSTOM_NO, Constants.DEVICE_ID
                , "1", "100", new BsHttpCallBack<Bean1703>() {

                    @Override
                    public void succeed(final Bean1703 bean1703) {
                        MyInfoCardActivity.this.bean1703 = bean1703;
                        // An empty or null info list shows the no-record hint and hides the list;
                        // the adapter is still built with that list.
                        if (bean1703.getInfo() == null || bean1703.getInfo().size() == 0) {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        } else {
                            tvNoRecord.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        }
                        MyInfoCardAdapter adapter = new MyInfoCardAdapter(
                                mContext, bean1703.getInfo(), MyInfoCardActivity.this);
                        list.setAdapter(adapter);

                    }

                    @Override
                    public void failed(int i, String s) {
                    }
                });
    }

    /**
     * canApplyCard is not touched when F1701 fails, so it keeps the last successful value. In the
     * apply click handler it is checked before f1701Failed.
     */
    boolean canApplyCard = false;
    boolean f1701Failed = false;
    String f1701Error;

    //查询是否有新卡申请
    void requestF1701() {
        httpService.requestF1701(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                new BsHttpCallBack<Bean1701>() {
                    @Override
                    public void failed(int i, String s) {
                        f1701Failed = true;
                        f1701Error = s;
                    }

                    @Override
                    public void succeed(Bean1701 bean) {
                        f1701Failed = false;
                        // Only ret 0 allows applying; any other value, for example 1, blocks it.
                        if (bean.getRet() == 0) {
                            canApplyCard = true;
                        } else {
                            canApplyCard = false;
                        }
                    }
                });
    }

    /**
     * Set in onButtonClick before the dialog opens and read when the user confirms, so it holds
     * the card from the most recent row tap.
     */
    String card_no;

    void requestF1706() {
        httpService.requestF1706(Constants.CUSTOM_NO, Constants.DEVICE_ID, card_no, new BsHttpCallBack<NullBean>() {
            @Override
            public void failed(int i, String s) {
                showToast("挂失失败！");
                // Both outcomes reload the list, so the row's status reflects the server whether
                // or not the call succeeded.
                requestF1703();
            }

            @Override
            public void succeed(NullBean bean) {
                showToast("挂失成功！");
                requestF1703();
            }
        });

    }

    void requestF1707() {

        httpService.requestF1707(Constants.CUSTOM_NO, Constants.DEVICE_ID, card_no, new BsHttpCallBack<NullBean>() {
            @Override
            public void failed(int i, String s) {
                showToast("解挂失败！");
                requestF1703();
            }

            @Override
            public void succeed(NullBean bean) {
                showToast("解挂成功！");
                requestF1703();
            }
        });
    }

    /**
     * Assigned in requestF1703 before the adapter is built from the same info list, so adapter
     * positions index this list.
     */
    Bean1703 bean1703;

    @Override
    public void onButtonClick(int position) {
        // Position 0 selects the first Info. A status other than 2 or 3 opens no dialog, but
        // card_no is still updated.
        Bean1703.Info info = (Bean1703.Info) bean1703.getInfo().get(position);
        card_no = info.getCard_no();
        int status = info.getStatus();
        if (status == 2) {//未挂失状态下
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要挂失该卡？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestF1706();
                }
            });
            // The neutral button only dismisses the dialog; no request is sent.
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } else if (status == 3) {//已挂失状态下
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要解挂该卡？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestF1707();
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }
}
