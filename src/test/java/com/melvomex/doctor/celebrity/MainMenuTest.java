/*
 * Robolectric tests that drive the main menu the way a player does, through the Play helper. Each
 * test starts from reset static game state, launches MainMenuActivity, then touches scene entities
 * and checks visibility, tile indices, saved preferences, the scene's child scene and the intents
 * the activity starts. The private helpers build common starting points: bonusTakenToday stops the
 * daily-bonus dialog, returnFromPlay brings up the rating prompt, and backOnMenu presses Back.
 * Tests that check a choice survives a restart call Play.freshProcess part-way through, so only
 * what was written to SharedPreferences carries over.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Settings fields are static, so without this reset one test's flags would leak into the next
	 * test run in the same JVM.
	 */
	@Before
	public void fresh() {
		Play.freshProcess();
	}

	/** Today's bonus already taken, so no daily-bonus dialog comes up. */
	private static void bonusTakenToday() {
		// Stores today's date in the same yyyy/MM/dd form that the bonus test later reads back
		// through Prefs.getDate(); commit() writes it before the activity starts and reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("R.values.prefs", 0).edit()
				.putString("Date", new SimpleDateFormat("yyyy/MM/dd").format(new Date())).commit();
	}

	private static Intent next(final MainMenuActivity a) {
		// Robolectric removes the intent from its queue here, so a second call returns the next
		// started intent or null.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void adCloseButtonHidesTheAdAreaForThreeSeconds() {
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		a.adcrossingbtn.performClick();
		assertEquals(View.INVISIBLE, a.adcrossingbtn.getVisibility());
		assertEquals(View.INVISIBLE, a.adsLayout.getVisibility());
		// Advances the main looper by 3000 ms, which runs whatever was scheduled to bring the ad
		// area back.
		Play.seconds(3);
		assertEquals(View.VISIBLE, a.adcrossingbtn.getVisibility());
		assertEquals(View.VISIBLE, a.adsLayout.getVisibility());
	}

	@Test
	public void playStartsPatientSelection() {
		bonusTakenToday();
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		// Press and release are sent separately so the test can check that CommingFromPlay is
		// already set on the press, before the release acts.
		Play.down(a, a.play);
		assertTrue(Settings.CommingFromPlay);
		// The release is sent at the same centre so it lands on the button.
		Play.up(a, Play.centre(a.play)[0], Play.centre(a.play)[1]);
		assertFalse(Settings.FirstTime);
		assertEquals(PatientSelectionActivity.class.getName(), next(a).getComponent().getClassName());
		// The menu finishes when it hands over to patient selection, unlike the store button,
		// which leaves it open.
		assertTrue(a.isFinishing());
	}

	@Test
	public void musicChoiceIsSavedAndHoldsAtTheNextStart() {
		bonusTakenToday();
		MainMenuActivity a = Play.start(MainMenuActivity.class);
		assertTrue(a.bgMusic.isPlaying());
		Play.tap(a, a.musicBtn);
		assertFalse(Settings.MusicEnable);
		assertFalse(Prefs.getMusic());
		// Tile 1 shows the off state and tile 0 the on state, as the re-enable step at the end of
		// this test confirms.
		assertEquals(1, a.musicBtn.getCurrentTileIndex());
		assertFalse(a.bgMusic.isPlaying());

		// freshProcess clears the static flags and the cached Prefs handles, so the state seen
		// after this restart can only come from stored preferences.
		Play.freshProcess();
		a = Play.start(MainMenuActivity.class);
		assertFalse(Settings.MusicEnable);
		assertEquals(1, a.musicBtn.getCurrentTileIndex());
		assertFalse(a.bgMusic.isPlaying());
		Play.tap(a, a.musicBtn);
		assertTrue(Settings.MusicEnable && Prefs.getMusic() && a.bgMusic.isPlaying());
		assertEquals(0, a.musicBtn.getCurrentTileIndex());
	}

	@Test
	public void soundChoiceIsSavedAndHoldsAtTheNextStart() {
		bonusTakenToday();
		MainMenuActivity a = Play.start(MainMenuActivity.class);
		Play.tap(a, a.soundBtn);
		assertFalse(Settings.SoundsEnable);
		assertFalse(Prefs.getSounds());
		assertEquals(1, a.soundBtn.getCurrentTileIndex());

		Play.freshProcess();
		a = Play.start(MainMenuActivity.class);
		assertFalse(Settings.SoundsEnable);
		assertEquals(1, a.soundBtn.getCurrentTileIndex());
		Play.tap(a, a.soundBtn);
		assertTrue(Settings.SoundsEnable && Prefs.getSounds());
		assertEquals(0, a.soundBtn.getCurrentTileIndex());
	}

	@Test
	public void storeButtonOpensTheStore() {
		bonusTakenToday();
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		Play.down(a, a.store);
		// The button shows tile 1 while held and returns to tile 0 on release.
		assertEquals(1, a.store.getCurrentTileIndex());
		Play.up(a, Play.centre(a.store)[0], Play.centre(a.store)[1]);
		assertEquals(0, a.store.getCurrentTileIndex());
		assertEquals(StoreActivity.class.getName(), next(a).getComponent().getClassName());
		assertFalse(a.isFinishing());
	}

	@Test
	public void moreGamesOpensTheDeveloperPage() {
		bonusTakenToday();
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		Play.tap(a, a.tenlogix);
		final Intent i = next(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Examplesoft+Studio", i.getDataString());
		// Opening the developer page also sets the rating flag that otherwise keeps the rating
		// prompt coming back.
		assertTrue(Prefs.getRating());
	}

	@Test
	public void dailyBonusGivesTwentyCoinsOncePerDay() {
		// No bonusTakenToday here, so no date for today is stored and the bonus dialog opens as
		// the scene's child scene.
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		assertSame(a.dailybonusDialog, a.scene.getChildScene());
		Play.tap(a, a.dailybonusDialog.positiveButton);
		assertEquals(20, Prefs.getCoins());
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), Prefs.getDate());
		assertNull(a.scene.getChildScene());
		// play's tag is 1 while a dialog covers the menu and goes back to 0 once the dialog
		// closes.
		assertEquals(0, a.play.getTag());

		Play.freshProcess();
		// A second start on the same day finds today's date stored, so no dialog opens.
		final MainMenuActivity again = Play.start(MainMenuActivity.class);
		assertNull(again.scene.getChildScene());
	}

	private static MainMenuActivity returnFromPlay() {
		bonusTakenToday();
		// Set before start because the menu reads the flag when it starts up.
		Settings.CommingFromPlay = true;
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		assertSame(a.ratingDialog, a.scene.getChildScene());
		assertEquals(1, a.play.getTag());
		return a;
	}

	@Test
	public void ratingPromptNotNowDismissesIt() {
		final MainMenuActivity a = returnFromPlay();
		Play.tap(a, a.ratingDialog.positiveButton);
		assertNull(a.scene.getChildScene());
		assertEquals(0, a.play.getTag());
		final int tile = a.eyes.getCurrentTileIndex();
		// 0.6 s is long enough for the eye animation to change tile once the dialog is gone.
		Play.seconds(0.6);
		assertTrue("the eyes blink again", tile != a.eyes.getCurrentTileIndex());
	}

	@Test
	public void ratingPromptBugOpensFeedback() {
		final MainMenuActivity a = returnFromPlay();
		Play.tap(a, a.ratingDialog.negativeButton);
		assertEquals(Feedback.class.getName(), next(a).getComponent().getClassName());
		assertNull(a.scene.getChildScene());
	}

	@Test
	public void ratingPromptLikeItOpensTheStorePageAndIsNotAskedAgain() {
		MainMenuActivity a = returnFromPlay();
		// Gives the emulated networks Wi-Fi and mobile type names, as a device's networks have,
		// before the button that opens the store page is tapped.
		Play.online();
		Play.tap(a, a.ratingDialog.neutralButton);
		assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());
		assertTrue(Prefs.getRating());
		assertNull(a.scene.getChildScene());

		Play.freshProcess();
		// The flag is raised again, yet the prompt stays away because the rating choice was saved.
		Settings.CommingFromPlay = true;
		a = Play.start(MainMenuActivity.class);
		assertNull(a.scene.getChildScene());
	}

	private static MainMenuActivity backOnMenu() {
		bonusTakenToday();
		final MainMenuActivity a = Play.start(MainMenuActivity.class);
		// Clears earlier log lines so only what the Back press logs is searched.
		ShadowLog.clear();
		Play.back(a);
		return a;
	}

	@Test
	public void backAsksForTheExitAdAndOpensTheExitDialog() {
		final MainMenuActivity a = backOnMenu();
		boolean asked = false;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("TenlogixAds")) {
			// Any INFO entry under this tag whose message starts with "exit ad" counts as the
			// request.
			asked |= item.type == Log.INFO && item.msg.startsWith("exit ad");
		}
		assertTrue(asked);
		assertSame(a.exitDialog, a.scene.getChildScene());
		assertFalse(a.isFinishing());
	}

	@Test
	public void exitDialogYesLeavesTheGame() {
		// Raised beforehand so the test can show that Yes clears it.
		Settings.CommingFromPlay = true;
		final MainMenuActivity a = backOnMenu();
		Play.tap(a, a.exitDialog.positiveButton);
		assertFalse(Settings.CommingFromPlay);
		assertTrue(a.isFinishing());
	}

	@Test
	public void exitDialogNotNowGoesBackToTheMenu() {
		final MainMenuActivity a = backOnMenu();
		// The music is paused first so the test can prove that Not now starts it again.
		a.bgMusic.pause();
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		assertEquals(0, a.play.getTag());
		assertTrue(a.bgMusic.isPlaying());
		assertFalse(a.isFinishing());
	}

	@Test
	public void exitDialogRateOpensTheStorePageAndLeaves() {
		final MainMenuActivity a = backOnMenu();
		Play.tap(a, a.exitDialog.neutralButton);
		assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());
		assertTrue(a.isFinishing());
	}
}
