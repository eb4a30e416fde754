// Stand-in for the ad SDK core (an ad service, which no registry serves): the end card of an ad that is
// not playable.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;

import sdk.ads.core.model.AdResponse;

public class StaticEndCardView extends EndCardView {

    public StaticEndCardView(Context context) {
        super(context, Color.rgb(21, 101, 192));
    }

    @Override
    public void bind(AdResponse.Ad ad) {
        setText("Ad " + ad.id);
    }
}
