/*
 * Stand-in for the phone's tone device. MicroEmulator 2.0.4 has none: its Manager answers null for
 * "device://tone". This class replaces that Manager ahead of the emulator on the classpath of the
 * start command and of the tests, never in the game's own classes or jar. A tone player makes no
 * sound: start tells its listeners END_OF_MEDIA and stop tells them STOPPED. MIDI streams go on to
 * the emulator's own MIDI player.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.ToneControl;

import org.microemu.MIDletBridge;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (!"device://tone".equals(locator)) {
            throw new MediaException("No player for " + locator);
        }
        return new TonePlayer();
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        MidiAudioPlayer player = new MidiAudioPlayer();
        player.open(stream, type);
        MIDletBridge.addMediaPlayer(player);
        return player;
    }

    /**
     * A tone player that is its own ToneControl.
     */
    private static final class TonePlayer implements Player, ToneControl {
        private final Vector listeners = new Vector();
        private int state = UNREALIZED;

        private void tell(String event) {
            for (int i = 0; i < listeners.size(); i++) {
                ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, null);
            }
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public void removePlayerListener(PlayerListener listener) {
            listeners.removeElement(listener);
        }

        public void realize() {
            state = REALIZED;
        }

        public void prefetch() {
            state = PREFETCHED;
        }

        public void start() {
            // Unlike a real tone player, start sends END_OF_MEDIA at once, with no STARTED event
            // first, and the state never becomes STARTED.
            tell(PlayerListener.END_OF_MEDIA);
        }

        public void stop() {
            tell(PlayerListener.STOPPED);
        }

        public void setSequence(byte[] sequence) {
        }

        public Control getControl(String type) {
            return "ToneControl".equals(type) ? this : null;
        }

        public Control[] getControls() {
            return new Control[] { this };
        }

        public void deallocate() {
        }

        public void close() {
            state = CLOSED;
        }

        public long setMediaTime(long time) {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public int getState() {
            return state;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return "audio/x-tone-seq";
        }

        public void setLoopCount(int count) {
        }
    }
}
