// Stand-in for the ad SDK core (an ad service, which no registry serves): the banner under the video,
// showing which ad plays.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import sdk.ads.core.model.AdResponse;

public class BottomBannerView extends TextView {

    public BottomBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.BLACK);
    }

    public void bindAd(AdResponse.Ad ad) {
        setText("Ad " + ad.id);
    }
}
