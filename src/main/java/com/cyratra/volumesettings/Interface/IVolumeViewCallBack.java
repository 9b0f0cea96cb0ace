package com.cyratra.volumesettings.Interface;

/**
 * 功能：声音view的回调
 */
public interface IVolumeViewCallBack {

    /**
     * 展示声音
     * @param volumeSize
     * @param duration
     */
    void showVolumeView(int volumeSize, int duration);

    /**
     * 关闭声音view
     */
    void closeVolumeView();

}
