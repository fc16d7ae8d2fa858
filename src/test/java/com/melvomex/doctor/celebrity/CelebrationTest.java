/*
 * Robolectric tests of FinalActivity, the celebration stage. Each test clears the shared static
 * state with Play.freshProcess, sets patient "5", starts the activity with external storage either
 * mounted or removed, and then drives it with taps, presses and timed waits through Play. The
 * tests check the curtains, flashes, background and music rotation, the rate link, taking and
 * previewing a photo, sharing, setting the wallpaper, and the back dialog. Settings and Prefs are
 * static, so every assertion on them relies on the reset in fresh running first. Photo tests write
 * under /mnt/sdcard/Tempcelebritycare, which removePhotos empties after each test.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CelebrationTest {
	/**
	 * Root of the folder the photo tests write into.
	 */
	private static final File CARD = new File("/mnt/sdcard");
	/**
	 * Read when the test instance is built, before anything is written. removePhotos then deletes
	 * /mnt/sdcard only if it did not exist beforehand, and leaves a pre-existing one alone.
	 */
	private final boolean hadCard = CARD.exists();
	/**
	 * Set by celebrate. Each test has its own instance, so this never carries over between tests.
	 */
	private FinalActivity a;

	@Before
	public void fresh() {
		// Runs before any activity starts, so the reset cannot wipe values the activity sets while
		// it starts.
		Play.freshProcess();
		Settings.PatientNumber = "5";
	}

	/** Removes what the photo tests wrote on the card. */
	@After
	public void removePhotos() {
		final File folder = new File("/mnt/sdcard/Tempcelebritycare/");
		// listFiles returns null when the folder is absent, as in the no-card test. The loop below
		// then runs over an empty array instead.
		final File[] photos = folder.listFiles();
		for (final File photo : photos == null ? new File[0] : photos) {
			photo.delete();
		}
		// File.delete removes a directory only when it is empty, so this must come after the
		// photos are deleted.
		folder.delete();
		if (!hadCard) {
			CARD.delete();
		}
	}

	private void celebrate(final boolean card) {
		// The storage state is set before the start, so the activity sees a mounted or removed
		// card from its first frame.
		ShadowEnvironment.setExternalStorageState(card ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
		a = Play.start(FinalActivity.class);
	}

	private void curtainsOpen() {
		// Waiting 2.6 s is what the tests treat as the curtains being fully open.
		// theCurtainsOpenOnTheStage checks the end positions after this wait.
		Play.seconds(2.6);
	}

	private void takePhoto() {
		// The camera tap followed by 1.3 s matches the wait after which aPhotoIsTakenAndPreviewed
		// sees the preview at full alpha with the share bar attached.
		Play.tap(a, a.camera);
		Play.seconds(1.3);
	}

	@Test
	public void theCurtainsOpenOnTheStage() {
		celebrate(true);
		Play.tap(a, a.backgrounds);
		// A background tap before the curtains open must leave bgno at its starting value of 1.
		assertEquals("not before the curtains open", 1, Settings.bgno);
		curtainsOpen();
		// The curtains end at x -274 and x 540, that is, drawn off both sides.
		assertEquals(-274, a.curt1.getX(), 0.01);
		assertEquals(540, a.curt2.getX(), 0.01);
		assertTrue(a.happyc.isPlaying() && a.happyc.isLooping());
		assertTrue(a.bgm1.isPlaying());
		assertTrue(a.flash1.isVisible());
		// 0.4 s later the lit flash has moved from flash1 to flash2.
		Play.seconds(0.4);
		assertTrue("the flashes go round", a.flash2.isVisible());
		Play.tap(a, a.backgrounds);
		assertEquals(2, Settings.bgno);
	}

	@Test
	public void theCelebrityIsMirroredByTouch() {
		celebrate(true);
		Play.down(a, a.mycelebrity);
		assertTrue(a.mycelebrity.isFlippedHorizontal());
		assertEquals(1, a.mycelebrity.getTag());
		Play.up(a, Play.centre(a.mycelebrity)[0], Play.centre(a.mycelebrity)[1]);
		Play.down(a, a.mycelebrity);
		assertFalse(a.mycelebrity.isFlippedHorizontal());
		assertEquals(0, a.mycelebrity.getTag());
	}

	@Test
	public void theStageBackgroundAndMusicChangeInTurn() {
		// bgno is 3 before the start, yet the expected taps run 2, 3, 4 and then wrap to 1, so the
		// stage must begin at background 1 whatever was stored.
		Settings.bgno = 3;
		celebrate(true);
		curtainsOpen();
		final Music[] tracks = { a.bgm1, a.bgm2, a.bgm3, a.bgm4 };
		for (final int bg : new int[] { 2, 3, 4, 1 }) {
			// Taken before the tap so that the replaced sprite's texture can be checked after the
			// swap.
			final Sprite shown = (Sprite) a.bgLayer.getChildByIndex(0);
			Play.tap(a, a.backgrounds);
			assertFalse("the replaced background is unloaded", shown.getTextureRegion().getTexture().isLoadedToHardware());
			assertEquals(bg, Settings.bgno);
			assertEquals("final/bgs/" + bg + ".png", a.bgpath);
			assertEquals(1, a.bgLayer.getChildCount());
			assertEquals("gfx/final/bgs/" + bg + ".png", ((Sprite) a.bgLayer.getChildByIndex(0)).getTextureRegion().toString());
			for (int t = 0; t < 4; t++) {
				// Only track bg - 1 may play. For example, when bg is 4 only tracks[3], which is
				// bgm4, is playing and the other three are stopped.
				assertEquals(t == bg - 1, tracks[t].isPlaying());
			}
		}
	}

	@Test
	public void rateOpensTheStorePage() {
		celebrate(true);
		curtainsOpen();
		Play.tap(a, a.rate);
		final Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=" + a.getPackageName(), i.getDataString());
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void aPhotoIsTakenAndPreviewed() {
		celebrate(true);
		curtainsOpen();
		final String photo = "/mnt/sdcard/Tempcelebritycare/celebritycare0.png";
		Play.tap(a, a.camera);
		// The buttons are already hidden on the tap, one update before the file exists.
		assertFalse(a.camera.isVisible() || a.backgrounds.isVisible() || a.rate.isVisible());
		Play.updates(1);
		assertTrue(new File(photo).exists());
		// After the first capture, numbered 0, the stored FileName counter reads 2.
		assertEquals("the next photo gets the next number", 2, Prefs.myPref.getInt("FileName", 0));
		assertEquals("gfx/frame.png", ((Sprite) a.screenShotEntity.getChildByIndex(1)).getTextureRegion().toString());
		final Sprite preview = (Sprite) a.screenShotEntity.getChildByIndex(0);
		assertEquals(photo, preview.getTextureRegion().toString());
		// The preview is 540/1.3 ≈ 415.38 wide and 960/1.3 ≈ 738.46 high, whatever the capture
		// size.
		assertEquals("a 1080x1920 capture still fits the frame", 540 / 1.3f, preview.getWidth(), 0.01);
		assertEquals(960 / 1.3f, preview.getHeight(), 0.01);
		// While the preview shows, a background tap must not change bgno.
		Play.tap(a, a.backgrounds);
		assertEquals("touches are cleared", 1, Settings.bgno);
		Play.seconds(1.3);
		assertEquals(1, a.screenShotEntity.getAlpha(), 0);
		// Once the preview settles, the share bar hangs from the scene and the share button hangs
		// from the bar.
		assertSame(a.scene, a.bar.getParent());
		assertSame(a.bar, a.share.getParent());
	}

	@Test
	public void thePhotoIsShared() {
		celebrate(true);
		curtainsOpen();
		takePhoto();
		Play.tap(a, a.share);
		// One update after share, a second file numbered 1 exists.
		Play.updates(1);
		assertTrue(new File("/mnt/sdcard/Tempcelebritycare/celebritycare1.png").exists());
		final Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.parse("file:///mnt/sdcard/Tempcelebritycare/celebritycare1.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void thePhotoBecomesTheWallpaper() {
		celebrate(true);
		curtainsOpen();
		takePhoto();
		Play.tap(a, a.wallpaper);
		// Two updates pass before the wallpaper toast appears.
		Play.updates(2);
		assertEquals("Wallpaper has been set.", ShadowToast.getTextOfLatestToast());
		// The WallpaperManager shadow records the bitmap given for FLAG_SYSTEM.
		assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// After the photo and the wallpaper save, the counter reads 3.
		assertEquals("the next photo gets the next number", 3, Prefs.myPref.getInt("FileName", 0));
	}

	@Test
	public void withoutACardNoPhotoIsTaken() {
		celebrate(false);
		// Without a card the failure toast appears on the first update, even before the curtains
		// open.
		Play.updates(1);
		assertEquals("Unable to process this time. Please try again later.", ShadowToast.getTextOfLatestToast());
		curtainsOpen();
		// Clearing the toasts proves that the next toast comes from the camera tap and not from
		// the one at start.
		ShadowToast.reset();
		Play.tap(a, a.camera);
		Play.updates(2);
		assertEquals("Unable to process this time. Please try again later.", ShadowToast.getTextOfLatestToast());
		// On failure the buttons stay shown and no preview child is added.
		assertTrue(a.camera.isVisible() && a.backgrounds.isVisible() && a.rate.isVisible());
		assertEquals(0, a.screenShotEntity.getChildCount());
	}

	@Test
	public void backExitDialogYesReturnsToTheMenu() {
		celebrate(true);
		curtainsOpen();
		// bgm1 is the music the dialog helper checks. The celebration loop happyc must stop as
		// well.
		Play.backThenYes(a, a.exitDialog, a.bgm1);
		assertFalse(a.happyc.isPlaying());
	}

	@Test
	public void backExitDialogNotNowResumesTheMusicButNotTheFlashes() {
		celebrate(true);
		curtainsOpen();
		Play.back(a);
		// The flash tile is noted while the dialog pauses the scene, to check that it does not
		// advance after resuming.
		final int flash = a.flash1.getCurrentTileIndex();
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		// Not now removes the dialog's child scene and restarts both tracks.
		assertTrue(a.bgm1.isPlaying() && a.happyc.isPlaying());
		Play.seconds(1);
		// After 1 s the flash is still on the same tile, so the flashes stay stopped.
		assertEquals(flash, a.flash1.getCurrentTileIndex());
	}
}
