/*
 * Shows a splash screen with an orientation-specific background image, starts database creation
 * and applies the shared window settings, then hands off to SplashTimeoutRunnable after a delay.
 * The handler field owns that one delayed post, and onDestroy clears it, so the handoff only
 * happens while this activity is alive.
 */
package com.selvario.islamkit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.services.UtilService;
import com.squareup.picasso.Picasso;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before SplashTimeoutRunnable runs; 1500 gives a splash of one and a
     * half seconds.
     */
    private int splashDelayMillis = 1500;
    /**
     * Runs SplashTimeoutRunnable; onDestroy removes it, so a destroyed splash (left with Back, or
     * replaced on recreation) opens no main screen.
     */
    private Handler handler;
    @Bind(R.id.backgroundImageView1)
    ImageView imageView;

    @Bind(R.id.appTitle) TextView appTitle;
    @Bind(R.id.titleTxt1) TextView textView;
    @Bind(R.id.container) LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_splash);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout and every line below uses them.
        ButterKnife.bind(this);

        container.setVisibility(View.GONE);
        appTitle.setVisibility(View.VISIBLE);
        UtilService.startDbCreation(this);
        // A missing or unreadable font asset is swallowed, and the title keeps its default
        // typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RechtmanPlain.ttf");
            appTitle.setTypeface(typeface);
        } catch (Exception e){}

        // isLandscape picks the drawable: landscape gives splash_landscape, anything else gives
        // splash_portrait. Picasso shows the placeholder until the image loads and fits it to
        // imageView.
        int imageResourceId;
        if (AppUtils.isLandscape(this)) {
            imageResourceId = R.drawable.splash_landscape;
        } else {
            imageResourceId = R.drawable.splash_portrait;
        }
        Picasso.with(this)
            .load(imageResourceId)
            .placeholder(R.drawable.picasso_placeholder)
            .fit()
            .into(imageView);

        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
        AppUtils.applyScreenOrientation(this);
        AppUtils.applyKeepScreenOn(this, imageView);
        handler = new Handler();
        handler.postDelayed(new SplashTimeoutRunnable(this), splashDelayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
