// Stand-in for the B4A Phone library: PhoneWakeState keeps the screen on.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;
import anywheresoftware.b4a.BA;

public class Phone {
    public static class PhoneWakeState {
        private static PowerManager.WakeLock lock;

        @SuppressWarnings("deprecation")
        public static void KeepAlive(BA ba, boolean brightScreen) {
            PowerManager.WakeLock next = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
            next.acquire();
            if (lock != null)
                lock.release();
            // No member here releases the last lock, unlike the library's ReleaseKeepAlive.
            lock = next;
        }
    }
}
