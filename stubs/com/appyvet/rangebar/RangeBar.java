// Stand-in for MaterialRangeBar's RangeBar (com.appyvet:materialrangebar 1.3, not served): a plain View with ticks
// from tickStart to tickEnd (interval 1) and two pins chosen by index, drawn as a bar, moved by touch.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float pinRadius;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private boolean movingLeft;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor reads none of the rangebar XML attributes from attrs, unlike
        // MaterialRangeBar, which applies attributes such as tickStart, tickEnd and colours.
        pinRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    private int getTickCount() {
        return (int) (tickEnd - tickStart) + 1;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = Math.max(0, getTickCount() - 1);
        notifyListener();
        invalidate();
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= getTickCount() || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", or right " + rightPinIndex
                    + " is out of bounds. Check that it is greater than the minimum ("
                    + tickStart + ") and less than the maximum value (" + tickEnd + ")");
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        notifyListener();
        invalidate();
    }

    private String getPinValue(int index) {
        return String.valueOf((int) (tickStart + index));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getPinValue(leftIndex), getPinValue(rightIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (3 * pinRadius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + pinRadius;
        float right = getWidth() - getPaddingRight() - pinRadius;
        int last = getTickCount() - 1;
        return last > 0 ? left + (right - left) * index / last : left;
    }

    private int indexAt(float x) {
        float left = getPaddingLeft() + pinRadius;
        float right = getWidth() - getPaddingRight() - pinRadius;
        int last = getTickCount() - 1;
        float fraction = right > left ? (x - left) / (right - left) : 0f;
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * last);
    }

    /**
     * Only the bar and two plain circles are drawn. There are no tick marks and no pin labels
     * showing the value, which the library draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(pinRadius / 3f);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(xOf(0), cy, xOf(getTickCount() - 1), cy, paint);
        paint.setColor(0xFF009688);
        canvas.drawLine(xOf(leftIndex), cy, xOf(rightIndex), cy, paint);
        canvas.drawCircle(xOf(leftIndex), cy, pinRadius, paint);
        canvas.drawCircle(xOf(rightIndex), cy, pinRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            movingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                    || (index < leftIndex);
        }
        if (movingLeft) {
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                setRangePinsByIndices(index, rightIndex);
            }
        } else {
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                setRangePinsByIndices(leftIndex, index);
            }
        }
        return true;
    }
}
