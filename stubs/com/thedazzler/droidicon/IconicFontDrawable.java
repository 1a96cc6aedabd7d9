// Stand-in for droidicon's IconicFontDrawable (com.github.thedazzler:droidicon 0.1.9, not served). The real one
// draws a glyph of an icon font; without the font this draws a plain rounded square in the icon colour,
// stroked for "outline" icons, filled for the others, and nothing while no icon is set.
package com.thedazzler.droidicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class IconicFontDrawable extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String icon = "";

    public IconicFontDrawable(Context context) {
        this.context = context;
        paint.setColor(0xFF000000);
    }

    public void setIcon(String icon) {
        this.icon = icon;
        paint.setStyle(icon.contains("outline") ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidateSelf();
    }

    public void setIconColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon.length() == 0) {
            return;
        }
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height()) * 0.7f;
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        RectF r = new RectF(b.centerX() - size / 2 + stroke, b.centerY() - size / 2 + stroke,
                b.centerX() + size / 2 - stroke, b.centerY() + size / 2 - stroke);
        canvas.drawRoundRect(r, stroke, stroke, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
