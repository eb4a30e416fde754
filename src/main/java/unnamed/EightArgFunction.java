package unnamed;

/**
 * A function with eight arguments.
 *
 * @param <R> the return type of the function
 */
public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
