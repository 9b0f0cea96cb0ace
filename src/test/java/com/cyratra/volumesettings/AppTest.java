/*
 * Robolectric tests for application-wide pieces: the Application built from the manifest,
 * MainActivity's key handling, AppUtils' listing of installed packages and install check,
 * ToastUtils' latest text, and the Config device-variant predicates. Each test first clears the
 * app's singletons through TestHost, so none of them holds an application from an earlier test.
 * The variant test changes the static Config.DEVICE and restores it in a finally block, because
 * the value would otherwise carry into later tests.
 */
package com.cyratra.volumesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import com.cyratra.brean.AppInfo;
import com.cyratra.volumesettings.config.Config;
import com.cyratra.volumesettings.device.YZ300NewUIDoubleMusic;
import com.cyratra.volumesettings.device.YZ300kMusic;
import com.cyratra.volumesettings.utils.AppUtils;
import com.cyratra.volumesettings.utils.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        TestHost.resetSingletons();
    }

    @Test
    public void appStartsFromManifest() {
        // The Application that Robolectric built from the manifest must be the one the app's own
        // static accessor returns.
        assertSame(TestHost.app(), VolumeSettingsApplication.getInstance());
    }

    @Test
    public void mainActivityConsumesLeftAndRightOnly() {
        // setup() drives the activity through create, start and resume before keys are sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // After these three presses, the test expects exactly two log entries under the activity's
        // tag.
        assertEquals(2, ShadowLog.getLogsForTag(MainActivity.class.getName()).size());
    }

    @Test
    public void installedAppsAreListedWithTheirSystemFlag() {
        // The shadow package manager receives one system package (FLAG_SYSTEM) and one user
        // package (flags 0); that flag is what isSystem_App must reflect.
        installPackage("com.example.system", "System App", ApplicationInfo.FLAG_SYSTEM);
        installPackage("com.example.user", "User App", 0);

        // Keyed by package name, so the checks do not depend on the order the list comes back in.
        Map<String, AppInfo> byPackage = new HashMap<>();
        for (AppInfo info : AppUtils.getAppInfos(TestHost.app())) {
            byPackage.put(info.getApp_Packager_Name(), info);
        }
        assertEquals("System App", byPackage.get("com.example.system").getApp_Name());
        assertTrue(byPackage.get("com.example.system").isSystem_App());
        assertEquals("User App", byPackage.get("com.example.user").getApp_Name());
        assertFalse(byPackage.get("com.example.user").isSystem_App());
        // The list also includes the app under test's own package, not just the two added here.
        assertTrue(byPackage.containsKey(TestHost.app().getPackageName()));

        // Installed packages report true; a package name never added reports false.
        assertTrue(AppUtils.IsInstallApk(TestHost.app(), "com.example.user"));
        assertFalse(AppUtils.IsInstallApk(TestHost.app(), "com.example.missing"));
    }

    private static void installPackage(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app its label without a string resource, so getApp_Name can
        // be compared to the plain text.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(TestHost.app().getPackageManager()).installPackage(info);
    }

    @Test
    public void toastShowsTheLatestText() {
        ToastUtils.showToast(TestHost.app(), "first");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // The resource-id overload resolves R.string.room2 to its text; only the latest toast is
        // checked, not how many were shown.
        ToastUtils.showToast(TestHost.app(), R.string.room2);
        assertEquals("Room 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachVariantMatchesOnlyItsOwnPredicates() {
        // The static device setting is saved here and put back in finally so the variant switches
        // cannot leak into other tests.
        String device = Config.DEVICE;
        try {
            Config.DEVICE = Config.DEVICE_YZ300ALL_CHINA;
            // Arguments run in the helper's order: full, general, newUI, newUIAndGeneral,
            // yz500All, yz500; this variant matches only the full-function check.
            assertPredicates(true, false, false, false, false, false);
            Config.DEVICE = Config.DEVICE_YZ300_NEW_UI;
            assertPredicates(false, false, true, true, false, false);
            Config.DEVICE = Config.DEVICE_YZ_300_NEW_UI_GENERAL;
            assertPredicates(false, true, false, true, false, false);
            Config.DEVICE = Config.DEVICE_YZ_500_ALL_CHINA;
            assertPredicates(false, false, false, false, true, false);
            Config.DEVICE = Config.DEVICE_YZ_500_GENERAL;
            assertPredicates(false, false, false, false, false, true);
            Config.DEVICE = Config.DEVICE_YZ300KARAOKE_CHINA;
            // The karaoke variant matches none of the six predicates.
            assertPredicates(false, false, false, false, false, false);
        } finally {
            Config.DEVICE = device;
        }
        // Per-device defaults for area 1: 25 for one device class, 0 for the other.
        assertEquals(25, new YZ300kMusic().getArea1Volume());
        assertEquals(0, new YZ300NewUIDoubleMusic().getArea1Volume());
    }

    private static void assertPredicates(boolean full, boolean general, boolean newUI,
                                         boolean newUIAndGeneral, boolean yz500All, boolean yz500) {
        assertEquals(full, Config.isFullFunction());
        assertEquals(general, Config.isGeneral());
        assertEquals(newUI, Config.isNewUIFunction());
        assertEquals(newUIAndGeneral, Config.isNewUIAndIsFunction());
        assertEquals(yz500All, Config.isYZ500Function());
        assertEquals(yz500, Config.isYZ500());
    }
}
