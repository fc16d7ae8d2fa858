// Stand-in for Flurry analytics (an outside service that can't be had here): it sends nothing and only logs.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(final Context pContext, final String pApiKey) {
		Log.i(TAG, "session start");
	}

	public static void onEndSession(final Context pContext) {
		Log.i(TAG, "session end");
	}

	public static void setUseHttps(final boolean pUseHttps) {
	}

	public static void onPageView() {
		Log.i(TAG, "page view");
	}

	public static void logEvent(final String pEventId) {
		Log.i(TAG, "event " + pEventId);
	}

	public static void logEvent(final String pEventId, final boolean pTimed) {
		Log.i(TAG, "event " + pEventId);
	}
}
