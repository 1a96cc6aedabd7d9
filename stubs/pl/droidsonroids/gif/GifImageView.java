// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif 1.1.15; native decoder not loadable on the
// JVM): an ImageView that holds a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    /**
     * Unlike the library, an XML source never becomes a GifDrawable here.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
