/*
 * Tests Pet's rules without the emulator. loadSheets puts new Image objects into GameCanvas's
 * static sheets so that assertSame can tell which sheet a draw used, and resets useAltSheets and
 * Pet's static mode, since statics carry over between tests. Tests call tick and draw by hand in
 * the order GameCanvas.run and paint use, then read what RecordingGraphics logged. Pet's statics
 * mode, frameIndex and pointer are shared by every pet, so a value read there shows the last pet
 * or call that set it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules that the pets' jobs rest on, straight on Pet with a recording Graphics.
 */
public class PetTest {
    /** The blink line colours of image indexes 0 to 3 in layout 0x35. */
    private static final int[] BLINK = { 0xDCD70B, 0xEBCEE1, 0xC27F26, 0x841981 };

    @Before
    public void loadSheets() {
        // Each sheet is a distinct object, so identity checks below tell one from another.
        GameCanvas.sheetA = new Image();
        GameCanvas.sheetB = new Image();
        GameCanvas.sheetC = new Image();
        GameCanvas.sheet0 = new Image();
        GameCanvas.sheet1 = new Image();
        GameCanvas.sheet2 = new Image();
        GameCanvas.sheet3 = new Image();
        GameCanvas.useAltSheets = false;
        Pet.setNormalMode();
    }

    /**
     * Fixed at x 20 and y 30; expected strings such as "image 25 19 20" depend on this, where 20
     * is the TOP|LEFT anchor, 16 | 4.
     */
    private static RecordingGraphics draw(Pet pet, int layout) {
        RecordingGraphics g = new RecordingGraphics();
        pet.draw(g, 20, 30, layout);
        return g;
    }

    /**
     * The one sheet that drawPart draws the part from, or null when it draws nothing.
     */
    private static Image part(int partId, int imageIndex, int layout) {
        RecordingGraphics g = new RecordingGraphics();
        // At most one image may be drawn, so null means the part is skipped for that index and
        // layout.
        Pet.drawPart(partId, imageIndex, g, 0, 0, layout, 10);
        assertTrue(g.images.size() <= 1);
        return g.images.isEmpty() ? null : g.images.get(0);
    }

    @Test
    public void eggSparklesEighteenStepsAndShowsItsSpriteFromPhaseFive() {
        // An egg sparkles in state 4 and draws white on each of its 18 steps, with its sprite only
        // from step 13; after the 18th tick it is in state 0.
        Pet egg = new Pet(4, 103);
        for (int step = 0; step < 18; step++) {
            RecordingGraphics g = draw(egg, 0x35);
            assertEquals(4, egg.state);
            assertTrue("sparkle at step " + step, g.calls.contains("color ffffff"));
            assertEquals("sprite at step " + step, step >= 13 ? 1 : 0, g.images.size());
            egg.tick();
        }
        assertEquals(0, egg.state);
        RecordingGraphics g = draw(egg, 0x35);
        assertFalse(g.calls.contains("color ffffff"));
        assertEquals(Arrays.asList(GameCanvas.sheetA), g.images);
        // Indexes 4 to 6 take the egg from row 13 of sheetA.
        assertTrue(g.calls.contains("image 25 19 20"));
    }

    @Test
    public void eggWakesOnItsFiftyFirstTickAndItsCountdownEndsNineStepsLater() throws Exception {
        // Built with 0, the egg gets imageIndex 1, so an egg's first argument is not its
        // imageIndex.
        Pet egg = new Pet(0, 103);
        assertEquals(1, egg.imageIndex);
        // 18 sparkle ticks plus 50 more leave the egg asleep, and the next tick wakes it.
        for (int tick = 0; tick < 18 + 50; tick++) {
            egg.tick();
        }
        assertFalse(egg.isAwake());
        assertFalse(egg.updateCountdown());
        egg.tick();
        assertTrue(egg.isAwake());
        egg.updateCountdown();
        assertEquals("pointer moves only when ready", -1, Pet.pointer);
        // With ready set, calls 1 to 7 return false with pointer 1 to 7, and the eighth returns
        // true with pointer 8 and progress 9.
        egg.ready = 1;
        for (int step = 1; step < 8; step++) {
            assertFalse(egg.updateCountdown());
            assertEquals(step, Pet.pointer);
        }
        assertTrue(egg.updateCountdown());
        assertEquals(8, Pet.pointer);
        assertEquals(9, egg.getProgress());
        // pointer is static and shared, so a new pet resets it for the next countdown.
        new Pet(0, 0x65);
        assertEquals("a new pet clears pointer", -1, Pet.pointer);
    }

