/*
 * Stand-in for the music app's mute server, the far side of IMuteOptionServer. It keeps each
 * room's mute state; the host that runs the app installs it as the one service for the action
 * com.cyratra.utils.MuteOption_Service.
 */
package com.cyratra.music;

public class MuteOptionServer extends IMuteOptionServer.Stub {

    private volatile boolean room1Mute = false;
    private volatile boolean room2Mute = false;

    @Override
    public void setRoom1Mute() {
        room1Mute = true;
    }

    @Override
    public void setRoom2Mute() {
        room2Mute = true;
    }

    @Override
    public void cancelRoom1Mute() {
        room1Mute = false;
    }

    @Override
    public void cancelRoom2Mute() {
        room2Mute = false;
    }

    @Override
    public boolean getRoom1MuteState() {
        return room1Mute;
    }

    @Override
    public boolean getRoom2MuteState() {
        return room2Mute;
    }
}
