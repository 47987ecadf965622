/*
 * Collects a star rating per comment index plus a written review for the pile whose id arrives as
 * the "id" extra, then submits both. init hides the keyboard, prepares the views and finishes at
 * once if no id was passed; otherwise it fetches the index list. updateUI seeds a name-to-score
 * map with 0 for each index and installs the adapter. Adapter callbacks to ratingClick overwrite
 * scores, and submitting checks the review length and sends the map as a JSON object.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.ChargeCommentAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.bean.CommentIndexBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.EmojiInputFilter;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charge_assess)
public class ChargeCommentActivity extends BaseActivity
        implements ChargeCommentAdapter.OnRatingClickListener {

    @ViewInject(R.id.charge_assess_edit)
    private EditText etComment;// 评论内容
    @ViewInject(R.id.charge_assess_submit)
    private Button btSubmit;// 提交评论的按钮
    @ViewInject(R.id.lv_charge_assess)
    private ListView lvAssess; // 评分
    @ViewInject(R.id.tv_header_left)
    private TextView tvBack;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_header_right)
    private TextView tvRight;
    // 评分项，Key：指标名称 Value：评分
    private Map<String, Integer> map = new HashMap<String, Integer>();
    // 传递过来的桩编号
    private String term_id;
    /**
     * Created once the index list arrives; until then the list view has no adapter.
     */
    private ChargeCommentAdapter adapter;
    /**
     * Shared with the adapter, so the positions passed to ratingClick index into this list.
     */
    private List<CommentIndexBean.Comment_index> list;
    private HttpService http;

    @Override
    public void init() {

        // Keeps the keyboard closed when the screen opens, even if the comment box takes focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // initView runs before the id check, and http is created before getCommentIndex uses it.
        initView();
        http = new HttpService(this);

        term_id = getIntent().getStringExtra("id");
        // Without a pile id there is nothing to rate, so the screen closes before any request is
        // made.
        if (term_id == null) {
            finish();
            return;
        }

        getCommentIndex();
    }

    // 从服务端获取需要评论的指标项
    private void getCommentIndex() {

        http.getPileCommentCount(term_id,
                new BsHttpCallBack<CommentIndexBean>() {
                    @Override
                    public void succeed(CommentIndexBean obj) {
                        list = obj.getComment_index();
                        updateUI();
                    }

                    @Override
                    public void failed(int code, String why) {
                        showToast(why);
                    }
                });
    }

    private void updateUI() {
        // A reply with no index list leaves the map empty and no adapter installed.
        if (list == null) {
            return;
        }
        // Every index starts at 0, so items the user never rates are submitted as 0; indexes
        // sharing a name share one map entry.
        for (CommentIndexBean.Comment_index item : list) {
            map.put(item.getName(), 0);
        }

        adapter = new ChargeCommentAdapter(this, list);
        adapter.setOnRatingClickListener(this);
        lvAssess.setAdapter(adapter);
    }

    // 初始化操作
    private void initView() {
        // 使EditText限制输入Emoji类型的特殊字符
        InputFilter[] emojiFilters = {EmojiInputFilter.getInputFilterProhibitEmoji()};
        etComment.setFilters(emojiFilters);

        tvBack.setText("返回");
        tvHeader.setText("评价");
    }

    // 返回按钮点击的事件处理逻辑
    @Event(2131231948)
    private void back(View v) {
        // Leaves without submitting, and any ratings given are discarded.
        finish();
    }

    // 提交评论的处理逻辑
    @Event(R.id.charge_assess_submit)
    private void submitComment(View v) {
        getUserComment();
    }

    // 获取用户的评论内容和评分
    private void getUserComment() {
        // 获取用户输入的评论信息
        String comments = etComment.getText().toString();
        // Only plain spaces are removed before counting, so "a b c d e" counts as 5 characters and
        // is rejected.
        if (comments.replace(" ", "").length() < 6) {
            showToast("请输入不少于六字评论");
            return;
        }

        // Each map entry becomes one field, such as a name mapped to 4, and the order of fields
        // follows HashMap iteration.
        JSONObject pileComment = new JSONObject();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            pileComment.put(entry.getKey(), entry.getValue());
        }

        http.submitPileComment(Constants.CUSTOM_NO, term_id,
                pileComment.toJSONString(), comments,
                new BsHttpCallBack<NullBean>() {
                    @Override
                    public void succeed(NullBean obj) {
                        // Only a successful submission closes the screen; a failure keeps the text
                        // and ratings so the user can try again.
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void failed(int code, String why) {
                        showToast(why);
                    }
                });
    }

    /**
     * Replaces any earlier score for the item at that list position with num.
     */
    @Override
    public void ratingClick(int position, int num) {
        map.put(list.get(position).getName(), num);
    }
}