    @Test
    public void startPlayLastsEightFiveAndFourTicksAndEggsRefuseIt() throws Exception {
        // variant asked, variant played, ticks it lasts
        int[][] plays = { { 3, 3, 8 }, { 2, 2, 5 }, { 1, 1, 4 }, { 7, 1, 4 } };
        Pet pet = new Pet(0, 0x65);
        // Each play is ticked one tick short of its length, staying in state 1 and drawing
        // something; the last tick returns it to 0. Variant 7 plays as 1.
        for (int[] play : plays) {
            assertTrue(pet.startPlay(play[0]));
            assertEquals(play[1], getVariant(pet));
            for (int tick = 1; tick < play[2]; tick++) {
                pet.tick();
                assertEquals(1, pet.state);
                assertFalse(draw(pet, 0x35).images.isEmpty());
            }
            pet.tick();
            assertEquals(0, pet.state);
        }
        // An egg refuses a play and keeps its state 4.
        Pet egg = new Pet(1, 103);
        assertFalse(egg.startPlay(1));
        assertEquals(4, egg.state);
    }

    private static int getVariant(Pet pet) throws Exception {
        return TestSupport.getInt(pet, "variant");
    }

    @Test
    public void animationEndsHeldInStateSevenFrameOneOnItsLastPhaseAndSetAnimationZeroStops()
            throws Exception {
        // layout, then the last phase of animations 1 to 4
        int[][] lastPhases = { { 0x34, 5, 4, 4, 4 }, { 0x35, 3, 6, 7, 4 } };
        // Each tick comes after a draw, as in the game loop. For layout 0x35, animation 2 has a
        // last phase of 6, so six draws and ticks pass in state 8; a seventh draw and tick leave
        // it in state 7 with frame 1.
        for (int[] layout : lastPhases) {
            for (int animation = 1; animation <= 4; animation++) {
                Pet pet = new Pet(0, 0x65);
                pet.startAnimation(animation);
                for (int phase = 0; phase < layout[animation]; phase++) {
                    assertFalse(draw(pet, layout[0]).images.isEmpty());
                    assertEquals(8, pet.state);
                    pet.tick();
                }
                assertFalse(draw(pet, layout[0]).images.isEmpty());
                pet.tick();
                assertEquals(7, pet.state);
                assertEquals(1, TestSupport.getInt(pet, "frame"));
            }
        }
        Pet pet = new Pet(0, 0x65);
        // Frame 2 is held once a tick has passed, while setAnimation(0) gives state 0 without a
        // tick.
        pet.setAnimation(2);
        pet.tick();
        assertEquals(7, pet.state);
        assertEquals(2, TestSupport.getInt(pet, "frame"));
        pet.setAnimation(0);
        assertEquals(0, pet.state);
    }

    @Test
    public void sadAndAngryLastAndEggsIgnoreThem() {
        Pet pet = new Pet(0, 0x65);
        Pet egg = new Pet(1, 103);
        // A child shows sad as state 9 and angry as state 10 after a tick; an egg stays in state
        // 4.
        pet.setSadState();
        egg.setSadState();
        pet.tick();
        assertEquals(9, pet.state);
        assertEquals(4, egg.state);
        pet.setAngryState();
        egg.setAngryState();
        pet.tick();
        assertEquals(10, pet.state);
        assertEquals(4, egg.state);
    }

