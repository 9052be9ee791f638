// Stand-in for the StringFunctions library: the four members that main.java calls, under the obfuscated names it calls them by.
package adr.stringfunctions;

public class stringfunctions {
    /** The first count characters. */
    public String _vvv6(String text, long count) {
        return text.substring(0, (int) Math.min(count, text.length()));
    }

    /** The length. */
    public long _vvv7(String text) {
        return text.length();
    }

    /** count characters from the 1-based start. */
    public String _vvvv5(String text, int start, int count) {
        return text.substring(start - 1, Math.min(start - 1 + count, text.length()));
    }

    /** The last count characters. */
    public String _vvvvv7(String text, long count) {
        return text.substring(text.length() - (int) Math.min(count, text.length()));
    }
}
