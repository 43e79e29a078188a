import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen. It loads the sheets that Pet draws from, holds one pet for each egg sprite and
 * runs the game loop on its own thread, one step every 100 ms unless paused.
 */
public class GameCanvas extends Canvas implements Runnable {
    /** Egg sprites. */
    public static Image sheetA;
    public static Image sheetB;
    /** Body parts: sheetC, and sheet0 to sheet3 by the pet's imageIndex. */
    public static Image sheetC;
    public static Image sheet0;
    public static Image sheet1;
    public static Image sheet2;
    public static Image sheet3;
    /** Swaps which layout draws from sheetC and which from sheet0 to sheet3; key *. */
    public static boolean useAltSheets = false;

    /** The image indexes that Pet.draw has an egg sprite for, one egg each. */
    private static final int[] EGGS = { 1, 4, 7, 0xb, 0xc, 0xd, 0xf, 0x10 };
    /** The sound of keys 0 to 9; keys 0, 6 and 8 have none here. */
    private static final int[] SOUNDS = { 0, 1, 2, 3, 4, 5, 0, 9, 0, 6 };
    private static final int BACKGROUND = 0x2B4F6E;

    /** Set by pause, cleared by showNotify; the loop skips its steps while set. */
    private static volatile boolean paused;

    private final Pet[] pets = new Pet[EGGS.length];
    /** 0x35 or 0x34; key # switches. */
    private int layout = 0x35;
    /** The last one-shot animation that key 4 started, 1 to 4. */
    private int animation = 0;
    /** True while key 5 holds a pose. */
    private boolean holding = false;

    public GameCanvas(NVS midlet) {
        setFullScreenMode(true);
        try {
            sheetA = Image.createImage("/img/sheetA.png");
            sheetB = Image.createImage("/img/sheetB.png");
            sheetC = Image.createImage("/img/sheetC.png");
            sheet0 = Image.createImage("/img/sheet0.png");
            sheet1 = Image.createImage("/img/sheet1.png");
            sheet2 = Image.createImage("/img/sheet2.png");
            sheet3 = Image.createImage("/img/sheet3.png");
        } catch (IOException e) {
            // A sheet that is not loaded stays null, and Pet draws nothing from it.
        }
        new SoundManager();
        for (int slot = 0; slot < pets.length; slot++) {
            place(slot, new Pet(EGGS[slot], 103));
        }
        // Started last, once every slot holds a pet, so the loop never meets an empty slot.
        new Thread(this).start();
    }

    /**
     * Puts the pet in its slot. Positions keep a byte, so they hold grid cells: 4 columns, 2 rows.
     */
    private void place(int slot, Pet pet) {
        // Slot 6 gives column 2 (6 & 3) and row 1 (6 >> 2); slots 0 to 7 fill the 4 by 2 grid.
        pet.setPosX(slot & 3);
        pet.setPosY(slot >> 2);
        pets[slot] = pet;
    }

    /**
     * An awake egg runs its countdown in place of tick, which would wake it again on every call,
     * and hatches into a child when the countdown ends.
     */
    public void run() {
        while (true) {
            if (!paused) {
                for (int slot = 0; slot < pets.length; slot++) {
                    if (!pets[slot].isAwake()) {
                        pets[slot].tick();
                    } else if (pets[slot].updateCountdown()) {
                        // The child's imageIndex repeats by column, 0 to 3, so slots 1 and 5 both
                        // hatch children drawn from sheet1.
                        place(slot, new Pet(slot & 3, 0x65));
                        SoundManager.playSound(13);
                    }
                }
                Pet.updateFrame(layout);
                // Every step is drawn: draw is what ends a state-8 animation on its last phase.
                repaint();
                // serviceRepaints waits for that paint to finish, so the repaint requests of two
                // steps are not merged into one paint.
                serviceRepaints();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the loop for good; showNotify only clears paused and starts no
                // new thread.
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int slot = 0; slot < pets.length; slot++) {
            // Slot 7 (column 3, row 1) is drawn at x 8 + 3 * 44 = 140, y 40 + 104 = 144.
            pets[slot].draw(g, 8 + pets[slot].posX * 44, 40 + pets[slot].posY * 104, layout);
        }
    }

    /**
     * Keys 1 to 9 act on every pet, each with its sound; eggs refuse what Pet has them refuse. Key 0
     * starts and stops the dance, * swaps the sheets and # the layout.
     */
    protected void keyPressed(int keyCode) {
        if (keyCode == KEY_STAR) {
            useAltSheets = !useAltSheets;
        } else if (keyCode == KEY_POUND) {
            layout = layout == 0x35 ? 0x34 : 0x35;
        } else if (keyCode == KEY_NUM0) {
            // Mode 4 is the dance; any other mode starts it.
            if (Pet.mode == 4) {
                Pet.setNormalMode();
                SoundManager.playSound(15);
            } else {
                Pet.setSpecialMode();
                SoundManager.playSound(11);
            }
        } else {
            if (keyCode == KEY_NUM4) {
                // Cycles 1, 2, 3, 4, 1; the first press gives 1.
                animation = animation % 4 + 1;
            } else if (keyCode == KEY_NUM5) {
                holding = !holding;
            }
            for (int slot = 0; slot < pets.length; slot++) {
                switch (keyCode) {
                    case KEY_NUM1:
                    case KEY_NUM2:
                    case KEY_NUM3:
                        // MIDP key codes for 0 to 9 are consecutive, so this gives 1 to 3.
                        pets[slot].startPlay(keyCode - KEY_NUM0);
                        break;

                    case KEY_NUM4:
                        pets[slot].startAnimation(animation);
                        break;

                    case KEY_NUM5:
                        pets[slot].setAnimation(holding ? 2 : 0);
                        break;

                    case KEY_NUM7:
                        pets[slot].setSadState();
                        break;

                    case KEY_NUM9:
                        pets[slot].setAngryState();
                        break;

                    default:
                        // Keys 6, 8 and every non-digit key leave on the first slot, so no pet
                        // changes and SOUNDS is read only with an index from 1 to 9.
                        return;
                }
            }
            SoundManager.playSound(SOUNDS[keyCode - KEY_NUM0]);
        }
    }

    /**
     * Called by NVS.pauseApp: the loop stops and so does the theme.
     */
    public static void pause() {
        // paused is volatile so the loop thread sees the change at its next step; it keeps
        // sleeping 100 ms while paused.
        paused = true;
        SoundManager.stopMusic();
    }

    /**
     * The host calls this each time NVS makes the canvas current: the loop runs again and the theme
     * plays.
     */
    protected void showNotify() {
        paused = false;
        SoundManager.playThemeMusic();
    }
}
