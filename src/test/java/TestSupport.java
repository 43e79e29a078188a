import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Reaches the game's private fields and waits for what its threads do.
 */
final class TestSupport {

    /**
     * Reads a field: static when owner is a Class, else of that object.
     */
    static Object get(Object owner, String name) throws Exception {
        // A Class owner reads a static field; getDeclaredField finds only that class's own fields,
        // not inherited ones.
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static int getInt(Object owner, String name) throws Exception {
        // Any numeric field, byte to long, is read as an int.
        return ((Number) get(owner, name)).intValue();
    }

    /**
     * Waits up to the given seconds for the condition; fails with the message if it never holds.
     */
    static void await(String message, int seconds, Callable<Boolean> condition) throws Exception {
        // 1000L keeps the product a long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(message);
            }
            Thread.sleep(5);
        }
    }

    private TestSupport() {
    }
}
