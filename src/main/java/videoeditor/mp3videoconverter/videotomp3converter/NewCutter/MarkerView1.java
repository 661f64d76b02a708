/*
 * Focusable image used as the start or end handle of a selection in AudioCutterActivity, changing
 * that activity's positions directly through D-pad keys or touch drags. The listener must be that
 * activity, since every use casts it to AudioCutterActivity and reads or writes its startPosition,
 * endPosition, marker and touch fields. Moving the start handle shifts the whole selection and
 * keeps its length where the bounds allow, while the end handle moves only the end. Key moves and
 * touch releases call onStartMarkerMoved or onEndMarkerMoved, and every change ends with
 * updateDisplay.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewCutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class MarkerView1 extends AppCompatImageView {
  /**
   * Null until setListener is called; key handling is skipped without it, but touch handling
   * assumes it is set.
   */
  public MarkerFocusListener listener = null;
  /**
   * Counts onKeyDown calls, auto-repeats included, since the last key release; onKeyUp resets it
   * to 0.
   */
  public int keyRepeatCount = 0;

  public MarkerView1(Context context, AttributeSet attrs) {
    super(context,attrs);
    // Focusable so that D-pad key events reach this view.
    setFocusable(true);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public void onFocusChanged(boolean gainFocus, int direction,
                             Rect previouslyFocusedRect) {
    // Focus gained by D-pad or by requestFocus on touch down tells the activity which marker is
    // active.
    if (gainFocus && listener != null) {
      ((AudioCutterActivity) listener).onMarkerFocus(this);
    }
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  /**
   * Carries no methods; callers reach the activity behind it by casting.
   */
  public interface MarkerFocusListener {
  }

  public void setListener(MarkerFocusListener l) {
    listener = l;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    keyRepeatCount++;
    // The step grows the longer the key is held
    int adv = (int)Math.sqrt(1 + keyRepeatCount / 2);
    // Integer division makes the step 1 for the first 5 presses, 2 from the 6th and 3 from the
    // 16th; for example, count 6 gives sqrt(1 + 3) = 2.
    if ((listener != null) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
      ((AudioCutterActivity)listener).markerKeyDown = true;

      if (this == ((AudioCutterActivity) listener).startMarker) {
        // End follows by the distance start actually moved: start 10, end 50 and step 2 give 8 and
        // 48. If clamping leaves start where it was, end does not move.
        int i = ((AudioCutterActivity)listener).startPosition;
        ((AudioCutterActivity)listener).startPosition = ((AudioCutterActivity)listener).clampPosition(((AudioCutterActivity)listener).startPosition - adv);
        ((AudioCutterActivity)listener).endPosition = ((AudioCutterActivity)listener).clampPosition(((AudioCutterActivity)listener).endPosition - (i - ((AudioCutterActivity)listener).startPosition));
        ((AudioCutterActivity)listener).onStartMarkerMoved();
      }
      if (this == ((AudioCutterActivity) listener).endMarker) {
        // When the markers meet, both move left together, so end never passes start.
        if (((AudioCutterActivity)listener).endPosition == ((AudioCutterActivity)listener).startPosition) {
          ((AudioCutterActivity)listener).endPosition = ((AudioCutterActivity)listener).startPosition = ((AudioCutterActivity)listener).clampPosition(((AudioCutterActivity)listener).startPosition - adv);
        } else {
          ((AudioCutterActivity)listener).endPosition = ((AudioCutterActivity)listener).clampPosition(((AudioCutterActivity)listener).endPosition - adv);
        }
        ((AudioCutterActivity)listener).onEndMarkerMoved();
      }
      ((AudioCutterActivity)listener).updateDisplay();
      return true;
    }
    if ((listener != null) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
      ((AudioCutterActivity)listener).markerKeyDown = true;

      if (this == ((AudioCutterActivity) listener).startMarker) {
        int i = ((AudioCutterActivity)listener).startPosition;
        ((AudioCutterActivity)listener).startPosition += adv;
        // Right moves cap at maxPosition directly, and end follows by start's real shift. At the
        // upper limit, end stops first and the selection shrinks.
        if (((AudioCutterActivity)listener).startPosition > ((AudioCutterActivity)listener).maxPosition) {
          ((AudioCutterActivity)listener).startPosition = ((AudioCutterActivity)listener).maxPosition;
        }
        ((AudioCutterActivity)listener).endPosition += ((AudioCutterActivity)listener).startPosition - i;
        if (((AudioCutterActivity)listener).endPosition > ((AudioCutterActivity)listener).maxPosition) {
          ((AudioCutterActivity)listener).endPosition = ((AudioCutterActivity)listener).maxPosition;
        }
        ((AudioCutterActivity)listener).onStartMarkerMoved();
      }

      // The end handle moves only the end, capped at maxPosition.
      if (this == ((AudioCutterActivity) listener).endMarker) {
        ((AudioCutterActivity)listener).endPosition += adv;
        if (((AudioCutterActivity)listener).endPosition > ((AudioCutterActivity)listener).maxPosition) {
          ((AudioCutterActivity)listener).endPosition = ((AudioCutterActivity)listener).maxPosition;
        }
        ((AudioCutterActivity)listener).onEndMarkerMoved();
      }
      ((AudioCutterActivity)listener).updateDisplay();
      return true;
    }
    // Center is consumed with no action, so it never reaches the default key handling.
    if ((listener != null) && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Resetting here makes the next hold start again at a step of 1.
    keyRepeatCount = 0;
    // markerKeyDown is cleared and the display refreshed once the key is released.
    if (listener != null) {
      ((AudioCutterActivity)listener).markerKeyDown = false;
      ((AudioCutterActivity)listener).updateDisplay();
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // requestFocus leads to onFocusChanged, so the activity learns the active marker before
        // the drag begins.
        requestFocus();
        // Raw screen X keeps the delta steady while the handle itself moves under the finger.
        float x = event.getRawX();
        ((AudioCutterActivity) listener).touchStartX = x;
        ((AudioCutterActivity) listener).touchDragging = true;
        ((AudioCutterActivity) listener).touchInitialStartPosition = ((AudioCutterActivity) listener).startPosition;
        ((AudioCutterActivity) listener).touchInitialEndPosition = ((AudioCutterActivity) listener).endPosition;
        return true;
      }
      case MotionEvent.ACTION_UP:
        ((AudioCutterActivity) listener).touchDragging = false;
        // The release tells the activity which marker moved, now that the final position is known.
        if (this == ((AudioCutterActivity) listener).startMarker) {
          ((AudioCutterActivity) listener).onStartMarkerMoved();
        } else {
          ((AudioCutterActivity) listener).onEndMarkerMoved();
        }
        return true;
      case MotionEvent.ACTION_MOVE: {
        float x = event.getRawX();
        // Positions move by the screen-pixel distance from the touch-down point, not from the last
        // event. For the start handle, start 100, end 300 and a drag of +40 give 140 and 340.
        float delta = x - ((AudioCutterActivity) listener).touchStartX;
        float delta1 = delta;
        if (this == ((AudioCutterActivity) listener).startMarker) {
          ((AudioCutterActivity) listener).startPosition = ((AudioCutterActivity) listener).clampPosition((int) (((AudioCutterActivity) listener).touchInitialStartPosition + delta1));
          ((AudioCutterActivity) listener).endPosition = ((AudioCutterActivity) listener).clampPosition((int) (((AudioCutterActivity) listener).touchInitialEndPosition + delta1));
        } else {
          ((AudioCutterActivity) listener).endPosition = ((AudioCutterActivity) listener).clampPosition((int) (((AudioCutterActivity) listener).touchInitialEndPosition + delta1));
          // The end handle cannot be dragged before the start position.
          if (((AudioCutterActivity) listener).endPosition < ((AudioCutterActivity) listener).startPosition) {
            ((AudioCutterActivity) listener).endPosition = ((AudioCutterActivity) listener).startPosition;
          }
        }
        ((AudioCutterActivity) listener).updateDisplay();
        return true;
      }
      default:
        break;
    }
    // Events not handled above are still consumed.
    return true;
  }
}
