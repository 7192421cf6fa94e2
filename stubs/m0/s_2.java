// Stand-in for the media player library's audio-sink initialization exception: the audio track's state.
package m0;

public final class s_2 extends Exception {
    public final int j;

    public s_2(int audioTrackState) {
        super("Audio track state " + audioTrackState);
        this.j = audioTrackState;
    }
}
