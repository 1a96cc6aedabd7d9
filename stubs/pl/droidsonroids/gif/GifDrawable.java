// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif 1.1.15; its decoder is native code that
// cannot load on the JVM). It shows the GIF's first frame (BitmapFactory decodes it) and keeps the animation's
// clock: the loop lasts the sum of the frame delays read from the GIF's graphic control blocks, divided by the
// speed; play/stop/reset/seek work on that clock and listeners hear of each completed loop.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable {

    private static final int DEFAULT_FRAME_DELAY_MS = 100;

    private final Bitmap firstFrame;
    private final int[] frameDelays;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    private float speed = 1f;
    private boolean running;
    private long positionMs;
    private long startedAt;
    private int loopNumber;

    private final Runnable loopCompleted = new Runnable() {
        @Override
        public void run() {
            loopNumber++;
            positionMs = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleLoopEnd();
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(loopNumber - 1);
            }
        }
    };

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] bytes = readAll(res.openRawResource(id));
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (firstFrame == null) {
            throw new IOException("not a decodable image");
        }
        frameDelays = readFrameDelays(bytes);
        start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Walks the GIF blocks and returns each frame's delay in ms (at least one frame). */
    private static int[] readFrameDelays(byte[] b) {
        List<Integer> delays = new ArrayList<>();
        int pendingDelay = DEFAULT_FRAME_DELAY_MS;
        int p = 13;
        if (b.length > 10 && (b[10] & 0x80) != 0) {
            p += 3 * (1 << ((b[10] & 7) + 1));
        }
        while (p < b.length) {
            int block = b[p] & 0xFF;
            if (block == 0x21 && p + 1 < b.length) {
                if ((b[p + 1] & 0xFF) == 0xF9 && p + 5 < b.length) {
                    int delay = ((b[p + 4] & 0xFF) | (b[p + 5] & 0xFF) << 8) * 10;
                    pendingDelay = delay > 0 ? delay : DEFAULT_FRAME_DELAY_MS;
                }
                p = skipSubBlocks(b, p + 2);
            } else if (block == 0x2C && p + 9 < b.length) {
                int flags = b[p + 9] & 0xFF;
                p += 10;
                if ((flags & 0x80) != 0) {
                    p += 3 * (1 << ((flags & 7) + 1));
                }
                p = skipSubBlocks(b, p + 1);
                delays.add(pendingDelay);
                pendingDelay = DEFAULT_FRAME_DELAY_MS;
            } else {
                break;
            }
        }
        if (delays.isEmpty()) {
            delays.add(DEFAULT_FRAME_DELAY_MS);
        }
        int[] result = new int[delays.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = delays.get(i);
        }
        return result;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (p < b.length && b[p] != 0) {
            p += (b[p] & 0xFF) + 1;
        }
        return p + 1;
    }

    private long getDuration() {
        long total = 0;
        for (int delay : frameDelays) {
            total += delay;
        }
        return total;
    }

    private long currentPosition() {
        return running ? positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : positionMs;
    }

    private void scheduleLoopEnd() {
        handler.removeCallbacks(loopCompleted);
        handler.postDelayed(loopCompleted, (long) (Math.max(0, getDuration() - positionMs) / speed));
    }

    /**
     * Takes any factor as it is, whereas the library's setSpeed throws IllegalArgumentException
     * for a factor that is not positive or is NaN; here a factor of zero divides the remaining
     * time by zero, so the loop end is posted at the largest delay.
     */
    public void setSpeed(float factor) {
        positionMs = currentPosition();
        startedAt = SystemClock.uptimeMillis();
        speed = factor;
        if (running) {
            scheduleLoopEnd();
        }
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /**
     * A negative index just seeks to the start here, whereas the library's seekToFrame throws
     * IndexOutOfBoundsException for it; the seek is also done at once on the calling thread.
     */
    public void seekToFrame(int frameIndex) {
        long position = 0;
        for (int i = 0; i < frameIndex && i < frameDelays.length; i++) {
            position += frameDelays[i];
        }
        positionMs = position;
        startedAt = SystemClock.uptimeMillis();
        if (running) {
            scheduleLoopEnd();
        }
        invalidateSelf();
    }

    public void reset() {
        loopNumber = 0;
        positionMs = 0;
        running = false;
        start();
    }

    public boolean isPlaying() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            scheduleLoopEnd();
        }
    }

    public void stop() {
        positionMs = currentPosition();
        running = false;
        handler.removeCallbacks(loopCompleted);
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the first frame, scaled into the bounds, so nothing visibly animates; the
        // library's GifDrawable draws the current frame of the running animation.
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
