package com.cyratra.music;

interface IMuteOptionServer {
    void setRoom1Mute();
    void setRoom2Mute();
    void cancelRoom1Mute();
    void cancelRoom2Mute();
    boolean getRoom1MuteState();
    boolean getRoom2MuteState();
}
