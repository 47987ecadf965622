/*
 * Extends the push SDK's GTIntentService and shows each pass-through message payload as a
 * notification that opens WelcomeActivity. The client-id, online-state, service-pid and
 * command-result callbacks do nothing.
 */
package cn.com.evtevia.icharge.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.com.evtevia.icharge.activities.WelcomeActivity;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obnetor.chargingpile.R;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class MYIntentService extends GTIntentService {
    
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform's default charset to form the
        // notification text.
        byte[] payload = msg.getPayload();
        NotificationManager manager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder=new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle("通知消息");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentText(new String(payload));
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        Notification notification=builder.build();
        Intent intent=new Intent(context,WelcomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for every message
        // and only updates its extras.
        PendingIntent pIntent= PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent=pIntent;
        // A fixed id of 100 makes each new message replace the previous notification instead of
        // adding another.
        manager.notify(100,notification);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

}
