/*
 * Writes one flag, update_times, to the location_info preferences file through the application
 * context, printing and swallowing any exception.
 */
package com.lf.tempcore.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lf.tempcore.tempApplication.TempApplication;

public class AppState {
    public static void setUpdateTimes(boolean times) {
        try {
            Context applicationContext = TempApplication.getInstance().getApplicationContext();
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences("location_info", Context.MODE_PRIVATE).edit();
            edit.putBoolean("update_times", times);
            // commit writes synchronously on the calling thread.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
