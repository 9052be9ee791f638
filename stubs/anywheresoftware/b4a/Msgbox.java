// Stand-in for the B4A runtime's Msgbox: modal dialogs that return the button the user pressed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog open;

    public static void dismiss(boolean closing) {
        if (open != null)
            open.dismiss();
    }

    /** Shows the dialog and runs the main thread's messages until a button or a dismissal answers it. */
    public static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative) throws Exception {
        int[] answer = {0};
        DialogInterface.OnClickListener listener = (d, which) -> answer[0] = which;
        builder.setPositiveButton(positive, listener);
        if (!cancel.isEmpty())
            builder.setNeutralButton(cancel, listener);
        if (!negative.isEmpty())
            builder.setNegativeButton(negative, listener);
        builder.setOnDismissListener(d -> {
            if (answer[0] == 0)
                answer[0] = DialogInterface.BUTTON_NEUTRAL;
        });
        open = builder.show();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        while (answer[0] == 0) {
            Message m = (Message) next.invoke(Looper.myQueue());
            m.getTarget().dispatchMessage(m);
        }
        open.dismiss();
        open = null;
        return answer[0];
    }
}
