/*
 * Stand-in for the AdBuddiz ad service SDK, which is not rebuilt here: it takes the calls that
 * MainActivity makes and shows no ad.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public final class AdBuddiz {

	private AdBuddiz() {
	}

	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	public static void showAd(Activity activity) {
	}
}
