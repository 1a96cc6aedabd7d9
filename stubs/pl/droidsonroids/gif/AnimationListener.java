// Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif 1.1.15; the real decoder is native
// code that cannot load on the JVM).
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
