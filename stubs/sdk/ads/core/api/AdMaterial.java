// Stand-in for the ad SDK core (an ad service, which no registry serves): the downloaded material of an ad.
package sdk.ads.core.api;

import sdk.ads.core.data.wrapper.PlayableWrapper;

public class AdMaterial {
    public final Playable playable = new Playable();

    public static class Playable {
        public PlayableWrapper wrapper;
    }
}
