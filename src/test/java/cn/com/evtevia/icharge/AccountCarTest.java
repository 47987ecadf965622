package cn.com.evtevia.icharge;

import android.content.Intent;
import android.view.View;

import cn.com.evtevia.icharge.activities.CarInfoActivity;
import cn.com.evtevia.icharge.activities.my.MyInfoSetActivity;
import cn.com.evtevia.icharge.globals.Constants;

import com.alibaba.fastjson.JSONObject;
import com.obnetor.chargingpile.R;

import org.junit.Test;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** S9 vehicle data: the settings' "my car" shows (F511) and saves (F512) it; the plate checks. */
public class AccountCarTest extends AccountBaseTest {

    private static JSONObject car() {
        return Backend.ACCOUNTS.get(SEED_NO).getJSONObject("car");
    }

    private static CarInfoActivity openMyCar() throws Exception {
        MyInfoSetActivity settings = start(MyInfoSetActivity.class, null);
        click(settings.findViewById(R.id.my_set_myCar));
        Intent intent = awaitStarted(CarInfoActivity.class);
        assertEquals(2, intent.getFlags());
        CarInfoActivity screen = start(CarInfoActivity.class, intent);
        await(() -> car().getString("carNumber").equals(text(screen, R.id.et_carInfoActivity_carNum)));
        return screen;
    }

    @Test
    public void s9EditTheCarFromSettings() throws Exception {
        Constants.CUSTOM_NO = SEED_NO;
        Constants.PHONE_NUMBER = SEED_PHONE;
        CarInfoActivity screen = openMyCar();
        assertEquals("京A12345", text(screen, R.id.et_carInfoActivity_carNum));
        type(screen, R.id.et_carInfoActivity_carType, "比亚迪秦");
        type(screen, R.id.et_carInfoActivity_carNum, "粤B8888D");
        type(screen, R.id.et_carInfoActivity_fadongjiNum, "EN0001");
        type(screen, R.id.et_carInfoActivity_chejiaNum, "LGX0001");
        click(screen.findViewById(R.id.btn_carInfoActivity_commit));
        await(() -> screen.isFinishing());
        assertEquals("编辑信息成功", toast());
        assertEquals("粤B8888D", car().getString("carNumber"));
        assertEquals("LGX0001", car().getString("carFarmeNumber"));

        CarInfoActivity again = openMyCar();
        assertEquals("比亚迪秦", text(again, R.id.et_carInfoActivity_carType));
        assertEquals("EN0001", text(again, R.id.et_carInfoActivity_fadongjiNum));
        assertEquals("LGX0001", text(again, R.id.et_carInfoActivity_chejiaNum));
    }

    @Test
    public void plateAndModelChecks() throws Exception {
        Constants.CUSTOM_NO = SEED_NO;
        CarInfoActivity screen = openMyCar();
        View commit = screen.findViewById(R.id.btn_carInfoActivity_commit);
        click(commit);
        assertEquals("车型或车牌号不能为空", toast());
        type(screen, R.id.et_carInfoActivity_carType, "比亚迪秦");
        for (String wrong : new String[]{"京a12345", "京A 1234", "京A1234", "京A1234567", "1A12345", "京A1234挂9"}) {
            type(screen, R.id.et_carInfoActivity_carNum, wrong);
            click(commit);
            assertEquals(wrong, "请输入正确的车牌号", toast());
        }
        assertEquals("京A12345", car().getString("carNumber"));
        assertFalse(screen.isFinishing());
        // eight characters: a new-energy plate
        type(screen, R.id.et_carInfoActivity_carNum, "京AD12345");
        click(commit);
        await(() -> screen.isFinishing());
        assertEquals("京AD12345", car().getString("carNumber"));

        // no session: the car cannot be read
        Constants.CUSTOM_NO = "";
        start(CarInfoActivity.class, new Intent().setFlags(2));
        awaitToast("车辆信息获取失败");
    }
}
