/*
 * Robolectric tests for the celebrity selection screen, each starting on a freshly reset process
 * with PatientSelectionActivity running. Touches go through the Play helper, and engine updates or
 * seconds are run so slides and page changes finish before their results are checked. The pages
 * hold p1–p3, p4–p6 and p7–p8, and the static counters nextpatienttap and backpatienttap track the
 * position: 0/2 on the first page, 1/1 on the middle one, 2/0 on the last. Locked celebrities
 * carry one child entity until they are bought for 500 coins.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class PatientSelectionTest {
	/**
	 * Replaced in each test by start(), so no screen state is shared between tests.
	 */
	private PatientSelectionActivity a;

	@Before
	public void start() {
		Play.freshProcess();
		a = Play.start(PatientSelectionActivity.class);
	}

	private void pageDown() {
		// One update follows the tap so the page change has been applied before the test checks
		// it.
		Play.tap(a, a.nextcat);
		Play.updates(1);
	}

	@Test
	public void choosingAnUnlockedCelebritySlidesItInAndShowsNext() {
		// A press alone selects: the glow appears at once, and PatientNumber is set within two
		// updates.
		Play.down(a, a.p2);
		assertTrue(a.glow.isVisible());
		Play.updates(2);
		assertEquals("2", Settings.PatientNumber);
		assertFalse(a.next.isVisible());
		// 2.3 s lets the slide-in finish, leaving cleb2 at x = 188.
		Play.seconds(2.3);
		assertEquals(188, a.cleb2.getX(), 0.01);
		assertTrue(a.cleb2.isVisible());
		assertFalse(a.cleb1.isVisible() || a.cleb3.isVisible() || a.question.isVisible());
		assertTrue(a.next.isVisible());
	}

	@Test
	public void aLockedCelebrityIsBoughtForFiveHundredCoins() {
		// 520 coins: after the 500-coin purchase, 20 should remain.
		Prefs.setCoins(520);
		pageDown();
		// The single child is the lock overlay; buying the celebrity removes it.
		assertEquals(1, a.p4.getChildCount());
		Play.down(a, a.p4);
		assertEquals(20, Prefs.getCoins());
		assertTrue(Prefs.getpatient4());
		assertEquals(0, a.p4.getChildCount());
		assertFalse("bought, not chosen", a.glow.isVisible());
		// Only a second press on the bought celebrity selects it.
		Play.down(a, a.p4);
		assertTrue(a.glow.isVisible());
	}

	@Test
	public void aLockedCelebrityWithoutCoinsOpensTheStore() {
		// One coin short of the 500-coin price, so nothing is deducted or unlocked.
		Prefs.setCoins(499);
		pageDown();
		Play.down(a, a.p5);
		// The toast and the store launch are checked only after one update has run.
		Play.updates(1);
		assertEquals("You must have 500 coins to treat this celebrity, Get More Coins!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(StoreActivity.class.getName(), Play.nextScreen(a));
		assertEquals(499, Prefs.getCoins());
		assertFalse(Prefs.getpatient5());
	}

	@Test
	public void downArrowPagesThroughTheCelebrities() {
		pageDown();
		assertEquals(1, Settings.nextpatienttap);
		assertEquals(1, Settings.backpatienttap);
		assertTrue(a.p4.isVisible() && a.p5.isVisible() && a.p6.isVisible());
		assertFalse(a.p1.isVisible() || a.p2.isVisible() || a.p3.isVisible());
		pageDown();
		assertEquals(2, Settings.nextpatienttap);
		assertEquals(0, Settings.backpatienttap);
		assertTrue(a.p7.isVisible() && a.p8.isVisible());
		assertFalse(a.p4.isVisible());
		// On the last page the down arrow shows tile 2.
		assertEquals(2, a.nextcat.getCurrentTileIndex());
		pageDown();
		// A third page-down leaves the counter at 2.
		assertEquals("the arrow is off on the last page", 2, Settings.nextpatienttap);
	}

	@Test
	public void upArrowPagesBack() {
		// On the first page the up arrow does nothing.
		Play.tap(a, a.prevcat);
		assertEquals("off on the first page", 0, Settings.nextpatienttap);
		pageDown();
		pageDown();
		Play.tap(a, a.prevcat);
		Play.updates(1);
		assertEquals(1, Settings.nextpatienttap);
		assertEquals(1, Settings.backpatienttap);
		assertTrue(a.p4.isVisible() && !a.p7.isVisible());
		Play.tap(a, a.prevcat);
		Play.updates(1);
		assertEquals(0, Settings.nextpatienttap);
		assertEquals(2, Settings.backpatienttap);
		assertTrue(a.p1.isVisible() && a.p2.isVisible() && a.p3.isVisible() && !a.p4.isVisible());
		assertEquals(2, a.prevcat.getCurrentTileIndex());
	}

	@Test
	public void nextOpensTheRoomChoice() {
		Play.down(a, a.p1);
		Play.seconds(2.3);
		Play.tap(a, a.next);
		assertEquals(SceneSelectionActivity.class.getName(), Play.nextScreen(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backExitDialogYesReturnsToTheMenu() {
		// Back pauses the music and opens the exit dialog; Yes then opens the main menu and
		// finishes this screen.
		Play.backThenYes(a, a.exitDialog, a.bgMusic);
	}

	@Test
	public void backExitDialogNotNowResumesPlay() {
		Play.down(a, a.p1);
		Play.seconds(2.3);
		Play.back(a);
		// next's tag is 1 while the exit dialog is open and returns to 0 after Not now.
		assertEquals(1, a.next.getTag());
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		assertTrue(a.bgMusic.isPlaying());
		assertEquals(0, a.next.getTag());
		assertFalse(a.isFinishing());
	}
}
