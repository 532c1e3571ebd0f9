/*
 * Decides whether a click came too soon after the previous one, keeping the last click's time and
 * id in static fields shared by all three checks. A change of id resets the stored time to zero,
 * so the first click on a new id is never fast; isFastClick uses id -1.
 */
package app.media2;

/**
 * 点击间隔判断
 */
public final class ClickThrottle {

    public static final ClickThrottle INSTANCE;
    public static long lastClickTime;
    public static int lastClickId;

    private ClickThrottle() {
    }

    public static final boolean isFastClick() {
        long currentTime;
        boolean fastClick;

        if (lastClickId != -1) {
            lastClickTime = 0;
        }
        lastClickId = -1;
        currentTime = System.currentTimeMillis();
        // Measured from the previous call, whether or not that call counted as fast, so taps every
        // 500 ms stay fast indefinitely.
        fastClick = currentTime - lastClickTime < 800L;
        lastClickTime = currentTime;
        return fastClick;
    }

    public static final boolean isFastClickById(int id) {
        long currentTime;
        boolean fastClick;
        if (lastClickId != id) {
            lastClickTime = 0;
        }
        lastClickId = id;
        currentTime = System.currentTimeMillis();
        fastClick = currentTime - lastClickTime < 800L;
        lastClickTime = currentTime;
        return fastClick;
    }

    public static final boolean isFastClickWithInterval(long intervalMillis, int id) {
        long currentTime;
        boolean fastClick;

        if (lastClickId != id) {
            lastClickTime = 0;
        }
        lastClickId = id;
        currentTime = System.currentTimeMillis();
        fastClick = currentTime - lastClickTime < intervalMillis;
        lastClickTime = currentTime;
        return fastClick;
    }
    static {
        INSTANCE = new ClickThrottle();
        lastClickId = -1;
    }
}
