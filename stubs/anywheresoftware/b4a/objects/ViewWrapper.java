// Stand-in for the B4A runtime's ViewWrapper: a view of a loaded layout, whose click raises <name>_click.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Binds the wrapper to a view of a layout and its events to the subs named after eventName. */
    public void innerInitialize(BA ba, String eventName, T view) {
        setObject(view);
        if (ba.subExists(eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(this, eventName + "_click"));
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }
}
