package unnamed;

/**
 * Called back with the result of a request.
 */
public interface AdCallback {
}
