import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that records what the game draws: each call as a line of text, and the images drawn.
 */
class RecordingGraphics extends Graphics {
    final List<String> calls = new ArrayList<String>();
    final List<Image> images = new ArrayList<Image>();

    public void setColor(int rgb) {
        // toHexString gives lowercase with no leading zeros, so 0xFFFFFF is recorded as "color
        // ffffff".
        calls.add("color " + Integer.toHexString(rgb));
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        calls.add("line " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    public void setClip(int x, int y, int width, int height) {
        calls.add("clip " + x + " " + y + " " + width + " " + height);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        images.add(image);
        calls.add("image " + x + " " + y + " " + anchor);
    }

    /**
     * Records nothing, so backgrounds never show in calls or images.
     */
    public void fillRect(int x, int y, int width, int height) {
    }
}
