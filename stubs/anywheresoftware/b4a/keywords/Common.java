// Stand-in for the B4A runtime's keywords: the members of Common that the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import java.util.List;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    }

    public static void LogImpl(String line, String text, int color) {
        // The line and color arguments are ignored and only the text is logged; B4A uses the color
        // to tint the line in the IDE's log.
        Log.i("B4A", text);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ExitApplication() {
        System.exit(0);
    }

    /** The next raise of event resumes the sub instead of calling the sub of that name. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        // The sender argument is ignored here, so a raise of the event from any sender resumes the
        // sub; in B4A, Wait For with a sender resumes only for that sender.
        ba.sharedProcessBA.waiting.put(event.toLowerCase(BA.cul), sub);
    }

    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    /** Lets waiting messages run in the middle of a sub: this app's subs are short, the main looper runs them after it. */
    public static void DoEvents() {
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws Exception {
        AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<>();
        bitmap.setObject(BitmapFactory.decodeStream(File.OpenInput(dir, fileName).getObject()));
        return bitmap;
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
        return Msgbox.showModal(new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title)
                .setIcon(new BitmapDrawable(ba.activity.getResources(), icon)), positive, cancel, negative);
    }

    public static List<Object> ArrayToList(Object[] array) {
        return Arrays.asList(array);
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }
}
