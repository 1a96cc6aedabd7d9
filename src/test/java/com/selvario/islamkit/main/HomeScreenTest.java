/*
 * Robolectric tests of the home screen MainActivity and the screens it starts. They cover the card
 * pulse and app bar fade, each card opening its module with the expected shared elements and log
 * line, and the stepping rules of the animation classes. They also cover fragments across
 * recreation, the image slider, the drawer and fab targets, the rate prompt, the module splash and
 * the storage permission request. Most tests pause the Choreographer and advance the clock in 20
 * ms steps through Host.idle, so animations progress frame by frame. Private helpers read the
 * shared element names from recorded start options, and read library fields by reflection. A
 * counting AnimationTarget records prepare and onComplete calls.
 */
package com.selvario.islamkit.main;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.AnimationTarget;
import com.c.a.animation.AnimationGroup;
import com.c.a.animation.SingleAnimationStep;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.FadeTransformer;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.asmaa.AsmaMainActivity;
import com.selvario.islamkit.duaas.DuaasMainActivity;
import com.selvario.islamkit.main.activities.MainActivity;
import com.selvario.islamkit.main.activities.MainSettingsActivity;
import com.selvario.islamkit.main.activities.MainSplashActivity;
import com.selvario.islamkit.main.model.DuaaItem;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.shahada.ShahadaMainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Used to call lifecycle methods such as onStop and onStart directly on an activity that is
     * already running.
     */
    private final Instrumentation host = InstrumentationRegistry.getInstrumentation();

    @Test
    @Config(qualifiers = "h1000dp") // all four cards on screen: the home screen lays out no more once a module opens
    public void cardsPulseAndEachOpensItsModule() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the animations can be watched
        Activity home = Host.startApp();
        View bar = home.findViewById(R.id.appBarLayout);
        // The app bar starts mostly transparent and must reach full opacity by the end of the
        // loop.
        assertEquals(0.3f, bar.getAlpha(), 0.01f);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager rows = cards.getLayoutManager();
        // Keeps the largest scale seen on card 1; the row counts as 0 while it is not yet laid
        // out.
        float pulse = 0;
        // 75 steps of 20 ms, covering 1.5 seconds of animation.
        for (int t = 0; t < 1500; t += 20) {
            Host.idle(20);
            pulse = Math.max(pulse, rows.findViewByPosition(1) == null ? 0 : rows.findViewByPosition(1).getScaleX());
        }
        assertTrue(pulse > 1.05f);
        // The pulse must also have settled back to scale 1 by the end of the loop.
        assertEquals(1f, rows.findViewByPosition(1).getScaleX(), 0.001f);
        assertEquals(1f, bar.getAlpha(), 0.001f);
        assertEquals(0, rows.findViewByPosition(0).getHeight()); // the ad row stays empty

        // In card order: position 0 is the ad row, so module i sits at adapter position i.
        Class<?>[] modules = {QuranMainActivity.class, ShahadaMainActivity.class, DuaasMainActivity.class, AsmaMainActivity.class};
        for (int i = 1; i <= 4; i++) {
            rows.findViewByPosition(i).performClick();
            // Taking the next started intent consumes it, so each pass through the loop sees only
            // the start made by its own click.
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(modules[i - 1].getName(), started.intent.getComponent().getClassName());
            // The first module is started with no shared element, while the other three share the
            // image view's transition name.
            assertEquals(i == 1 ? Collections.emptyList() : Collections.singletonList(home.getString(R.string.transition_name_imageview)),
                    sharedElements(started));
            assertSame(modules[i - 1], Host.follow().getClass());
            // One log entry per click, in order, so the entry for card i is at index i - 1.
            assertTrue(ShadowLog.getLogsForTag("Answers").get(i - 1).msg.endsWith("{module position=" + i + "}"));
        }
    }

    @Test
    public void animationStepsRunOnceCompleteOnceAndCancelDropsADelayedStart() {
        ShadowChoreographer.setPaused(true);
        Activity home = Host.startApp();
        // A target with a view takes the view animation path, as opposed to the property path used
        // for a target without one.
        Target onView = new Target(home.findViewById(R.id.appBarLayout)); // a view animation
        SingleAnimationStep step = new SingleAnimationStep(onView);
        step.start(300);
        step.start(300); // in progress: ignored
        frames(500);
        assertEquals(1, onView.completed);
        step = new SingleAnimationStep(onView);
        step.start(300);
        step.cancel(); // before the first frame
        step.start(300);
        frames(500);
        // The count goes from 1 to 3, so the cancelled start and the restarted one each produce
        // exactly one onComplete.
        assertEquals(3, onView.completed);

        Target noView = new Target(null); // a property animation
        step = new SingleAnimationStep(noView);
        step.start(300);
        frames(500);
        step.start(300);
        frames(100);
        step.cancel();
        // One completion for the finished run and one for the run cancelled after 100 ms, with no
        // extra completion from cancel.
        assertEquals(2, noView.completed);

        Target later = new Target(null);
        AnimationGroup group = new AnimationGroup();
        group.addStep(new SingleAnimationStep(later));
        group.startDelayed(300, 100);
        // Cancelled before the delay runs out, so no frames later the step is never prepared.
        group.cancel();
        frames(500);
        assertEquals(0, later.prepared);
    }

    @Test
    public void aRotatedHomeScreenKeepsOneCardList() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation after a rotation must not add a second card list fragment.
        home.recreate(); // as on rotation
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void sliderShowsTenImagesWithFadeAndStopsOnStop() throws Exception {
        Activity home = Host.startApp();
        SliderLayout slider = (SliderLayout) home.findViewById(R.id.slider);
        for (int i = 0; i < 10; i++) {
            // Jumps to slide i with no smooth scroll; slide i must show drawable img(i + 1),
            // compared through the slider view's private resource id.
            slider.setCurrentPosition(i, false);
            assertEquals(home.getResources().getIdentifier("img" + (i + 1), "drawable", home.getPackageName()),
                    field(BaseSliderView.class, slider.getCurrentSlider(), "mRes"));
        }
        assertTrue(field(SliderLayout.class, slider, "mViewPagerTransformer") instanceof FadeTransformer);
        // The slider cycles while the screen is running, and the stop callback must turn cycling
        // off.
        assertTrue((Boolean) field(SliderLayout.class, slider, "mCycling"));
        host.callActivityOnStop(home);
        assertFalse((Boolean) field(SliderLayout.class, slider, "mCycling"));
    }

    @Test
    public void drawerAndFabOpenSettingsStoreAndMail() {
        Activity home = Host.startApp();
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon() != null);
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
        // Runs the drawer item's handler as if the item had been selected.
        drawer.performIdentifierAction(R.id.settings, 0);
        assertSame(MainSettingsActivity.class, Host.follow().getClass());
        home.findViewById(R.id.fab).performClick();
        assertSame(MainSettingsActivity.class, Host.follow().getClass());

        drawer.performIdentifierAction(R.id.contact_us, 0);
        // Contact sends a mail intent wrapped in a chooser, and the subject must match the exact
        // text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("--- Islam Kit  (v.1.0 build 1 API 35)---", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        drawer.performIdentifierAction(R.id.other_apps, 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        // From here startActivity fails when no activity resolves the intent, so the second tap on
        // the same item takes the failure path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer.performIdentifierAction(R.id.other_apps, 0);
        assertEquals(home.getString(R.string.unable_connect_play_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptShowsOnlyWhenDueAndLogsTheButton() {
        Host.startApp();
        // On a fresh install no rate prompt shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Seeds the rate prompt's own preference file with an install time four days ago
        // (345,600,000 ms) and two launches, so the next start makes the prompt due.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L)
                .putInt("android_rate_launch_times", 2).commit();
        Host.startApp();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.idle(0);
        assertFalse(rate.isShowing());
        // The activity logs the clicked button code under its class name, and
        // DialogInterface.BUTTON_NEUTRAL is -3.
        assertEquals("-3", ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }

    @Test
    public void moduleSplashShowsItemThenOpensItsModule() throws Exception {
        Activity home = Host.startApp();
        // The item travels as an extra under the main_shared_element key, which the splash reads
        // to fill its views.
        DuaaItem shahada = new DuaaItem(home.getString(R.string.shahada), R.drawable.img3, 2, home.getString(R.string.shahada_meaning));
        home.startActivity(new Intent(home, MainSplashActivity.class).putExtra(home.getString(R.string.main_shared_element), shahada));
        Activity splash = Host.follow();
        TextView title = (TextView) splash.findViewById(R.id.titleTxt1);
        assertEquals("Shahada", title.getText().toString());
        assertEquals(Typeface.createFromAsset(splash.getAssets(), "fonts/RechtmanPlain.ttf"), title.getTypeface());

        // The splash starts the Shahada module at once, for a result and with the image view as
        // shared element.
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ShahadaMainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Collections.singletonList(home.getString(R.string.transition_name_imageview)), sharedElements(started));
        assertFalse(splash.isFinishing());
        Host.idle(80);
        // The splash finishes only after the clock moves 80 ms past the start.
        assertTrue(splash.isFinishing());
        ImageView image = (ImageView) splash.findViewById(R.id.backgroundImageView1);
        // The background image decodes off the main thread, so this polls real time (at most 100
        // rounds of 50 ms) until a 640-pixel-wide bitmap appears.
        for (int n = 0; n < 100 && !(image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 640); n++) {
            Thread.sleep(50);
            Host.idle(10);
        }
        assertEquals(480, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void everyStartAsksForStorageUntilGranted() {
        Activity home = Host.startApp();
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                first.requestedPermissions);
        host.callActivityOnStop(home);
        host.callActivityOnStart(home);
        ShadowActivity.PermissionsRequest second = shadowOf(home).getLastRequestedPermission();
        // Each start repeats the request while nothing is granted, so a new request object is
        // recorded.
        assertTrue(second != first);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.callActivityOnStart(home);
        // With write storage granted, starting again makes no new request.
        assertSame(second, shadowOf(home).getLastRequestedPermission());
    }

    private static List<String> sharedElements(ShadowActivity.IntentForResult started) {
        // Robolectric records the scene transition options in the started intent's options bundle,
        // and the shared element names are read from there.
        return ((ActivityOptions.SceneTransitionInfo) started.options.getParcelable("android:activity.sceneTransitionInfo")).getSharedElementNames();
    }

    /** Lets the milliseconds pass a frame at a time, as the animations need. */
    private static void frames(int millis) {
        // Advances the clock in 20 ms steps, so frames(500) runs 25 steps.
        for (int t = 0; t < millis; t += 20) {
            Host.idle(20);
        }
    }

    /** Counts the starts and completions of the steps that animate it. */
    private static final class Target implements AnimationTarget {
        final View view;
        int prepared;
        int completed;

        Target(View view) {
            this.view = view;
        }

        @Override public View getView() { return view; }
        /**
         * Returning false keeps steps from merging this target with another.
         */
        @Override public boolean canMerge(AnimationTarget target) { return false; }
        @Override public void prepare(float progress) { prepared++; }
        @Override public void onProgress(float progress) { }
        @Override public void onComplete() { completed++; }
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        // getDeclaredField searches only the given class, so callers pass the class that declares
        // the field, such as BaseSliderView for mRes.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
