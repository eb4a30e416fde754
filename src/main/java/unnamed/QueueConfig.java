package unnamed;

/**
 * The settings a queue loader fills its queue by.
 */
interface QueueConfig {

    /**
     * @return How many plans one fill takes.
     */
    int getBatchSize();
}
