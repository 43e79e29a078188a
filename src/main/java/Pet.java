/*
 * Keeps one pet's stage, sprite index and animation counters, and draws the pet with MIDP Graphics
 * from sprite sheets held by GameCanvas. tick moves the per-pet counters (state, phase, frame,
 * animTimer, delay) on by one step. draw turns those counters into a pose by calling drawPart once
 * per part, and drawPart cuts each rectangle out of a sheet through drawClipped. An egg instead
 * shows a marker effect from drawEffect and drawMarker, then a single sprite. A separate shared
 * frame sequence, restarted by setNormalMode or setSpecialMode and advanced by updateFrame,
 * replaces per-pet state in draw while the shared mode allows it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each instance keeps its own animation counters, but mode, kind, pointer, tick, frameIndex and
 * cycle are static. A change made through one pet, or through the static methods, is therefore
 * seen by every pet. For example, each new Pet sets pointer back to -1, whatever another pet had
 * written there.
 */
public final class Pet {

    /** Sprite sheet index. */
    public byte imageIndex;
    /** 103 = egg, 101 = child, greater than 0 = born. */
    public byte stage;
    /**
     * draw does not read this field or posY. It places the pet at the x and y passed to it, so a
     * caller that keeps the position here must pass it in itself.
     */
    public int posX;
    public int posY;
    public int level;

    /** bit1: awake (countdown running). */
    private byte flags;
    /** Countdown timer. */
    private byte countdown;
    /**
     * Ticks left before an egg calls wake. The constructor gives 50 only to eggs; other pets start
     * at 0. tick lowers it once per call, and only while the pet is an egg outside intro state 4.
     * From the first call that takes it below zero, every further such call calls wake again.
     */
    public int delay;

    /** Global animation mode (0 = normal, 4 = special). */
    public static int mode;
    /**
     * Read by drawPart for part 1, which adds two short lines while the value is below 3. It
     * starts at 0, so those lines show before the first tick. tick counts it down and reloads it
     * on the call that reaches 0 or less.
     */
    private int animTimer = 0;
    /**
     * Step counter whose direction depends on state. In state 4 it counts down from maxPhase, and
     * in state 1 from 8, 5 or 4. In state 8 it counts up from 0, and draw picks the pose from it.
     */
    private int phase = 0;
    /**
     * In state 1 this is the play pose index, raised once per tick. In states 7 and 8 it is the
     * chosen animation, 1 to 4, set by setAnimation or startAnimation. For an egg outside state 4
     * it is a wrapping counter advanced by tick.
     */
    private int frame = 0;
    /**
     * Read by both tick and draw. Values used here are 0 (the default pose), 1 (play, started by
     * startPlay), 4 (egg intro, set by the constructor), 7 (held pose), 8 (running animation), and
     * 9 and 10 (set by setSadState and setAngryState). draw also has poses for 2 and 3, which no
     * method in this class sets.
     */
    public int state = 0;
    /**
     * Selects which of the three play sequences state 1 draws: 3, 2 or 1. Only startPlay sets it.
     * The default 0 matches no branch in draw, so a pet placed in state 1 any other way draws
     * nothing there.
     */
    private byte variant;
    public static byte kind;
    public byte dirty;
    /**
     * When non-zero, updateCountdown copies the countdown position into the shared pointer before
     * each decrement. The constructor sets it to 0, so a caller has to set it to get pointer
     * updates.
     */
    public int ready;
    /**
     * Shared by every pet. updateCountdown writes 9 minus countdown for countdown 1 to 9, and -1
     * at countdown 0. Each constructor call also resets it to -1.
     */
    public static int pointer;
    /**
     * Shared call counter for updateFrame. It climbs to 2, then drops back to 0 as cycle advances,
     * so cycle moves once every two calls.
     */
    public static int tick;
    /**
     * Shared pose number, 0 to 9, written by updateFrame and by both mode setters. draw reads it
     * when the static mode is 4 or equals the drawing context. A value outside 0 to 9 would make
     * that branch draw nothing.
     */
    public static int frameIndex;
    /**
     * Shared step index into updateFrame's table. updateFrame never wraps it, so from step 29
     * onward every call yields frame 8 until a mode setter resets it.
     */
    public static int cycle;
    /**
     * Length of the egg intro. Field initialisers run before the constructor body, so the egg
     * branch there already sees 18 when it copies this into phase. draw then shows marker step
     * abs(phase - 18): 0 when the intro starts and 17 at phase 1.
     */
    public int maxPhase = 18;

    /**
     * Stage 103, the value isEgg tests, starts the pet in intro state 4 with phase 18, frame 0 and
     * delay 50. Every other stage starts in state 0 with delay 0 and a random frame of 0 or 1.
     * Both int arguments are narrowed to bytes, so only values from -128 to 127 are kept
     * unchanged.
     */
    public Pet(int imageIndex, int stage) {
        this.imageIndex = (byte) imageIndex;
        this.stage = (byte) stage;
        flags = 0;
        // Masking with 1 keeps only the lowest bit, so frame is 0 or 1 for any int the generator
        // returns, negative ones included.
        frame = RandomUtil.nextRandomInt() & 1;
        this.ready = 0;
        pointer = -1;
        if (stage == 103) { //creates the egg pet
            // State 4 makes tick count phase down from 18 and makes draw play the marker effect
            // before the egg sprite appears. Until phase reaches 0, the branch of tick that lowers
            // delay does not run for this egg.
            this.state = 4;
            this.frame = 0;
            this.phase = maxPhase;
            if (imageIndex == 0) { // index 0 is bumped to 1
                // After the bump, 0 and 1 select the same sprite row, 26, in draw's egg branch. An
                // unbumped 0 would match no case there and keep row 0.
                this.imageIndex = (byte) (this.imageIndex + 1);
            }
            // Trace: the intro takes 18 ticks, then delay drops from 50 below zero on the 51st egg
            // tick. wake therefore first fires on tick 69.
            this.delay = 50;
        }
        this.dirty = 0;
    }

    /**
     * The cast to byte keeps only the low eight bits, so 130 is stored as -126. setPosY and
     * setLevel narrow their argument the same way.
     */
    public final void setPosX(int value) {
        posX = (byte) value;
    }

    public final void setPosY(int value) {
        posY = (byte) value;
    }

    public final void setLevel(int value) {
        level = (byte) value;
    }

    /**
     * Sets countdown to 9 and bit 0x02 of flags. Calling it again restarts the count at 9.
     * updateCountdown changes nothing until this has run once.
     */
    public final void wake() {
        this.countdown = 9;
        this.flags |= 0x02;
    }

