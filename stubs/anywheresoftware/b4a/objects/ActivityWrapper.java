// Stand-in for the B4A runtime's ActivityWrapper: loads the app's layouts into the activity.
package anywheresoftware.b4a.objects;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import anywheresoftware.b4a.BA;
import org.xmlpull.v1.XmlPullParser;

public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    /** Shell mode (the designer's live preview) is never on. */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void RemoveAllViews() {
        ba.vg.removeAllViews();
    }

    public void Finish() {
        ba.activity.finish();
    }

    /** Inflates res/layout/[name].xml; each view with an id x is set into the activity's field _x
     * and raises the events of the subs named x_event. */
    public void LoadLayout(String name, BA ba) throws Exception {
        // B4A's own runtime loads designer .bal files from the assets. This stub instead needs the
        // lowercased name to match an Android layout resource, and getIdentifier gives 0 when none
        // does.
        int id = ba.activity.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.activity.getPackageName());
        View root = LayoutInflater.from(ba.activity).inflate(id, ba.vg, false);
        root.setTag(name);
        ba.vg.addView(root);
        bind(ba, root);
        // android:enabled is read by text views alone: the layout's other views get it here
        String android = "http://schemas.android.com/apk/res/android";
        XmlResourceParser xml = ba.activity.getResources().getLayout(id);
        for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next())
            if (e == XmlPullParser.START_TAG && !xml.getAttributeBooleanValue(android, "enabled", true))
                root.findViewById(xml.getAttributeResourceValue(android, "id", 0)).setEnabled(false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, View view) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = ba.activity.getResources().getResourceEntryName(view.getId());
            ViewWrapper wrapper = new ViewWrapper(); // a view that no field holds still raises its events
            try {
                wrapper = (ViewWrapper) ba.activity.getClass().getField("_" + name).get(ba.activity);
            } catch (NoSuchFieldException e) {
            }
            wrapper.innerInitialize(ba, name, view);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(ba, ((ViewGroup) view).getChildAt(i));
    }
}
