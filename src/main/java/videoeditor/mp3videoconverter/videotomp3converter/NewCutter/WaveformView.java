package videoeditor.mp3videoconverter.videotomp3converter.NewCutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.audio.SoundFile;

/**
 * Draws a sound file's waveform fitted to the view's width, the selection between two positions
 * and the play head. A position is a pixel column: 0 is the start of the file and
 * {@link #maxPos()} (the width) its end.
 */
public class WaveformView extends View {
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint markerPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private SoundFile soundFile;
    /** Each frame's gain divided by the loudest frame's, 0 to 1. */
    private float[] heights;
    private int selectionStart;
    private int selectionEnd;
    private int playbackPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#0179F1"));
        unselectedPaint.setColor(Color.parseColor("#9E9E9E"));
        markerPaint.setColor(Color.parseColor("#015BB5"));
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        playbackPaint.setColor(Color.parseColor("#E53935"));
        playbackPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        int[] gains = soundFile.getFrameGains();
        // Starts at 1, so an all-silent file divides by 1 instead of 0 and every height is 0.
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        heights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            // For example, gain 50 with a loudest gain of 200 gives height 0.25.
            heights[i] = (float) gains[i] / max;
        }
        invalidate();
    }

    public boolean isReady() {
        return soundFile != null;
    }

    /** The last position: the width in pixels, or 0 while nothing is loaded or laid out. */
    public int maxPos() {
        // Gives 0 until a file is set, so the conversions below give 0 instead of using the width
        // of an empty view.
        return soundFile == null ? 0 : getWidth();
    }

    /** Length of the file in seconds. */
    public double getDurationSeconds() {
        if (soundFile == null) {
            return 0;
        }
        return (double) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public double positionToSeconds(int position) {
        int maxPos = maxPos();
        // Guards the division while nothing is loaded or laid out. For example, position 300 of
        // 600 in a 120 s file is 60 s.
        return maxPos == 0 ? 0 : position * getDurationSeconds() / maxPos;
    }

    public int secondsToPosition(double seconds) {
        double duration = getDurationSeconds();
        return duration == 0 ? 0 : (int) Math.round(seconds * maxPos() / duration);
    }

    public int secondsToFrames(double seconds) {
        // Requires a file to be set, since soundFile is used here without a check.
        return (int) Math.round(seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame());
    }

    /** Sets the selection drawn in the accent colour, in positions. */
    public void setParameters(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }

    /** Sets the play head, in positions; -1 hides it. */
    public void setPlayback(int position) {
        playbackPos = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (heights == null || heights.length == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float center = height / 2f;
        float halfHeight = height / 2f - 1;
        for (int x = 0; x < width; x++) {
            // The column shows the loudest frame among those it covers.
            int first = (int) ((long) x * heights.length / width);
            // Each column covers at least one frame, so a file with fewer frames than pixels still
            // draws. For example, 100 frames over 400 px give each frame 4 columns.
            int last = Math.max(first + 1, (int) ((long) (x + 1) * heights.length / width));
            float peak = 0;
            for (int i = first; i < last && i < heights.length; i++) {
                peak = Math.max(peak, heights[i]);
            }
            // Each column is at least 1 px tall, so silent columns still show a line.
            float half = Math.max(1, peak * halfHeight);
            // Columns from start up to, but not including, end count as selected.
            Paint paint = x >= selectionStart && x < selectionEnd ? selectedPaint : unselectedPaint;
            canvas.drawLine(x + 0.5f, center - half, x + 0.5f, center + half, paint);
        }
        canvas.drawLine(selectionStart, 0, selectionStart, height, markerPaint);
        canvas.drawLine(selectionEnd, 0, selectionEnd, height, markerPaint);
        if (playbackPos >= 0) {
            canvas.drawLine(playbackPos, 0, playbackPos, height, playbackPaint);
        }
    }
}
