// Stand-in for droidicon's DroidiconBadge (com.github.thedazzler:droidicon 0.1.9, not served): a round badge with a
// background colour (android:background's colour at first) and a contour, holding one icon (the
// IconicFontDrawable stand-in) in the middle.
package com.thedazzler.droidicon.badges;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.thedazzler.droidicon.IconicFontDrawable;

public class DroidiconBadge extends FrameLayout {

    private final IconicFontDrawable iconDrawable;
    private final GradientDrawable circle = new GradientDrawable();
    private int contourColor = 0xFF000000;

    public DroidiconBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconDrawable = new IconicFontDrawable(context);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(iconDrawable);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0);
        setBackground(circle);
    }

    public void setIcon(String icon) {
        iconDrawable.setIcon(icon);
    }

    public void setIconColor(int color) {
        iconDrawable.setIconColor(color);
    }

    public void setContourColor(int color) {
        contourColor = color;
        circle.setStroke((int) (getResources().getDisplayMetrics().density * 1.5f), contourColor);
    }

    /**
     * Only the circle's fill changes here, so the badge stays round; Android's own
     * View.setBackgroundColor would put a plain rectangular ColorDrawable in its place.
     */
    @Override
    public void setBackgroundColor(int color) {
        circle.setColor(color);
    }
}
