/*
 * Robolectric tests of TreatmentActivity, the doctor room. A visit picks a patient whose six
 * diseases are drawn from indices 0 to 9, and displaydisease adds a chosen one. The tests take
 * tools from the spinning toolbox and hold them on the patient, and for bar cures tap an item on
 * the bar that slides down. They then check that the disease hides, its Settings flag clears and
 * its task tile turns to 1. Prefs.setCoins adds to the balance, as the coin tests bear out, so
 * prices show up as differences. allTreated clears every flag to reach the gift shelf, score
 * board, store and celebration.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class DoctorRoomTest {
	/**
	 * Set by visit; each test has its own instance.
	 */
	private TreatmentActivity a;

	@Before
	public void fresh() {
		Play.freshProcess();
	}

	private void visit(final String patient) {
		// The patient number is set before start, since the activity builds that patient and its
		// diseases.
		Settings.PatientNumber = patient;
		a = Play.start(TreatmentActivity.class);
	}

	/** Picks the tool up by its handle and holds it at each point for n updates, then lets go. */
	private void treat(final MyToolRect handle, final int n, final float... points) {
		// The arrow is the spinner control passed here, as desk1 is in the dentist room.
		Play.pickUp(a, handle, handle.selectedtool(), a.arrow);
		// points holds x, y pairs, and the tool is held for n updates at each pair. cureCuts, for
		// example, holds at (88.5, 577.5) and then at (452.5, 624.5), 62 updates each, one for
		// each cut.
		for (int i = 0; i < points.length; i += 2) {
			Play.move(a, points[i], points[i + 1]);
			Play.updates(n);
		}
		Play.up(a, points[points.length - 2], points[points.length - 1]);
	}

	@Test
	public void taskBoardShowsAtTheStartAndWhileHeld() {
		visit("1");
		// mydiseases has six distinct entries, each a valid displaydisease index below 10.
		assertEquals("six different diseases: " + a.mydiseases, 6, a.mydiseases.size());
		for (final int disease : a.mydiseases) {
			assertTrue(disease < 10);
		}
		assertTrue(a.board.isVisible());
		// The task board shows at the start and hides by 4 s. After that it shows only while tasks
		// is pressed.
		Play.seconds(4);
		assertFalse(a.board.isVisible());
		Play.down(a, a.tasksbtn);
		assertTrue(a.board.isVisible());
		Play.up(a, Play.centre(a.tasksbtn)[0], Play.centre(a.tasksbtn)[1]);
		assertFalse(a.board.isVisible());
	}

	@Test
	public void pokingThePatientCyclesItsVoiceAndFace() {
		visit("2");
		Play.down(a, a.patient);
		// The first press raises the tap counter to 2 and sets eye, sclera and lip tiles 6, 6 and
		// 2.
		assertEquals(2, a.patienttap);
		assertEquals(6, a.patient.ceyes.getCurrentTileIndex());
		assertEquals(6, a.patient.sclera.getCurrentTileIndex());
		assertEquals(2, a.patient.lips.getCurrentTileIndex());
		Play.up(a, Play.centre(a.patient)[0], Play.centre(a.patient)[1]);
		// On release the face goes back to eyes 1 and lips 0.
		assertEquals(1, a.patient.ceyes.getCurrentTileIndex());
		assertEquals(0, a.patient.lips.getCurrentTileIndex());
		Play.tap(a, a.patient);
		assertEquals(3, a.patienttap);
		Play.tap(a, a.patient);
		// The counter runs 2, 3 and then wraps back to 1.
		assertEquals(1, a.patienttap);
	}

	@Test
	public void stethoscopeListensToTheHeart() {
		visit("1");
		Play.down(a, a.stethoscope);
		// Dragging the stethoscope onto the chest at (450, 700) for two updates shows the heart,
		// starts the heartbeat and vibrates for 4 ms.
		Play.move(a, 450, 700);
		Play.updates(2);
		assertEquals(1, a.heart.getTag());
		assertTrue(a.heart.isVisible());
		assertTrue(a.heartbeat.isPlaying());
		assertEquals(4, shadowOf(a.myvibrator).getMilliseconds());
		Play.up(a, 450, 700);
		// On release the stethoscope returns to (426, 425), the heart tag drops to 0, the sound
		// stops and the vibration is cancelled.
		assertEquals(426, a.stethoscope.getX(), 0);
		assertEquals(425, a.stethoscope.getY(), 0);
		assertEquals(0, a.heart.getTag());
		assertFalse(a.heartbeat.isPlaying());
		assertTrue(shadowOf(a.myvibrator).isCancelled());
		Play.updates(1);
		// The heart sprite hides one update after the release.
		assertFalse(a.heart.isVisible());
	}

	@Test
	public void bloodPressureIsMeasuredAndTheCuffCloses() {
		visit("1");
		Play.tap(a, a.r14);
		// Tapping r14 swaps the closed cuff for the open one.
		assertFalse(a.sphygamanometer1.isVisible());
		assertTrue(a.sphygamanometer2.isVisible());
		Play.down(a, a.bp1);
		// Holding the bulb pumps the gauge. By 2.1 s in total the gauge has finished and the cuff
		// shows closed again.
		Play.seconds(0.4);
		assertTrue("pumping", a.bp3.getCurrentTileIndex() > 0);
		Play.seconds(1.7);
		assertTrue("the gauge finished", a.sphygamanometer1.isVisible());
		assertFalse(a.sphygamanometer2.isVisible());
		Play.up(a, Play.centre(a.bp1)[0], Play.centre(a.bp1)[1]);
		Play.tap(a, a.r14);
		assertTrue("the cuff opens again", a.sphygamanometer2.isVisible());
		Play.tap(a, a.bp1);
		// A quick tap on a reopened cuff leaves the gauge at tile 0 and closes it.
		assertEquals(0, a.bp3.getCurrentTileIndex());
		assertTrue(a.sphygamanometer1.isVisible());
	}

	@Test
	public void xRayShowsTheFractureOnlyWithABruise() {
		visit("1");
		// Index 9 is the bruise, and only with it does the x-ray show the fracture.
		a.displaydisease(9);
		Play.down(a, a.xray);
		assertTrue(a.xscan.isVisible() && a.fracture.isVisible());
		Play.up(a, Play.centre(a.xray)[0], Play.centre(a.xray)[1]);
		assertFalse(a.xscan.isVisible());
	}

	@Test
	public void arrowSpinsTheToolbox() {
		visit("1");
		final float[] arrow = Play.centre(a.arrow);
		Play.down(a, arrow[0], arrow[1]);
		Play.move(a, arrow[0] + 20, arrow[1]);
		Play.move(a, arrow[0] + 20, arrow[1]);
		// Here a move turns the toolbox by 5 degrees. Two moves 20 px right reach 10 and one 20 px
		// left gives 5. A 5 px move is below the threshold and changes nothing.
		assertEquals(10, a.toolbox.getRotation(), 0);
		Play.move(a, arrow[0] - 20, arrow[1]);
		assertEquals(5, a.toolbox.getRotation(), 0);
		Play.move(a, arrow[0] + 5, arrow[1]);
		assertEquals("a small move does nothing", 5, a.toolbox.getRotation(), 0);
	}

	@Test
	public void aToolIsPickedUpAndPutBack() {
		visit("1");
		Play.pickUp(a, a.r8t, a.tool8, a.arrow);
		// A picked tool switches to tile 1.
		assertEquals(1, a.tool8.getCurrentTileIndex());
		Play.move(a, 300, 300);
		// The tool follows the finger with its left edge 76 px to the left: 300 - 76 = 224.
		assertEquals(300 - 76, a.tool8.getX(), 0.01);
		Play.seconds(1.6);
		// After 1.6 s of holding, the tool's help label shows at x 370.
		assertTrue(a.toolhelp8.isVisible());
		assertEquals(370, a.toolhelp8.getX(), 0.01);
		Play.up(a, 300, 300);
		// On release the tool goes back into the toolbox at (5, 156) on tile 0, and the help label
		// hides.
		assertSame(a.toolbox, a.tool8.getParent());
		assertEquals(5, a.tool8.getX(), 0);
		assertEquals(156, a.tool8.getY(), 0);
		assertEquals(0, a.tool8.getCurrentTileIndex());
		assertFalse(a.toolhelp8.isVisible());
	}

	@Test
	public void cutsHealUnderTheCottonWool() {
		visit("1");
		// Patient "1" starts with cuts.
		assertTrue(Settings.has_cut);
		treat(a.r10t, 62, 88.5f, 577.5f, 452.5f, 624.5f);
		assertFalse(a.cut1.isVisible() || a.cut2.isVisible());
		assertEquals(1, a.cut1.getTag());
		assertEquals(1, a.cut2.getTag());
		// The ouch voice plays once across both cuts.
		assertEquals("one ouch", 1, a.ouchw.getPlayCount());
		Play.updates(1);
		// The flag and task tile t1 change one update after the last cut fades.
		assertFalse(Settings.has_cut);
		assertEquals(1, a.t1.getCurrentTileIndex());
	}

	@Test
	public void pimplesArePopped() {
		visit("1");
		// Index 5 is the pimples. Two held points cover all six.
		a.displaydisease(5);
		treat(a.r1t, 62, 237, 441, 374, 414);
		for (final pimple p : new pimple[] { a.pimple1, a.pimple2, a.pimple3, a.pimple4, a.pimple5, a.pimple6 }) {
			assertFalse(p.isVisible());
			assertEquals(1, p.getTag());
		}
		Play.updates(1);
		assertFalse(Settings.has_pimple);
		assertEquals(1, a.t7.getCurrentTileIndex());
	}

	// ---------------------------------------------- Cures, as a player gives them

	private void tapWhenDown(final Thumbnails item) {
		// A bar's MoveYModifier takes 1.5 s from -940 to -40, so after 1.6 s the item can be
		// tapped.
		Play.seconds(1.6);
		Play.tap(a, item);
	}

	private void cureCuts() {
		treat(a.r10t, 62, 88.5f, 577.5f, 452.5f, 624.5f);
	}

	private void curePimples() {
		treat(a.r1t, 62, 237, 441, 374, 414);
	}

	private void cureFever() {
		// A single update of contact slides the tablet bar in. After tb1 is tapped, 5.6 s covers
		// the tablets and the cure.
		treat(a.r3t, 1, 262.5f, 488.75f);
		tapWhenDown(a.tb1);
		Play.seconds(5.6);
	}

	private void cureSoreThroat() {
		// The syrup only needs one update of contact. The rest of the cure runs within 4.1 s.
		treat(a.r4t, 1, 295, 474.75f);
		Play.seconds(4.1);
	}

	private void cureRedEyes() {
		// The drops cure while held. 4.7 s is the wait dropsCureTheRedEyes needs.
		treat(a.r9t, 1, 302.5f, 347);
		Play.seconds(4.7);
	}

	private void cureHeadSwelling() {
		// The bandage bar comes from a single contact at the head, and 5.4 s after hb1 the
		// swelling has shrunk away.
		treat(a.r7t, 1, 206, 183.5f);
		tapWhenDown(a.hb1);
		Play.seconds(5.4);
	}

	private void cureBruise() {
		// After pb1, 0.6 s is enough for the plaster to be placed.
		treat(a.r5t, 1, 453, 735.5f);
		tapWhenDown(a.pb1);
		Play.seconds(0.6);
	}

	private void cureScratches() {
		for (final scratch s : new scratch[] { a.scratch1, a.scratch2, a.scratch3 }) {
			// r2 reaches the scratch when the finger is 1 px left of and 33.5 px below its centre.
			final float[] c = Play.centre(s);
			treat(a.r2t, 1, c[0] - 1, c[1] + 33.5f);
			// scratch.onManagedUpdate sets Thumbnails.sindex on contact, so the plaster goes on
			// this scratch.
			assertEquals(s.index, Thumbnails.sindex);
			tapWhenDown(a.sp1);
			// The bar's tag latches until the plaster lands. The 0.6 s lets it reset before the
			// next scratch.
			Play.seconds(0.6);
		}
	}

	private void cureShivering() {
		// One contact at (250, 300) slides the injection bar in. 5.5 s after ib1 the cure is done.
		treat(a.r12t, 1, 250, 300);
		tapWhenDown(a.ib1);
		Play.seconds(5.5);
	}

	private void cureRunnyNose() {
		final float[] c = Play.centre(a.runnynose);
		// 62 updates cover swelling.fade: 0.01 per update from 1.0 down to 0.4 takes about 60
		// updates, with a margin for float rounding.
		treat(a.r11t, 62, c[0] + 2, c[1] + 49);
	}

	private void cureSwelling() {
		final float[] c = Play.centre(a.swelling);
		// The ice pack's r6 lands on the swelling with the finger 22 px left of and 32 px below
		// its centre.
		treat(a.r6t, 62, c[0] - 22, c[1] + 32);
	}

	@Test
	public void tabletsCureTheFever() {
		visit("1");
		a.displaydisease(2);
		treat(a.r3t, 1, 262.5f, 488.75f);
		Play.seconds(1.6);
		// 1.6 s after contact the tablet bar rests at -40, latched with tag 1, and the coin box is
		// shown.
		assertEquals(-40, a.tabletbar.getY(), 0.01);
		assertEquals(1, a.tabletbar.getTag());
		assertTrue(a.coinbox.isVisible());
		Play.tap(a, a.tb1);
		Play.seconds(0.6);
		// Tapping tb1 sends the bar back up within 0.6 s and attaches the tablets.
		assertEquals(-940, a.tabletbar.getY(), 0.01);
		assertTrue(a.tb1.tablets.hasParent());
		Play.seconds(5);
		assertFalse(Settings.has_fever);
		// 5 s later the fever has gone, its task tile is 1 and its tag is 1.
		assertEquals(1, a.t4.getCurrentTileIndex());
		assertFalse(a.myfever.isVisible());
		assertEquals(1, a.myfever.getTag());
	}

	@Test
	public void thermometerTakesTheTemperature() {
		visit("1");
		a.displaydisease(2);
		treat(a.r13t, 1, 317.5f, 448.75f);
		// The thermometer sprite replaces tool13 while it measures.
		assertTrue(a.thermometer.isVisible());
		assertFalse(a.tool13.isVisible());
		Play.seconds(1);
		// With a fever its tile advances. By 3.2 s it is put away again.
		assertTrue("it measures the fever", a.thermometer.getCurrentTileIndex() > 0);
		Play.seconds(2.2);
		assertFalse(a.thermometer.isVisible());
		assertTrue(a.tool13.isVisible());
		assertEquals(0, a.thermometer.getTag());
		// Measuring does not cure, so has_fever stays true.
		assertTrue(Settings.has_fever);
	}

	@Test
	public void thermometerWithoutFeverShowsForTwoSeconds() {
		visit("1");
		Settings.has_fever = false;
		treat(a.r13t, 1, 317.5f, 448.75f);
		Play.seconds(1);
		assertTrue(a.thermometer.isVisible());
		// Without a fever the gauge stays on tile 0, and the thermometer hides between 1 s and 2.1
		// s.
		assertEquals(0, a.thermometer.getCurrentTileIndex());
		Play.seconds(1.1);
		assertFalse(a.thermometer.isVisible());
		assertTrue(a.tool13.isVisible());
	}

	@Test
	public void syrupCuresTheSoreThroat() {
		visit("1");
		a.displaydisease(1);
		treat(a.r4t, 36, 295, 474.75f);
		// Although it is held for 36 updates, the syrup sound plays once, so a held spoon gives
		// one dose.
		assertEquals("one spoonful while held", 1, a.syrupse.getPlayCount());
		assertTrue(a.spoon.isVisible());
		assertFalse(a.tool4.isVisible());
		Play.seconds(3.5);
		assertFalse(Settings.has_sorethroat);
		assertEquals(1, a.t3.getCurrentTileIndex());
		assertFalse(a.mysorethroat.isVisible());
		assertEquals(1, a.mysorethroat.getTag());
		// After 3.5 s the throat is cured and tool4 is back.
		assertTrue(a.tool4.isVisible());
	}

	@Test
	public void dropsCureTheRedEyes() {
		visit("1");
		a.displaydisease(3);
		Play.pickUp(a, a.r9t, a.tool9, a.arrow);
		Play.move(a, 302.5f, 347);
		Play.updates(1);
		assertTrue(a.dropper.isVisible());
		Play.seconds(4.7);
		// The cure happens while the dropper is still held, before the release.
		assertFalse("cured while the drops are held there", Settings.has_redeyes);
		Play.up(a, 302.5f, 347);
		assertEquals(1, a.t5.getCurrentTileIndex());
		// On release the red eyes are detached, and the dropper gives way to tool9.
		assertFalse(a.redeyes.hasParent());
		assertTrue(a.tool9.isVisible());
		assertFalse(a.dropper.isVisible());
	}

	@Test
	public void aBandageCuresTheHeadSwelling() {
		visit("1");
		a.displaydisease(7);
		treat(a.r7t, 1, 206, 183.5f);
		tapWhenDown(a.hb1);
		Play.seconds(0.6);
		assertEquals(-940, a.headbandagebar.getY(), 0.01);
		Play.seconds(3.1);
		// 3.1 s after the bar returns the swelling is shrinking. 1.9 s more brings its scale to 0.
		assertTrue("shrinking", a.headswelling.getScaleX() < 1);
		Play.seconds(1.9);
		assertEquals(0, a.headswelling.getScaleX(), 0);
		assertFalse(Settings.has_headswelling);
		assertEquals(1, a.t9.getCurrentTileIndex());
	}

	@Test
	public void aPlasterCuresTheBruise() {
		visit("1");
		a.displaydisease(9);
		treat(a.r5t, 1, 453, 735.5f);
		Play.updates(2);
		// Two updates of contact latch the plaster bar with tag 1.
		assertEquals(1, a.plasterbar.getTag());
		cureBruiseFromTheBar();
		assertFalse(a.bruise.isVisible() || a.fracture.isVisible());
		assertFalse(Settings.has_bruise);
		assertEquals(1, a.t11.getCurrentTileIndex());
	}

	private void cureBruiseFromTheBar() {
		tapWhenDown(a.pb1);
		Play.seconds(0.6);
		// The plaster is the last child added to the patient, placed at (370, 600).
		final Sprite plaster = (Sprite) a.patient.getChildByIndex(a.patient.getChildCount() - 1);
		assertEquals("gfx/diseases/plaster/1.png", plaster.getTextureRegion().toString());
		assertEquals(370, plaster.getX(), 0);
		assertEquals(600, plaster.getY(), 0);
	}

	@Test
	public void sunnyPlastersCoverEachScratch() {
		visit("1");
		a.displaydisease(0);
		cureScratches();
		for (final scratch s : new scratch[] { a.scratch1, a.scratch2, a.scratch3 }) {
			assertEquals(1, s.getTag());
			assertEquals(0, s.getAlpha(), 0);
			// Each cured scratch has alpha 0, tag 1 and exactly one child, its plaster.
			assertEquals(1, s.getChildCount());
		}
		Play.updates(1);
		// The flag and tile t2 follow one update after the third plaster.
		assertFalse(Settings.has_scratch);
		assertEquals(1, a.t2.getCurrentTileIndex());
	}

	@Test
	public void anInjectionStopsTheShivering() {
		visit("1");
		a.displaydisease(6);
		treat(a.r12t, 1, 250, 300);
		Play.seconds(1.6);
		assertEquals(-40, a.injectionbar.getY(), 0.01);
		Play.tap(a, a.ib1);
		Play.seconds(1.5);
		// tool12 hides while the injection plays and shows again once the shivering is cured.
		assertFalse(a.tool12.isVisible());
		Play.seconds(4);
		assertFalse(Settings.has_shivering);
		assertEquals(1, a.t8.getCurrentTileIndex());
		assertTrue(a.tool12.isVisible());
	}

	@Test
	public void theInhalerClearsTheRunnyNoseAndTheIcePackTheSwelling() {
		visit("1");
		a.displaydisease(4);
		a.displaydisease(8);
		cureRunnyNose();
		assertFalse(a.runnynose.isVisible());
		assertEquals(1, a.runnynose.getTag());
		assertFalse(Settings.has_runnynose);
		assertEquals(1, a.t6.getCurrentTileIndex());
		// Each fade cure is independent, so curing the runny nose leaves the swelling untouched.
		assertTrue(Settings.has_swelling);
		cureSwelling();
		assertFalse(a.swelling.isVisible());
		assertFalse(Settings.has_swelling);
		assertEquals(1, a.t10.getCurrentTileIndex());
	}

	@Test
	public void aLockedItemIsBoughtWithCoins() {
		visit("1");
		a.displaydisease(2);
		Prefs.setCoins(30);
		treat(a.r3t, 1, 262.5f, 488.75f);
		tapWhenDown(a.tb3);
		// tb3 is locked. From a balance of 30 the tap unlocks it and leaves 5, and it removes the
		// lock child.
		assertEquals(5, Prefs.getCoins());
		assertTrue(Prefs.getunlocktablet3());
		assertEquals(0, a.tb3.getChildCount());
		assertEquals("5", a.scoretext2.getText().toString());
		// Unlocking does not give the item, so the bar stays at -40 until tb3 is tapped again.
		assertEquals(-40, a.tabletbar.getY(), 0.01);
		Play.tap(a, a.tb3);
		Play.seconds(0.6);
		assertEquals("now it is given", -940, a.tabletbar.getY(), 0.01);
	}

	@Test
	public void aLockedItemWithoutCoinsStaysLocked() {
		visit("1");
		a.displaydisease(9);
		Prefs.setCoins(44);
		treat(a.r5t, 1, 453, 735.5f);
		tapWhenDown(a.pb3);
		Play.updates(1);
		// 44 coins are short of pb3's price. The toast appears one update later and everything
		// stays as it was.
		assertEquals("You dont have sufficient coins to use this, Treat patients to earn coins or Purchase!", ShadowToast.getTextOfLatestToast());
		assertEquals(44, Prefs.getCoins());
		assertFalse(Prefs.getunlockplaster3());
		assertEquals(1, a.pb3.getChildCount());
		assertEquals(-40, a.plasterbar.getY(), 0.01);
	}

	/** Every disease treated: the only thing to touch is the rope of the gift shelf. */
	private void allTreated() {
		// Clearing every flag stands in for curing each disease. One update lets the room see it.
		Settings.has_fever = Settings.has_sorethroat = Settings.has_scratch = Settings.has_redeyes = false;
		Settings.has_runnynose = Settings.has_pimple = Settings.has_shivering = Settings.has_bruise = false;
		Settings.has_swelling = Settings.has_headswelling = Settings.has_cut = false;
		Play.updates(1);
	}

	@Test
	public void finishingAllTasksBringsTheGiftRope() {
		visit("1");
		allTreated();
		assertEquals(1, a.arrow.getTag());
		// The toolbox is emptied and hidden, the arrow is latched with tag 1, and the rope hangs
		// from giftr with tag 1.
		assertFalse(a.arrow.isVisible() || a.tool1.isVisible() || a.tool13.isVisible());
		assertEquals(0, a.toolbox.getChildCount());
		assertEquals(1, a.rope.getTag());
		assertSame(a.giftr, a.rope.getParent());
		Play.tap(a, a.patient);
		// The patient counter stays at 1, so the patient no longer reacts to taps.
		assertEquals("the patient no longer answers", 1, a.patienttap);
	}

	private void pullTheRope() {
		Play.tap(a, a.rope);
		Play.seconds(1.6);
	}

	@Test
	public void pullingTheRopeBringsTheGiftShelf() {
		visit("1");
		Prefs.setCoins(70);
		allTreated();
		pullTheRope();
		assertEquals(-40, a.giftr.getY(), 0.01);
		assertTrue(a.coinbox.isVisible());
		// The coin box shows the current balance.
		assertEquals("70", a.scoretext2.getText().toString());
		Play.tap(a, a.rope);
		Play.seconds(1);
		// A second tap on the rope does not bring the shelf back up.
		assertEquals("the rope is let go", -40, a.giftr.getY(), 0.01);
	}

	@Test
	public void giftPagesAreBrowsed() {
		visit("1");
		allTreated();
		pullTheRope();
		Play.tap(a, a.nextcatr);
		assertFalse(a.gift1.isVisible());
		assertTrue(a.gift2.isVisible());
		// 50 is exactly a gift's price. Buying g7 on the page shown leaves 0.
		Prefs.setCoins(50);
		Play.tap(a, a.g7);
		assertEquals("g7 is on the page shown", 0, Prefs.getCoins());
		Play.tap(a, a.prevcatr);
		assertTrue(a.gift1.isVisible());
		assertFalse(a.gift2.isVisible());
	}

	@Test
	public void aLockedGiftIsBoughtForFiftyCoinsOrNot() {
		visit("1");
		allTreated();
		pullTheRope();
		Prefs.setCoins(49);
		Play.tap(a, a.g2);
		// 49 is one short of 50, so nothing is bought and the lock child stays.
		assertEquals(49, Prefs.getCoins());
		assertEquals(1, a.g2.getChildCount());
		Prefs.setCoins(11);
		// Adding 11 makes 60. The purchase costs 50 and leaves 10.
		Play.tap(a, a.g2);
		assertEquals(10, Prefs.getCoins());
		assertTrue(Prefs.getunlockgift2());
		assertEquals(0, a.g2.getChildCount());
		assertEquals("10", a.scoretext2.getText().toString());
	}

	private void giveTheFirstGift() {
		Play.tap(a, a.g1);
		Play.seconds(0.7);
	}

	@Test
	public void theCelebrityIsGivenAGift() {
		visit("4");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		assertTrue(Settings.has_gift);
		// The given gift is the newest child of the scene.
		final Sprite gift = (Sprite) a.scene.getChildByIndex(a.scene.getChildCount() - 1);
		assertEquals("gfx/dgfx/gifts/1.png", gift.getTextureRegion().toString());
		assertEquals(7, a.patient.ceyes.getCurrentTileIndex());
		// After the gift the shelf rises back to -940, and next shows with tag 0.
		assertEquals(-940, a.giftr.getY(), 0.01);
		assertTrue(a.next.isVisible());
		assertEquals(0, a.next.getTag());
	}

	@Test
	public void doneShowsTheScoreAndPaysIt() {
		visit("4");
		Prefs.setCoins(5);
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		assertTrue(a.scorebg.hasParent());
		assertFalse(a.giftr.hasParent());
		assertEquals("50", a.scoretext3.getText().toString());
		// Patient "4" scores 50: 5 + 50 = 55, shown with coin tile 2.
		assertEquals(55, Prefs.getCoins());
		assertEquals(2, a.coins.getCurrentTileIndex());
	}

	@Test
	public void okGoesToTheCelebration() {
		visit("2");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		// Patient "2" scores 40, shown with coin tile 1.
		assertEquals("40", a.scoretext3.getText().toString());
		assertEquals(1, a.coins.getCurrentTileIndex());
		Play.tap(a, a.ok);
		assertFalse(Settings.has_gift);
		assertEquals(FinalActivity.class.getName(), Play.nextScreen(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void upgradeOpensTheStore() {
		visit("2");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		Play.tap(a, a.getmore);
		assertEquals(StoreActivity.class.getName(), Play.nextScreen(a));
		// Unlike ok, upgrade keeps the doctor room alive under the store.
		assertFalse(a.isFinishing());
	}

	@Test
	public void backExitDialogYesReturnsToTheMenu() {
		visit("1");
		Play.backThenYes(a, a.exitDialog, a.bgMusic);
	}

	@Test
	public void backExitDialogNotNowResumesPlay() {
		visit("1");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.back(a);
		// Back sets next's tag to 1 while the dialog is up. Not now sets it back to 0.
		assertEquals(1, a.next.getTag());
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		assertTrue(a.bgMusic.isPlaying());
		assertEquals(0, a.next.getTag());
	}

	@Test
	public void aWholeVisitEndsInTheCelebration() {
		visit("5");
		// Starting at 0 coins, the visit must end with exactly the 50 paid.
		Prefs.setCoins(0);
		cureCuts();
		// Each cure runs only if its disease was drawn for this patient.
		if (Settings.has_scratch) cureScratches();
		if (Settings.has_sorethroat) cureSoreThroat();
		if (Settings.has_fever) cureFever();
		if (Settings.has_redeyes) cureRedEyes();
		if (Settings.has_runnynose) cureRunnyNose();
		if (Settings.has_pimple) curePimples();
		if (Settings.has_shivering) cureShivering();
		if (Settings.has_headswelling) cureHeadSwelling();
		if (Settings.has_swelling) cureSwelling();
		if (Settings.has_bruise) cureBruise();
		// One update lets the room see the last cleared flag before the rope check.
		Play.updates(1);
		assertEquals("the gift shelf is ready after " + a.mydiseases, 1, a.rope.getTag());
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		assertEquals(50, Prefs.getCoins());
		Play.tap(a, a.ok);
		assertEquals(FinalActivity.class.getName(), Play.nextScreen(a));
	}
}
