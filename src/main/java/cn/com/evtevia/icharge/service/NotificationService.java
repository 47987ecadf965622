/*
 * A sticky, unbound service that posts one fixed notification each time it is created.
 */
package cn.com.evtevia.icharge.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.obnetor.chargingpile.R;

public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.createInform();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createInform() {
        NotificationManager manager;
        Notification notification;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("title02")
                .setContentText("content02")
                .setTicker("您来新消息了")
                .build();
        // Plain assignment overwrites any flags the builder set, leaving only auto-cancel, so the
        // notification is dismissed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Id 1 is fixed, so a recreated service replaces the earlier notification instead of
        // adding a second one.
        manager.notify(1, notification);
    }
}
