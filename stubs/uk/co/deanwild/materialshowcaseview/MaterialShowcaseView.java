// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served): a one-time hint. After the
// delay it lays a dimmed overlay over the activity with the content text and a dismiss text below the target, or
// above it when the target sits in the lower half; a touch dismisses it when dismiss-on-touch is set. A hint
// with a singleUse id is shown once, and the id is recorded as shown in shared preferences.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout implements View.OnClickListener {

    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final TextView contentText;
    private final TextView dismissText;
    private View target;
    private boolean dismissOnTouch;
    private int delay;
    private String singleUseId;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0xDD000000);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        texts.setPadding(pad, pad, pad, pad);
        contentText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        dismissText = new TextView(activity);
        dismissText.setTextColor(Color.WHITE);
        dismissText.setGravity(Gravity.END);
        dismissText.setOnClickListener(this);
        texts.addView(contentText);
        texts.addView(dismissText);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dismissOnTouch && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    boolean show() {
        if (singleUseId != null && prefs().getBoolean("status_" + singleUseId, false)) {
            return false;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                root.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only the text block is placed beside the target; no highlight shape is cut out
                // of the dimmed overlay, unlike the library, which draws a circle or rectangle
                // around the target.
                if (target != null) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    View texts = (View) contentText.getParent();
                    if (location[1] > root.getHeight() / 2) {
                        ((LayoutParams) texts.getLayoutParams()).gravity = Gravity.BOTTOM;
                        texts.setTranslationY(location[1] - root.getHeight());
                    } else {
                        texts.setTranslationY(location[1] + target.getHeight());
                    }
                }
                if (singleUseId != null) {
                    prefs().edit().putBoolean("status_" + singleUseId, true).apply();
                }
            }
        }, delay);
        return true;
    }

    public static class Builder {

        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.dismissText.setText(dismissText);
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.contentText.setText(resId);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.delay = delayInMillis;
            return this;
        }

        public Builder singleUse(String showcaseID) {
            showcaseView.singleUseId = showcaseID;
            return this;
        }

        public MaterialShowcaseView show() {
            showcaseView.show();
            return showcaseView;
        }
    }
}
