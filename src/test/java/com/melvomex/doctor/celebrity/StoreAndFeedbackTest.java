/*
 * Robolectric tests of the coin store and the feedback screen. Purchases go through StoreBilling,
 * whose paid answer is a static flag, so the @After method sets it back to unpaid to keep one
 * test's answer from leaking into the next. Coin counts are read and set through Prefs. The
 * feedback tests check the mail intent built from the text field, and that empty text only shows a
 * toast.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import billing.StoreBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class StoreAndFeedbackTest {
	@Before
	public void fresh() {
		Play.freshProcess();
	}

	@After
	public void unpaid() {
		StoreBilling.setAnswerPaidForTest(false);
	}

	@Test
	public void anUnpaidPurchaseAddsNoCoins() {
		final StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		// The count is set after setup, so the assertion below checks that a failed purchase
		// leaves the stored coins at 30.
		Prefs.setCoins(30);
		store.findViewById(R.id.coinpack).performClick();
		assertEquals("The purchase was not completed. No coins were added.", ShadowToast.getTextOfLatestToast());
		assertEquals(30, Prefs.getCoins());
	}

	@Test
	public void aPaidPurchaseAddsTheCoinsAndBackReturnsWithThem() {
		final MainMenuActivity menu = Play.start(MainMenuActivity.class);
		// After a fresh process, accepting the daily bonus leaves 20 coins, which the store shows.
		// The paid coin pack then brings this to 520, so the pack adds 500.
		Play.tap(menu, menu.dailybonusDialog.positiveButton);
		Play.tap(menu, menu.store);
		final Intent opened = shadowOf(menu).getNextStartedActivity();
		// The store is built from the very intent the menu started, so it gets whatever the menu
		// put into it.
		final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, opened).setup().get();
		assertEquals("Coins: 20", ((TextView) store.findViewById(R.id.coins)).getText().toString());
		StoreBilling.setAnswerPaidForTest(true);
		store.findViewById(R.id.coinpack).performClick();
		assertEquals(520, Prefs.getCoins());
		assertEquals("Coins: 520", ((TextView) store.findViewById(R.id.coins)).getText().toString());
		// Back must close only the store; the menu that opened it stays open.
		store.onBackPressed();
		assertTrue(store.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void feedbackIsMailedWithItsText() {
		final Feedback f = Robolectric.buildActivity(Feedback.class).setup().get();
		((EditText) f.findViewById(R.id.feedbacktext)).setText("The rope does not move");
		f.findViewById(R.id.send).performClick();
		final Intent mail = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("The rope does not move", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Celebrity Care Hospital", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		final Feedback f = Robolectric.buildActivity(Feedback.class).setup().get();
		f.findViewById(R.id.send).performClick();
		assertEquals("Please write your feedback first.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(f).getNextStartedActivity());
	}
}
