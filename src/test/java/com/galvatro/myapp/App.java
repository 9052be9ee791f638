/*
 * Drives main under Robolectric the way a user would. start clears main's static process state so
 * each call acts as a fresh launch, then builds the activity and drains the main looper. Lookups
 * go by resource entry name through main.mostCurrent.layout, so they always target the activity
 * created last. The actions end by idling or queue work on the main looper, so assertions made
 * afterwards see a settled screen.
 */
package com.galvatro.myapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The phone's part: starts main as Android does, with the user allowing the permissions, and reads its screen. */
public class App {
    /** Starts the app in a new process; with a sensor, one finger is enrolled on it. */
    public static void start(boolean sensor) throws Exception {
        // These statics outlive one activity; clearing them makes the next buildActivity take
        // main's first-start path again.
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        main.isFirst = true;
        main.afterFirstLayout = false;
        // processGlobalsRun is private, hence the reflection; left true, the process globals would
        // not be set up again on the next start.
        Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
        globalsRun.setAccessible(true);
        globalsRun.set(null, false);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (sensor) {
            ShadowFingerprintManager fingerprints = Shadow.extract(application.getSystemService(FingerprintManager.class));
            fingerprints.setIsHardwareDetected(true);
            fingerprints.setDefaultFingerprints(1);
        }
        Robolectric.buildActivity(main.class).setup();
        idle();
    }

    /** Lets the phone run what is due within two seconds. */
    public static void idle() {
        // Advances the looper's clock by two seconds and runs every task due by then, including
        // postDelayed work such as Common.Sleep timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static String layout() {
        // Reads the tag of the root's first child; the tests expect it to be the name of the
        // layout loaded last.
        return (String) main.mostCurrent.layout.getChildAt(0).getTag();
    }

    public static <T extends View> T view(String name) {
        main m = main.mostCurrent;
        return m.layout.findViewById(m.getResources().getIdentifier(name, "id", m.getPackageName()));
    }

    public static String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** The user's tap: refused on a view that is hidden or disabled. */
    public static void click(String name) {
        if (!shadowOf((View) view(name)).checkedPerformClick())
            throw new IllegalStateException(name + " cannot be clicked");
        idle();
    }

    /** The user picks item from the spinner's list. */
    public static void pick(String name, String item) {
        ((Spinner) view(name)).performClick();
        // Expects the spinner to open its choices as an AlertDialog, taken as the latest one.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks every item equal to item; with no match nothing is chosen and no error is raised.
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++)
            if (list.getListView().getAdapter().getItem(i).equals(item))
                shadowOf(list).clickOnItem(i);
        idle();
    }

    /** The user will press the button of the next dialog, which can be DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static void willAnswer(int button) {
        // Only posted, so it runs the next time the main queue is pumped, which Msgbox.showModal
        // does while its dialog is open; call it before the click that opens the dialog.
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
    }

    /** Whether the picture that an image view shows has the colour rgb at its centre, give or take a JPEG's loss. */
    public static boolean shows(String name, int rgb) {
        Bitmap picture = ((BitmapDrawable) ((ImageView) view(name)).getDrawable()).getBitmap();
        // Samples only the centre pixel; e.g. rgb 0x009246 accepts 0x049045, since the bytes
        // differ by 4, 2 and 1, all within 8.
        int color = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8)
            if (Math.abs((color >> shift & 255) - (rgb >> shift & 255)) > 8)
                return false;
        return true;
    }

    public static void type(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    /** The screen as the user sees it: the latest toast, the layout, each visible view's name and text. */
    public static String screen() {
        // A screen with no toast yet prints null, because String.valueOf turns the null text into
        // that word.
        StringBuilder out = new StringBuilder("latest toast: " + String.valueOf(ShadowToast.getTextOfLatestToast()).replace("\n", " / "));
        describe(main.mostCurrent.layout.getChildAt(0), out.append("\nlayout: ").append(layout()).append('\n'));
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group drops its
        // whole subtree.
        if (!view.isShown())
            return;
        if (view.getId() != View.NO_ID)
            out.append("  ").append(view.getResources().getResourceEntryName(view.getId()))
                    .append(view instanceof TextView ? ": " + ((TextView) view).getText().toString().replace("\n", " / ") : "").append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), out);
    }
}
