package app.audio;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import ffmpeg.FfmpegExecutor;

/**
 * An audio file cut into frames of {@link #SAMPLES_PER_FRAME} samples, with the loudness of each
 * frame for drawing its waveform. The file is decoded with the app's ffmpeg executor into a
 * temporary mono 16-bit WAV file, which is read once and deleted. Both ffmpeg runs block the
 * calling thread, so create and writeFile must run off the main thread.
 */
public class SoundFile {
    /** Samples in one frame: the size of an MP3 frame. */
    public static final int SAMPLES_PER_FRAME = 1152;

    /** Gets the share of the file decoded so far (0 to 1); returning false stops the decoding. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private final String path;
    private int sampleRate;
    private int numFrames;
    private int[] frameGains;

    private SoundFile(String path) {
        this.path = path;
    }

    /**
     * Decodes the file at this path and measures its frames. Returns null when the listener stops
     * it, and throws when the file is missing, cannot be decoded or holds no sound.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        // This is checked before the temp file exists, so an early stop leaves nothing behind.
        if (!listener.reportProgress(0)) {
            return null;
        }
        SoundFile soundFile = new SoundFile(path);
        File wav = File.createTempFile("soundfile", ".wav");
        try {
            // -vn drops video and -ac 1 mixes to mono. pcm_s16le gives the 16-bit little-endian
            // samples that readFrames expects.
            int code = FfmpegExecutor.executeSync(new String[]{
                    "-i", path, "-vn", "-ac", "1", "-c:a", "pcm_s16le", "-f", "wav", wav.getAbsolutePath()});
            if (code != 0) {
                throw new IOException("Cannot decode " + path + " (ffmpeg returned " + code + ")");
            }
            if (!soundFile.readWav(wav, listener)) {
                return null;
            }
        } finally {
            // The temp file is deleted on every path, including an ffmpeg failure and a stop by
            // the listener.
            wav.delete();
        }
        if (soundFile.numFrames == 0) {
            throw new IOException("No sound in " + path);
        }
        return soundFile;
    }

    /** Reads the decoded WAV file and computes the frame gains; false when the listener stops it. */
    private boolean readWav(File wav, ProgressListener listener) throws IOException {
        long totalBytes = wav.length();
        try (InputStream in = new BufferedInputStream(new FileInputStream(wav), 1 << 16)) {
            // Chunk ids are read big-endian so they compare as their bytes in file order; sizes
            // and the rate are read little-endian.
            if (readInt(in, false) != 0x52494646) { // "RIFF"
                throw new IOException("Not a WAV file");
            }
            skip(in, 8); // RIFF size and "WAVE"
            long dataSize = -1;
            // Reading stops at the data chunk. A file without one ends in an EOFException.
            while (dataSize < 0) {
                int chunkId = readInt(in, false);
                // The mask keeps sizes above 2 GiB positive.
                long chunkSize = readInt(in, true) & 0xFFFFFFFFL;
                if (chunkId == 0x666d7420) { // "fmt "
                    skip(in, 4); // format and channel count
                    sampleRate = readInt(in, true);
                    // Eight bytes of the fmt chunk have been read. The rest is skipped, plus a pad
                    // byte for odd sizes; a 16-byte chunk leaves 8.
                    skip(in, chunkSize - 8 + (chunkSize & 1));
                } else if (chunkId == 0x64617461) { // "data"
                    dataSize = chunkSize;
                } else {
                    skip(in, chunkSize + (chunkSize & 1));
                }
            }
            // sampleRate stays 0 when no fmt chunk comes before the data chunk.
            if (sampleRate <= 0) {
                throw new IOException("No sample rate in WAV file");
            }
            // An unknown length (0 or all ones) means the data runs to the end of the file.
            if (dataSize == 0 || dataSize == 0xFFFFFFFFL) {
                dataSize = Long.MAX_VALUE;
            }
            return readFrames(in, dataSize, totalBytes, listener);
        }
    }

