// Stand-in for the ad SDK core (an ad service, which no registry serves): an ad's video file.
package sdk.ads.core.data.wrapper;

public class VideoWrapper extends AdWrapper {

    public VideoWrapper(String id, String filePath) {
        super(id, filePath);
    }
}
