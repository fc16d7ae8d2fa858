// Stand-in for the Tenlogix ad SDK (an ad service, which is not rebuilt here): it shows no ad, leaves the layout's
// own views alone and only logs what the game asks of it.
package com.tls.dynamicads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TenlogixAds {
	public static final int ScreenOrientation_Portrait = 1;
	private static final String TAG = "TenlogixAds";

	public static void enableAds(final boolean... pAdTypes) {
		Log.i(TAG, "enableAds");
	}

	public static void initTenlogixAds(final Context pContext, final String pDeveloper, final boolean pTesting,
			final int pScreenOrientation) {
		Log.i(TAG, "init " + pDeveloper);
	}

	public static void onCreate(final Activity pActivity, final FrameLayout pAdsLayout, final String pAdPlace,
			final ImageView pCloseButton) {
		Log.i(TAG, "banner " + pAdPlace + ": no ad");
	}

	public static void onResume(final Activity pActivity) {
	}

	public static void onPause(final Activity pActivity) {
	}

	public static void getInterestitial(final String pAdPlace, final Context pContext) {
		Log.i(TAG, "interstitial " + pAdPlace + ": no ad");
	}

	public static void getExitAd(final String pAdPlace, final Activity pActivity) {
		Log.i(TAG, "exit ad " + pAdPlace + ": no ad");
	}
}
