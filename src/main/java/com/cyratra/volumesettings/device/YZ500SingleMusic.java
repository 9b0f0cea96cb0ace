/*
 * Device profile in which all four getters return zero, covering both areas' flags and volumes
 * without any state.
 */
package com.cyratra.volumesettings.device;

import com.cyratra.volumesettings.config.AbstractDevice;

public class YZ500SingleMusic extends AbstractDevice {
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
