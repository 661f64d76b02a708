package videoeditor.mp3videoconverter.videotomp3converter.videotomp3.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.ads4.AdConfig;

/**
 * A bar with two handles that pick a slice of a video; values are milliseconds from 0 to the
 * maximum (the video's length). The left handle never passes the right one minus the minimum
 * gap. While the video plays, a play-head line is drawn at videoProgressX.
 */
public class VideoSliceSeekBar extends View {

    /** Told when the user drags a handle. */
    public interface OnSliceChangeListener {
        void onSliceChanged(int leftProgress, int rightProgress);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    /** Whether the play-head is drawn. */
    public boolean isVideoPlaying;
    /** The play-head's x position in pixels (see valueToPixel). */
    public int videoProgressX;

    /**
     * Stays 100 until setMaxValue is called. Both handles start at 0.
     */
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress;
    private int progressMinDiff;
    private int dragging = NONE;
    private OnSliceChangeListener listener;

    private final float thumbRadius;
    private final float touchRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playheadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        touchRadius = 24 * density;
        int accent;
        try {
            // A theme colour that is missing or not valid falls back to the fixed accent.
            accent = Color.parseColor(AdConfig.themeColor);
        } catch (Exception e) {
            accent = Color.parseColor("#0179F1");
        }
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        slicePaint.setColor(accent);
        slicePaint.setStrokeWidth(4 * density);
        slicePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(accent);
        playheadPaint.setColor(Color.RED);
        playheadPaint.setStrokeWidth(2 * density);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /** Sets the length (ms); the handles are kept inside it. */
    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, maxValue);
        // The right handle is fitted first, then the left one under it with the gap. For example,
        // max 5000, right 8000, left 6000 and gap 1000 give right 5000 and left 4000.
        rightProgress = Math.min(rightProgress, this.maxValue);
        leftProgress = Math.min(leftProgress, Math.max(0, rightProgress - progressMinDiff));
        invalidate();
    }

    /** Moves the left handle, kept between 0 and the right handle minus the minimum gap. */
    public void setLeftProgress(int progress) {
        // When the right handle minus the gap is below 0, clamp gives 0.
        leftProgress = clamp(progress, 0, rightProgress - progressMinDiff);
        invalidate();
    }

    /** Moves the right handle, kept between the left handle plus the minimum gap and the maximum. */
    public void setRightProgress(int progress) {
        // clamp lets low win, so when left plus the gap exceeds the maximum, the right handle is
        // set to left plus the gap.
        rightProgress = clamp(progress, leftProgress + progressMinDiff, maxValue);
        invalidate();
    }

    /** The smallest slice (ms) the handles may leave between them. */
    public void setProgressMinDiff(int minDiff) {
        // Applies only to later moves. Handles that are already closer than the gap are not pushed
        // apart.
        progressMinDiff = Math.max(0, minDiff);
    }

    public void setSeekBarChangeListener(OnSliceChangeListener listener) {
        this.listener = listener;
    }

    /** The x position in pixels of a value (ms). */
    public int valueToPixel(int value) {
        float width = trackWidth();
        float fraction = maxValue > 0 ? (float) value / maxValue : 0f;
        // Values outside 0 to the maximum are drawn at the track's ends. For example, 2500 of
        // 10000 on a 400 px track starting at 30 gives 130.
        return Math.round(trackStart() + Math.max(0f, Math.min(1f, fraction)) * width);
    }

    /** The value (ms) at an x position in pixels. */
    private int pixelToValue(float x) {
        float width = trackWidth();
        if (width <= 0 || maxValue <= 0) {
            return 0;
        }
        float fraction = (x - trackStart()) / width;
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
    }

    private float trackStart() {
        // The track is inset by one thumb radius on each side, so the handle circles stay inside
        // the view at 0 and at the maximum.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    /** Keeps a value in [low, high]; when high is below low (no room), low wins, but never below 0. */
    private static int clamp(int value, int low, int high) {
        // For example, clamp(50, 100, 80) gives 100, and clamp(50, -20, -10) gives 0.
        return Math.max(0, Math.max(low, Math.min(value, high)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the touch radius above and below the centre line.
        int height = Math.round(2 * touchRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = trackStart();
        float end = start + trackWidth();
        float left = valueToPixel(leftProgress);
        float right = valueToPixel(rightProgress);
        canvas.drawLine(start, centerY, end, centerY, trackPaint);
        canvas.drawLine(left, centerY, right, centerY, slicePaint);
        if (isVideoPlaying) {
            canvas.drawLine(videoProgressX, centerY - thumbRadius, videoProgressX, centerY + thumbRadius, playheadPaint);
        }
        canvas.drawCircle(left, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(right, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = pickHandle(x);
                if (dragging == NONE) {
                    // A down outside both handles returns false, so the rest of that gesture goes
                    // elsewhere and does not reach this view.
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging == NONE) {
                    return false;
                }
                int value = pixelToValue(x);
                int oldLeft = leftProgress;
                int oldRight = rightProgress;
                if (dragging == LEFT) {
                    setLeftProgress(value);
                } else {
                    setRightProgress(value);
                }
                // The listener hears only real changes, so a drag held against a limit makes no
                // calls.
                if ((leftProgress != oldLeft || rightProgress != oldRight) && listener != null) {
                    listener.onSliceChanged(leftProgress, rightProgress);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Reports the gesture as handled only when it started on a handle.
                boolean handled = dragging != NONE;
                dragging = NONE;
                return handled;
            }
            default:
                return dragging != NONE;
        }
    }

    /** The handle within reach of x, the nearer one if both are; when they meet, the side of x. */
    private int pickHandle(float x) {
        float left = valueToPixel(leftProgress);
        float right = valueToPixel(rightProgress);
        float toLeft = Math.abs(x - left);
        float toRight = Math.abs(x - right);
        // Beyond touchRadius of both handles, the touch is not taken.
        if (Math.min(toLeft, toRight) > touchRadius) {
            return NONE;
        }
        // Equal distances mean the handles share a pixel. A touch left of them takes the left
        // handle, any other takes the right, so they can be pulled apart either way.
        if (toLeft == toRight) {
            return x < left ? LEFT : RIGHT;
        }
        return toLeft < toRight ? LEFT : RIGHT;
    }
}
