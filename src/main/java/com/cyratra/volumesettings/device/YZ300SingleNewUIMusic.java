/*
 * Device profile in which every getter returns the constant zero for both areas' flags and
 * volumes.
 */
package com.cyratra.volumesettings.device;

import com.cyratra.volumesettings.config.AbstractDevice;

public class YZ300SingleNewUIMusic extends AbstractDevice {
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
