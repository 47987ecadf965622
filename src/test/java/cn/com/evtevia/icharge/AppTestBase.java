package cn.com.evtevia.icharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.com.evtevia.icharge.nohttp.CallServer;

import com.yolanda.nohttp.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import server.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test through the app's own Application, as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetXutils() throws Exception {
        // xUtils keeps the first Application and drops clicks within 300 ms of the last one
        x.Ext.setDebug(false);
        Field app = Class.forName("org.xutils.x$Ext").getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        Backend.start();
        // screens of earlier tests were never stopped, so they would still take the pages' events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() throws Exception {
        // replies still on their way are dropped with this test's looper, not handed to the next test
        Field instance = CallServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object calls = instance.get(null);
        instance.set(null, null);
        if (calls != null) {
            Field queue = CallServer.class.getDeclaredField("queue");
            queue.setAccessible(true);
            Field workers = RequestQueue.class.getDeclaredField("executor");
            workers.setAccessible(true);
            ExecutorService executor = (ExecutorService) workers.get(queue.get(calls));
            executor.shutdown();
            executor.awaitTermination(10, TimeUnit.SECONDS);
        }
        Backend.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            Thread.sleep(10);
        }
    }

    protected static void click(android.view.View v) throws Exception {
        Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        v.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
