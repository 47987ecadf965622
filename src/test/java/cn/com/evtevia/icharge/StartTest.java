/*
 * Drives the app's start sequence screen by screen and checks where each step leads: the welcome
 * screen, then the guide, the agreement, the first-join pictures and the hub, and on a second
 * start straight to the hub. Each step starts the screen with the intent the previous one produced
 * and checks the class of the next started intent, so the assertions must follow this order.
 */
package cn.com.evtevia.icharge;

import android.content.Intent;
import android.widget.ImageView;

import cn.com.evtevia.icharge.activities.FirstJoinActivity;
import cn.com.evtevia.icharge.activities.GuideActivity;
import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.ProtocolActivity;
import cn.com.evtevia.icharge.activities.WelcomeActivity;
import cn.com.evtevia.icharge.base.NativeApi;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** S1: first start goes guide → agreement → first-join pictures → hub; later starts go to the hub. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartRunsGuideAgreementAndPicturesThenLaterStartsGoToTheHub() throws Exception {
        // A null intent starts the welcome screen the way a launch would, and at that point no
        // first-start state exists yet.
        start(WelcomeActivity.class, null);
        // The welcome screen must have filled in the device id before it hands over to the guide.
        assertFalse(Constants.DEVICE_ID.isEmpty());
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = start(GuideActivity.class, guide);
        // The guide's button leads on to the agreement page.
        click(guideActivity.findViewById(R.id.btn));
        Intent protocol = nextStarted();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());

        start(ProtocolActivity.class, protocol);
        new NativeApi().appEnter();   // the agreement page's "agree"
        // The agreement reply may be handled off the main looper, so the test lets it run before
        // it looks for the started intent.
        idle();
        Intent firstJoin = nextStarted();
        assertEquals(FirstJoinActivity.class.getName(), firstJoin.getComponent().getClassName());

        FirstJoinActivity pictures = start(FirstJoinActivity.class, firstJoin);
        ImageView picture = pictures.findViewById(R.id.iv_firstJoin);
        // The test taps the picture eight times; only after these taps must the hub have been
        // started.
        for (int i = 0; i < 8; i++) {
            picture.performClick();
        }
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());

        // A second start uses the same state, which now records that the first start finished, so
        // the welcome screen skips the guide and opens the hub.
        start(WelcomeActivity.class, null);
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }
}
