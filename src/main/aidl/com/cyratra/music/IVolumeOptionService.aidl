package com.cyratra.music;

interface IVolumeOptionService {
    void setRoom1Volume(int volumeValue);
    void setRoom2Volume(int volumeValue);
    void setSynchronizVolume(int synchronizVolumeValue);
    int getRoom1Volume();
    int getRoom2Volume();
    int getRoom1MaxVolume();
    int getRoom2MaxVolume();
    void showVolumeUI(int percent);
    boolean musicIsRun();
}
