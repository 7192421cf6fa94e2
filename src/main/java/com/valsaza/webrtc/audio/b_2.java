package com.valsaza.webrtc.audio;

/** Runnable that calls one of the AudioSwitchManager tasks, chosen by id. */
public final class b_2 implements Runnable {
    public final int j;
    public final AudioSwitchManager k;

    public b_2(AudioSwitchManager audioSwitchManager, int i) {
        this.j = i;
        this.k = audioSwitchManager;
    }

    @Override
    public final void run() {
        int taskId = this.j;
        AudioSwitchManager audioSwitchManager = this.k;
        // Any id other than 0, 1 or 2 runs routeToPreferred, so an out-of-range id never fails here.
        switch (taskId) {
            case 0:
                AudioSwitchManager.start(audioSwitchManager);
                return;
            case 1:
                AudioSwitchManager.stop(audioSwitchManager);
                return;
            case 2:
                AudioSwitchManager.routeToSpeaker(audioSwitchManager);
                return;
            default:
                AudioSwitchManager.routeToPreferred(audioSwitchManager);
                return;
        }
    }
}
