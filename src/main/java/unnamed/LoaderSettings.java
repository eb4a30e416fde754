package unnamed;

/**
 * The settings a loader is created with.
 */
class LoaderSettings implements QueueConfig {
    private final int batchSize;

    /**
     * For example, a batch size of 3 lets one fill take up to three plans.
     */
    LoaderSettings(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public int getBatchSize() {
        return batchSize;
    }
}
