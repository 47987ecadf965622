/*
 * Runs the app under Robolectric from WelcomeActivity and follows each activity that the current
 * screen starts, until none is queued. It then prints the visible view tree of the last screen.
 * The avatar FTP server is started before the run and stopped at the end.
 */
package cn.com.evtevia.icharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command (README): the app's start under Robolectric, printing what the screen shows. */
public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in: " + System.getProperty("nohttp.host"));
        BackgroundFtpServer.start();
        System.out.println("avatar FTP server: " + System.getProperty("ftp.host") + ":" + System.getProperty("ftp.port"));
        Activity screen = start(WelcomeActivity.class, null);
        // Each queued intent is built into a fresh activity of its component class; that setup may
        // queue another start, so the loop continues until the queue is empty.
        for (Intent next; (next = nextStarted()) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        idle();
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        BackgroundFtpServer.stop();
    }

    private static void print(View v, String indent) {
        // A view that isn't VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a positive id has a resource entry name; views without one print no "#id".
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
