// Stand-in for the B4A runtime's ServiceHelper: starts the starter module before the activity is created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** This app's starter is a plain module with process globals only: nothing runs before the activity. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean fromService) {
            // Always gives true and starts no starter service, unlike B4A's helper.
            return true;
        }
    }
}
