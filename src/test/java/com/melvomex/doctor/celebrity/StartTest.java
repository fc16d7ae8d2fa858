/*
 * Checks that exactly one activity answers the launcher intent and that it is a BaseGameActivity
 * whose first scene shows the loading sprite. After 1.1 s the same activity, cast to
 * MainMenuActivity, must show its menu scene with the play, store and music buttons attached and
 * the daily bonus dialog open.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher activity, built as the host builds it, its engine run past the
 * loading timer. It prints the screen and what its scene shows (README: mvn -q test -Dtest=StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void fresh() {
		Play.freshProcess();
	}

	@Test
	public void launcherShowsLoadingImageThenMenu() throws Exception {
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		final List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Zero or several launchers fail here, before the lookup below relies on index 0.
		assertEquals(1, launchers.size());
		// asSubclass throws ClassCastException when the launcher is not a game activity, so such a
		// manifest fails here rather than inside buildActivity.
		final Class<? extends BaseGameActivity> screen = Class.forName(launchers.get(0).activityInfo.name).asSubclass(BaseGameActivity.class);
		final BaseGameActivity a = Robolectric.buildActivity(screen, main).setup().get();
		final Scene loading = Play.scene(a);
		System.out.println("Screen: " + screen.getSimpleName() + "\nLoading scene:\n" + Play.describe(loading, "  "));
		assertEquals("gfx/Load1.png", ((org.andengine.entity.sprite.Sprite) loading.getChildByIndex(0)).getTextureRegion().toString());

		// Frames come every 16 ms (1000 / 60 in integer division), so a tenth of a second past the
		// 1 s timer makes sure it has fired.
		Play.seconds(1.1);
		// The cast holds because the launcher is the menu itself: the loading image is only its
		// first scene, replaced in place when the timer fires.
		final MainMenuActivity menu = (MainMenuActivity) a;
		System.out.println("After the 1 s loading timer:\n" + Play.describe(Play.scene(a), "  "));
		assertSame(menu.scene, Play.scene(a));
		assertTrue(menu.play.hasParent() && menu.store.hasParent() && menu.musicBtn.hasParent());
		assertSame(menu.dailybonusDialog, menu.scene.getChildScene());
	}
}
