// Stand-in for the ad SDK core (an ad service, which no registry serves): the end card of a playable ad,
// naming the playable's file where the SDK would run it in a web view.
package sdk.ads.core.view;

import android.content.Context;
import android.graphics.Color;

import sdk.ads.core.data.wrapper.AdWrapper;

public class PlayableEndCardView extends EndCardView {

    public PlayableEndCardView(Context context) {
        super(context, Color.rgb(46, 125, 50));
    }

    @Override
    public void bind(AdWrapper playable) {
        setText(playable == null ? "" : "Playable " + playable.getFilePath());
    }
}
