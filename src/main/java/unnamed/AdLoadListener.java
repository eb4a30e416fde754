package unnamed;

/**
 * Listens to the loading of the ads of a request.
 */
public interface AdLoadListener {
}
