// Stand-in for the maker's AndEngine base activity: the game engine is not rebuilt.
package base.libs.andengine;

import android.support.v4.app.FragmentActivity;

public class BaseGame extends FragmentActivity {
}
