// Stand-in for the B4A runtime's SpinnerWrapper: a list of strings; the user's pick raises <name>_itemclick.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    public void innerInitialize(BA ba, String eventName, Spinner view) {
        setObject(view);
        view.setAdapter(new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_dropdown_item));
        // called when the user picks an item from the spinner's list, not when the selection moves with the items
        view.setOnItemClickListenerInt((parent, v, position, id) ->
                ba.raiseEvent(this, eventName + "_itemclick", position, parent.getItemAtPosition(position)));
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> items() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    public void Clear() {
        items().clear();
    }

    public void Add(String item) {
        items().add(item);
    }

    public String getSelectedItem() {
        Object item = getObject().getSelectedItem();
        return item == null ? "" : (String) item;
    }
}
