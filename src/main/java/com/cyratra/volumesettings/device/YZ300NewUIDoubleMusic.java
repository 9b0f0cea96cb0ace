/*
 * Device profile whose area flags and area volumes are all zero; each getter returns a constant
 * and keeps no state.
 */
package com.cyratra.volumesettings.device;

import com.cyratra.volumesettings.config.AbstractDevice;

public class YZ300NewUIDoubleMusic extends AbstractDevice {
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
