// Stand-in for the DateUtils library: the app calls only its process globals, which it has none of.
package b4a.example;

public class dateutils {
    public static String _process_globals() {
        return "";
    }
}
