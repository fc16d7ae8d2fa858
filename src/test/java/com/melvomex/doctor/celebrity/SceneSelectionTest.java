/*
 * Robolectric tests of the scene-selection screen: after a fresh process state, each test taps a
 * door or presses back through Play, advances the clock when needed and checks which treatment
 * activity opens, whether the selection screen finishes, and how the exit dialog treats the music.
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

@RunWith(RobolectricTestRunner.class)
public class SceneSelectionTest {
	private SceneSelectionActivity a;

	@Before
	public void start() {
		Play.freshProcess();
		a = Play.start(SceneSelectionActivity.class);
	}

	@Test
	public void doctorDoorOpensTheDoctorRoomOnceItHasOpened() {
		Play.tap(a, a.doctordoor);
		// Right after the tap the screen is still open; the switch waits for the 0.3 s passed
		// below.
		assertFalse(a.isFinishing());
		Play.seconds(0.3);
		assertEquals(TreatmentActivity.class.getName(), Play.nextScreen(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void dentistDoorOpensTheDentistRoom() {
		Play.tap(a, a.dentistdoor);
		Play.seconds(0.3);
		assertEquals(dentistTreatmentActivity.class.getName(), Play.nextScreen(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backExitDialogYesReturnsToTheMenu() {
		Play.backThenYes(a, a.exitDialog, a.bgMusic);
	}

	@Test
	public void backExitDialogNotNowResumesPlay() {
		Play.back(a);
		// While the exit dialog is up the music is paused; the negative button must remove the
		// dialog and resume it.
		assertFalse(a.bgMusic.isPlaying());
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		assertTrue(a.bgMusic.isPlaying());
		assertFalse(a.isFinishing());
	}
}
