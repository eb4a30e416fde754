// Stand-in for the ad SDK core (an ad service, which no registry serves): an ad's playable file.
package sdk.ads.core.data.wrapper;

public class PlayableWrapper extends AdWrapper {

    public PlayableWrapper(String id, String filePath) {
        super(id, filePath);
    }
}
