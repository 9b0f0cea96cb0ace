/*
 * Per-device defaults: for each of two areas a subclass supplies a default volume position flag
 * and a volume value, and each device class hard-codes these as constants.
 */
package com.cyratra.volumesettings.config;

public abstract class AbstractDevice {

    /**
     * 获取area1默认音量坐标
     * @return
     */
    public abstract int getArea1Flag();

    /**
     * 获取area1 音量
     * @return
     */
    public abstract int getArea1Volume();

    /**
     * 获取area2 默认音量坐标
     * @return
     */
    public abstract int getArea2Flag();

    /**
     * 获取area2 音量大小
     * @return
     */
    public abstract int getArea2Volume();
}
