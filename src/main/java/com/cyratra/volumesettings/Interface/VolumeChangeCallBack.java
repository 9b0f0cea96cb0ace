package com.cyratra.volumesettings.Interface;

/**
 * 功能：声音回调
 */
public interface VolumeChangeCallBack {

    /**
     * 音量改变
     * @param currentVolume
     */
    void onVolumeChange(int currentVolume);

}
