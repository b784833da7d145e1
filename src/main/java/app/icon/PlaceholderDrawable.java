/*
 * Draws a filled circle sized to the shorter side of its bounds with one white uppercase character
 * centred in it; colour and character are fixed at construction, and alpha and filter go to the
 * single Paint.
 */
package app.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/** Generated icon: a round tile coloured from the label, showing the first letter of the text. */
public final class PlaceholderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final String letter;

    public PlaceholderDrawable(String label, String text) {
        // Hue is the label's hash mod 360, where floorMod keeps negatives in range (-7 gives 353);
        // a null label hashes as "null".
        color = Color.HSVToColor(new float[] {Math.floorMod(String.valueOf(label).hashCode(), 360), 0.5f, 0.8f});
        String t = text == null ? "" : text.trim();
        // Takes the whole first code point so a surrogate pair is not split; blank or null text
        // shows "?".
        letter = t.isEmpty() ? "?" : new String(Character.toChars(t.codePointAt(0))).toUpperCase(Locale.getDefault());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        paint.setColor(color);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the circle's
        // centre.
        canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
