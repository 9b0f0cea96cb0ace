/*
 * Device profile with zero for both area flags and both area volumes; all four getters return
 * constants.
 */
package com.cyratra.volumesettings.device;

import com.cyratra.volumesettings.config.AbstractDevice;

public class YZ500DoubleMusic extends AbstractDevice {
    @Override
    public int getArea1Flag() {
        return 0;
    }

    @Override
    public int getArea1Volume() {
        return 0;
    }

    @Override
    public int getArea2Flag() {
        return 0;
    }

    @Override
    public int getArea2Volume() {
        return 0;
    }
}
