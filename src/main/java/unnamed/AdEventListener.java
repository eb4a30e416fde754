package unnamed;

/**
 * Listens to the events of a shown ad.
 */
public interface AdEventListener {
}
