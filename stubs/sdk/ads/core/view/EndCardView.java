// Stand-in for the ad SDK core (an ad service, which no registry serves): what its end cards share.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import sdk.ads.core.data.wrapper.AdWrapper;
import sdk.ads.core.model.AdResponse;

public abstract class EndCardView extends TextView {

    protected EndCardView(Context context, int color) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
    }

    public void bind(AdWrapper playable) {
    }

    public void bind(AdResponse.Ad ad) {
    }

    public View getParentView() {
        return this;
    }
}
