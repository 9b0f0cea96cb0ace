package com.cyratra.volumesettings.Interface;

/**
 * 功能：声音操作
 */
public interface IVolumeOperation {

    /**
     * 设置音量
     * @param volumeSize
     */
    void setVolume(int volumeSize);

}
