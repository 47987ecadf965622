/*
 * Lets the user edit one personal-info text value and save it to the server. The launching intent
 * supplies the current value ("str"), a caption ("content") and, through its intent flags, which
 * field is being edited: 102 saves with info type 1, 101 with type 2, and any other flag makes the
 * save button do nothing. The emoji filter strips every char that getIsEmoji rejects from new
 * input. EditChangedListener switches the length limit between 4 and 10 depending on whether the
 * text holds Chinese. A successful save shows a toast and closes the screen; a failure only shows
 * a toast.
 */
package cn.com.evtevia.icharge.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.StringUtil;

import com.obnetor.chargingpile.R;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 模块名：个人中心->修改个人信息
 */
public class MyInfoModifyActivity extends Activity {

	/** 输入框 **/
	private EditText textValue;

	/** 返回按钮 **/
	private Button btnBack;

	/** 保存按钮 **/
	private Button btnSave;

	/** contentValue 显示内容 */
	private String content = null;

	/** textView modifycation **/
	private TextView contentValue;

	/** 个人信息框的信息 */
	private String inputText = null;

	/** textValue过滤设置 */
	InputFilter[] filters;

	/** 标志位 */
	int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_my_details_edit);

		// 初始化内容框_信息修改
		textValue = (EditText) findViewById(R.id.mydetail_editvalue);
		// setFilters replaces the whole filter array, so each later setFilters call on this field
		// passes the emoji filter again with its length limit.
		filters = new InputFilter[] { getInputFilterProhibitEmoji() };
		/** 不允许输入Emoji */
		textValue.setFilters(filters);
		// 初始化返回按钮_信息修改
		btnBack = (Button) findViewById(R.id.my_detail_editmodifybackbtn);
		// 初始信息状态
		contentValue = (TextView) findViewById(R.id.mydetail_editmodifyinfo);
		// 保存按钮
		btnSave = (Button) findViewById(R.id.mydetail_editmodifysave);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras returns null when the caller put no extras, so this screen requires an extras
		// bundle; a missing "str" or "content" just yields null here.
		inputText = bundle.getString("str");
		content = bundle.getString("content");
		// The field selector is carried in the intent flags rather than in an extra; the save
		// handler switches on this value.
		flag = intent.getFlags();

		// A missing or empty value is normalized to "" and the field shows a hint instead of text.
		if (null == inputText || inputText.equals("")) {
			inputText = "";
			textValue.setHint("请输入···");
		} else {
			textValue.setText(inputText);
		}
		// Added after the initial setText, so the prefilled value does not trigger the watcher;
		// the limit stays 4 until the first edit.
		textValue.addTextChangedListener(new EditChangedListener(4, textValue));
		// Starting limit is 4 characters. A LengthFilter only limits new input, so a longer
		// prefilled value set above is not cut.
		textValue.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(4) });

		contentValue.setText(content);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: flag 102 sends type 1 with the typed text and flag 101 sends type 2;
				// the text is sent untrimmed and may be empty.
				switch (flag) {
				case 102:
					new HttpService(MyInfoModifyActivity.this).changeUserInfo(Constants.CUSTOM_NO,
							Constants.DEVICE_ID, 1, textValue.getText().toString(), new BsHttpCallBack<NullBean>() {

								@Override
								public void succeed(NullBean bean) {
									Toast.makeText(MyInfoModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
									// Closing only on success keeps the typed text in the box so
									// the user can retry after a failed save.
									finish();
								}

								@Override
								public void failed(int errorNo, String strMsg) {
									Toast.makeText(MyInfoModifyActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
								}
							});
					break;
				case 101:
					new HttpService(MyInfoModifyActivity.this).changeUserInfo(Constants.CUSTOM_NO,
							Constants.DEVICE_ID, 2, textValue.getText().toString(), new BsHttpCallBack<NullBean>() {

								@Override
								public void succeed(NullBean bean) {
									Toast.makeText(MyInfoModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
									finish();
								}

								@Override
								public void failed(int errorNo, String strMsg) {
									Toast.makeText(MyInfoModifyActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
								}
							});
					break;
				default:
					break;
				}
			}
		});
	}

	/** 不允许输入Emoji */
	public static InputFilter getInputFilterProhibitEmoji() {
		// A new filter object is returned on each call so it can go into each freshly built
		// filters array. For each char in source from start to end it keeps the ones getIsEmoji
		// accepts; on a rejected char it also skips the following char, so a surrogate pair is
		// dropped as a whole. Example: "a", a pair, then "b" becomes "ab".
		return new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				StringBuffer buffer = new StringBuffer();
				for (int i = start; i < end; i++) {
					char codePoint = source.charAt(i);
					if (!getIsEmoji(codePoint)) {
						buffer.append(codePoint);
					} else {
						i++;
						continue;
					}
				}
				// Spans from the source are copied onto the filtered text so that styled input
				// keeps its styling, when no characters were removed.
				if (source instanceof Spanned && buffer.length() == end - start) {
					SpannableString sp = new SpannableString(buffer);
					TextUtils.copySpansFrom((Spanned) source, start, end, null,
							sp, 0);
					return sp;
				} else {
					return buffer;
				}
			}
		};
	}

	/**
	 * 检测是否有emoji表情
	 */
	public static boolean getIsEmoji(char codePoint) {
		// Returns true for any char outside the listed ranges. A Java char is at most 0xFFFF, so
		// the 0x10000 to 0x10FFFF range never matches; surrogate halves (0xD800 to 0xDFFF),
		// 0xFFFE, 0xFFFF and control chars such as 0x1 count as emoji.
		return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	}

	/**
	 * Switches the field's length limit as the text changes. tag records that Chinese was seen,
	 * and once it is set the limit stays maxLen until the field is emptied. Example with maxLen 4:
	 * typing "ab" sets the limit to 10; adding "中" sets tag and the limit to 4, and the three
	 * chars already typed stay; clearing the field resets tag and the limit.
	 */
	class EditChangedListener implements TextWatcher {

		private int maxLen = 0;
		private EditText editText = null;
		private boolean tag = false;

		/** 利用构造函数传值 **/
		public EditChangedListener(int maxLen, EditText editText) {
			this.maxLen = maxLen;
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			editText.getText();
			String val = editText.getText().toString();

			/** 当再次输入汉字时长度改为原始值 **/
			if (!tag && StringUtil.isContainChinese(val)) {
				tag = true;
				editText.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(maxLen) });
			}

			/** 不含汉字时可输入10位 **/
			if (!tag && !StringUtil.isContainChinese(val)) {
				// Runs on every change while no Chinese is present, replacing the whole filter
				// array each time.
				editText.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(10) });
			}

			/** 当删除为空时恢复原始长度 **/
			if (StringUtils.isEmpty(val)) {
				// Checked last, so emptying the field overrides both branches above and re-arms
				// the Chinese check for the next input.
				tag = false;
				editText.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(maxLen) });
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
