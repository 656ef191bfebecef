package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request that carries
 * nothing, since no ad server is asked.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * The id is dropped here, while the SDK records it for test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
