/*
 * Home screen. onCreate inflates and binds the views, sets up the toolbar and the app bar
 * animation, and adds the main fragment on first creation. It also builds an image slider from ten
 * numbered drawables, styles the title, applies the shared window, status bar and orientation
 * setup, and registers on the default EventBus. A toolbar drawer toggle, a navigation listener and
 * a rating prompt are set up as well. Later lifecycle steps stop the slider, request storage
 * permission, keep the screen on and open the settings screen from the floating action button.
 */
package com.selvario.islamkit.main.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c.a.AnimationBuilder;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.main.fragments.MainActivityFragment;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.ads.MobileAds;

import de.greenrobot.event.EventBus;

public class MainActivity extends AppCompatActivity{
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.slider)
    SliderLayout sliderShow;
    @Bind(R.id.titleTxt)
    TextView titleTxt;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.navigationView)
    NavigationView navigationView;

    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    /**
     * This is the process-wide default EventBus, so posts from any component using getDefault
     * reach this activity while it is registered.
     */
    private EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        // Binding must come after setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        AnimationBuilder.of(appBarLayout).loadAnimator(this, R.anim.animator_set).build().start(900);
        // After a recreation the fragment manager has restored the fragment into R.id.fragContainer.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fragContainer, MainActivityFragment.newInstance()).commit();

        // Slider images are the drawables img1 .. img10
        for(int i=1;i<=10;i++){
            // For example, i = 3 looks up the drawable named "img3". getIdentifier returns 0 when
            // no drawable has that name.
            int resId = this.getResources().getIdentifier("img" + i, "drawable", this.getPackageName());
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(resId);
            sliderShow.addSlider(defaultSliderView);
        }
        sliderShow.setPagerTransformer(true, new com.daimajia.slider.library.Transformers.FadeTransformer());


        // If the font asset cannot be loaded, the exception is swallowed and the title keeps its
        // default typeface.
        try{
            titleTxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/1.ttf"));
        }catch (Exception e){

        }

        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
        AppUtils.applyScreenOrientation(this);
        eventBus.register(this);
        // The toggle links the toolbar's navigation icon to the drawer, and as the drawer's
        // listener it follows opening and closing.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.setDrawerListener(drawerToggle);
        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectListener(this));

        // The rating prompt becomes due once the app has been installed for at least 3 days and
        // launched at least 3 times. After "later" it reminds again after 2 days. monitor records
        // this launch before the check below.
        hotchemi.android.rate.AppRate.with(this)
                .setInstallDays(3)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new IntLogListener(this))
                .monitor();
        hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restoration, so the drawer icon matches whether the drawer was restored
        // open or closed.
        drawerToggle.syncState();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        // On Lollipop and later the settings screen opens with a scene transition. Older versions
        // start it without one.
        Intent intent = new Intent(this, MainSettingsActivity.class);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            startActivity(intent, (ActivityOptions.makeSceneTransitionAnimation(this)).toBundle());
        else
            startActivity(intent);
    }

    @Override
    protected void onStop() {
        // Stops the slider's automatic paging while the activity is not visible.
        sliderShow.stopAutoCycle();

        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Storage permission is checked again on every start from Android M on, since there it can
        // be revoked at any time.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
            AppUtils.requestStoragePermission(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it is applied again after returning from another activity such
        // as settings.
        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    /**
     * EventBus 2 registration needs at least one onEvent method on the subscriber. DownloadItem
     * events posted while this activity is registered arrive here and are ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(DownloadItem item) {

    }
}
