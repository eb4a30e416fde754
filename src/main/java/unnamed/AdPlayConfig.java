package unnamed;

/**
 * How an ad's video is played: where a tap counts, whether it can be skipped, and how long the end
 * card waits before it can be closed.
 */
public class AdPlayConfig {
    /** 2: a tap on the video counts as a tap on the banner. */
    public int clickPoint;
    /** 1: the video can be skipped. */
    public int videoSkipFlag;
    /** Seconds before the end card can be closed. */
    public int endCardCloseDelayTime;
}
