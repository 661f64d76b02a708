/*
 * Rating bar that redraws its stars from bitmaps so the filled part can be clipped to any fraction
 * of a star. The constructor passes the theme's progress drawable through convertDrawable. That
 * method walks wrappers and layer lists recursively, rasterizes vector drawables and turns each
 * bitmap into a rounded shape painted with a horizontally repeating shader. Progress layers are
 * then wrapped in a horizontal ClipDrawable. The first bitmap found during that walk is kept, and
 * onMeasure uses it to make the bar exactly numStars star images wide.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewAds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.R;

public class CustomRatingBar extends AppCompatRatingBar {


    /**
     * Set once, by the first BitmapDrawable convertDrawable reaches, with layer 0 of a layer list
     * visited first; while it is null, onMeasure keeps the default width.
     */
    public Bitmap firstBitmap;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        setProgressDrawable((LayerDrawable) convertDrawable(getProgressDrawable(), false));
    }

    /**
     * The eight values are x and y radii for the four corners, so every corner is rounded by 5 px;
     * the null inset arguments make a solid rounded rectangle.
     */
    private Shape getDrawableShape() {
        float[] radii = {5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(radii, null, null);
    }

    @SuppressLint("RestrictedApi")
    public final Drawable convertDrawable(Drawable drawable, boolean tiled) {
        if (drawable instanceof DrawableWrapper) {
            DrawableWrapper wrapper = (DrawableWrapper) drawable;
            Drawable d2 = wrapper.getWrappedDrawable();
            if (d2 != null) {
                Drawable r = convertDrawable(d2, tiled);
                wrapper.setWrappedDrawable(r);
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int n = ld.getNumberOfLayers();
            Drawable[] layers = new Drawable[n];
            for (int i = 0; i < n; i++) {
                int id = ld.getId(i);
                Drawable drawable1 = ld.getDrawable(i);
                // The id is checked per layer, so the background layer stays whole while the two
                // progress layers become clippable.
                layers[i] = convertDrawable(drawable1,
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable l = new LayerDrawable(layers);
            // A new LayerDrawable has no ids, so they are copied back; ProgressBar finds its
            // progress layers by these ids.
            for (int i = 0; i < n; i++) {
                l.setId(i, ld.getId(i));
            }
            return l;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bm = bd.getBitmap();
            if (firstBitmap == null) {
                firstBitmap = bm;
            }
            ShapeDrawable drawable1 = new ShapeDrawable(getDrawableShape());
            // REPEAT on x repeats the star across the bar's width, and CLAMP on y repeats the
            // bitmap's edge row beyond its height.
            BitmapShader bitmapShader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            drawable1.getPaint().setShader(bitmapShader);
            // Carries over any color filter or tint set on the original star.
            drawable1.getPaint().setColorFilter(bd.getPaint().getColorFilter());
            // ClipDrawable shows a share of the width from the start edge according to its level.
            // With 5 stars and a rating of 3, the level is 6000 of 10000, so the first 60% of the
            // width shows, which is three stars.
            return (tiled ? new ClipDrawable(drawable1, Gravity.START, ClipDrawable.HORIZONTAL)
                    : drawable1);
        } else if (drawable instanceof VectorDrawable) {
            // Vectors cannot feed a BitmapShader, so they are drawn to a bitmap first and
            // converted again as a BitmapDrawable.
            return convertDrawable(toBitmapDrawable(drawable), tiled);
        } else if (drawable instanceof VectorDrawableCompat) {
            return convertDrawable(toBitmapDrawable(drawable), tiled);
        }
        return drawable;
    }

    public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // The drawable needs a positive intrinsic width and height, because createBitmap rejects 0
        // or negative sizes, such as the -1 reported by drawables without a fixed size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstBitmap != null) {
            // Width of all star images side by side.
            int width = getNumStars() * firstBitmap.getWidth();
            // For example, 5 stars of 48 px ask for 240 px; resolveSizeAndState grants that under
            // UNSPECIFIED, caps it under AT_MOST and uses the spec size under EXACTLY. Height
            // stays as super measured it.
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }


}
