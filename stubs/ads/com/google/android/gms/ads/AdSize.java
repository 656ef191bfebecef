package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the one banner size that
 * Square99GameActivity asks for.
 */
public final class AdSize {
	/**
	 * Holds no width or height here, unlike the SDK's SMART_BANNER.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
