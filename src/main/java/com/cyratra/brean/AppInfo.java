/*
 * Bean for one installed application as AppUtils.getAppInfos lists it: its label, package name,
 * launcher icon and whether it is a system app.
 */
package com.cyratra.brean;

import android.graphics.drawable.Drawable;

/**
 * 功能：应用程序信息
 */
public class AppInfo {

    private String app_Name;
    private String app_Packager_Name;
    private Drawable icon_laucher;
    private boolean system_App;

    public String getApp_Name() {
        return app_Name;
    }

    public void setApp_Name(String app_Name) {
        this.app_Name = app_Name;
    }

    public String getApp_Packager_Name() {
        return app_Packager_Name;
    }

    public void setApp_Packager_Name(String app_Packager_Name) {
        this.app_Packager_Name = app_Packager_Name;
    }

    public Drawable getIcon_laucher() {
        return icon_laucher;
    }

    public void setIcon_laucher(Drawable icon_laucher) {
        this.icon_laucher = icon_laucher;
    }

    public boolean isSystem_App() {
        return system_App;
    }

    public void setSystem_App(boolean system_App) {
        this.system_App = system_App;
    }
}
