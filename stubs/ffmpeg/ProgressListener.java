// Stand-in for mobile-ffmpeg's statistics callback (the app names it ffmpeg.ProgressListener).
package ffmpeg;

public interface ProgressListener {

    void onProgress(ProgressStatistics statistics);
}
