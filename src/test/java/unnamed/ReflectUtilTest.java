/*
 * Tests ReflectUtil's static-call helpers on a private static method that Base declares and that
 * is reached through Derived. greet writes its arguments into the static field called, so each
 * assertion reads the last successful call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectUtilTest {
    static String called;

    static class Base {
        private static void greet(String name, int times) {
            called = name + times;
        }
    }

    static class Derived extends Base {
    }

    @Test
    public void invokeStaticFindsTheMethodByNameAndArgumentTypes() throws Exception {
        // Expected to reach Base's private greet through Derived, so lookup must search
        // superclasses and get past private access. The int argument must match the int parameter.
        ReflectUtil.invokeStatic(Derived.class, "greet", "a", 1);
        assertEquals("a1", called);
        // A TypedValue with a type but no value stands for a null argument still matched as a
        // String. greet then builds "null" + 2 = "null2".
        ReflectUtil.TypedValue<String> none = new ReflectUtil.TypedValue<>();
        none.type = String.class;
        ReflectUtil.invokeStatic(Derived.class, "greet", none, 2);
        assertEquals("null2", called);
    }

    @Test(expected = NoSuchMethodException.class)
    public void invokeStaticFailsWhenNoMethodMatches() throws Exception {
        // The arguments are swapped, and greet(int, String) does not exist.
        ReflectUtil.invokeStatic(Derived.class, "greet", 1, "a");
    }

    @Test
    public void invokeStaticByNameCallsOrSwallowsTheFailure() {
        ReflectUtil.invokeStaticByName(Base.class.getName(), "greet", "b", 3);
        assertEquals("b3", called);
        // A wrong argument count and an unknown class must both be swallowed: neither throws, and
        // called keeps "b3".
        ReflectUtil.invokeStaticByName(Base.class.getName(), "greet", "b");
        ReflectUtil.invokeStaticByName("no.such.Class", "greet");
        assertEquals("b3", called);
    }
}