    @Test
    public void updateFrameStepsEveryTwoCallsAndEachModeRestartsIt() {
        // frameIndex by cycle; past cycle 28 it stays at 8
        int[] sequence = { 0, 1, 2, 1, 3, 4, 3, 4, 3, 0, 1, 2, 1, 3, 4, 3, 4, 3, 5, 6, 5, 7, 5, 6, 5,
            8, 9, 8, 9, 8, 8 };
        // Both layouts must give the same sequence. setSpecialMode restarts frameIndex at 0 even
        // after the first layout left it at 8, and frameIndex moves once every two updateFrame
        // calls, which is why each cycle calls it twice.
        for (int layout = 0x34; layout <= 0x35; layout++) {
            Pet.setSpecialMode();
            assertEquals(4, Pet.mode);
            for (int cycle = 0; cycle < sequence.length; cycle++) {
                assertEquals("cycle " + cycle, sequence[cycle], Pet.frameIndex);
                Pet.updateFrame(layout);
                Pet.updateFrame(layout);
            }
            Pet.setNormalMode();
            assertEquals(0, Pet.mode);
            Pet.updateFrame(layout);
            assertEquals(0, Pet.frameIndex);
        }
    }

    @Test
    public void drawPartTakesItsSheetByLayoutAndAltSheetsAndSkipsPartsALayoutLacks() {
        Image[] own = { GameCanvas.sheet0, GameCanvas.sheet1, GameCanvas.sheet2, GameCanvas.sheet3 };
        for (int imageIndex = 0; imageIndex < 4; imageIndex++) {
            // Indexes 0 to 3 draw from their own sheets in 0x35 and from sheetC in 0x34; index 4
            // has no own sheet. useAltSheets swaps the two layouts' sources.
            assertSame(own[imageIndex], part(2, imageIndex, 0x35));
            assertSame(GameCanvas.sheetC, part(2, imageIndex, 0x34));
        }
        assertNull(part(2, 4, 0x35));
        GameCanvas.useAltSheets = true;
        assertSame(GameCanvas.sheetC, part(2, 1, 0x35));
        assertSame(GameCanvas.sheet1, part(2, 1, 0x34));
        GameCanvas.useAltSheets = false;
        // Part 7 exists only in 0x34 and part 11 only in 0x35; parts 8, 12 and 0 draw nothing in
        // the layouts tried.
        assertSame(GameCanvas.sheetC, part(7, 0, 0x34));
        assertNull(part(7, 0, 0x35));
        assertNull(part(8, 0, 0x35));
        assertSame(GameCanvas.sheet0, part(11, 0, 0x35));
        assertNull(part(11, 0, 0x34));
        assertNull(part(12, 0, 0x34));
        assertNull(part(0, 0, 0x35));
    }

    @Test
    public void drawClippedWithANegativeYClipsFromTheTopRow() {
        RecordingGraphics g = new RecordingGraphics();
        // With y at -3, the clip starts at 0 and is 11 tall, the image is offset to -92, and the
        // clip goes back to 176 by 208 afterwards.
        Pet.drawPart(15, 0, g, 10, -3, 0x35, 10);
        assertEquals(Arrays.asList("clip 10 0 12 11", "image 10 -92 20", "clip 0 0 176 208"), g.calls);
    }

    @Test
    public void standingPetBlinksInItsColourOnlyWhileItsTimerIsUnderThree() throws Exception {
        // A new pet blinks on its first draw, so its timer starts under 3. Over 150 ticks the
        // blink shows exactly while animTimer is under 3, at least once.
        for (int imageIndex = 0; imageIndex < 4; imageIndex++) {
            String colour = "color " + Integer.toHexString(BLINK[imageIndex]);
            assertTrue(colour, draw(new Pet(imageIndex, 0x65), 0x35).calls.contains(colour));
        }
        assertTrue(draw(new Pet(1, 0x65), 0x34).calls.contains("color 979c68"));
        Pet pet = new Pet(2, 0x65);
        int blinks = 0;
        for (int tick = 0; tick < 150; tick++) {
            pet.tick();
            boolean blink = draw(pet, 0x35).calls.contains("color c27f26");
            assertEquals(TestSupport.getInt(pet, "animTimer") < 3, blink);
            blinks += blink ? 1 : 0;
        }
        assertTrue(blinks > 0);
    }
}
