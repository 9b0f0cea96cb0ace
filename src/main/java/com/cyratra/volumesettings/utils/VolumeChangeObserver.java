package com.cyratra.volumesettings.utils;

import com.cyratra.volumesettings.Enum.TouchState;

/**
 * 音量变化观察者抽象类，用于通知音量发生了变化
 */
public abstract class VolumeChangeObserver {

    /**
     * 通知音量发生变化，告知触摸状态和新的音量值
     */
    public abstract void onUpdate(TouchState touchState, int volumeValue);
}
