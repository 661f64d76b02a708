// Stand-in for mobile-ffmpeg's FFmpeg executor: runs the system's ffmpeg binary for real.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FfmpegExecutor {
    private static final String TAG = "ffmpeg";
    private static final int CANCELLED = 255;

    /** The last id handed out; each run takes the next one. */
    public static final AtomicLong executionId = new AtomicLong(3000);
    public static final AtomicLong idCounter = executionId;

    private static final Map<Long, Run> running = new ConcurrentHashMap<>();

    /** Starts the command on a background thread; the callback gets the return code on the main looper. */
    public static long execute(String[] arguments, CommandCallback callback) {
        return executeAsync(arguments, callback);
    }

    /** Starts the command on a background thread; the callback gets the return code on the main looper. */
    public static long executeAsync(String[] arguments, CommandCallback callback) {
        long id = executionId.incrementAndGet();
        Run run = new Run();
        running.put(id, run);
        Thread thread = new Thread(() -> {
            int returnCode;
            try {
                returnCode = run(id, run, arguments, true);
            } finally {
                running.remove(id);
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onCommandResult(id, returnCode));
        }, "ffmpeg-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    /**
     * Runs the command on the calling thread (never the main looper's) and returns its code: 0 on
     * success, 255 when cancelled, else failure. Its progress is not reported to Config.b, which
     * belongs to the screen that started an asynchronous run.
     */
    public static int executeSync(String[] arguments) {
        long id = executionId.incrementAndGet();
        Run run = new Run();
        running.put(id, run);
        try {
            return run(id, run, arguments, false);
        } finally {
            running.remove(id);
        }
    }

    /** Ends the run with this id, or all runs for 0. */
    public static void cancel(long id) {
        for (Map.Entry<Long, Run> entry : running.entrySet()) {
            if (id == 0 || entry.getKey() == id) {
                entry.getValue().cancel();
            }
        }
    }

    private static int run(long id, Run run, String[] arguments, boolean report) {
        List<String> command = new ArrayList<>(Arrays.asList(
                "ffmpeg", "-hide_banner", "-nostdin", "-y", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            // Unlike the library, which runs ffmpeg in-process, this starts the ffmpeg found on
            // the PATH as a separate process and returns 1 when it cannot start.
            process = new ProcessBuilder(command).start();
        } catch (IOException e) {
            Log.w(TAG, "cannot start ffmpeg", e);
            return 1;
        }
        if (!run.start(process)) {
            destroy(process);
        }
        ArrayDeque<String> errorTail = new ArrayDeque<>();
        Thread errorDrain = new Thread(() -> drain(process.getErrorStream(), errorTail), "ffmpeg-err-" + id);
        errorDrain.setDaemon(true);
        errorDrain.start();
        readProgress(process.getInputStream(), report);
        int exitCode;
        try {
            exitCode = process.waitFor();
            errorDrain.join();
        } catch (InterruptedException e) {
            destroy(process);
            Thread.currentThread().interrupt();
            return 1;
        }
        if (run.isCancelled()) {
            return CANCELLED;
        }
        if (exitCode != 0) {
            synchronized (errorTail) {
                Log.w(TAG, "ffmpeg exited with " + exitCode + ":\n" + String.join("\n", errorTail));
            }
        }
        // 255 means cancelled to the callers, so ffmpeg's own 255 counts as a plain failure.
        return exitCode == CANCELLED ? 1 : exitCode;
    }

    /** Reads the key=value blocks of -progress; each ends with progress=continue or progress=end. */
    private static void readProgress(InputStream in, boolean report) {
        long timeUs = 0;
        int frame = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if (key.equals("frame")) {
                    frame = (int) parse(value, frame);
                } else if (key.equals("out_time_us") || key.equals("out_time_ms")) {
                    // Both are in microseconds (out_time_ms is misnamed by ffmpeg).
                    timeUs = Math.max(0, parse(value, timeUs));
                } else if (key.equals("progress")) {
                    ProgressListener listener = report ? Config.b : null;
                    if (listener != null) {
                        ProgressStatistics statistics = new ProgressStatistics();
                        statistics.time = (int) (timeUs / 1000);
                        statistics.frame = frame;
                        statistics.frameNumber = frame;
                        listener.onProgress(statistics);
                    }
                }
            }
        } catch (IOException e) {
            // The pipe closes when the process ends or is destroyed.
        }
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Reads stderr to the end so ffmpeg never blocks on it, keeping the last lines for the log. */
    private static void drain(InputStream in, ArrayDeque<String> tail) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (tail) {
                    tail.addLast(line);
                    if (tail.size() > 20) {
                        tail.removeFirst();
                    }
                }
            }
        } catch (IOException e) {
            // The pipe closes when the process ends or is destroyed.
        }
    }

    private static void destroy(Process process) {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
    }

    /** One run's process and whether it was cancelled; a cancel may come before the process starts. */
    private static final class Run {
        private Process process;
        private boolean cancelled;

        synchronized boolean start(Process process) {
            this.process = process;
            return !cancelled;
        }

        synchronized void cancel() {
            cancelled = true;
            if (process != null) {
                destroy(process);
            }
        }

        synchronized boolean isCancelled() {
            return cancelled;
        }
    }
}
