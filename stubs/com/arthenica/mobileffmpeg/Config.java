// Stand-in for mobile-ffmpeg's Config: the statistics callback and cancel.
package com.arthenica.mobileffmpeg;

import ffmpeg.FfmpegExecutor;
import ffmpeg.ProgressListener;

public class Config {
    /** The statistics callback; read at every progress report, so it may be swapped mid-chain. */
    public static volatile ProgressListener b;

    /** Ends the run with this id, or every running one for 0; its callback then gets 255. */
    public static void nativeFFmpegCancel(long executionId) {
        FfmpegExecutor.cancel(executionId);
    }
}
