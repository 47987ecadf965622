/*
 * Robolectric tests of the "my" area, signed in as the MyBaseTest account. They cover the tab's
 * account summary, the avatar chain of pick, crop and upload, and the profile edit screens.
 * Activities are driven through their real views; activity results are fed by hand through the
 * shadow, since Robolectric only records starts. Checks cover both the screen text and the records
 * held by Backend and MyApi, which the app's requests reach. await polls until the asynchronous
 * replies are handled.
 */
package cn.com.evtevia.icharge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.view.inputmethod.BaseInputConnection;

import cn.com.evtevia.icharge.activities.MainActivity2;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.com.evtevia.icharge.activities.my.MyInfoActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoModifyActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoPhoneModifyActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSexModifyActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import server.MyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Y1-Y3: the "my" tab's summary, the avatar, the profile fields. */
public class MyAccountTest extends MyBaseTest {

    @Test
    public void myTabShowsTheAccountSummary() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        // Waits on the balance because the summary fills in only after the account reply is
        // handled; level and points are read after it.
        await(() -> "100.00".equals(text(hub, R.id.moneyRemain)));
        assertEquals("小张", text(hub, R.id.myLevel));
        assertEquals("120", text(hub, R.id.jifen));
    }

    @Test
    public void pickedAndCroppedAvatarIsUploaded() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        // top_myinfos only queues the start; the test builds MyInfoActivity itself from the
        // recorded intent.
        click(hub.findViewById(R.id.top_myinfos));
        Intent open = nextStarted();
        assertEquals(MyInfoActivity.class.getName(), open.getComponent().getClassName());
        MyInfoActivity avatar = start(MyInfoActivity.class, open);

        // On create, the avatar screen at once starts an ACTION_PICK chooser.
        Intent pick = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content URI from the pick makes the screen start the CROP action on that
        // same URI.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(avatar).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());

        // A 200x200 red bitmap is returned as the crop's "data" extra; the upload then finishes
        // the screen.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        await(avatar::isFinishing);
        assertEquals("头像上传成功", toast());
        byte[] stored = MyApi.customer(CUSTOM_NO).getObject("avatar", byte[].class);
        Bitmap sent = BitmapFactory.decodeByteArray(stored, 0, stored.length);   // a JPEG, quality 20
        assertEquals(200, sent.getWidth());
        // JPEG compression shifts pixel values, so the centre pixel is checked only as mostly red
        // (red above 240, green below 20).
        assertTrue(Color.red(sent.getPixel(100, 100)) > 240 && Color.green(sent.getPixel(100, 100)) < 20);
        // The stored URL is the backend base plus /avatar/headimage_ plus the customer number.
        assertTrue(MyApi.customer(CUSTOM_NO).getString("imageurl").startsWith(Backend.start() + "/avatar/headimage_" + CUSTOM_NO));
    }

    @Test
    public void aPhoneWithoutACropperClosesTheAvatarScreen() throws Exception {
        MyInfoActivity avatar = start(MyInfoActivity.class, null);
        Intent pick = shadowOf(avatar).getNextStartedActivity();
        // With no activity to resolve the crop intent, starting the cropper fails; the screen must
        // finish rather than crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(avatar.isFinishing());
    }

    @Test
    public void cancellingThePickCloses() throws Exception {
        MyInfoActivity avatar = start(MyInfoActivity.class, null);
        // A cancelled pick with null data finishes the screen without uploading, so imageurl stays
        // empty.
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(avatar.isFinishing());
        assertTrue(MyApi.customer(CUSTOM_NO).getString("imageurl").isEmpty());
    }

    @Test
    public void profileEditsNameNicknameSexAndPhone() throws Exception {
        // The controller is kept so that the pause and resume at the end make the profile reload
        // its values.
        ActivityController<MyInfoActivity2> controller = Robolectric.buildActivity(MyInfoActivity2.class).setup();
        final MyInfoActivity2 profile = controller.get();
        await(() -> "张三".equals(text(profile, R.id.my_name_value)));
        assertEquals("男", text(profile, R.id.my_xingbie_value));

        click(profile.findViewById(R.id.my_nicheng));
        // Each profile row queues an edit activity; starting it from that intent keeps the extras
        // the row put in, such as the current nickname.
        MyInfoModifyActivity nickname = start(MyInfoModifyActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("小张", text(nickname, R.id.mydetail_editvalue));
        type(nickname, R.id.mydetail_editvalue, "阿张");
        click(nickname.findViewById(R.id.mydetail_editmodifysave));
        await(nickname::isFinishing);
        click(profile.findViewById(R.id.my_name));
        MyInfoModifyActivity name = start(MyInfoModifyActivity.class, shadowOf(profile).getNextStartedActivity());
        type(name, R.id.mydetail_editvalue, "张小三");
        click(name.findViewById(R.id.mydetail_editmodifysave));
        await(name::isFinishing);

        click(profile.findViewById(R.id.my_xingbie));
        MyInfoSexModifyActivity sex = start(MyInfoSexModifyActivity.class, shadowOf(profile).getNextStartedActivity());
        assertTrue(((RadioButton) sex.findViewById(R.id.radioMale)).isChecked());
        click(sex.findViewById(R.id.radioFemale));
        click(sex.findViewById(R.id.mydetail_editsexsave));
        await(sex::isFinishing);

        click(profile.findViewById(R.id.my_dianhua));
        MyInfoPhoneModifyActivity phone = start(MyInfoPhoneModifyActivity.class, shadowOf(profile).getNextStartedActivity());
        type(phone, R.id.mydetail_editphone, "13900000000");
        // Sending a code makes Backend record an SMS code for the number, read back through
        // Backend.smsCode. The send button stays disabled while it counts down.
        click(phone.findViewById(R.id.mydetail_send_checkcode));
        await(() -> Backend.smsCode("13900000000") != null);
        assertFalse(phone.findViewById(R.id.mydetail_send_checkcode).isEnabled());   // counting down
        // The edit needs the account's login password, 123456; the wrong-password case below uses
        // 654321.
        type(phone, R.id.mydetail_editpwd, "123456");
        type(phone, R.id.mydetail_editcheck, Backend.smsCode("13900000000"));
        click(phone.findViewById(R.id.my_detail_changeinfo_submit));
        await(phone::isFinishing);

        // pause then resume makes the profile fetch again; the phone value is awaited because it
        // arrives asynchronously.
        controller.pause().resume();
        await(() -> "13900000000".equals(text(profile, R.id.my_dianhua_value)));
        assertEquals("张小三", text(profile, R.id.my_name_value));
        assertEquals("阿张", text(profile, R.id.my_nicheng_value));
        assertEquals("女", text(profile, R.id.my_xingbie_value));
        assertEquals("13900000000", Backend.ACCOUNTS.get(CUSTOM_NO).getString("phone"));
    }

    @Test
    public void profileFieldsAreChecked() throws Exception {
        // An empty sex value must show the "未设置" placeholder.
        Backend.ACCOUNTS.get(CUSTOM_NO).put("sex", "");   // never set
        final MyInfoActivity2 profile = start(MyInfoActivity2.class, null);
        await(() -> "未设置".equals(text(profile, R.id.my_xingbie_value)));

        // Opened directly with flags 102 and the current nickname as "str", skipping the profile
        // screen.
        MyInfoModifyActivity nickname = start(MyInfoModifyActivity.class, new Intent().setFlags(102).putExtra("str", "小张"));
        EditText field = nickname.findViewById(R.id.mydetail_editvalue);
        field.append("\uD83D\uDE00");   // an emoji is dropped
        assertEquals("小张", field.getText().toString());
        field.append("同学们");   // four characters once Chinese is in
        assertEquals("小张同学", field.getText().toString());
        // Saving an empty nickname fails with a toast and leaves the stored nickname unchanged.
        field.setText("");
        click(nickname.findViewById(R.id.mydetail_editmodifysave));
        await(() -> "修改失败".equals(toast()));
        assertEquals("小张", Backend.ACCOUNTS.get(CUSTOM_NO).getString("nickname"));

        MyInfoPhoneModifyActivity phone = start(MyInfoPhoneModifyActivity.class, new Intent());
        // Each pair holds an input and the dialog message it must raise: an empty number, then a
        // number in the wrong format.
        String[][] numbers = {{"", "请输入手机号码"}, {"12012345678", "电话号码格式错误"}};
        for (String[] number : numbers) {
            type(phone, R.id.mydetail_editphone, number[0]);
            click(phone.findViewById(R.id.mydetail_send_checkcode));
            assertEquals(number[1], dialog());
        }
        type(phone, R.id.mydetail_editphone, "13900000000");
        click(phone.findViewById(R.id.mydetail_send_checkcode));
        await(() -> Backend.smsCode("13900000000") != null);
        type(phone, R.id.mydetail_editpwd, "654321");
        type(phone, R.id.mydetail_editcheck, Backend.smsCode("13900000000"));
        click(phone.findViewById(R.id.my_detail_changeinfo_submit));
        await(() -> "登录密码错误".equals(toast()));
        type(phone, R.id.mydetail_editpwd, "123456");
        // Picks a code that surely differs from the sent one: 111111 if the real code is 000000,
        // else 000000.
        type(phone, R.id.mydetail_editcheck, "000000".equals(Backend.smsCode("13900000000")) ? "111111" : "000000");
        click(phone.findViewById(R.id.my_detail_changeinfo_submit));
        await(() -> "验证码错误".equals(toast()));
        // After both failed submits, the stored phone is still the old one.
        assertEquals("13800000000", Backend.ACCOUNTS.get(CUSTOM_NO).getString("phone"));
    }

    @Test
    public void profileTakesA17NumberAndDropsAnEmojiStillComposed() throws Exception {
        MyInfoPhoneModifyActivity phone = start(MyInfoPhoneModifyActivity.class, new Intent());
        // A number beginning with 17 passes the format check, so a code is sent to it.
        type(phone, R.id.mydetail_editphone, "17012345678");
        click(phone.findViewById(R.id.mydetail_send_checkcode));
        await(() -> Backend.smsCode("17012345678") != null);

        MyInfoModifyActivity nickname = start(MyInfoModifyActivity.class, new Intent().setFlags(102).putExtra("str", "小张"));
        EditText field = nickname.findViewById(R.id.mydetail_editvalue);
        SpannableString emoji = new SpannableString("\uD83D\uDE00");
        // The composing spans mark the emoji as still being typed; the nickname filter must drop
        // it all the same.
        BaseInputConnection.setComposingSpans(emoji);   // as a keyboard sends it
        field.append(emoji);
        assertEquals("小张", field.getText().toString());
    }

    @Test
    public void rewardShowsAndCompanyUsersAreKeptFromTopUpInvoicesAndRefunds() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        // The reward amount is awaited; its icon iv_a is visible, and clicking it reveals the
        // jianglijin view.
        await(() -> "5.5".equals(text(hub, R.id.tv_jianglijin)));   // the reward money, behind its icon
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_a).getVisibility());
        click(hub.findViewById(R.id.iv_a));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.jianglijin).getVisibility());

        // Custom type 0 is a company user. Each row in turn (top-up, invoice, refund) must show
        // its own refusal toast and start nothing; rows and messages are parallel arrays indexed
        // by i.
        Constants.YUNNAN_CUSTOM_TYPE = 0;
        int[] rows = {R.id.LinearLayout_1, R.id.LinearLayout_fapiao, R.id.LinearLayout_tuifei};
        String[] messages = {"企业用户无法充值", "企业用户无法开通发票", "企业用户无法退费"};
        for (int i = 0; i < rows.length; i++) {
            click(hub.findViewById(rows[i]));
            assertEquals(messages[i], toast());
            assertNull(nextStarted());
        }
    }
}
