// Stand-in for the ad SDK core (an ad service, which no registry serves): a downloaded file of an ad,
// ready once it has a path.
package sdk.ads.core.data.wrapper;

import java.io.Serializable;

public abstract class AdWrapper implements Serializable {
    public final String id;
    private final String filePath;

    protected AdWrapper(String id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isReady() {
        return filePath != null;
    }
}
