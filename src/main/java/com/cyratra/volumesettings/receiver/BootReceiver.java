/*
 * Reacts to the boot-completed broadcast by calling VolumeDialog.getInstance with the receiving
 * context and, when Config.isNewUIAndIsFunction reports false, writing two system properties.
 */
package com.cyratra.volumesettings.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.volumesettings.config.Config;
import com.cyratra.volumesettings.view.VolumeDialog;

public class BootReceiver extends BroadcastReceiver {

    private final static String TAG = BootReceiver.class.getName();
    public static final String MUSIC_IS_RUNING = "sys.music_is_runing";
    public static final String PERSIST_HARDWARE_VOLUME = "persist.hardware.volume";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a String throws NullPointerException for a null action; any action other
        // than boot-completed is ignored.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                Log.d(TAG, "音量软件收到开机广播");
                VolumeDialog.getInstance(context);
                if (!Config.isNewUIAndIsFunction()) {
                    SystemProperties.set(MUSIC_IS_RUNING,  "false");
                    // Android keeps properties with the persist. prefix across reboots, unlike the
                    // sys. property set just before.
                    SystemProperties.set(PERSIST_HARDWARE_VOLUME, "true");
                }
                break;
        }
    }
}
