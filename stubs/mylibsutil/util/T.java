// Replacement for the maker's mylibsutil library (not available): short toasts.
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

public class T {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
