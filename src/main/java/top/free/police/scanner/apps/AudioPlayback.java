package top.free.police.scanner.apps;

/** The audio playback states that the audio service broadcasts, by name. */
public final class AudioPlayback {
    private AudioPlayback() {
    }

    public enum State {
        Paused
    }
}
