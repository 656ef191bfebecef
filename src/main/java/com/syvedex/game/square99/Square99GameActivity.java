/*
 * Hosts the game view and a banner AdView in one RelativeLayout. onCreate sets up a full-screen
 * window, adds the game view first and the ad second so the banner sits above it, and starts the
 * first ad load. Square99Game's stage changes then drive showAd and hideAd. The lifecycle methods
 * pause, resume and destroy the ad along with the activity.
 */
package com.syvedex.game.square99;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Square99GameActivity extends AndroidApplication {

	private AdView adView;
	RelativeLayout layout;
	AdRequest adRequest;

	public final void showAd() {
		if (adView != null) {
			// Resumes the view before reloading, which undoes the pause done in hideAd.
			adView.resume();
			adView.loadAd(adRequest);
			adView.setVisibility(View.VISIBLE);
		}
	}

	public final void hideAd() {
		if (adView != null) {
			adView.pause();
			// GONE removes the banner from the layout, not just from view.
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		layout = new RelativeLayout(this);

		// Window features must be requested before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		View gameView = initializeForView(new Square99Game(this), cfg);

		layout.addView(gameView);
		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setBackgroundColor(getResources().getColor(
				android.R.color.black));
		adView.setAdUnitId("YOUR_AD_UNIT_ID");

		layout.addView(adView);
		setContentView(layout);
		adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
