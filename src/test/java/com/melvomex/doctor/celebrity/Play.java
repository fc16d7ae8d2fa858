package com.melvomex.doctor.celebrity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: plays the game as a player does, by engine time, touches on the render view and keys. */
final class Play {
	private Play() {
	}

	/** Puts the game's static state back to how a fresh process starts. */
	static void freshProcess() {
		// Whatever a test changes here would otherwise carry into the next test run in the same
		// JVM.
		Settings.FirstTime = true;
		Settings.CommingFromPlay = false;
		Settings.SoundsEnable = true;
		Settings.MusicEnable = true;
		Settings.PatientNumber = "3";
		Settings.bgno = 1;
		Settings.has_gift = false;
		Settings.nextpatienttap = 0;
		Settings.backpatienttap = 2;
		Settings.patientselected = false;
		Settings.treated_teeth = 0;
		// Dropping the cached preferences makes Prefs fetch them again, while stored values stay,
		// as on a real restart.
		Prefs.myPref = null;
		Prefs.myprefEdit = null;
	}

	/** Starts a screen as the launcher or an intent would, and runs it past its 1 s loading timer. */
	static <T extends BaseGameActivity> T start(final Class<T> screen) {
		// setup() creates, starts, resumes and shows the activity, so the render view has a size
		// before any touch.
		final ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		// 1.1 s rather than exactly 1 s, so the loading timer has surely fired.
		seconds(1.1);
		return controller.get();
	}

