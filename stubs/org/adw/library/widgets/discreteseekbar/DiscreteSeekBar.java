// Stand-in for DiscreteSeekBar (org.adw.library:discrete-seekbar 1.0.1, not served): a plain seek bar View
// holding min/max/progress, drawn as a track and a thumb, moved by touch, reporting to its listener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0;
    private int max = 100;
    private int value = 0;
    private OnProgressChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads nothing from attrs, so dsb_min, dsb_max, dsb_value and the colour attributes in a
     * layout are ignored, while the library's constructor applies them; min, max and progress
     * start at 0, 100 and 0 until set in code.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            setMax(min + 1);
        }
        setProgress(value);
    }

    public void setMax(int max) {
        this.max = max;
        if (max < min) {
            setMin(max - 1);
        }
        setProgress(value);
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        progress = Math.max(min, Math.min(max, progress));
        if (progress != value) {
            value = progress;
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
            invalidate();
        }
    }

    public int getProgress() {
        return value;
    }

    public void setIndicatorPopupEnabled(boolean enabled) {
        // this stand-in shows no value popup while dragging
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = trackLeft();
        float right = trackRight();
        float x = max > min ? left + (right - left) * (value - min) / (max - min) : left;
        paint.setColor(0xFFBDBDBD);
        paint.setStrokeWidth(cy / 4f);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFF009688);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, cy / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? (event.getX() - left) / (right - left) : 0f;
        int progress = min + Math.round(Math.max(0f, Math.min(1f, fraction)) * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(progress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(progress, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
