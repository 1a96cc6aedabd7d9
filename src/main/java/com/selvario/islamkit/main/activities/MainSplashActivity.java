/*
 * Shows a module's title and picture as a splash, then opens that module's screen. onCreate reads
 * the module from a Serializable extra, sets the title in a custom font and loads the picture,
 * applies shared window settings, and posts a HideSplashRunnable. That runnable hides the views
 * and calls launchModule, which starts the module activity, with a shared-element transition for
 * some pages, and then posts a FinishRunnable to close the splash.
 */
package com.selvario.islamkit.main.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.asmaa.AsmaMainActivity;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.duaas.DuaasMainActivity;
import com.selvario.islamkit.main.model.DuaaItem;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.utils.QuranUtils;
import com.selvario.islamkit.shahada.ShahadaMainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

public class MainSplashActivity extends AppCompatActivity {

    /**
     * Even at 0, the posted runnable runs only after onCreate returns, on a later pass of the
     * message loop.
     */
    private final int launchDelayMillis = 0;

    @Bind(R.id.backgroundImageView1)
    ImageView imageView;

    @Bind(R.id.titleTxt1)
    TextView textView;

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_splash);
        // Binding must follow setContentView, because the binder searches the inflated layout and
        // throws if a view is missing.
        ButterKnife.bind(this);

        // If the font asset is missing or unreadable, the error is ignored and the default
        // typeface stays.
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RechtmanPlain.ttf");
            textView.setTypeface(typeface);
        } catch (Exception ignore) { }

        Intent intent = getIntent();
        DuaaItem module = (DuaaItem) intent.getSerializableExtra(getString(R.string.main_shared_element));

        // Without the extra, the title and image keep their layout defaults.
        if (module != null) {
            textView.setText(module.getTitle());

            // getNumber is loaded as a resource id; the image is scaled to fill 640 by 480,
            // cropped from the centre, and kept out of the memory cache.
            Picasso.with(MainSplashActivity.this)
                    .load(module.getNumber())
                    .placeholder(R.drawable.picasso_placeholder)
                    .resize(640, 480)
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imageView);

        }

        AppUtils.setupTransitions(MainSplashActivity.this);
        AppUtils.setupStatusBarColors(MainSplashActivity.this);
        AppUtils.applyScreenOrientation(MainSplashActivity.this);
        // This call runs after binding, so imageView is already set.
        AppUtils.applyKeepScreenOn(MainSplashActivity.this, imageView);

        Handler handler = new Handler();
        handler.postDelayed(new HideSplashRunnable(MainSplashActivity.this, module), launchDelayMillis);
    }

    final void launchModule(int pageId) {
        Intent launchModuleIntent;
        boolean addTransition;
        ActivityOptionsCompat options;

        // Page ids 1 to 4 open QuranMainActivity, ShahadaMainActivity, DuaasMainActivity and
        // AsmaMainActivity; any other id falls back to the Quran screen. Only ids 2 to 4 share the
        // image in the transition.
        switch (pageId) {
            case 1:
                addTransition = false;
                launchModuleIntent = new Intent(MainSplashActivity.this, QuranMainActivity.class);
                break;
            case 2:
                addTransition = true;
                launchModuleIntent = new Intent(MainSplashActivity.this, ShahadaMainActivity.class);
                break;
            case 3:
                addTransition = true;
                launchModuleIntent = new Intent(MainSplashActivity.this, DuaasMainActivity.class);
                break;
            case 4:
                addTransition = true;
                launchModuleIntent = new Intent(MainSplashActivity.this, AsmaMainActivity.class);
                break;
            default:
                addTransition = false;
                launchModuleIntent = new Intent(MainSplashActivity.this, QuranMainActivity.class);
                break;
        }

        try {
            if (addTransition) {
                String transitionName = getResources().getString(R.string.transition_name_imageview);

                Pair<View, String> imageViewPair = Pair.create(imageView, transitionName);
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        MainSplashActivity.this,
                        imageViewPair);

            } else {
                // With no shared view, a scene transition without shared elements is still
                // requested.
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        MainSplashActivity.this);
            }

            ActivityCompat.startActivity(
                    MainSplashActivity.this,
                    launchModuleIntent,
                    options.toBundle());

        } catch (Exception e) {
            // If building the options or starting with them throws, the module is started plainly,
            // so navigation still happens.
            QuranUtils.logDebug("ActivityCompat.startActivity bug: " + e);
            startActivity(launchModuleIntent);
        }

        Handler handler = new Handler();
        // Finishing after 80 ms, not at once, lets the launch and its transition begin first. It
        // also takes the splash off the back stack, so Back from the module does not return here.
        handler.postDelayed(new FinishRunnable(MainSplashActivity.this), 80);
    }

}
