/*
 * Stand-in for the music app's remote control. Each transport call sends the matching media key
 * to the music app (package com.cyratra.music) as an ACTION_MEDIA_BUTTON broadcast. The app's start
 * hands it the context through getInstance(Context); getInstance() returns that instance.
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteControlImp {

    private static final String MUSIC_PACKAGE = "com.cyratra.music";

    private static RemoteControlImp instance = null;

    private final Context mContext;

    private RemoteControlImp(Context context) {
        mContext = context;
    }

    public static RemoteControlImp getInstance(Context context) {
        instance = new RemoteControlImp(context.getApplicationContext());
        return instance;
    }

    public static RemoteControlImp getInstance() {
        return instance;
    }

    public void pauseAndPlay() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void pre() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void next() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    private void sendMediaKey(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setPackage(MUSIC_PACKAGE);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        mContext.sendBroadcast(intent);
    }
}
