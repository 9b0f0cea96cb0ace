/*
 * Turns vendor key broadcasts into volume actions: IR key press and release, and mute press, go to
 * the shared IRKeyEventHandler tagged with an IREvent, while volume up and down presses call
 * VolumeUtils to raise or lower the volume and their releases call removeVolumeOperation. Both
 * helpers are fetched through getInstance on every broadcast, before the action is examined.
 */
package com.cyratra.volumesettings.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.volumesettings.Enum.IREvent;
import com.cyratra.volumesettings.utils.IRKeyEventHandler;
import com.cyratra.volumesettings.utils.VolumeUtils;

public class KeyEventReceiver extends BroadcastReceiver {

    private static final String TAG = KeyEventReceiver.class.getName();

    private static final String KEY_EVENT_DOWN = "action.sntron.keycode.down";
    private static final String KEY_EVENT_RELEASE = "action.sntron.keycode.release";
    private static final String MUTE_KEY_EVENT_DOWN = "action.sntron.mute.down";
    private static final String MUTE_KEY_EVENT_RELEASE = "action.sntron.mute.release";
    private static final String VOLUME_KEY_UP_DOWN = "action.sntron.volup.down";
    private static final String VOLUME_KEY_UP_RELEASE = "action.sntron.volup.release";
    private static final String VOLUME_KEY_DESC_DOWN = "action.sntron.voldown.down";
    private static final String VOLUME_KEY_DESC_RELEASE = "action.sntron.voldown.release";

    private VolumeUtils volumeUtils = null;
    private IRKeyEventHandler irKeyEventHandler = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "收到广播：" + action);
        // A broadcast without the keycode extra yields -1, which is passed on unchanged for IR
        // press and release events.
        int keyHex = intent.getIntExtra("keycode", -1);
        Log.d(TAG, "按键值是：" + keyHex);
        volumeUtils = VolumeUtils.getInstance(context);
        irKeyEventHandler = IRKeyEventHandler.getInstance();
        // A null action throws NullPointerException here; unmatched actions fall through with no
        // effect.
        switch (action) {
            case KEY_EVENT_DOWN:
                irKeyEventHandler.onIRKeyEventHandler(IREvent.IR_EVENT_DOWN, keyHex);
                break;
            case KEY_EVENT_RELEASE:
                irKeyEventHandler.onIRKeyEventHandler(IREvent.IR_EVENT_RELEASE, keyHex);
                break;
            case MUTE_KEY_EVENT_DOWN:
                Log.d(TAG, "静音键按下：" + keyHex);
                // The mute press always sends 0 as the key value, not the received keycode.
                irKeyEventHandler.onIRKeyEventHandler(IREvent.IR_EVENT_MUTE_DOWN, 0);
                break;
            case MUTE_KEY_EVENT_RELEASE:
                Log.d(TAG, "静音键松开：" + keyHex);
                // Mute release only logs and calls neither helper.
                break;
            case VOLUME_KEY_UP_DOWN:
                Log.d(TAG, "收到广播开始设置音量");
                volumeUtils.addVolume();
                break;
            case VOLUME_KEY_UP_RELEASE:
                // Both volume-key releases call the same removeVolumeOperation, so up and down
                // presses share one stop path.
                volumeUtils.removeVolumeOperation();
                break;
            case VOLUME_KEY_DESC_DOWN:
                volumeUtils.descVolume();
                break;
            case VOLUME_KEY_DESC_RELEASE:
                volumeUtils.removeVolumeOperation();
                break;
        }
    }
}