    /**
     * Tests only bit 0x02 of flags. wake is the only method in this class that sets it, and none
     * clears it.
     */
    public final boolean isAwake() {
        return (this.flags & 0x02) == 0x02;
    }

    /**
     * Becomes true once wake has run and updateCountdown has lowered countdown to 0 or below.
     * Because the flag stays set, it keeps returning true on later calls while countdown goes on
     * falling.
     */
    private boolean isDone() {
        return ((this.flags & 0x02) == 0x02) && (this.countdown <= 0);
    }

    /**
     * Counts the decrements since wake: 0 right after wake, 9 when countdown reaches 0, and more
     * than 9 if updateCountdown keeps being called.
     */
    public final int getProgress() {
        return 9 - this.countdown;
    }

    /**
     * 0x67 is 103, the stage the constructor treats as an egg. isChild below compares against
     * 0x65, which is 101.
     */
    public final boolean isEgg() {
        if (stage == 0x67) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isChild() {
        if (stage == 0x65) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any positive stage passes, so an egg (103) and a child (101) both report born. Only 0 and
     * negative byte values return false.
     */
    public final boolean isBorn() {
        if (stage > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Enters state 8 at phase 0. tick then raises phase by one per call, and draw picks the pose
     * for frames 1 to 4 from it. When draw renders the last pose of the sequence, it switches the
     * pet to state 7 with frame 1. Any other frame value draws nothing while in state 8.
     */
    public final void startAnimation(int frame) {
        state = 8;
        phase = 0;
        this.frame = frame;
    }

    /**
     * A value of 0 returns to the default pose but leaves phase and frame as they were. Any other
     * value holds that frame in state 7 and resets phase. draw only has state 7 poses for frames 1
     * and 2, so other values draw nothing.
     */
    public final void setAnimation(int frame) {
        if (frame == 0) {
            state = 0;
        } else {
            state = 7;
            phase = 0;
            this.frame = frame;
        }
    }

    /**
     * Draws a small white marker whose size follows type. Types 1 and 7 give a two-pixel diagonal
     * at (x+5, y+5); 2 and 6 a cross with four-pixel arms; 3 and 5 a cross with five-pixel arms.
     * Type 4 is the four-pixel cross plus two-pixel dashes on the four edges of the 10 by 10 box
     * at (x, y). Types 1 to 7 therefore grow and then shrink. The colour is set even for a type
     * with no case, which draws nothing.
     */
    private static void drawMarker(Graphics graphics, int x, int y, int type) {
        graphics.setColor(0x00FFFFFF);
        switch (type) {
            case 1:
            case 7:
                graphics.drawLine(x + 5, y + 5, x + 6, y + 6);
                break;

            case 2:
            case 6:
                graphics.drawLine(x + 4, y + 5, x + 5 + 2, y + 5);
                graphics.drawLine(x + 5, y + 4, x + 5, y + 4 + 3);
                break;

            case 5:
            case 3:
                graphics.drawLine(x + 3, y + 5, x + 5 + 2, y + 5);
                graphics.drawLine(x + 5, y + 3, x + 5, y + 3 + 4);
                break;

            case 4:
                graphics.drawLine(x + 4, y + 5, x + 5 + 2, y + 5);
                graphics.drawLine(x + 5, y + 4, x + 5, y + 4 + 3);
                graphics.drawLine(x + 5, y, x + 5 + 1, y);
                graphics.drawLine(x + 5, y + 5 + 4, x + 5 + 1, y + 5 + 4);
                graphics.drawLine(x, y + 5, x, y + 5 + 1);
                graphics.drawLine(x + 5 + 4, y + 5, x + 5 + 4, y + 5 + 1);
                break;

            default:
                return;
        }
    }

    /**
     * Draws step type, 0 to 17, of a staggered sequence. Five anchor points around (x, y) each run
     * marker types 1 to 7 over seven consecutive steps, starting at steps 0, 4, 7, 8 and 11.
     * Example: at step 8 the anchor at (x+14, y+10) shows type 5, the one at (x+10, y+2) type 2,
     * and the one at (x+3, y+8) type 1. Any other step draws nothing.
     */
    private static void drawEffect(Graphics graphics, int x, int y, int type) {

        switch (type) {
            case 0:
                // Anchor (x-2, y+2) covers steps 0 to 6.
                drawMarker(graphics, x - 2, y + 2, 1);
                break;

            case 1:
                drawMarker(graphics, x - 2, y + 2, 2);
                break;

            case 2:
                drawMarker(graphics, x - 2, y + 2, 3);
                break;

            case 3:
                drawMarker(graphics, x - 2, y + 2, 4);
                break;

            case 4:
                drawMarker(graphics, x - 2, y + 2, 5);
                // Anchor (x+14, y+10) first appears here and covers steps 4 to 10.
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 1);
                break;

            case 5:
                drawMarker(graphics, x - 2, y + 2, 6);
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 2);
                break;

            case 6:
                drawMarker(graphics, x - 2, y + 2, 7);
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 3);
                break;

            case 7:
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 4);
                // Anchor (x+10, y+2) covers steps 7 to 13.
                drawMarker(graphics, x + 10, y + 2, 1);
                break;

            case 8:
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 5);
                drawMarker(graphics, x + 10, y + 2, 2);
                // Anchor (x+3, y+8) covers steps 8 to 14.
                drawMarker(graphics, x + 3, y + 2 + 6, 1);
                break;

            case 9:
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 6);
                drawMarker(graphics, x + 10, y + 2, 3);
                drawMarker(graphics, x + 3, y + 2 + 6, 2);
                break;

            case 10:
                drawMarker(graphics, x + 10 + 4, y + 2 + 8, 7);
                drawMarker(graphics, x + 10, y + 2, 4);
                drawMarker(graphics, x + 3, y + 2 + 6, 3);
                break;

