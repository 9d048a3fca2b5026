/*
 * Watches screen off and on broadcasts to steer WebSocketClientService. When the screen goes off,
 * a running service gets updateConnection(true). When the screen comes on, a stopped service is
 * started; otherwise the running one gets updateConnection(false). Whether the service runs is
 * decided by matching its class name in ActivityManager's running-service list.
 */
package com.garvalix.bbd.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvalix.bbd.service.WebSocketClientService;

import java.util.List;

public class ScreenReceiver extends BroadcastReceiver {


    /**
     * 判断服务是否开启
     */
    public boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 40 running services are asked for, so a match beyond that count reads as
        // not running. Since Android 8.0 this call lists only the app's own services.
        List<ActivityManager.RunningServiceInfo> runningService = myManager != null ? myManager.getRunningServices(40) : null;
        if (runningService == null || runningService.size() <= 0) return false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {//灭屏
            if (isServiceRunning(context, "com.garvalix.bbd.service.WebSocketClientService")) {
                Log.e("TAG", "ScreenReceiver__ACTION_SCREEN_OFF");
                // The static instance is checked first because the service can be listed as
                // running before getInstance returns a value.
                if (WebSocketClientService.getInstance() != null) {
                    WebSocketClientService.getInstance().updateConnection(true);
                }
            }

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {//亮屏
            // A freshly started service is not sent updateConnection here; only an already running
            // one is.
            if (!isServiceRunning(context, "com.garvalix.bbd.service.WebSocketClientService")) {
                Log.e("TAG", "ScreenReceiver__ACTION_SCREEN_ON");
                Intent webSocketClientService = new Intent(context, WebSocketClientService.class);
                context.startService(webSocketClientService);
            } else {
                if (WebSocketClientService.getInstance() != null) {
                    WebSocketClientService.getInstance().updateConnection(false);
                }
            }

        }
    }
}
