/*
 * Holds one time-seeded Random plus grid sizes and the pixel offsets derived from them.
 */
import java.util.Random;

public final class RandomUtil
{
  private static Random random = new Random(System.currentTimeMillis());

  public static byte rowCount = 9;
  public static byte colCount = 7;
  public static byte margin = 2;

  /**
   * Fixed at class load: 16 + 14*(9 - 2) = 114, offsetY = 112, centerX = 3*16 = 48; changing the
   * byte fields later alters none of them.
   */
  public static final int offsetX = 16 + 14 * (rowCount - margin);
  public static final int offsetY = 0 + 16 * colCount;
  public static final int centerX = 0 + (colCount >> 1) * 16;

  public static int nextRandomInt()
  {
    return random.nextInt();
  }

  private RandomUtil()
  {
  }
}
