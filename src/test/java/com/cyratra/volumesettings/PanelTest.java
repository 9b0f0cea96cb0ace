/*
 * Robolectric tests of the volume panel as a window attached to the window manager, read through
 * TestHost.panel, the first attached view. They cover the panel's state after boot, the properties
 * written on an old-UI variant, which layout each room type gets, reuse of a single window, a drag
 * on room 2 reaching only that room's chip address, and room names taken from a property or from
 * resources. Volume calls post their view updates to the main looper, so each test idles it before
 * reading the panel.
 */
package com.cyratra.volumesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.volumesettings.Enum.RoomFlag;
import com.cyratra.volumesettings.config.Config;
import com.cyratra.volumesettings.receiver.BootReceiver;
import com.cyratra.volumesettings.utils.VolumeUtils;
import com.cyratra.volumesettings.view.VolumeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    @Before
    public void setUp() throws Exception {
        TestHost.resetSingletons();
    }

    private static String text(int id) {
        // Reads a text view inside the current panel; it throws if no window is attached, since
        // the window list is then empty.
        return ((TextView) TestHost.panel().findViewById(id)).getText().toString();
    }

    @Test
    public void bootBuildsThePanelOnTheCurrentRoom() {
        TestHost.boot();
        // The panel is shown explicitly here rather than relying on boot to show it.
        VolumeDialog.getInstance(TestHost.app()).showView();
        View panel = TestHost.panel();
        assertEquals(R.id.room1, ((RadioGroup) panel.findViewById(R.id.volume_group)).getCheckedRadioButtonId());
        // The seek bar's range matches MAX_VOLUME (30), and its progress shows room 1's starting
        // volume of 15.
        assertEquals(30, ((SeekBar) panel.findViewById(R.id.voluem_seekbar)).getMax());
        assertEquals(15, ((SeekBar) panel.findViewById(R.id.voluem_seekbar)).getProgress());
        assertEquals("15", text(R.id.tv_volume));
        assertEquals("Area 1", text(R.id.room1));
        // Booting on the default device leaves the music-running property unset, which reads as
        // empty.
        assertEquals("", SystemProperties.get(BootReceiver.MUSIC_IS_RUNING));
    }

    @Test
    public void bootOnAnOldUiVariantWritesTheProperties() {
        String device = Config.DEVICE;
        try {
            Config.DEVICE = Config.DEVICE_YZ300ALL_CHINA;
            TestHost.boot();
        } finally {
            Config.DEVICE = device;
        }
        // Booting on this variant writes "false" to the music-running property and "true" to the
        // hardware-volume property.
        assertEquals("false", SystemProperties.get(BootReceiver.MUSIC_IS_RUNING));
        assertEquals("true", SystemProperties.get(BootReceiver.PERSIST_HARDWARE_VOLUME));
    }

    @Test
    public void panelLayoutFollowsTheRoomTypeAndShowsOnce() {
        TestHost.boot();
        VolumeUtils volumeUtils = VolumeUtils.getInstance(TestHost.app());
        // isShow true posts the view update and starts the close timer; idling the looper runs the
        // update before the asserts.
        volumeUtils.setVolume(RoomFlag.ROOM2, 8, true);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.room2, ((RadioGroup) TestHost.panel().findViewById(R.id.volume_group)).getCheckedRadioButtonId());
        // In a single-room layout the radio group shows room 2 checked and the title text is
        // hidden.
        assertEquals(View.GONE, TestHost.panel().findViewById(R.id.tv_volume_title).getVisibility());
        assertEquals("8", text(R.id.tv_volume));

        // showVolumeUI uses the NORMAL layout: the room group is hidden, the title reads "Volume",
        // the progress is 12, and the same single window is reused.
        volumeUtils.showVolumeUI(12);
        ShadowLooper.idleMainLooper();
        assertEquals(1, TestHost.windows().size());
        assertEquals(View.GONE, TestHost.panel().findViewById(R.id.volume_group).getVisibility());
        assertEquals("Volume", text(R.id.tv_volume_title));
        assertEquals(12, ((SeekBar) TestHost.panel().findViewById(R.id.voluem_seekbar)).getProgress());

        // A synchronized set switches the title to the synchronized text.
        volumeUtils.setVolume(RoomFlag.SYNCHRONIZ, 5, true);
        ShadowLooper.idleMainLooper();
        assertEquals("Synchronized volume", text(R.id.tv_volume_title));

        // A second close with no panel showing must not throw, and afterwards no window remains.
        VolumeDialog.getInstance(TestHost.app()).closeVolumeView();
        VolumeDialog.getInstance(TestHost.app()).closeVolumeView();
        assertTrue(TestHost.windows().isEmpty());
    }

    @Test
    public void dragOnRoom2WritesRoom2Only() {
        TestHost.boot();
        VolumeUtils volumeUtils = VolumeUtils.getInstance(TestHost.app());
        // Room 1 is set to 15 and the panel shown, so the later chip checks have one known room-1
        // write.
        volumeUtils.setVolume(RoomFlag.ROOM1, 15, true);
        ShadowLooper.idleMainLooper();
        View panel = TestHost.panel();

        ((RadioButton) panel.findViewById(R.id.room2)).performClick();
        SeekBar seekBar = (SeekBar) panel.findViewById(R.id.voluem_seekbar);
        // SeekBar's own key handling raises the progress, and the panel reports it as a drag to
        // the current room, which is now room 2 after the click.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();

        assertEquals(15, volumeUtils.getRoom1Volume());
        assertEquals(seekBar.getProgress(), volumeUtils.getRoom2Volume());
        assertTrue(volumeUtils.getRoom2Volume() > 15);
        // Address 14 gets exactly one write, with room 2's new value; address 13 holds only the
        // earlier 15, so room 1 was not touched.
        assertEquals(Collections.singletonList(String.valueOf(volumeUtils.getRoom2Volume())), TestHost.chipWrites(14));
        assertEquals(Arrays.asList("15"), TestHost.chipWrites(13));
    }

    @Test
    public void roomNamesComeFromPropertiesOrResources() {
        TestHost.boot();
        // The property is set after boot but before showView, so the name is read when the view is
        // shown; room 2 has no property and falls back to its resource text.
        SystemProperties.set("persist.yz.room1.name", "Kitchen");
        VolumeDialog.getInstance(TestHost.app()).showView();
        assertEquals("Kitchen", text(R.id.room1));
        assertEquals("Area 2", text(R.id.room2));
    }
}
