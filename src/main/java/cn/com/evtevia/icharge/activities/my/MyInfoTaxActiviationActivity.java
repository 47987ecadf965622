/*
 * Collects a name, an ID-document type and number, and a gender to apply for invoicing permission,
 * then posts them through HttpService.invoicePermissionApply. onCreate injects the views with
 * xUtils and wires the back and submit buttons. It then calls initData, which builds the option
 * lists and the name-field filters, before setSpinner hands those lists to the two NewSpinner
 * widgets, so initData must run first. Spinner clicks keep gender and type as 1-based codes that
 * the submit path reads. The name field combines an emoji-stripping InputFilter with a TextWatcher
 * that switches its length limit.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.evtevia.icharge.adapter.NewSpinnerAdapter;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.StringUtil;
import cn.com.evtevia.icharge.view.kprogresshud.NewSpinner;

import com.obnetor.chargingpile.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_tax_activation)
public class MyInfoTaxActiviationActivity extends Activity
{
	@ViewInject(R.id.my_detail_backbtn)
	private Button my_detail_backbtn;
	
	public  static final int RESULT_CODE=1;

	@ViewInject(R.id.btn_submit)
	private Button btn_submit;
	
	@ViewInject(R.id.spinner_gender)
	private NewSpinner spinner_gender;
	//性别选择适配器
	private NewSpinnerAdapter genderAdapter;
	
	@ViewInject(R.id.spinner_type)
	private NewSpinner spinner_type;
	//证件类型选择适配器
	private NewSpinnerAdapter typeAdapter;
	private List<String> typeList;
	
	
	@ViewInject(R.id.ed_name)
	private EditText ed_name;
	@ViewInject(R.id.ed_number)
	private  EditText ed_number;
	//姓名
	private  String edNameString;
	//证件号码
	private String edNumberString;
	//申请开票性别
	private int gender = 1;
	//1-身份证 2-护照 3-港澳通行证
	private int type = 1;
	InputFilter[] filters;
	private List<String> genderList;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(MyInfoTaxActiviationActivity.this);
		//返回按钮事件
		my_detail_backbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyInfoTaxActiviationActivity.this.finish();
			}
		});
		
		// 提交按钮事件
		btn_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The values are copied into fields because applyTaxPermission reads them from
				// there instead of taking parameters.
				edNameString = ed_name.getText().toString();
				edNumberString = ed_number.getText().toString();
				
				//校验输入是否为空
				if(TextUtils.isEmpty(edNameString)||TextUtils.isEmpty(edNumberString))
				{
					Toast.makeText(getApplicationContext(),"姓名或证件号码不能为空",Toast.LENGTH_LONG).show();
					return;
				}
				//请求接口申请开通开票权限
				applyTaxPermission();
			}
		});
		
		initData();
		
		setSpinner();
	}
	
	/**
	 * 申请开票权限接口
	*/
	private void applyTaxPermission()
	{
		// Only a result of "0" counts as accepted: it shows a toast, returns result 1 to the
		// caller and closes. Any other successful result leaves the screen as it is, with no
		// message. A failure shows the server's message.
		HttpService httpService=new HttpService(this);
		httpService.invoicePermissionApply(Constants.CUSTOM_NO,
		Constants.DEVICE_ID, gender, edNameString, edNumberString,
		type, new BsHttpCallBack<String>()
		{
			@Override
			public void succeed(String result)
			{
				//提交成功
				if(result.equals("0"))
				{
					Toast.makeText(getApplicationContext(), "开通发票申请提交成功", Toast.LENGTH_LONG).show();
					//返回上级界面
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				}
			}
			@Override
			public void failed(int errorId, String msg)
			{
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	
	/**
	 * Must run before setSpinner, which reads genderList and typeList. The list order fixes the
	 * codes: index 0 gives code 1, so 男 → 1 and 女 → 2.
	 */
	private void initData()
	{
		//性别初始化数据
		genderList = new ArrayList<>();
		genderList.add("男");
		genderList.add("女");
		
		typeList = new ArrayList<>();
		typeList.add("身份证");
		typeList.add("护照");
		typeList.add("港澳通行证");
		
		// setFilters replaces the whole filter array, so each later call passes the emoji filter
		// again with the length limit.
		filters = new InputFilter[] { getInputFilterProhibitEmoji() };
		ed_name.setFilters(filters);
		// The watcher is added before the second setFilters call, so the field starts capped at 4
		// characters. The watcher then resets the cap on each text change.
		ed_name.addTextChangedListener(new EditChangedListener(4,ed_name));
		ed_name.setFilters(new InputFilter[]{getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(4)});
		
	}
	/**
	 * 设置数据
	*/
	private void setSpinner()
	{
		// The defaults show the first entries, which match the initial field values gender = 1 and
		// type = 1.
		genderAdapter = new NewSpinnerAdapter(genderList, this);
		spinner_gender.setAdapter(genderAdapter, 250);
		//设置默认值
		spinner_gender.setDefault(genderList.get(0));
		
		typeAdapter = new NewSpinnerAdapter(typeList, this);
		spinner_type.setAdapter(typeAdapter, 350);
		//设置默认值
		spinner_type.setDefault(typeList.get(0));
		
		//选择 性别
		spinner_gender.addOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position is 0-based, so adding 1 gives gender code 1 or 2.
				gender = position + 1;
			}
		});
		
		//选择 证件类型数据
		spinner_type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  // Same +1 mapping for the document type: 港澳通行证 at position 2 gives type 3.
				  type = position + 1;
			}
		});
	}
	
	
	/**
	 * Maps the current type to a format check. Type 0 uses personIdValidation, 1 accepts 3–21
	 * letters or digits, 2 accepts 5–21, and anything else fails; for example, type 3 returns
	 * false for every input.
	 */
	private boolean checkNo(String number)
	{
		if(type==0)
		{
			return personIdValidation(number);
		}else if(type==1)
		{
			return number.matches("^[a-zA-Z0-9]{3,21}$");
		}else if(type==2)
		{
			return number.matches("^[a-zA-Z0-9]{5,21}$");
		}else
		{
			return false;
		}
		
	}
	
	private  boolean personIdValidation(String text)
	{
		// Accepts a 15-digit or 18-digit number, or 17 digits followed by x or X. matches()
		// requires the whole string to fit, so "12345678901234567x" passes but the same string
		// with a trailing space fails.
		String regx = "[0-9]{17}x";
		String reg1 = "[0-9]{17}X";
		String regex = "[0-9]{15}";
		String regex2 = "[0-9]{18}";
		return text.matches(regx) || text.matches(reg1) || text.matches(regex) || text.matches(regex2);
	}

	/**
	 * 禁止Edittext输入表情
	 */
	public static InputFilter getInputFilterProhibitEmoji() {
		InputFilter filter = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Copies the characters that are not flagged. A flagged character also skips the
				// one after it, which drops both halves of a surrogate pair. For an emoji stored
				// as 0xD83D 0xDE00, 0xD83D is flagged and i++ jumps past 0xDE00, so nothing of it
				// is kept. A flagged control character such as 0x01 also drops the character that
				// follows it.
				StringBuffer buffer = new StringBuffer();
				for (int i = start; i < end; i++) {
					char codePoint = source.charAt(i);
					if (!getIsEmoji(codePoint)) {
						buffer.append(codePoint); 
					} else {
						i++;
					}
				}
				
				// Spans from the source are copied so styled input keeps its formatting when
				// filtering removed nothing.
				if (source instanceof Spanned && buffer.length() == end - start) {
					SpannableString sp = new SpannableString(buffer);
					TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
					return sp;
				} else {
					// When anything was removed, a plain StringBuffer replaces the input and any
					// spans are lost.
					return buffer;
				}
			}
		};
		return filter;
	}
	public static boolean getIsEmoji(char codePoint) {
		// Flags a character that is not NUL, tab, LF or CR and that is below 0x20, a surrogate in
		// 0xD800–0xDFFF, or 0xFFFE/0xFFFF. The last clause is always true for a 16-bit char.
		// Example: 'A' (0x41) and 中 (0x4E2D) pass, while 0x01 and 0xD83D are flagged.
		return !((codePoint == 0x0) ||
				(codePoint == 0x9) || 
				(codePoint == 0xa) ||
				codePoint == 0xd) &&
				((codePoint < 0x20) || 
				(codePoint > 0xd7ff) &&
				(codePoint < 0xe000) ||
				(codePoint > 0xfffd)) &&
				(codePoint < 0x10000 || 
				(codePoint > 0x10ffff));
	}
	
	/**
	 * 输入框按是否含中文限制长度
	 **/
	class EditChangedListener implements TextWatcher {
		/**
		 * maxLen is the cap for text containing Chinese and after the field is cleared. tag
		 * records that the Chinese cap has been applied, so the 10-character cap does not replace
		 * it.
		 */
		private int maxLen = 0;
		private EditText editText = null;
		private boolean tag = false;

		public EditChangedListener(int maxLen, EditText editText) {
			this.maxLen = maxLen;
			this.editText = editText;
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

			editText.getText();
			String editable = editText.getText().toString();

			// Once StringUtil.isContainChinese reports true, the cap drops to maxLen (4 here) and
			// stays there even after the Chinese is deleted, until the field is emptied. Text
			// without Chinese gets a cap of 10. Example: typing "Li" allows up to 10 characters,
			// but typing "李" locks the cap at 4.
			if (!tag && StringUtil.isContainChinese(editable)) {
				tag = true;
				editText.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(maxLen) });
			}
			if (!tag && !StringUtil.isContainChinese(editable)) {
				editText.setFilters(new InputFilter[]{getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(10)});
			}
			// Emptying the field clears tag and restores the maxLen cap, so the next input decides
			// the cap again.
			if (StringUtils.isEmpty(editable)) {
				tag = false;
				editText.setFilters(new InputFilter[] { getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(maxLen) });
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void afterTextChanged(Editable s) {

		}

	}

	
}
