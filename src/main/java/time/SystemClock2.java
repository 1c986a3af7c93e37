/*
 * Implements Clock with System.currentTimeMillis; the private constructor leaves getInstance,
 * which creates the instance lazily, as the only way to obtain one.
 */
package time;

public class SystemClock2 implements Clock {

    private static SystemClock2 instance = null;

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    private SystemClock2() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
