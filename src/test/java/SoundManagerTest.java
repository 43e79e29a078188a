/*
 * Tests SoundManager through its statics. One manager is built once so that its players exist, and
 * each test starts with currentSoundId at 0. Tone players come from this program's Manager, whose
 * start reports END_OF_MEDIA and whose stop reports STOPPED to listeners at once. MIDI players run
 * in the emulator and end on their own, which awaitEnd polls for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sounds, through SoundManager with the tone device stand-in and the emulator's MIDI player.
 */
public class SoundManagerTest {
    private static SoundManager manager;

    @BeforeClass
    public static void create() {
        manager = new SoundManager();
    }

    @Before
    public void quiet() {
        // currentSoundId is static, and an id left by an earlier test would be weighed against the
        // next playSound.
        SoundManager.currentSoundId = 0;
    }

    private static Player player(String name) throws Exception {
        return (Player) TestSupport.get(SoundManager.class, name);
    }

    private static void awaitEnd() throws Exception {
        TestSupport.await("the sound ends", 5, () -> SoundManager.currentSoundId == 0);
    }

    @Test
    public void eachSoundIdGetsItsOwnPlayer() throws Exception {
        // Taken in pairs, 4 then 5 and 11 then 15: starting the second stops the first player, and
        // the id becomes the second's.
        int[] ids = { 4, 5, 11, 15 };
        String[] players = { "coinPlayer", "pickupPlayer", "dancePlayer", "edancePlayer" };
        for (int i = 0; i < ids.length; i += 2) {
            SoundManager.playSound(ids[i]);
            Player first = player(players[i]);
            assertEquals(Player.STARTED, first.getState());
            SoundManager.playSound(ids[i + 1]);
            Player second = player(players[i + 1]);
            assertNotSame(first, second);
            assertEquals(Player.STARTED, second.getState());
            assertNotEquals(Player.STARTED, first.getState());
            assertEquals(ids[i + 1], SoundManager.currentSoundId);
            awaitEnd();
        }
    }

    @Test
    public void playSoundDropsALowerPairAndLetsALaterPairPass() {
        // Id 6 drops requests for 4 and 1 but lets 10 replace it; ids 3 and 13 let lower ids
        // through.
        SoundManager.currentSoundId = 6;
        SoundManager.playSound(4);
        SoundManager.playSound(1);
        assertEquals(6, SoundManager.currentSoundId);
        SoundManager.playSound(10);
        assertEquals(10, SoundManager.currentSoundId);
        // Ids 0 to 3 and above 10 let every request pass.
        SoundManager.currentSoundId = 3;
        SoundManager.playSound(1);
        assertEquals(1, SoundManager.currentSoundId);
        SoundManager.currentSoundId = 13;
        SoundManager.playSound(2);
        assertEquals(2, SoundManager.currentSoundId);
    }

    @Test
    public void idTwelveHoldsEveryRequestUntilAPlayerEventButNotIfItCannotStart() throws Exception {
        // While the id is 12, even a tone request is held back until an event from the toneB
        // player clears it. A closed round-win player cannot start, so id 12 does not stay set and
        // 3 passes.
        SoundManager.currentSoundId = 12;
        SoundManager.playSound(3);
        assertEquals(12, SoundManager.currentSoundId);
        manager.playerUpdate(player("toneBPlayer"), PlayerListener.END_OF_MEDIA, null);
        SoundManager.playSound(3);
        assertEquals(3, SoundManager.currentSoundId);
        // A round-win player that the device refuses to start sends no event to clear id 12.
        Player refused = Manager.createPlayer(getClass().getResourceAsStream("/sound/wround.mid"), "audio/midi");
        refused.close();
        Field wround = SoundManager.class.getDeclaredField("wroundPlayer");
        wround.setAccessible(true);
        wround.set(null, refused);
        SoundManager.playSound(12);
        SoundManager.playSound(3);
        assertEquals(3, SoundManager.currentSoundId);
    }

    @Test
    public void playerEventsResetTheIdAndDropOnlyFinishedMidiPlayers() throws Exception {
        // ERROR resets the id but keeps scufflePlayer, which is cleared only after its sound ends.
        // STOPPED drops and closes the self-removal player, but leaves the tone player in place
        // and open.
        SoundManager.playSound(6);
        Player scuffle = player("scufflePlayer");
        manager.playerUpdate(scuffle, PlayerListener.ERROR, null);
        assertEquals(0, SoundManager.currentSoundId);
        assertSame(scuffle, player("scufflePlayer"));
        SoundManager.currentSoundId = 6;
        awaitEnd();
        assertEquals(null, player("scufflePlayer"));
        SoundManager.playSound(7);
        Player selfRemoval = player("selfRemovalPlayer");
        manager.playerUpdate(selfRemoval, PlayerListener.STOPPED, null);
        assertEquals(null, player("selfRemovalPlayer"));
        assertEquals(Player.CLOSED, selfRemoval.getState());
        Player tone = player("toneAPlayer");
        SoundManager.playSound(1);
        manager.playerUpdate(tone, PlayerListener.STOPPED, null);
        assertEquals(0, SoundManager.currentSoundId);
        assertSame(tone, player("toneAPlayer"));
        assertNotEquals(Player.CLOSED, tone.getState());
    }
}