	/** The host's networks carry no type names; a device's Wi-Fi and mobile networks do. */
	static void online() {
		final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (final NetworkInfo info : cm.getAllNetworkInfo()) {
			// Set by reflection because NetworkInfo has no public setter for its type name.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	static void seconds(final double s) {
		// Moves the paused main looper's clock and runs what falls due, in order. For example, 2.3
		// gives 2300 ms.
		ShadowLooper.idleMainLooper((long) (s * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** About n engine updates (one every 1/60 s). */
	static void updates(final int n) {
		// 16 ms per update plus 8 ms of slack. For example, n = 2 idles 40 ms.
		ShadowLooper.idleMainLooper(n * 16L + 8, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	static void down(final BaseGameActivity a, final float x, final float y) {
		touch(a, MotionEvent.ACTION_DOWN, x, y);
	}

	static void move(final BaseGameActivity a, final float x, final float y) {
		touch(a, MotionEvent.ACTION_MOVE, x, y);
	}

	static void up(final BaseGameActivity a, final float x, final float y) {
		touch(a, MotionEvent.ACTION_UP, x, y);
	}

	static void tap(final BaseGameActivity a, final IEntity e) {
		final float[] c = centre(e);
		down(a, c[0], c[1]);
		up(a, c[0], c[1]);
	}

	static void down(final BaseGameActivity a, final IEntity e) {
		final float[] c = centre(e);
		down(a, c[0], c[1]);
	}

	/** Drags from e's centre to (x, y), holds there for n updates and lets go. */
	static void drag(final BaseGameActivity a, final IEntity e, final float x, final float y, final int n) {
		down(a, e);
		move(a, x, y);
		updates(n);
		up(a, x, y);
	}

	/**
	 * Picks a tool up by its handle, as a player does: it touches a part of the handle that is on
	 * the screen and not under something else, turning the toolbox a step with a swipe on the
	 * spinner until there is one.
	 */
	static void pickUp(final BaseGameActivity a, final IEntity handle, final Entity tool, final IEntity spinner) {
		final RectangularShape h = (RectangularShape) handle;
		final float[] s = centre(spinner);
		// Gives up after 150 turns of the toolbox.
		for (int i = 0; i < 150; i++) {
			// Tries the middle of the handle first, then further along, in case part of it is
			// covered or off screen.
			for (final float part : new float[] { 0.5f, 0.25f, 0.75f, 0.1f, 0.9f }) {
				final float[] p = h.convertLocalToSceneCoordinates(h.getWidth() / 2, h.getHeight() * part);
				// Keeps 30 scene units inside the 540 × 960 scene so the touch surely lands on
				// screen.
				if (p[0] > 30 && p[0] < 510 && p[1] > 30 && p[1] < 930) {
					down(a, p[0], p[1]);
					// The tool counts as picked up once it hangs on the scene itself. Otherwise
					// the touch is released before trying the next point.
					if (tool.getParent() == scene(a)) {
						return;
					}
					up(a, p[0], p[1]);
				}
			}
			down(a, s[0], s[1]);
			// A 20-unit swipe to the right on the spinner turns the toolbox one step.
			move(a, s[0] + 20, s[1]);
			up(a, s[0] + 20, s[1]);
		}
		throw new AssertionError("the tool can't be picked up");
	}

	static float[] centre(final IEntity e) {
		final RectangularShape s = (RectangularShape) e;
		return s.convertLocalToSceneCoordinates(s.getWidth() / 2, s.getHeight() / 2);
	}

	/** A touch in scene coordinates, sent to the render view in its pixels. */
	static void touch(final BaseGameActivity a, final int action, final float x, final float y) {
		final View view = a.findViewById(R.id.xmllayoutRenderSurfaceView);
		final long now = SystemClock.uptimeMillis();
		// Scene units are scaled to view pixels. On a 1080-pixel-wide view, x = 270 becomes 540.
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 540f,
				y * view.getHeight() / 960f, 0);
		view.dispatchTouchEvent(event);
		// obtain() takes the event from a shared pool, so it goes back once dispatched.
		event.recycle();
	}

	static void back(final BaseGameActivity a) {
		// Only a down event is sent. The activity must react to it without an up.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs what the key handling posted, so the dialog is on screen when back() returns.
		ShadowLooper.idleMainLooper();
	}

	/** The screen that the activity started last. */
	static String nextScreen(final BaseGameActivity a) {
		return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** Back pauses the music and opens the screen's exit dialog; its Yes goes back to the main menu. */
	static void backThenYes(final BaseGameActivity a, final MyDialogs exitDialog, final Music music) {
		back(a);
		Assert.assertSame(exitDialog, scene(a).getChildScene());
		Assert.assertFalse(music.isPlaying());
		tap(a, exitDialog.positiveButton);
		Assert.assertEquals(MainMenuActivity.class.getName(), nextScreen(a));
		Assert.assertTrue(a.isFinishing());
	}

	static Scene scene(final BaseGameActivity a) {
		return a.getEngine().getScene();
	}

	/** What a scene shows: each entity with its image (or text) and scene position, children indented. */
	static String describe(final Entity e, final String indent) {
		final StringBuilder b = new StringBuilder(indent);
		// A child's x and y are in its parent's space, so the parent converts them. A root
		// entity's own x and y are already scene coordinates.
		final float[] at = e.hasParent() ? e.getParent().convertLocalToSceneCoordinates(e.getX(), e.getY())
				: new float[] { e.getX(), e.getY() };
		if (e instanceof Sprite) {
			b.append(((Sprite) e).getTextureRegion());
		} else if (e instanceof Text) {
			b.append("text \"").append(((Text) e).getText()).append('"');
		} else {
			b.append(e instanceof Scene ? "scene" : e instanceof RectangularShape ? "rectangle" : "entity");
		}
		b.append(String.format(" at (%.0f, %.0f)", at[0], at[1])).append(e.isVisible() ? "" : " hidden").append('\n');
		for (int i = 0; i < e.getChildCount(); i++) {
			b.append(describe((Entity) e.getChildByIndex(i), indent + "  "));
		}
		if (e instanceof Scene && ((Scene) e).getChildScene() != null) {
			b.append(indent).append("  over it, child scene:\n").append(describe(((Scene) e).getChildScene(), indent + "    "));
		}
		return b.toString();
	}
}
