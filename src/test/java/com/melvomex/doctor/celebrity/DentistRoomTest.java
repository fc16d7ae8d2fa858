/*
 * Robolectric tests of dentistTreatmentActivity, the dentist room. A visit sets the patient,
 * starts the activity and waits for the patient to sit down. The tests then use toolbox handles to
 * treat the fourteen teeth by their Condition_Number, pop the blister and freshen the breath. They
 * go on through the gift shelf, scoring and exit dialog to the celebration or the store. hold
 * turns a target point into the finger position that puts a tool's working rectangle on that
 * point, so one helper serves every tool. Tooth conditions vary between visits, which is why
 * aRottenToothIsPulled retries. allTreated sets tags directly to reach the end state without
 * playing.
 */
package com.melvomex.doctor.celebrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.FontFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class DentistRoomTest {
	/**
	 * Set by visit, or directly in the sit-down test.
	 */
	private dentistTreatmentActivity a;

	@Before
	public void fresh() {
		Play.freshProcess();
		// The dentist's fonts load from the base path that the earlier screens of a visit set.
		FontFactory.setAssetBasePath("fonts/");
	}

	/** The room, once the patient has sat down (3 s after the scene is built). */
	private void visit(final String patient) {
		// Set before start because the activity is built for this patient.
		Settings.PatientNumber = patient;
		a = Play.start(dentistTreatmentActivity.class);
		// 3.1 s is 0.1 s past the 3 s sit-down, so tools and touches already answer.
		Play.seconds(3.1);
	}

	private dentistTooth[] teeth() {
		// All fourteen teeth in the order t1 to t14. The tests loop over this to find and treat
		// teeth.
		return new dentistTooth[] { a.t1, a.t2, a.t3, a.t4, a.t5, a.t6, a.t7, a.t8, a.t9, a.t10, a.t11, a.t12, a.t13, a.t14 };
	}

	/** Picks the tool up by its handle, holds its working end (rect) on the target for n updates, lets go. */
	private void hold(final dentistMyToolRect handle, final Rectangle rect, final float[] target, final int n) {
		// The handle gives the tool sprite that follows the finger. Its position before the
		// pick-up fixes the offset of the working rectangle.
		final AnimatedSprite tool = handle.selectedtool();
		Play.pickUp(a, handle, tool, a.desk1);
		final float[] end = Play.centre(rect);
		// This holds when the dragged tool is centred on the finger. For example, with a target x
		// of 300, a rect centre 40 px right of the tool's left edge and a width of 100, the finger
		// goes to 300 - 40 + 50 = 310. The tool's left edge then lands at 260 and the rect centre
		// at 300.
		final float x = target[0] - (end[0] - tool.getX()) + tool.getWidth() / 2;
		final float y = target[1] - (end[1] - tool.getY()) + tool.getHeight() / 2;
		Play.move(a, x, y);
		Play.updates(n);
		Play.up(a, x, y);
	}

	private dentistMyToolRect handleFor(final int condition) {
		// The index is the tooth's Condition_Number. 0 is the rotten tooth, pulled with r6t; 1 to
		// 4 use r3t, r1t, r2t and r8t in turn.
		return new dentistMyToolRect[] { a.r6t, a.r3t, a.r1t, a.r2t, a.r8t }[condition];
	}

	private void treat(final dentistTooth tooth) {
		final dentistMyToolRect handle = handleFor(tooth.Condition_Number);
		// A rotten tooth needs a single update of contact and then 2.1 s for the pulled tooth to
		// drop. Every other condition needs the tooth's own tool rect held on it for 62 updates.
		if (tooth.Condition_Number == 0) {
			hold(handle, a.r6, Play.centre(tooth), 1);
			Play.seconds(2.1);
		} else {
			hold(handle, tooth.get_tool_rect(), Play.centre(tooth), 62);
		}
	}

	private void popTheBlister() {
		// r4 is the injection's working end, and one update of contact pops the blister.
		hold(a.r4t, a.r4, Play.centre(a.blister), 1);
	}

	private void freshenTheBreath() {
		// The freshener aims its r7 at the r11 rectangle, not at a sprite.
		hold(a.r7t, a.r7, Play.centre(a.r11), 1);
	}

	@Test
	public void nothingIsTouchableUntilThePatientSitsDown() {
		Settings.PatientNumber = "3";
		a = Play.start(dentistTreatmentActivity.class);
		assertTrue(a.finalpatient.isVisible());
		// Before sitting, only finalpatient shows.
		assertFalse(a.patient.isVisible() || a.mouth.isVisible());
		Play.down(a, a.tasksbtn);
		// Pressing tasks before the sit-down must not show the x-ray.
		assertFalse(a.xray.isVisible());
		Play.seconds(3.1);
		assertTrue(a.patient.isVisible() && a.mouth.isVisible() && a.blister.isVisible());
		assertFalse(a.finalpatient.isVisible());
		// The mouth voice has played exactly once by the time the patient sits.
		assertEquals(1, a.mouthw.getPlayCount());
		Play.down(a, a.tasksbtn);
		assertTrue(a.xray.isVisible());
	}

	@Test
	public void theXRayShowsTheUntreatedTeethWhileHeld() {
		visit("1");
		dentistTooth treated = null;
		for (final dentistTooth t : teeth()) {
			// Only the first diseased tooth is treated, so that one tooth with tag 1 can be
			// compared against the untreated rest.
			if (t.Condition_Number != 0 && treated == null) {
				treat(t);
				treated = t;
			}
		}
		Play.down(a, a.tasksbtn);
		// Visibility of the red marks is set in reddentistTooth's update, so updates must run
		// after the press.
		Play.updates(2);
		assertTrue(a.xray.isVisible());
		assertFalse("a treated tooth has no red mark", ((Sprite) treated.getredtooth()).isVisible());
		for (final dentistTooth t : teeth()) {
			// Each red mark shows exactly when its tooth's tag is 0, because reddentistTooth needs
			// both the x-ray tag 1 and its own tag 0.
			assertEquals(t.getTag() == 0, ((Sprite) t.getredtooth()).isVisible());
		}
		Play.up(a, Play.centre(a.tasksbtn)[0], Play.centre(a.tasksbtn)[1]);
		Play.updates(2);
		assertFalse(a.xray.isVisible() || a.redt1.isVisible());
	}

	@Test
	public void theDeskSpinsTheToolbox() {
		visit("1");
		final float[] desk = Play.centre(a.desk1);
		Play.down(a, desk[0], desk[1]);
		Play.move(a, desk[0] - 20, desk[1]);
		Play.move(a, desk[0] - 20, desk[1]);
		// The asserted angles show 3 degrees per move toward the drag side. Two moves 20 px left
		// of the press reach -6, and one move 20 px right brings it back to -3.
		assertEquals(-6, a.toolbox.getRotation(), 0);
		Play.move(a, desk[0] + 20, desk[1]);
		assertEquals(-3, a.toolbox.getRotation(), 0);
	}

	private void rinse(final int k) {
		// This drags the water from (60, 700) to the mouth at (245, 789) and holds it for 20k + 1
		// updates. For k = 2 that is 41 updates, and the test sees fill tile 2.
		Play.down(a, 60, 700);
		Play.move(a, 245, 789);
		Play.updates(20 * k + 1);
	}

	@Test
	public void theWaterSprayFillsTheMouth() {
		visit("1");
		rinse(2);
		assertTrue(a.sprinkler.isVisible());
		assertTrue(a.fill.isVisible());
		assertEquals(2, a.fill.getCurrentTileIndex());
		Play.updates(60);
		// Another 60 updates stop at tile 3, the cap.
		assertEquals("at most 3", 3, a.fill.getCurrentTileIndex());
		Play.up(a, 245, 789);
		// On release the water returns to (-378, 440), the spray hides and the fill tag goes back
		// to 0.
		assertEquals(-378, a.water.getX(), 0);
		assertEquals(440, a.water.getY(), 0);
		assertFalse(a.sprinkler.isVisible());
		assertEquals(0, a.fill.getTag());
	}

	@Test
	public void theSuckerEmptiesTheMouth() {
		visit("1");
		// rinse(3) takes the fill to tile 3 before the sucker starts.
		rinse(3);
		Play.up(a, 245, 789);
		Play.down(a, 480, 700);
		Play.move(a, 360, 692);
		// The sucker held at (360, 692) for 41 updates lowers the fill to tile 1. 20 more updates
		// empty it, so the fill sprite hides.
		Play.updates(41);
		assertEquals(1, a.fill.getCurrentTileIndex());
		assertTrue(a.fill.isVisible());
		Play.updates(20);
		assertFalse(a.fill.isVisible());
		Play.up(a, 360, 692);
		// On release the sucker returns to (420, 460).
		assertEquals(420, a.sucker.getX(), 0);
		assertEquals(460, a.sucker.getY(), 0);
	}

	@Test
	public void brushingFillingScrapingAndCandyRemovalTreatTheirTeeth() {
		visit("2");
		for (final dentistTooth t : teeth()) {
			// The tag check skips teeth already treated earlier in the loop.
			if (t.Condition_Number != 0 && t.getTag() == 0) {
				treat(t);
				assertFalse(t.mydisease.isVisible());
				assertEquals(1, t.getTag());
				assertEquals(1, ((Sprite) t.getredtooth()).getTag());
			}
		}
		int treated = 0;
		for (final dentistTooth t : teeth()) {
			treated += t.getTag();
		}
		// The fourteen tags must add up to Settings.treated_teeth, so 62 updates of contact count
		// a tooth once and not once per update.
		assertEquals("each tooth counted once, however long the tool is held", treated, Settings.treated_teeth);
	}

	@Test
	public void aRottenToothIsPulled() {
		dentistTooth rotten = null;
		// A visit may have no rotten tooth. Up to 30 fresh visits are tried until one has
		// Condition_Number 0.
		for (int i = 0; i < 30 && rotten == null; i++) {
			visit("1");
			for (final dentistTooth t : teeth()) {
				rotten = t.Condition_Number == 0 ? t : rotten;
			}
		}
		// Recorded to check the 200 px drop of the pulled tooth.
		final float y = rotten.mydisease.getY();
		hold(a.r6t, a.r6, Play.centre(rotten), 1);
		assertEquals(1, rotten.getTag());
		assertEquals(1, ((Sprite) rotten.getredtooth()).getTag());
		// The tooth hides as soon as it is pulled and shows again once its disease sprite has
		// dropped out of sight.
		assertFalse(rotten.isVisible());
		Play.seconds(2.1);
		assertEquals(y + 200, rotten.mydisease.getY(), 0.01);
		assertFalse(rotten.mydisease.isVisible());
		assertTrue(rotten.isVisible());
	}

	@Test
	public void theInjectionPopsTheBlister() {
		visit("3");
		popTheBlister();
		assertFalse(a.blister.isVisible());
		assertEquals(1, a.blister.getTag());
		// Patient "3" has a blister. Popping it plays the injection sound and the ouch voice once.
		assertTrue(a.injectionse.isPlaying());
		assertEquals(1, a.ouchw.getPlayCount());
	}

	@Test
	public void theFreshenerFreshensTheBreath() {
		visit("1");
		freshenTheBreath();
		assertTrue(a.freshner.isVisible());
		assertFalse(a.breathin.isVisible() || a.breathout.isVisible());
		// The breathin tag of 1 is the mark that allTreated also sets for the breath.
		assertEquals(1, a.breathin.getTag());
	}

	/** Every tooth, the blister and the breath treated: the gift shelf replaces the toolbox. */
	private void allTreated() {
		for (final dentistTooth t : teeth()) {
			// Tags are set directly. One update then lets the activity notice that everything is
			// done.
			t.setTag(1);
		}
		a.blister.setTag(1);
		a.breathin.setTag(1);
		Play.updates(1);
	}

	@Test
	public void finishingAllTeethBringsTheGiftRope() {
		visit("1");
		allTreated();
		assertEquals(1, a.giftr.getTag());
		// Both the gift rope and the light button get tag 1, and the toolbox is removed from the
		// scene.
		assertEquals(1, a.lightbtn.getTag());
		assertFalse(a.toolbox instanceof org.andengine.entity.Entity && ((org.andengine.entity.Entity) a.toolbox).hasParent());
		assertSame(a.scene, a.giftr.getParent());
		Play.down(a, a.tasksbtn);
		// With the shelf up, pressing tasks no longer shows the x-ray.
		assertFalse("only the rope, water and sucker answer", a.xray.isVisible());
	}

	private void pullTheRope() {
		Play.tap(a, a.rope);
		// 1.6 s lets the gift shelf settle at y -40.
		Play.seconds(1.6);
	}

	@Test
	public void pullingTheRopeBringsTheGiftShelf() {
		visit("1");
		allTreated();
		pullTheRope();
		assertEquals(-40, a.giftr.getY(), 0.01);
		assertFalse(a.up.isVisible());
		Play.down(a, 60, 700);
		Play.move(a, 245, 789);
		// Once the gifts are out, dragging the water leaves it parked at x -378.
		assertEquals("the water is put away", -378, a.water.getX(), 0);
	}

	@Test
	public void giftPagesAreBrowsed() {
		visit("1");
		allTreated();
		pullTheRope();
		Play.tap(a, a.nextcatr);
		assertFalse(a.gift1.isVisible());
		assertTrue(a.gift2.isVisible());
		Play.tap(a, a.prevcatr);
		assertTrue(a.gift1.isVisible());
		assertFalse(a.gift2.isVisible());
	}

	@Test
	public void aLockedGiftIsBoughtForFiftyCoinsOrNot() {
		visit("1");
		allTreated();
		pullTheRope();
		// Prefs.setCoins adds to the balance. 30 coins are short of a gift's 50, so the tap only
		// shows the toast.
		Prefs.setCoins(30);
		Play.tap(a, a.g3);
		Play.updates(1);
		assertEquals("You dont have sufficient coins to give gifts, Treat more patients to earn coins", ShadowToast.getTextOfLatestToast());
		assertEquals(30, Prefs.getCoins());
		// A second 30 brings the balance to 60. Buying g3 costs 50 and leaves 10, removes its lock
		// child and updates the counter.
		Prefs.setCoins(30);
		Play.tap(a, a.g3);
		assertEquals(10, Prefs.getCoins());
		assertTrue(Prefs.getunlockgift3());
		assertEquals(0, a.g3.getChildCount());
		assertEquals("10", a.scoretext2.getText().toString());
	}

	private void giveTheFirstGift() {
		Play.tap(a, a.g1);
		// 0.7 s lets the gift reach the patient.
		Play.seconds(0.7);
	}

	@Test
	public void theCelebrityIsGivenAGift() {
		visit("1");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		assertTrue(Settings.has_gift);
		assertTrue(a.stars.hasParent());
		assertFalse(a.mouth.isVisible() || a.patient.isVisible());
		// The seated patient and mouth are replaced by finalpatient with sparkles and stars, and
		// next appears.
		assertTrue(a.finalpatient.isVisible() && a.sparkle.hasParent());
		assertTrue(a.next.isVisible());
	}

	@Test
	public void doneShowsTheScoreAndPaysIt() {
		visit("7");
		// Patient "7" scores 50, paid onto the 1 coin set here: 51. The result shows coin tile 2.
		Prefs.setCoins(1);
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		assertTrue(a.scorebg.hasParent());
		assertEquals("50", a.scoretext3.getText().toString());
		assertEquals(51, Prefs.getCoins());
		assertEquals(2, a.coins.getCurrentTileIndex());
	}

	@Test
	public void okGoesToTheCelebration() {
		visit("3");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		// Patient "3" earns coin tile 1 on the score board.
		assertEquals(1, a.coins.getCurrentTileIndex());
		Play.tap(a, a.ok);
		// ok clears has_gift, opens FinalActivity and finishes the dentist room.
		assertFalse(Settings.has_gift);
		assertEquals(FinalActivity.class.getName(), Play.nextScreen(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void upgradeOpensTheStore() {
		visit("3");
		allTreated();
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		Play.tap(a, a.getmore);
		// Upgrade on the score board opens the store.
		assertEquals(StoreActivity.class.getName(), Play.nextScreen(a));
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
		Play.tap(a, a.next);
		Play.back(a);
		// Back on the score board sets glow's tag to 1. Not now puts it back to 0 and resumes the
		// music.
		assertEquals(1, a.glow.getTag());
		Play.tap(a, a.exitDialog.negativeButton);
		assertNull(a.scene.getChildScene());
		assertTrue(a.bgMusic.isPlaying());
		assertEquals(0, a.glow.getTag());
	}

	@Test
	public void aWholeVisitEndsInTheCelebration() {
		visit("6");
		// With the balance at 0, the whole visit must pay exactly 50.
		Prefs.setCoins(0);
		// Only untreated teeth are treated, since the tool pass would not change a tooth that is
		// already done.
		for (final dentistTooth t : teeth()) {
			if (t.getTag() == 0) {
				treat(t);
			}
		}
		popTheBlister();
		freshenTheBreath();
		// One update after the last cure, the room sees that everything is done and raises the
		// gift shelf.
		Play.updates(1);
		assertEquals("the gift shelf is ready", 1, a.giftr.getTag());
		pullTheRope();
		giveTheFirstGift();
		Play.tap(a, a.next);
		assertEquals(50, Prefs.getCoins());
		Play.tap(a, a.ok);
		assertEquals(FinalActivity.class.getName(), Play.nextScreen(a));
	}
}