    /** Frame gain: the root mean square of the frame's 16-bit samples, 0 to 32767. */
    private boolean readFrames(InputStream in, long dataSize, long totalBytes, ProgressListener listener)
            throws IOException {
        int[] gains = new int[1024];
        int frames = 0;
        // The buffer holds one frame of 16-bit samples: 1152 × 2 = 2304 bytes.
        byte[] buffer = new byte[SAMPLES_PER_FRAME * 2];
        long bytesRead = 0;
        while (bytesRead < dataSize) {
            int wanted = (int) Math.min(buffer.length, dataSize - bytesRead);
            int filled = 0;
            // read may return fewer bytes than asked for, so this loops until the frame is full or
            // the stream ends.
            while (filled < wanted) {
                int n = in.read(buffer, filled, wanted - filled);
                if (n < 0) {
                    break;
                }
                filled += n;
            }
            // An odd last byte is dropped.
            int samples = filled / 2;
            if (samples == 0) {
                break;
            }
            bytesRead += filled;
            double sum = 0;
            for (int i = 0; i < samples; i++) {
                // The low byte is masked and the high byte sign-extended; the bytes 0x00 0x80 give
                // -32768.
                int sample = (short) ((buffer[2 * i] & 0xFF) | (buffer[2 * i + 1] << 8));
                // The sum is kept as a double because 1152 × 32768² is about 1.2e12, far beyond
                // the int range.
                sum += (double) sample * sample;
            }
            if (frames == gains.length) {
                int[] larger = new int[gains.length * 2];
                System.arraycopy(gains, 0, larger, 0, frames);
                gains = larger;
            }
            gains[frames++] = (int) Math.sqrt(sum / samples);
            // Progress is reported every 100 frames as a share of the whole WAV file, header
            // included, capped at 1.
            if (frames % 100 == 0 && !listener.reportProgress(Math.min(1.0, (double) bytesRead / totalBytes))) {
                return false;
            }
            // A short last frame still gets a gain from the samples it has, and then reading ends.
            if (filled < wanted) {
                break;
            }
        }
        numFrames = frames;
        // The array is trimmed to exactly numFrames entries.
        frameGains = new int[frames];
        System.arraycopy(gains, 0, frameGains, 0, frames);
        // The final report can still stop the load, and create then returns null.
        return listener.reportProgress(1.0);
    }

    private static int readInt(InputStream in, boolean littleEndian) throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException("WAV file ends early");
            }
            // In little-endian order, the bytes 44 AC 00 00 read as 0x0000AC44 = 44100.
            value = littleEndian ? value | (b << (8 * i)) : (value << 8) | b;
        }
        return value;
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 before the end of the stream, so one read tells progress apart
            // from end of file.
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new EOFException("WAV file ends early");
                }
                n = 1;
            }
            count -= n;
        }
    }

    /**
     * Writes numFrames frames from startFrame of the source file to out as MP3 (re-encoded with
     * LAME). Throws when the stretch is empty or ffmpeg fails.
     */
    public void writeFile(File out, int startFrame, int numFrames) throws IOException {
        if (numFrames <= 0) {
            throw new IOException("Nothing selected to write");
        }
        // Frames become seconds here: frame 100 at 44100 Hz starts at 100 × 1152 / 44100 ≈ 2.612
        // s.
        double start = (double) startFrame * SAMPLES_PER_FRAME / sampleRate;
        double duration = (double) numFrames * SAMPLES_PER_FRAME / sampleRate;
        // -ss placed before -i seeks in the input. Locale.US keeps a decimal point in the times.
        int code = FfmpegExecutor.executeSync(new String[]{
                "-ss", String.format(Locale.US, "%.3f", start),
                "-i", path,
                "-t", String.format(Locale.US, "%.3f", duration),
                "-vn", "-map", "0:a:0", "-c:a", "libmp3lame", "-b:a", "192k", "-f", "mp3",
                out.getAbsolutePath()});
        if (code != 0) {
            // A partial output file is deleted.
            out.delete();
            throw new IOException("Cannot write " + out + " (ffmpeg returned " + code + ")");
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * The array itself is returned, so callers must not change it.
     */
    public int[] getFrameGains() {
        return frameGains;
    }
}
