/*
 * Static helpers that play the Android system's part around an app run in Robolectric. startApp
 * resets the process-wide statics, builds the splash, runs the services it started and, after a
 * simulated wait, follows to the next activity. follow and runServices drain Robolectric's queues
 * of started activities and services, so they are called after each action that may start one.
 * Services other than IntentServices live on in the static services map until startApp clears it.
 * idle moves the main looper's clock forward, and the touch, click, spinner, text search and
 * screenshot helpers act on the real view tree.
 */
package com.selvario.islamkit;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selvario.islamkit.quran.utils.QuranDataManager;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import hotchemi.android.rate.AppRate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android would do it: start activities that the app starts, run the services that it
 * starts, let time pass, and draw a screen into a PNG. Used by the start command (AppStart) and the tests.
 */
public final class Host {

    /**
     * One instance per service class, so a later start reaches the same object, as a running
     * service is kept on Android.
     */
    private static final Map<Class<?>, Service> services = new HashMap<>();

    private Host() {
    }

    /** Launches the app from its launcher activity, in a new process, and follows it to the home screen. */
    public static Activity startApp() {
        // Statics are reset before the splash is built, so it finds a fresh event bus and data
        // manager.
        newProcess();
        // Services kept from an earlier start are dropped along with the old process state.
        services.clear();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        runServices();
        // 1600 ms of main-thread time lets the splash's delayed start fall due before follow looks
        // for it.
        idle(1600);
        return follow();
    }

    /**
     * A new process, as each start of the app is on Android: the static state that the app and its libraries keep
     * starts fresh (the default event bus and its subscribers, the click filter, the Quran data manager, which
     * reads its files again, the rate prompt, and the snackbar queue, whose snackbar left showing would hold back the
     * next one). Tests call it too where they use the app's classes before a start
     * or read back what a next start would.
     */
    public static void newProcess() {
        reset(EventBus.class, "defaultInstance", null);
        // This field holds a flag, so it is set to true rather than to null.
        reset(DebouncingOnClickListener.class, "enabled", true);
        reset(QuranDataManager.class, "instance", null);
        reset(AppRate.class, "singleton", null);
        // Given by name rather than as a class literal; reset accepts either form.
        reset("android.support.design.widget.SnackbarManager", "sSnackbarManager", null);
    }

    /**
     * type must be a Class or a class-name String, and any other type fails the cast.
     * field.set(null, value) works only on static fields.
     */
    private static void reset(Object type, String name, Object value) {
        try {
            Field field = (type instanceof Class ? (Class<?>) type : Class.forName((String) type)).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing field, end the run as an AssertionError
            // instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the home screen's card at the position (1 Quran, 2 Shahada, 3 Duaas, 4 Asma) and returns the screen it opens. */
    public static Activity openCard(Activity home, int position) {
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // card is scrolled in and given 100 ms first. Position 0 is not a card: the adapter has
        // five items and the cards start at 1.
        cards.scrollToPosition(position);
        idle(100);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow();
    }

    /**
     * Starts the next of the app's own activities that the app asked for, as the system would, and returns it.
     * System screens on the way (the permission request, choosers) are passed over.
     */
    public static Activity follow() {
        Intent intent;
        // Implicit intents have no component; they are taken off the queue here and never started.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // null means the app started nothing more, which ends AppStart's loop.
        if (intent == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException, which is not caught, if the component is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, with the intent passed
            // through unchanged.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Services that the new activity started during setup run before it is returned.
            runServices();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs each service that the app started. An IntentService is created, does its work to the end and is
     * destroyed, as Android does once its queue is empty; another service is created once and kept.
     */
    public static void runServices() {
        // Loops until the queue is empty, so services started by a service during its own run are
        // handled in the same call.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            runService(intent);
        }
    }

    public static Service runService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (IntentService.class.isAssignableFrom(type)) {
                ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
                // onHandleIntent is protected, so it is reached by reflection and runs on the
                // calling thread; the work is finished when runService returns.
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(controller.get(), intent);
                // The returned instance has already been destroyed, as Android stops an
                // IntentService once its queue is empty.
                controller.destroy();
                return controller.get();
            }
            Service service = services.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
                services.put(type, service);
            }
            // Every call passes flags 0 and startId 1, so a service that tracks start ids sees the
            // same id each time.
            service.onStartCommand(intent, 0, 1);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the given milliseconds pass on the main thread, running what falls due. */
    public static void idle(long millis) {
        // Only the looper's clock moves; tasks on other threads do not wait for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's tap at (x, y) in the view: down, and up 50 ms later. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the clock is not advanced; only the up event's time
        // is set 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the toolbar's back arrow. */
    public static void clickUp(Toolbar toolbar) {
        // Every ImageButton child is clicked, so a toolbar with more than one would have each of
        // them pressed.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Opens the spinner's list and picks the item at the position. */
    public static void choose(View spinner, int position) {
        // Assumes the newest popup window is the spinner's list and that its content is a
        // ListView; the item is clicked with a null view and an id equal to its position.
        spinner.performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, position);
    }

    /** The text view under the root that is shown with the text, or null. */
    public static TextView find(View view, String text) {
        // Only shown views match, so hidden views with the same text are passed over; the match is
        // exact and case-sensitive.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Depth first, children in index order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Draws the activity's window at 480x800 into target/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480x800 before drawing, matching AppStart's screen
        // qualifier, so the picture does not depend on an earlier layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and an existing file of that name is
        // overwritten.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
