/*
 * Device profile whose only non-zero default is area 1's volume, read from a static field; both
 * area flags and area 2's volume are fixed at zero.
 */
package com.cyratra.volumesettings.device;

import com.cyratra.volumesettings.config.AbstractDevice;

public class YZ300kMusic extends AbstractDevice {

    /**
     * Static but not final, so a change here alters what every instance returns from
     * getArea1Volume.
     */
    private static int ANDROID_SYSTEM_ROOM1_DEFAULT_VOLUME = 25;

    /**
     * 获取area1默认音量坐标
     *
     * @return
     */
    @Override
    public int getArea1Flag() {
        return 0;
    }

    /**
     * 获取area1 音量
     *
     * @return
     */
    @Override
    public int getArea1Volume() {
        return ANDROID_SYSTEM_ROOM1_DEFAULT_VOLUME;
    }


    /**
     * 获取area2 默认音量坐标
     *
     * @return
     */
    @Override
    public int getArea2Flag() {
        return 0;
    }

    /**
     * 获取area2 音量大小
     *
     * @return
     */
    @Override
    public int getArea2Volume() {
        return 0;
    }
}
