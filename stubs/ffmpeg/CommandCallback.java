// Stand-in for mobile-ffmpeg's execute callback (the app names it ffmpeg.CommandCallback).
package ffmpeg;

public interface CommandCallback {

    /**
     * Called on the main looper when a run ends: 0 on success, 255 when cancelled, else failure.
     */
    void onCommandResult(long executionId, int returnCode);
}
