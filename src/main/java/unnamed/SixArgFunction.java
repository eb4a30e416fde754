package unnamed;

/**
 * A function with six arguments.
 *
 * @param <R> the return type of the function
 */
public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends kotlin.Function<R> {
}
