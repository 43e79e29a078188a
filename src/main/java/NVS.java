/*
 * MIDlet that shows one GameCanvas: the constructor builds it, startApp sets it current, and
 * pauseApp and destroyApp clear the screen and reset the started flag.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class NVS extends MIDlet {
    public Display display;
    private GameCanvas gameCanvas;
    private boolean started = false;

    public NVS() {
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }

    public void pauseApp() {
        display.setCurrent(null);
        // Cleared so the next startApp sets the canvas current again; while it is true, startApp
        // does nothing.
        started = false;
        GameCanvas.pause();
    }

    public void startApp() {
        if (!started) {
            display.setCurrent(gameCanvas);
            started = true;
        }
    }

    public void destroyApp(boolean unconditional) {
        gameCanvas = null;
        started = false;
        display.setCurrent(null);
        this.notifyDestroyed();
    }
}
