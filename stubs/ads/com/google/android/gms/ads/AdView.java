package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner view that asks
 * no server. loadAd puts a plain "Ad" label in it; once destroyed, it loads nothing more.
 */
public class AdView extends FrameLayout {

	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here, while the SDK's loadAd throws if the size or unit id is unset.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		if (!destroyed && getChildCount() == 0) {
			TextView ad = new TextView(getContext());
			ad.setText("Ad");
			addView(ad);
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
	}
}
