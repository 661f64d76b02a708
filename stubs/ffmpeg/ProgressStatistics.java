// Stand-in for mobile-ffmpeg's Statistics (the app names it ffmpeg.ProgressStatistics).
package ffmpeg;

public class ProgressStatistics {
    /** Output time reached so far, in milliseconds. */
    public int time;
    /** Video frames written so far (0 for audio-only output). */
    public int frame;
    /** The same value as frame. */
    public int frameNumber;
}
