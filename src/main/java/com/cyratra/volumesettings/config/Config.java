/*
 * Holds the active device variant as a single string and answers feature questions by comparing it
 * with fixed variant names. Each predicate is an exact, case-sensitive equals test against one
 * constant, so variants never match each other by prefix.
 */
package com.cyratra.volumesettings.config;

/**
 *     功能：判断配置文件
 */
public class Config {

    /**
     * Public and not final, so any code may switch the variant at run time and every predicate
     * reads the new value on its next call; it must stay non-null, because each predicate calls
     * equals on it.
     */
    public static String DEVICE = "YZ300ALL_CHINA_NEW_UI";

    public static final String DEVICE_YZ300_GENERAL = "YZ300_CHINA_GENERAL";
    public static final String DEVICE_YZ300ALL_CHINA = "YZ300ALL_CHINA";
    public static final String DEVICE_YZ_500_GENERAL = "YZ500";
    public static final String DEVICE_YZ_500_ALL_CHINA = "YZ500ALL_CHINA";
    public static final String DEVICE_YZ300_NEW_UI = "YZ300ALL_CHINA_NEW_UI";
    public static final String DEVICE_YZ_300_NEW_UI_GENERAL = "DEVICE_YZ_300_NEW_UI_GENERAL";
    public static final String DEVICE_YZ300KARAOKE_CHINA = "YZ300_KARAOKE_DEVICE";

    /**
     * 是否适用于全功能设备
     *
     * @return
     */
    public static boolean isFullFunction() {
        // Example: with the default DEVICE of "YZ300ALL_CHINA_NEW_UI" this test is false even
        // though that string begins with "YZ300ALL_CHINA", while isNewUIFunction returns true.
        if (DEVICE.equals(DEVICE_YZ300ALL_CHINA)) {
            return true;
        }
        return false;
    }

    /**
     * 是否时通用UI 设备
     * @return
     */
    public static boolean isGeneral() {
        if (DEVICE.equals(DEVICE_YZ_300_NEW_UI_GENERAL)) {
            return true;
        }
        return false;
    }

    /**
     * 新UI跟通用UI相同：
     * 过滤音源、音乐独占、添加收藏等操作
     * @return
     */
    public static boolean isNewUIFunction() {
        if (DEVICE.equals(DEVICE_YZ300_NEW_UI)) {
            return true;
        }
        return false;
    }

    /**
     * 功能是否按照新UI和通用UI来操作
     * @return
     */
    public static boolean isNewUIAndIsFunction() {
        if (DEVICE.equals(DEVICE_YZ300_NEW_UI) || DEVICE.equals(DEVICE_YZ_300_NEW_UI_GENERAL)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为要支持五百的设备
     * @return
     */
    public static boolean isYZ500Function() {
        if (DEVICE.equals(DEVICE_YZ_500_ALL_CHINA)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为五百单
     * @return
     */
    public static boolean isYZ500() {
        if (DEVICE.equals(DEVICE_YZ_500_GENERAL)) {
            return true;
        }
        return false;
    }
}
