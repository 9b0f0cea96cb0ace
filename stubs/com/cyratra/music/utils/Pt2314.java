/*
 * Stand-in for the PT2314 audio chip driver, a device that is not here. open gives a non-zero
 * handle for the chip's address, and setMasterVolume only logs the write it would make.
 */
package com.cyratra.music.utils;

import android.util.Log;

public class Pt2314 {

    private static final String TAG = Pt2314.class.getName();

    public int open(int address) {
        return 0x100 + address;
    }

    public void setMasterVolume(int handle, int address, int volume) {
        Log.d(TAG, "write address " + address + " handle " + handle + " volume " + volume);
    }
}
