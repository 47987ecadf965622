/*
 * Message-reminder settings screen with one toggle, for system-update reminders. init sets up the
 * header, registers this class as click listener and queries the server. The query callback stores
 * the reminder statuses (1 on, 2 off) and sets the button image. A tap sends the opposite of the
 * stored update status for type 2, and the stored status and image flip only after the server
 * confirms.
 */
package cn.com.evtevia.icharge.activities.my;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.MsgAlertBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/********************************************
 *类名：MyInfoSetNewsActivity
 *功能：消息提醒设置界面
 *********************************************/
@ContentView(R.layout.activity_my_setnews)
public class MyInfoSetNewsActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;

    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;

    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;

    //系统更新提醒 按钮
    @ViewInject(R.id.my_setnews_update)
    private Button updateBtn;

    //    以下是从服务端查询到的数据
    private int msg_orderWarning_status;//订单信息提醒状态：1开启，2关闭
    /**
     * Starts at 0 until the query returns; values other than 1 or 2 leave the button's layout
     * background in place.
     */
    private int msg_updateWarning_status;//系统更新提醒状态：1开启，2关闭
    /**
     * Set to 2 on each tap and checked in the set callback; no other type value is used here.
     */
    private int msg_twoWarning_type;//2：系统更新提醒


    @Override
    public void init() {
        // Header and listeners are set up in init, not onCreate.
        tvBack.setText(getString(R.string.back));
        tvHeader.setText(getString(R.string.set_news));
        tvRight.setVisibility(View.INVISIBLE);

        tvBack.setOnClickListener(this);
        updateBtn.setOnClickListener(this);

        quaryMesHandler();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_header_left:
                finish();
                break;
//            系统更新提醒按钮
            case R.id.my_setnews_update:
                msg_twoWarning_type = 2;
                // For example, a stored status of 1 sends 2; the default 0 (query not yet
                // returned) sends 1.
                mesSetHandler(msg_twoWarning_type,exchage_data(msg_updateWarning_status));
                break;
        }
    }

//    开启与关闭状态互换：1变2，其余变1
    private int exchage_data(int data ){

        // Anything other than 1, including the default 0, maps to 1, i.e. switch on.
        if (data==1){
            return  2;
        }
        else {
            return 1;
        }
    }

//    查询消息提醒设置
    private void quaryMesHandler(){
        new HttpService(this).msgAlterQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID, new BsHttpCallBack<MsgAlertBean>() {
            @Override
            public void failed(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void succeed(MsgAlertBean bean) {

                Log.e("msgAlterQuery", bean.toString());

                // The order-reminder status is stored but not otherwise used in this class.
                msg_orderWarning_status=bean.getOrder_pass();
                msg_updateWarning_status=bean.getUpdate_system();

                if (msg_updateWarning_status==1)
                {
                    updateBtn.setBackgroundResource(R.drawable.ic_button_check);
                }
                else if (msg_updateWarning_status==2)
                {
                    updateBtn.setBackgroundResource(R.drawable.ic_button_uncheck);
                }
            }
        });
    }

//    设置消息提醒，成功后修改界面上的显示状态
    private void mesSetHandler(int type,int status){
        new HttpService(this).setMsgAlter(Constants.CUSTOM_NO, Constants.DEVICE_ID, type, status, new BsHttpCallBack<NullBean>() {

            @Override
            public void succeed(NullBean bean) {

                // Flips the stored status instead of reusing the sent value; the result still
                // matches it, because a stored 0 also becomes 1, just as exchage_data sent.
                if ( msg_twoWarning_type==2){
                    if (msg_updateWarning_status==1){
                        msg_updateWarning_status=2;
                        updateBtn.setBackgroundResource(R.drawable.ic_button_uncheck);

                    }
                    else {
                        msg_updateWarning_status=1;
                        updateBtn.setBackgroundResource(R.drawable.ic_button_check);
                    }

                }

            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // On failure the stored status and the button image stay unchanged.
                showToast(errorMsg);
            }
        });
    }
}
