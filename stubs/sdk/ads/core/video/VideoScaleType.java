// Stand-in for the ad SDK core (an ad service, which no registry serves): how a video fits its view.
package sdk.ads.core.video;

public enum VideoScaleType {
    FIT_CENTER
}
