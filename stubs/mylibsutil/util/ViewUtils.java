// Replacement for the maker's mylibsutil library (not available): frees an activity's views.
package mylibsutil.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class ViewUtils {

    public static void clearActivity(Activity activity) {
        clearView(activity.getWindow().getDecorView());
    }

    private static void clearView(View view) {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        if (view instanceof ImageView)
            ((ImageView) view).setImageDrawable(null);
        if (!(view instanceof AdapterView))
            view.setOnClickListener(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                clearView(group.getChildAt(i));
        }
    }
}
