// Replacement for the maker's mylibsutil library (not available): the logging switch.
package mylibsutil.util;

public class L {

    public static boolean DEBUG = false;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }
}
