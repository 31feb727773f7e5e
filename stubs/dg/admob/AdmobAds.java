// Stand-in for the maker's AdMob library: ads are not rebuilt. It shows a plain placeholder banner
// and keeps the interstitial's unit id.
package dg.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdmobAds {

    private static final AdmobAds instance = new AdmobAds();
    private boolean isShow;
    private String interstitialUnitId;

    public static AdmobAds getInstance() {
        return instance;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public void addAdView_For_LayoutView(Activity activity, int layoutId, String unitId, boolean show) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.BLACK);
        banner.setTag(unitId);
        ((ViewGroup) activity.findViewById(layoutId)).addView(banner);
    }

    public void iniInterstitialAd(Activity activity, String unitId) {
        interstitialUnitId = unitId;
    }
}