            case 11:
                drawMarker(graphics, x + 10, y + 2, 5);
                drawMarker(graphics, x + 3, y + 2 + 6, 4);
                // Anchor (x+7, y+6) covers steps 11 to 17, so step 17 shows only its final,
                // smallest marker.
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 1);
                break;

            case 12:
                drawMarker(graphics, x + 10, y + 2, 6);
                drawMarker(graphics, x + 3, y + 2 + 6, 5);
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 2);
                break;

            case 13:
                drawMarker(graphics, x + 10, y + 2, 7);
                drawMarker(graphics, x + 3, y + 2 + 6, 6);
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 3);
                break;

            case 14:
                drawMarker(graphics, x + 3, y + 2 + 6, 7);
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 4);
                break;

            case 15:
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 5);
                break;

            case 16:
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 6);
                break;

            case 17:
                drawMarker(graphics, x + 5 + 2, y + 5 + 1, 7);
                break;

            default:
                break;
        }
    }

    /**
     * Renders the pet at (x, y) for context mode 0x34 or 0x35. The parameter hides the static
     * field, which is read explicitly as Pet.mode. An egg always takes the first branch, whatever
     * the context. A born pet picks its pose from the shared frameIndex when Pet.mode is 4 or
     * equals the context; otherwise from state, then variant, frame or phase. In state 8, drawing
     * the last pose also writes state 7 and frame 1, so calling draw changes the pet.
     */
    public final void draw(Graphics graphics, int x, int y, int mode) {
        if (stage == 0x67) {
            if (state == 4) {
                drawEffect(graphics, x, y, Math.abs(phase - maxPhase));
                // The sprite is held back while phase is above 5. It first appears for the last
                // five intro ticks (marker steps 13 to 17) and then stays on its own once the
                // intro ends.
                if (state == 4 && phase > 5) {
                    return;
                }
            }

            // Egg sprite: choose vertical offset per pet image index.
            int row = 0;
            // An index outside 1 to 9, including 0 and any negative value, matches no case and
            // keeps row 0.
            switch (imageIndex) {

                case 7:
                case 8:
                case 9:
                    row = 0;
                    break;

                case 4:
                case 5:
                case 6:
                    row = 13;
                    break;

                case 1:
                case 2:
                case 3:
                    row = 26;
                    break;
            }
            Image sheet;
            int drawX;
            int drawY;
            int srcX;
            int srcY;
            // Every index below 10 uses the same 13 by 13 cell of sheetA, differing only in row.
            // From 10 upward, each supported index has its own sheet, offset and size.
            if (imageIndex < 0xa) {
                drawClipped(graphics, GameCanvas.sheetA, x + 5, y + 2, Graphics.TOP | Graphics.LEFT, 0, row, 13, 13);
                return;
            }
            int introSrcWidth;
            int introSrcHeight;
            // Only 11, 12, 13, 15 and 16 have entries. Any other index from 10 upward returns
            // without drawing.
            switch (imageIndex) {

                case 0xb:
                    sheet = GameCanvas.sheetB;
                    drawX = x + 3;
                    drawY = y + 1;
                    srcX = 0;
                    srcY = 71;
                    introSrcWidth = 13;
                    introSrcHeight = 13;
                    break;

                case 0xc:
                    sheet = GameCanvas.sheetA;
                    drawX = x + 2;
                    drawY = y + 1;
                    srcX = 0;
                    srcY = 39;
                    introSrcWidth = 16;
                    introSrcHeight = 13;
                    break;

                case 0xd:
                    sheet = GameCanvas.sheetA;
                    drawX = x + 3;
                    drawY = y + 1;
                    srcX = 0;
                    srcY = 52;
                    introSrcWidth = 13;
                    introSrcHeight = 12;
                    break;

                case 0xf:
                    sheet = GameCanvas.sheetB;
                    drawX = x + 3;
                    drawY = y + 1;
                    srcX = 0;
                    srcY = 18;
                    introSrcWidth = 17;
                    introSrcHeight = 12;
                    break;

                case 0x10:
                    sheet = GameCanvas.sheetB;
                    drawX = x - 3;
                    drawY = y + 3;
                    srcX = 0;
                    srcY = 51;
                    introSrcWidth = 15;
                    introSrcHeight = 8;
                    break;

                default:
                    return;
            }
            drawClipped(graphics, sheet, drawX, drawY, Graphics.TOP | Graphics.LEFT, srcX, srcY, introSrcWidth, introSrcHeight);
            return;
        }

        // Everything up to the matching return lays out context 0x34. drawPart also picks its 0x34
        // source rectangles from the same value.
        if (mode == 0x34) {
            // special animation driven by the shared frame index
            if (Pet.mode == 4 || Pet.mode == 0x34) {
                // Pose 3 is pose 0 with part 9 moved to (x+3, y+9) and part 13 added. Pose 5 is
                // pose 4 plus part 14. Poses 6 to 8 drop part 6 and add part 15 at a negative y
                // offset, and pose 9 draws part 16 in its place.
                switch (frameIndex) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 12, y + 2, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 12, y, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 12, y + 2, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        drawPart(13, imageIndex, graphics, x + 2, y + 7, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 12, y + 9, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 12, y + 9, mode, animTimer);
                        drawPart(14, imageIndex, graphics, x + 12, y + 7, mode, animTimer);
                        break;

                    case 6:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        drawPart(15, imageIndex, graphics, x + 9, y - 3, mode, animTimer);
                        break;

                    case 7:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        drawPart(15, imageIndex, graphics, x + 13, y - 1, mode, animTimer);
                        break;

                    case 8:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        drawPart(15, imageIndex, graphics, x + 13, y - 2, mode, animTimer);
                        break;

                    case 9:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        drawPart(16, imageIndex, graphics, x + 17, y - 1, mode, animTimer);
                        break;
                }
                return;
            }
            // States 2 and 3 draw part 2 or part 3 where the default pose has part 1. States 9 and
            // 10 draw the same layouts with parts 5 and 6 added at the sides.
            if (state == 2) {
                drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                drawPart(2, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
            } else if (state == 3) {
                drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                drawPart(3, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
            } else if (state == 9) {
                drawPart(5, imageIndex, graphics, x - 1, y + 6, mode, animTimer);
                drawPart(6, imageIndex, graphics, x + 16, y + 6, mode, animTimer);
                drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                drawPart(2, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
            } else if (state == 10) {
                drawPart(5, imageIndex, graphics, x - 1, y + 6, mode, animTimer);
                drawPart(6, imageIndex, graphics, x + 16, y + 6, mode, animTimer);
                drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                drawPart(3, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
            } else if (state == 1) {
                if (variant == 3) {

                    switch (frame) {

                        case 0:
                            drawPart(5, imageIndex, graphics, x - 1, y + 6, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 6, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 17, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 6, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 2, y + 14, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 13, y + 14, mode, animTimer);
                            break;

                        case 1:
                            drawPart(5, imageIndex, graphics, x - 1, y + 13, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 13, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 19, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 17, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 17, y + 17, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x - 2, y + 12, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 12, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 19, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 11, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 17, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 17, mode, animTimer);
                            break;

                        case 3:
                            drawPart(5, imageIndex, graphics, x - 2, y + 8, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 8, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 15, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 13, mode, animTimer);
                            break;

                        case 4:
                            drawPart(5, imageIndex, graphics, x - 1, y - 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y - 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 8, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y - 3, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 6, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 6, mode, animTimer);
                            break;

                        case 5:
                            drawPart(5, imageIndex, graphics, x, y - 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 15, y - 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 10, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y - 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 8, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 8, mode, animTimer);
                            break;

                        case 6:
                            drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 15, y + 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 7:
                            drawPart(5, imageIndex, graphics, x - 2, y + 7, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 6, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        default:
                            return;
                    }
                } else if (variant == 2) {

                    switch (frame) {

                        case 0:
                            drawPart(4, imageIndex, graphics, x + 5, y + 15, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 5, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 15, y + 13, mode, animTimer);
                            break;

                        case 1:
                            drawPart(5, imageIndex, graphics, x, y + 9, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 15, y + 9, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 16, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 14, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 14, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x - 2, y + 10, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 10, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 10, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y + 7, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 13, mode, animTimer);
                            break;

                        case 3:
                            drawPart(5, imageIndex, graphics, x - 2, y + 9, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 14, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 6, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 12, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 12, mode, animTimer);
                            break;

                        case 4:
                            drawPart(4, imageIndex, graphics, x + 5, y + 10, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y - 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 8, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 8, mode, animTimer);
                            break;

                        case 5:
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        default:
                            return;
                    }
                } else if (variant == 1) {

                    switch (frame) {

                        case 0:
                            drawPart(5, imageIndex, graphics, x - 1, y + 4, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 4, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 2, y + 3, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 1:
                            drawPart(5, imageIndex, graphics, x - 3, y + 7, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 18, y + 7, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 4, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 2:
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 3, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 3:
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 4:
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        default:
                            return;
                    }
                }
            } else if (state == 8) {

                // tick raises phase, so the pose moves on one case per tick. In this context frame
                // 1 ends at phase 5 and frames 2 to 4 end at phase 4. That last case draws the
                // hold pose and stores state 7 and frame 1. Because the hand-off happens only
                // inside draw, draw must run while phase equals that final case; a later phase
                // matches no case and draws nothing.
                if (frame == 1) {

                    switch (phase) {

                        case 0:
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x, y + 2, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 13, y + 6, mode, animTimer);
                            break;

                        case 1:
                        // Phases 1 and 3 share one pose, so the sequence passes through it both
                        // before and after phase 2.
                        case 3:
                            drawPart(5, imageIndex, graphics, x - 2, y + 4, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 5, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x + 1, y + 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 5, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 4:
                            drawPart(5, imageIndex, graphics, x - 2, y + 5, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 15, y + 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 2, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 9, mode, animTimer);
                            break;

                        case 5: // animation finished: hold on state 7, frame 1
                            state = 7;
                            frame = 1;
                            drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 14, y + 7, mode, animTimer);
                            break;

                        default:
                            return;
                    }
                } else if (frame == 2) {

                    switch (phase) {

                        case 0:
                            drawPart(5, imageIndex, graphics, x, y, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 2, y + 7, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 13, y + 7, mode, animTimer);
                            break;

                        case 1:
                        case 3:
                            drawPart(5, imageIndex, graphics, x + 2, y + 3, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 18, y + 4, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x + 1, y + 6, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 19, y + 6, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 5, y + 3, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 4:
                            state = 7;
                            frame = 1;
                            drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 14, y + 7, mode, animTimer);
                            break;

                        default:
                            return;
                    }

                } else if (frame == 3) {

                    switch (phase) {

                        case 0:
                            drawPart(5, imageIndex, graphics, x + 4, y - 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 19, y, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 7, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 4, y + 7, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 1:
                            drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 16, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x - 2, y + 7, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 13, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 14, y + 8, mode, animTimer);
                            break;

                        case 3:
                            drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 2, y + 2, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 4:
                            state = 7;
                            frame = 1;
                            drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 14, y + 7, mode, animTimer);
                            break;

                        default:
                            return;
                    }

                } else if (frame == 4) {

                    switch (phase) {

                        case 0:
                            drawPart(6, imageIndex, graphics, x + 19, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 6, y + 3, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 11, mode, animTimer);
                            break;

                        case 1:
                            drawPart(5, imageIndex, graphics, x - 3, y + 4, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 5, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 1, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 11, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 14, y + 9, mode, animTimer);
                            break;

                        case 2:
                            drawPart(5, imageIndex, graphics, x - 1, y + 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 3:
                            drawPart(5, imageIndex, graphics, x + 1, y + 1, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 5, y + 1, mode, animTimer);
                            drawPart(9, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                            drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                            break;

                        case 4:
                            state = 7;
                            frame = 1;
                            drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                            drawPart(6, imageIndex, graphics, x + 17, y + 3, mode, animTimer);
                            drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                            drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                            drawPart(13, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                            drawPart(14, imageIndex, graphics, x + 14, y + 7, mode, animTimer);
                            break;

                        default:
                            return;
                    }
                }
            } else if (state == 7) {

                // Frame 1 is the pose every state 8 sequence in this context ends on. Frame 2
                // raises parts 5 and 6 by 3 pixels and parts 13 and 14 by 2. Other frames draw
                // nothing.
                if (frame == 1) {
                    drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 17, y + 3, mode, animTimer);
                    drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                    drawPart(13, imageIndex, graphics, x + 3, y + 7, mode, animTimer);
                    drawPart(14, imageIndex, graphics, x + 14, y + 7, mode, animTimer);
                } else if (frame == 2) {
                    drawPart(5, imageIndex, graphics, x, y, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 17, y, mode, animTimer);
                    drawPart(4, imageIndex, graphics, x + 6, y + 9, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 4, y, mode, animTimer);
                    drawPart(13, imageIndex, graphics, x + 3, y + 5, mode, animTimer);
                    drawPart(14, imageIndex, graphics, x + 14, y + 5, mode, animTimer);
                }
            } else { // standing still
                drawPart(4, imageIndex, graphics, x + 6, y + 12, mode, animTimer);
                drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
            }
            return;
        }
        // Only contexts 0x34 and 0x35 draw a born pet. Any other value returns here without
        // drawing.
        if (mode != 0x35) {
            return;
        }
        // This table uses the same offsets as the 0x34 special table above. Only the source
        // rectangles that drawPart picks for 0x35 differ.
        if (Pet.mode == 4 || Pet.mode == 0x35) {
            switch (frameIndex) {

                case 0:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 12, y + 2, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    break;

                case 1:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 1, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 12, y, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    break;

                case 2:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    break;

                case 3:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 12, y + 2, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    drawPart(13, imageIndex, graphics, x + 2, y + 7, mode, animTimer);
                    break;

                case 4:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 12, y + 9, mode, animTimer);
                    break;

                case 5:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                    drawPart(6, imageIndex, graphics, x + 14, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 12, y + 9, mode, animTimer);
                    drawPart(14, imageIndex, graphics, x + 12, y + 7, mode, animTimer);
                    break;

                case 6:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 1, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    drawPart(15, imageIndex, graphics, x + 9, y - 3, mode, animTimer);
                    break;

                case 7:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    drawPart(15, imageIndex, graphics, x + 13, y - 1, mode, animTimer);
                    break;

                case 8:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    drawPart(15, imageIndex, graphics, x + 13, y - 2, mode, animTimer);
                    break;

                case 9:
                    drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                    drawPart(5, imageIndex, graphics, x - 2, y + 3, mode, animTimer);
                    drawPart(1, imageIndex, graphics, x + 6, y + 2, mode, animTimer);
                    drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                    drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                    drawPart(16, imageIndex, graphics, x + 17, y - 1, mode, animTimer);
                    break;
            }
            return;
        }
        // States 2, 3, 9 and 10 follow the same scheme as in 0x34, with this context's offsets.
        // Parts 5 and 6 sit at y + 9 here rather than y + 6.
        if (state == 2) {
            drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
            drawPart(2, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
            drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
        } else if (state == 3) {
            drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
            drawPart(3, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
            drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
        } else if (state == 9) {
            drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
            drawPart(5, imageIndex, graphics, x - 2, y + 9, mode, animTimer);
            drawPart(6, imageIndex, graphics, x + 14, y + 9, mode, animTimer);
            drawPart(2, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
            drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
        } else if (state == 10) {
            drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
            drawPart(5, imageIndex, graphics, x - 2, y + 9, mode, animTimer);
            drawPart(6, imageIndex, graphics, x + 14, y + 9, mode, animTimer);
            drawPart(3, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
            drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
        } else if (state == 1) {
            if (variant == 3) {

                switch (frame) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 11, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 9, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 9, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 6, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 15, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 15, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 15, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 15, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 15, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 19, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 19, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 13, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 15, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 15, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 17, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 17, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 11, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 3, y + 10, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 15, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 15, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 3, y + 8, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 7, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 15, y + 7, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 4, y + 6, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 2, y + 12, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 12, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 4, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 8, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 8, mode, animTimer);
                        break;

                    case 6:
                        drawPart(4, imageIndex, graphics, x + 2, y + 8, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 2, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 2, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 12, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 12, mode, animTimer);
                        drawPart(13, imageIndex, graphics, x, y + 11, mode, animTimer);
                        drawPart(14, imageIndex, graphics, x + 14, y + 11, mode, animTimer);
                        break;

                    case 7:
                        drawPart(4, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 4, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 4, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 4, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 14, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 14, mode, animTimer);
                        drawPart(13, imageIndex, graphics, x, y + 13, mode, animTimer);
                        drawPart(14, imageIndex, graphics, x + 14, y + 13, mode, animTimer);
                        break;

                    default:
                        return;
                }

            } else if (variant == 2) {

                switch (frame) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 5, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 13, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 12, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 12, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 12, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 9, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 16, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 16, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 7, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 7, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 4, y + 7, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 13, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 8, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 3, y + 5, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 15, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 6, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 13, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 13, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 2, y + 7, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 5, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 3, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 12, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 12, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 6:
                        drawPart(4, imageIndex, graphics, x + 2, y + 8, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 4, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 12, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 12, mode, animTimer);
                        break;

                    default:
                        return;
                }
            } else if (variant == 1) {

                switch (frame) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 7, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 7, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y + 3, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 3, y + 4, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 15, y + 4, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 4, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 2, y + 5, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 3, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 7, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 12, y + 7, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 2, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 9, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 9, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    default:
                        return;
                }
            }
        } else if (state == 8) {

            // In this context the sequences end at different phases: frame 1 at 3, frame 2 at 6,
            // frame 3 at 7 and frame 4 at 4. Each ends by drawing, and storing, the state 7 frame
            // 1 pose, which here adds parts 11 and 12; drawPart supplies those parts only for
            // 0x35. The final case must be drawn for the hand-off to happen, as in 0x34.
            if (frame == 1) {

                switch (phase) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 3, y + 7, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 3, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 2, y + 11, mode, animTimer);
                        drawPart(14, imageIndex, graphics, x + 13, y + 7, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 12, y + 8, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 2, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x + 1, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 2, y + 8, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 11, mode, animTimer);
                        break;

                    case 3: // animation finished: hold on state 7, frame 1
                        state = 7;
                        frame = 1;
                        drawPart(4, imageIndex, graphics, x + 4, y + 5, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 16, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                        drawPart(11, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(12, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
                        break;

                    default:
                        return;
                }
            } else if (frame == 2) {

                switch (phase) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x + 1, y - 3, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 13, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y - 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 7, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 9, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 2, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 2, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 4, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 4, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 3, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 5, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 6:
                        state = 7;
                        frame = 1;
                        drawPart(4, imageIndex, graphics, x + 4, y + 5, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 16, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                        drawPart(11, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(12, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
                        break;

                    default:
                        return;
                }
            } else if (frame == 3) {

                switch (phase) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 2, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 12, y - 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y - 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 9, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 7, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 2, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 2, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 4, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 4, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 3, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x - 1, y + 5, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 14, y + 5, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 4:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 5:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 6:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 7:
                        state = 7;
                        frame = 1;
                        drawPart(4, imageIndex, graphics, x + 4, y + 5, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 16, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                        drawPart(11, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(12, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
                        break;

                    default:
                        return;
                }
            } else if (frame == 4) {

                switch (phase) {

                    case 0:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 10, mode, animTimer);
                        break;

                    case 1:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 1, y - 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(14, imageIndex, graphics, x + 14, y + 8, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 13, y + 9, mode, animTimer);
                        break;

                    case 2:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 4, y + 2, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 3:
                        drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
                        break;

                    case 4:
                        state = 7;
                        frame = 1;
                        drawPart(4, imageIndex, graphics, x + 4, y + 5, mode, animTimer);
                        drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                        drawPart(6, imageIndex, graphics, x + 16, y + 1, mode, animTimer);
                        drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                        drawPart(9, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                        drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                        drawPart(11, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                        drawPart(12, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
                        break;

                    default:
                        return;
                }
            }
        } else if (state == 7) {
            // Both held frames draw the same pose here, unlike 0x34, where frame 2 has its own
            // layout. Other frames draw nothing.
            if (frame == 1 || frame == 2) {
                drawPart(4, imageIndex, graphics, x + 4, y + 5, mode, animTimer);
                drawPart(5, imageIndex, graphics, x, y + 1, mode, animTimer);
                drawPart(6, imageIndex, graphics, x + 16, y + 1, mode, animTimer);
                drawPart(1, imageIndex, graphics, x + 5, y, mode, animTimer);
                drawPart(9, imageIndex, graphics, x + 3, y + 10, mode, animTimer);
                drawPart(10, imageIndex, graphics, x + 15, y + 10, mode, animTimer);
                drawPart(11, imageIndex, graphics, x + 2, y + 9, mode, animTimer);
                drawPart(12, imageIndex, graphics, x + 16, y + 9, mode, animTimer);
            }
        } else { // standing still
            drawPart(4, imageIndex, graphics, x + 2, y + 6, mode, animTimer);
            drawPart(1, imageIndex, graphics, x + 3, y + 1, mode, animTimer);
            drawPart(9, imageIndex, graphics, x + 1, y + 10, mode, animTimer);
            drawPart(10, imageIndex, graphics, x + 14, y + 10, mode, animTimer);
        }
    }

    /**
     * Draws one body part of a pet. The context (0x34 or 0x35) picks the layout and source
     * rectangle, and animTimer is the caller's animation timer. imageIndex picks one of sheet0 to
     * sheet3; any other value leaves image null, so nothing is drawn. useAltSheets swaps which
     * context uses sheet0 to sheet3 and which uses sheetC.
     */
    public static void drawPart(int partId, int imageIndex, Graphics graphics, int x, int y, int context, int animTimer) {
        // image stays null when the sheet switch below matches nothing. drawClipped then skips the
        // blit, so the part 1 lines are the only thing that can still appear.
        Image image = null;
        int srcX = 0, srcY = 0, w = 0, h = 0;
        // With alternate sheets, context 0x34 reads sheet0 to sheet3 and every other context reads
        // sheetC. Without them, it is the other way round.
        if (GameCanvas.useAltSheets) {
            if (context == 0x34) {
                switch (imageIndex) {

                    case 0:
                        image = GameCanvas.sheet0;
                        break;

                    case 1:
                        image = GameCanvas.sheet1;
                        break;

                    case 2:
                        image = GameCanvas.sheet2;
                        break;

                    case 3:
                        image = GameCanvas.sheet3;
                        break;
                }
            } else {
                image = GameCanvas.sheetC;
            }
        } else if (context == 0x34) {
            image = GameCanvas.sheetC;
        } else {
            switch (imageIndex) {

                case 0:
                    image = GameCanvas.sheet0;
                    break;

                case 1:
                    image = GameCanvas.sheet1;
                    break;

                case 2:
                    image = GameCanvas.sheet2;
                    break;

                case 3:
                    image = GameCanvas.sheet3;
                    break;
            }
        }
        // Each case sets the source rectangle (srcX, srcY, w, h) inside the chosen sheet, and
        // sizes differ by context. For example, part 4 is 11 by 6 at y 37 for 0x34 but 17 by 13 at
        // y 45 otherwise. Part 1 draws directly and returns, because it adds lines after its blit.
        switch (partId) {

            case 1:
                if (context == 0x34) {
                    drawClipped(graphics, image, x, y, Graphics.TOP | Graphics.LEFT, 0, 0, 16, 12);
                    // short vertical lines over the face while the timer is below 3
                    if (animTimer < 3) {
                        // The colour is fixed here, whereas in the other context it depends on
                        // imageIndex.
                        graphics.setColor(0x979C68);
                        graphics.drawLine(x + 5, y + 5, x + 5, y + 7);
                        graphics.drawLine(x + 9, y + 5, x + 9, y + 7);
                    }
                    return;
                }
                drawClipped(graphics, image, x, y, Graphics.TOP | Graphics.LEFT, 0, 0, 15, 13);
                // The line colour follows the image index. An index outside 0 to 3 keeps whatever
                // colour the Graphics already held.
                if (animTimer < 3) {
                    if (imageIndex == 0) {
                        graphics.setColor(0xDCD70B);
                    } else if (imageIndex == 1) {
                        graphics.setColor(0xEBCEE1);
                    } else if (imageIndex == 2) {
                        graphics.setColor(0xC27F26);
                    } else if (imageIndex == 3) {
                        graphics.setColor(0x841981);
                    }
                    // These lines are drawn even when image is null, because only drawClipped
                    // checks for a missing sheet.
                    graphics.drawLine(x + 6, y + 6, x + 6, y + 8);
                    graphics.drawLine(x + 10, y + 6, x + 10, y + 8);
                }
                return;

            case 2:
                srcX = 0;
                // Parts 2 and 3 are 15 by 12 and 14 by 13 in 0x34, but both are 16 by 16
                // otherwise, stacked at y 13 and y 29.
                if (context == 0x34) {
                    srcY = 12;
                    w = 15;
                    h = 12;
                } else {
                    srcY = 13;
                    w = 16;
                    h = 16;
                }
                break;

            case 3:
                srcX = 0;
                if (context == 0x34) {
                    srcY = 24;
                    w = 14;
                    h = 13;
                } else {
                    srcY = 29;
                    w = 16;
                    h = 16;
                }
                break;

            case 4:
                srcX = 0;
                if (context == 0x34) {
                    srcY = 37;
                    w = 11;
                    h = 6;
                } else {
                    srcY = 45;
                    w = 17;
                    h = 13;
                }
                break;

            case 5:
                srcX = 0;
                if (context == 0x34) {
                    srcY = 71;
                    w = 7;
                } else {
                    srcY = 81;
                    w = 9;
                }
                h = 8;
                break;

            case 6:
                if (context == 0x34) {
                    srcX = 6;
                    srcY = 71;
                    w = 7;
                } else {
                    srcX = 8;
                    srcY = 81;
                    w = 9;
                }
                h = 8;
                break;

            case 7:
                // Parts 7 and 8 exist only in context 0x34, and parts 11 and 12 only in 0x35. In
                // the other context they return without drawing.
                if (context != 0x34) {
                    return;
                }
                srcX = 0;
                srcY = 79;
                w = 5;
                h = 7;
                break;

            case 8:
                if (context != 0x34) {
                    return;
                }
                srcX = 6;
                srcY = 79;
                w = 6;
                h = 7;
                break;

            // Parts 9 and 10 are each 7 wide and sit side by side at x 0 and x 7 of one row: y 86
            // and 9 high in 0x34, y 58 and 8 high otherwise. Parts 13 and 14 follow the same
            // pattern one row lower, except that 14 starts at x 6 in the other context.
            case 9:
                srcX = 0;
                w = 7;
                if (context == 0x34) {
                    srcY = 86;
                    h = 9;
                } else {
                    srcY = 58;
                    h = 8;
                }
                break;

            case 10:
                srcX = 7;
                w = 7;
                if (context == 0x34) {
                    srcY = 86;
                    h = 9;
                } else {
                    srcY = 58;
                    h = 8;
                }
                break;

            case 11:
                if (context != 0x35) {
                    return;
                }
                srcX = 0;
                srcY = 66;
                w = 7;
                h = 7;
                break;

            case 12:
                if (context != 0x35) {
                    return;
                }
                srcX = 7;
                srcY = 66;
                w = 7;
                h = 7;
                break;

            case 13:
                srcX = 0;
                w = 7;
                if (context == 0x34) {
                    srcY = 95;
                    h = 9;
                } else {
                    srcY = 73;
                    h = 8;
                }
                break;

            case 14:
                w = 7;
                if (context == 0x34) {
                    srcX = 7;
                    srcY = 95;
                    h = 9;
                } else {
                    srcX = 6;
                    srcY = 73;
                    h = 8;
                }
                break;

            // Parts 15 and 16 are 12 by 14 and 10 by 14. In 0x34 they are stacked, at y 43 and y
            // 57, since 43 + 14 = 57. Otherwise they sit side by side at y 89, with 16 starting at
            // x 12, where 15 ends.
            case 15:
                if (context == 0x34) {
                    srcY = 43;
                } else {
                    srcY = 89;
                }
                srcX = 0;
                w = 12;
                h = 14;
                break;

            case 16:
                if (context == 0x34) {
                    srcX = 0;
                    srcY = 57;
                } else {
                    srcX = 12;
                    srcY = 89;
                }
                w = 10;
                h = 14;
                break;

            // Part ids with no case, 0 included, draw nothing.
            default:
                return;
        }
        // (x, y) is the top-left corner of the part.
        drawClipped(graphics, image, x, y, Graphics.TOP | Graphics.LEFT, srcX, srcY, w, h);
    }

    /**
     * Blits the w by h rectangle at (sx, sy) of image so that its top-left corner lands at (x, y).
     * The clip limits drawing to that box, and the whole image is drawn shifted by (-sx, -sy).
     * That arithmetic relies on a TOP | LEFT anchor, which every call in this class passes.
     */
    private static void drawClipped(Graphics graphics, Image image, int x, int y, int anchor, int sx, int sy, int w, int h) {
        if (image == null) {
            return;
        }
        int height = h;
        int clipY = y;
        // A part that starts above the top edge gets a shorter clip beginning at 0. With y = -3
        // and h = 13 the clip covers rows 0 to 9, which show source rows sy + 3 to sy + 12.
        if (y < 0) {
            height -= Math.abs(y);
            clipY = 0;
        }
        graphics.setClip(x, clipY, w, height);
        // Drawing at (x - sx, y - sy) puts source pixel (sx, sy) at (x, y). For example, sx 0 and
        // sy 71 with a 13 by 13 clip show rows 71 to 83 of the sheet.
        graphics.drawImage(image, x - sx, y - sy, anchor);
        // This sets the fixed 176 by 208 rectangle at the origin, replacing whatever clip the
        // caller had set before the call.
        graphics.setClip(0, 0, 176, 208);
    }

    /**
     * An egg gets false and nothing changes. Otherwise variant 3, 2 or any other value (treated as
     * 1) sets phase 8, 5 or 4 with frame 0, and the pet enters state 1. Calling it again during
     * play restarts the sequence.
     */
    public final boolean startPlay(int variant) {
        if (isEgg()) {
            return false;
        } else {
            if (variant == 3) {
                this.variant = 3;
                this.phase = 0x08;
                this.frame = 0;
            } else if (variant == 2) {
                this.variant = 2;
                this.phase = 0x05;
                this.frame = 0;
            } else {
                this.variant = 1;
                this.phase = 0x04;
                this.frame = 0;
            }

            if (this.state != 1) {
                this.state = 1;
            }
        }
        return true;
    }

    /**
     * Sets the shared mode to 0 and restarts the shared sequence at step 0. Every born pet then
     * goes back to state-driven poses in draw, since 0 equals neither context and is not 4.
     */
    public static void setNormalMode() {
        mode = 0;
        tick = 0;
        frameIndex = 0;
        cycle = 0;
    }

    /**
     * Mode 4 sends every born pet, in both contexts, to the frameIndex poses. The counters restart
     * so the sequence begins at frame 0.
     */
    public static void setSpecialMode() {
        mode = 4;
        tick = 0;
        frameIndex = 0;
        cycle = 0;
    }

    /**
     * Advances the shared sequence: tick counts calls, and every second call moves cycle on before
     * cycle is looked up in a fixed table. The table runs 0,1,2,1,3,4,3,4,3 twice, then
     * 5,6,5,7,5,6,5, then 8,9,8,9, and gives 8 for every step from 29 on.
     */
    public static void updateFrame(int mode) {
        tick++;
        int newFrameIndex;
        // Context 0x34 and every other value run identical code: the same two-call rhythm and the
        // same table.
        if (mode == 0x34) {
            // Trace from a reset: call 1 sets tick to 1 with cycle still 0, giving frame 0. Call 2
            // reaches tick 2, so cycle becomes 1 and tick 0, giving frame 1. Call 3 keeps frame 1,
            // and call 4 gives frame 2. Frame 0 therefore lasts one call after a reset, and each
            // later entry lasts two.
            if (tick == 2) {
                cycle++;
                tick = 0;
            }
            switch (cycle) {
                case 0:
                    newFrameIndex = 0;
                    break;
                case 1:
                    newFrameIndex = 1;
                    break;
                case 2:
                    newFrameIndex = 2;
                    break;
                case 3:
                    newFrameIndex = 1;
                    break;
                case 4:
                    newFrameIndex = 3;
                    break;
                case 5:
                    newFrameIndex = 4;
                    break;
                case 6:
                    newFrameIndex = 3;
                    break;
                case 7:
                    newFrameIndex = 4;
                    break;
                case 8:
                    newFrameIndex = 3;
                    break;
                case 9:
                    newFrameIndex = 0;
                    break;
                case 10:
                    newFrameIndex = 1;
                    break;
                case 11:
                    newFrameIndex = 2;
                    break;
                case 12:
                    newFrameIndex = 1;
                    break;
                case 13:
                    newFrameIndex = 3;
                    break;
                case 14:
                    newFrameIndex = 4;
                    break;
                case 15:
                    newFrameIndex = 3;
                    break;
                case 16:
                    newFrameIndex = 4;
                    break;
                case 17:
                    newFrameIndex = 3;
                    break;
                case 18:
                    newFrameIndex = 5;
                    break;
                case 19:
                    newFrameIndex = 6;
                    break;
                case 20:
                    newFrameIndex = 5;
                    break;
                case 21:
                    newFrameIndex = 7;
                    break;
                case 22:
                    newFrameIndex = 5;
                    break;
                case 23:
                    newFrameIndex = 6;
                    break;
                case 24:
                    newFrameIndex = 5;
                    break;
                case 25:
                    newFrameIndex = 8;
                    break;
                case 26:
                    newFrameIndex = 9;
                    break;
                case 27:
                    newFrameIndex = 8;
                    break;
                case 28:
                    newFrameIndex = 9;
                    break;
                default:
                    newFrameIndex = 8;
                    break;
            }
        } else {
            if (tick == 2) {
                cycle++;
                tick = 0;
            }
            switch (cycle) {
                case 0:
                    newFrameIndex = 0;
                    break;
                case 1:
                    newFrameIndex = 1;
                    break;
                case 2:
                    newFrameIndex = 2;
                    break;
                case 3:
                    newFrameIndex = 1;
                    break;
                case 4:
                    newFrameIndex = 3;
                    break;
                case 5:
                    newFrameIndex = 4;
                    break;
                case 6:
                    newFrameIndex = 3;
                    break;
                case 7:
                    newFrameIndex = 4;
                    break;
                case 8:
                    newFrameIndex = 3;
                    break;
                case 9:
                    newFrameIndex = 0;
                    break;
                case 10:
                    newFrameIndex = 1;
                    break;
                case 11:
                    newFrameIndex = 2;
                    break;
                case 12:
                    newFrameIndex = 1;
                    break;
                case 13:
                    newFrameIndex = 3;
                    break;
                case 14:
                    newFrameIndex = 4;
                    break;
                case 15:
                    newFrameIndex = 3;
                    break;
                case 16:
                    newFrameIndex = 4;
                    break;
                case 17:
                    newFrameIndex = 3;
                    break;
                case 18:
                    newFrameIndex = 5;
                    break;
                case 19:
                    newFrameIndex = 6;
                    break;
                case 20:
                    newFrameIndex = 5;
                    break;
                case 21:
                    newFrameIndex = 7;
                    break;
                case 22:
                    newFrameIndex = 5;
                    break;
                case 23:
                    newFrameIndex = 6;
                    break;
                case 24:
                    newFrameIndex = 5;
                    break;
                case 25:
                    newFrameIndex = 8;
                    break;
                case 26:
                    newFrameIndex = 9;
                    break;
                case 27:
                    newFrameIndex = 8;
                    break;
                case 28:
                    newFrameIndex = 9;
                    break;
                default:
                    newFrameIndex = 8;
                    break;
            }
        }
        frameIndex = newFrameIndex;
    }

    /**
     * Advances this pet by one step. An egg past its intro only counts delay and frame, then
     * returns early. Every other pet moves phase according to state (down in 4 and 1, up in 8,
     * unchanged otherwise) and then runs the animTimer countdown that drawPart reads.
     */
    public final void tick() {
        // An egg still in state 4 skips this block and runs the intro countdown below instead.
        if (isEgg() && state != 4) {
            delay--;
            if (delay < 0) {
                // Once delay is negative this runs on every egg tick, and each run sets countdown
                // back to 9.
                wake();
            }
            // egg wobble frame counter; the per-tick timer below is not advanced for eggs
            switch (imageIndex) {
                // Indexes 1, 4 and 7 cycle frame through 0 to 6, and 11 through 0 to 24. Index 16
                // cycles through 0 to 3, and 15 only counts up. Any other index leaves frame
                // unchanged.
                case 1:
                case 4:
                case 7:
                    frame++;
                    if (frame == 7) {
                        frame = 0;
                    }
                    return;

                case 0xb:
                    frame++;
                    if (frame == 25) {
                        frame = 0;
                    }
                    return;

                case 0xf:
                    frame = frame + 1;
                    return;

                case 0x10:
                    frame++;
                    if (frame > 3) {
                        frame = 0;
                    }
                    return;

                default:
                    return;
            }
        }
        // Intro: 18 calls bring phase from 18 to 0. The call that reaches 0 ends state 4, so an
        // egg takes the early branch above from then on.
        if (state == 4) {
            phase--;
            if (phase <= 0) {
                state = 0;
            }
        }
        else if (state == 8) {
            // No upper bound is applied here. draw moves the pet to state 7 when phase reaches the
            // last pose of its sequence.
            phase++;
        }
        else if (state != 7) {
            if (state == 1) {
                // Trace for variant 2: (phase, frame) starts at (5, 0), then goes to (4, 1), (3,
                // 2), (2, 3) and (1, 4). On the fifth call it reaches (0, 5), which sets state 0
                // and frame 0.
                phase--;
                frame++;
                if (phase <= 0) {
                    state = 0;
                    frame = 0;
                }
            }
        }
        // Every pet that did not return above reaches this point, including eggs still in state 4.
        animTimer--;
        if (animTimer <= 0) {
            // The two low random bits give 0 to 3, so the reload is 50, 57, 64 or 71. Because the
            // reload happens on the same call that reaches 0, drawPart later sees values from 1
            // upward and draws its extra lines at 2 and 1.
            animTimer = 50 + (RandomUtil.nextRandomInt() & 3) * 7;
        }
    }

    /**
     * Each call after wake lowers countdown by one and reports whether it has reached 0 or below.
     * Before wake it returns false and changes nothing. With ready non-zero, the value before the
     * decrement is first mirrored into the shared pointer. Trace: after wake, call 1 sets pointer
     * 0 and countdown 8; call 9 sets pointer 8 and countdown 0 and returns true; call 10 sets
     * pointer -1.
     */
    public final boolean updateCountdown() {
        if (isAwake()) {
            if (ready != 0) {
                // pointer becomes 9 minus countdown for countdown 1 to 9, and -1 at 0. A negative
                // countdown matches no case and leaves pointer unchanged.
                switch (countdown) {
                    case 0:
                        pointer = -1;
                        break;
                    case 1:
                        pointer = 8;
                        break;

                    case 2:
                        pointer = 7;
                        break;

                    case 3:
                        pointer = 6;
                        break;

                    case 4:
                        pointer = 5;
                        break;

                    case 5:
                        pointer = 4;
                        break;

                    case 6:
                        pointer = 3;
                        break;

                    case 7:
                        pointer = 2;
                        break;

                    case 8:
                        pointer = 1;
                        break;

                    case 9:
                        pointer = 0;
                        break;
                }
            }
            countdown--;
            return isDone();
        }
        return false;
    }

    /**
     * An egg ignores this call. Any other pet enters state 9, replacing any play or animation in
     * progress. tick leaves state 9 unchanged, and draw shows it as the part 2 layout with parts 5
     * and 6 added.
     */
    public final void setSadState() {
        if (isEgg()) {
            return;
        }
        state = 9;
    }

    /**
     * Works like setSadState but sets state 10, which draw renders with part 3 in place of part 2.
     */
    public final void setAngryState() {
        if (isEgg()) {
            return;
        }
        state = 10;
    }
}
