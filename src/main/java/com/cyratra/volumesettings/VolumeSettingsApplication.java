/*
 * Keeps a process-wide reference to the running Application and, at startup, calls
 * RemoteControlImp.getInstance with it, discarding the result.
 */
package com.cyratra.volumesettings;

import android.app.Application;

import com.cyratra.music.utils.RemoteControlImp;

public class VolumeSettingsApplication extends Application {

    private static VolumeSettingsApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run in onCreate.
        instance = this;
        RemoteControlImp.getInstance(this);
    }

    public static VolumeSettingsApplication getInstance() {
        return instance;
    }

}
