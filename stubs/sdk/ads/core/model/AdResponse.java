// Stand-in for the ad SDK core (an ad service, which no registry serves): an ad of the server's answer.
package sdk.ads.core.model;

import java.io.Serializable;

public class AdResponse {

    public static class Ad implements Serializable {
        public final String id;
        public final Info info = new Info();

        public Ad(String id, int type) {
            this.id = id;
            info.type = type;
        }
    }

    public static class Info implements Serializable {
        /** 13: a playable ad. */
        public int type;
    }
}
