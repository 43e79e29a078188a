/*
 * Runs the whole game end to end. startTheGame launches NVS with no window, waits for its canvas,
 * and loads Pet and SoundManager through the canvas's class loader so that TestSupport can read
 * their statics. Each test presses keys or calls the host's lifecycle methods, then polls fields
 * or a freshly recorded paint until the expected state shows. Later tests rest on earlier ones:
 * test03 hatches the eggs that tests 04 to 09 act on as children, and test10 ends the game, so it
 * must run last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game's jobs as its users see them: NVS started by MicroEmulator with no window, keys sent
 * through the host's display. The emulator loads the game in its own class loader, so the game's
 * classes are reached through the display and reflection. The tests run in order on one game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    private static MIDlet midlet;
    private static MIDletAccess host;
    private static Displayable canvas;
    private static Class pet;
    private static Class sounds;

    @BeforeClass
    public static void startTheGame() throws Exception {
        // Headless.main can return before the MIDlet is up, so the wait polls for up to 20 seconds
        // for an NVS MIDlet with a current displayable before any field below is read.
        Headless.main(new String[] { "NVS" });
        TestSupport.await("NVS starts", 20, () -> MIDletBridge.getCurrentMIDlet() != null
            && MIDletBridge.getCurrentMIDlet().getClass().getName().equals("NVS")
            && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
        midlet = MIDletBridge.getCurrentMIDlet();
        host = MIDletBridge.getMIDletAccess(midlet);
        canvas = Display.getDisplay(midlet).getCurrent();
        // Loading by name through the canvas's loader gives the classes the running game uses; Pet
        // from the test classpath would be a separate class whose statics the game never changes.
        pet = canvas.getClass().getClassLoader().loadClass("Pet");
        sounds = canvas.getClass().getClassLoader().loadClass("SoundManager");
    }

    /**
     * Passing a Class makes TestSupport.get read a static field, here one of GameCanvas's sheets.
     */
    private static Object sheet(String name) throws Exception {
        return TestSupport.get(canvas.getClass(), name);
    }

    private static Object[] pets() throws Exception {
        return (Object[]) TestSupport.get(canvas, "pets");
    }

    private static int soundId() throws Exception {
        return TestSupport.getInt(sounds, "currentSoundId");
    }

    /**
     * Each call runs GameCanvas.paint into a new RecordingGraphics, so it shows one frame as it
     * stands then; the game thread may step between two calls.
     */
    private static RecordingGraphics paint() {
        RecordingGraphics g = new RecordingGraphics();
        host.getDisplayAccess().paint(g);
        return g;
    }

    /**
     * True when every pet's field holds the value.
     */
    private static boolean all(String field, int value) throws Exception {
        for (Object each : pets()) {
            if (TestSupport.getInt(each, field) != value) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits until no MIDI sound plays, so that none holds back the key's sound or ends during it,
     * then presses the key.
     */
    private static void press(int key) throws Exception {
        // Ids below 4 let any later request pass, as SoundManagerTest checks, so the key's own
        // sound cannot be dropped and awaitSound can see it.
        TestSupport.await("the sound ends", 5, () -> soundId() < 4);
        host.getDisplayAccess().keyPressed(key);
    }

    private static void awaitSound(int id) throws Exception {
        // Ids follow GameCanvas.SOUNDS, so key 7 is checked with 9 and key 9 with 6.
        TestSupport.await("sound " + id, 5, () -> soundId() == id);
    }

    private static void await(String message, Callable<Boolean> condition) throws Exception {
        TestSupport.await(message, 5, condition);
    }

    private static boolean themeStarted() throws Exception {
        // Null until SoundManager creates the theme player, so a missing player counts as not
        // playing.
        Player theme = (Player) TestSupport.get(sounds, "jackpotPlayer");
        return theme != null && theme.getState() == Player.STARTED;
    }

    @Test
    public void test01StartShowsTheEggsWithTheirSheetsAndPlaysTheTheme() throws Exception {
        assertEquals("GameCanvas", canvas.getClass().getName());
        // The theme starts from showNotify, which comes after the canvas is current, so it can lag
        // the start checked above.
        await("the theme plays", GameTest::themeStarted);
        for (String name : new String[] { "sheetA", "sheetB", "sheetC", "sheet0", "sheet1", "sheet2",
            "sheet3" }) {
            assertNotNull(name, sheet(name));
        }
        // GameCanvas builds every egg with stage 103.
        assertTrue(all("stage", 103));
        // An egg draws its sprite only from sparkle step 13, as PetTest checks, so early frames
        // hold fewer than eight images.
        await("eight eggs are drawn", () -> paint().images.size() == 8);
        // Compared as sets: eggs draw only from sheetA and sheetB, and each sheet is used at least
        // once.
        assertEquals(new HashSet<Object>(Arrays.asList(sheet("sheetA"), sheet("sheetB"))),
            new HashSet<Object>(paint().images));
    }

    @Test
    public void test02PauseStopsTheLoopAndTheThemeAndStartResumesThem() throws Exception {
        host.pauseApp();
        // A step that was under way when the pause came ends first.
        Thread.sleep(150);
        int cycle = TestSupport.getInt(pet, "cycle");
        Thread.sleep(300);
        assertEquals(cycle, TestSupport.getInt(pet, "cycle"));
        // The loop resumes only when showNotify clears paused, which needs the same canvas to be
        // current again.
        host.startApp();
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        await("the loop runs", () -> TestSupport.getInt(pet, "cycle") > cycle);
        await("the theme plays", GameTest::themeStarted);
        // Kept to check that pause leaves this player out of STARTED; the last startApp leaves the
        // game running for the tests after it.
        Player theme = (Player) TestSupport.get(sounds, "jackpotPlayer");
        host.pauseApp();
        assertNotEquals(Player.STARTED, theme.getState());
        host.startApp();
    }

    @Test
    public void test03EggsWakeCountDownAndHatchIntoChildren() throws Exception {
        // An egg wakes on its 69th tick and each step takes at least 100 ms, so about 7 seconds
        // pass before any countdown; 20 seconds also covers the countdowns.
        TestSupport.await("the eggs hatch", 20, () -> all("stage", 0x65));
        Object[] pets = pets();
        for (int slot = 0; slot < pets.length; slot++) {
            // run hatches each slot as new Pet(slot & 3, 0x65), so slots 0 to 7 expect 0, 1, 2, 3,
            // 0, 1, 2, 3.
            assertEquals(slot & 3, TestSupport.getInt(pets[slot], "imageIndex"));
        }
    }

    @Test
    public void test04ChildrenStandAndBlink() throws Exception {
        // In layout 0x35 without alternate sheets each child draws from the sheet of its
        // imageIndex; every index 0 to 3 occurs twice, so all four sheets appear.
        List<Object> sheets = Arrays.asList(sheet("sheet0"), sheet("sheet1"), sheet("sheet2"),
            sheet("sheet3"));
        RecordingGraphics g = paint();
        assertEquals(new HashSet<Object>(sheets), new HashSet<Object>(g.images));
        assertTrue(all("state", 0));
        // dcd70b is the blink colour of index 0 in layout 0x35; a pet blinks only while animTimer
        // is under 3, so this waits for that window.
        TestSupport.await("a child blinks", 10, () -> paint().calls.contains("color dcd70b"));
    }

    @Test
    public void test05Keys1To3PlayTheJumps() throws Exception {
        for (int variant = 1; variant <= 3; variant++) {
            // keyPressed hands keyCode - KEY_NUM0 to startPlay, and SOUNDS[1] to SOUNDS[3] are 1
            // to 3, so variant n plays sound n.
            press(Canvas.KEY_NUM0 + variant);
            int expected = variant;
            await("jump " + variant, () -> all("state", 1) && all("variant", expected));
            awaitSound(variant);
            // Plays last up to 8 ticks, and the next key should find every pet standing.
            await("the jump ends", () -> all("state", 0));
        }
    }

    @Test
    public void test06Key4AnimatesUntilAHeldPoseAndKey5HoldsAndStopsAPose() throws Exception {
        // The canvas's counter goes 0 to 1 here and 1 to 2 on the second press, since it is
        // animation % 4 + 1.
        press(Canvas.KEY_NUM4);
        await("animation 1", () -> all("state", 8) && all("frame", 1));
        awaitSound(4);
        // A one-shot animation ends held in state 7 with the frame it played.
        await("the animation holds", () -> all("state", 7) && all("frame", 1));
        press(Canvas.KEY_NUM4);
        await("animation 2", () -> all("state", 8) && all("frame", 2));
        // The first press sets holding, so every pet gets setAnimation(2); the second clears it,
        // so setAnimation(0) stops the pose. Both play SOUNDS[5], which is 5.
        press(Canvas.KEY_NUM5);
        await("the pose holds", () -> all("state", 7) && all("frame", 2));
        awaitSound(5);
        press(Canvas.KEY_NUM5);
        await("the pose stops", () -> all("state", 0));
        awaitSound(5);
    }

    @Test
    public void test07Keys7And9MakeThePetsSadAndAngry() throws Exception {
        press(Canvas.KEY_NUM7);
        await("sad", () -> all("state", 9));
        awaitSound(9);
        press(Canvas.KEY_NUM9);
        await("angry", () -> all("state", 10));
        awaitSound(6);
    }

    @Test
    public void test08Key0StartsAndStopsTheDance() throws Exception {
        press(Canvas.KEY_NUM0);
        // mode is static on Pet, so one read covers every pet; keyPressed toggles on whether it is
        // 4.
        await("dance", () -> TestSupport.getInt(pet, "mode") == 4);
        awaitSound(11);
        // After setSpecialMode, frameIndex reaches 2 after four updateFrame calls, which shows the
        // dance is stepping.
        await("the dance steps on", () -> TestSupport.getInt(pet, "frameIndex") == 2);
        press(Canvas.KEY_NUM0);
        await("the dance stops", () -> TestSupport.getInt(pet, "mode") == 0);
        awaitSound(15);
    }

    @Test
    public void test09KeysPoundAndStarSwitchTheLayoutAndTheSheets() throws Exception {
        List<Object> own = Arrays.asList(sheet("sheet0"), sheet("sheet1"), sheet("sheet2"),
            sheet("sheet3"));
        Object shared = sheet("sheetC");
        // In layout 0x34 without alternate sheets, body parts come from sheetC only.
        press(Canvas.KEY_POUND);
        await("layout 0x34", () -> TestSupport.getInt(canvas, "layout") == 0x34);
        assertEquals(Collections.singleton(shared), new HashSet<Object>(paint().images));
        // Star with 0x34 moves drawing to the own sheets; pound back to 0x35 with star still on
        // gives sheetC again, and the last star restores useAltSheets to false.
        press(Canvas.KEY_STAR);
        await("the alternate sheets", () -> own.containsAll(paint().images));
        press(Canvas.KEY_POUND);
        await("layout 0x35", () -> TestSupport.getInt(canvas, "layout") == 0x35);
        assertEquals(Collections.singleton(shared), new HashSet<Object>(paint().images));
        press(Canvas.KEY_STAR);
        await("the own sheets", () -> own.containsAll(paint().images));
    }

    @Test
    public void test10ExitEndsTheGame() throws Exception {
        // With the MIDlet destroyed, the bridge should no longer report it as current.
        host.destroyApp(true);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
