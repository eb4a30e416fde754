package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具类，反射调用静态方法
 *
 * Basic reflection utilities.
 */
public class ReflectUtil {

    public static class TypedValue<T> {
        public Class<? extends T> type;
        public T value;
    }

    private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<>();

    static {
        // Wrapper classes
        primitiveTypes.put(Boolean.class, Boolean.TYPE);
        primitiveTypes.put(Byte.class, Byte.TYPE);
        primitiveTypes.put(Character.class, Character.TYPE);
        primitiveTypes.put(Short.class, Short.TYPE);
        primitiveTypes.put(Integer.class, Integer.TYPE);
        primitiveTypes.put(Float.class, Float.TYPE);
        primitiveTypes.put(Long.class, Long.TYPE);
        primitiveTypes.put(Double.class, Double.TYPE);

        // Primitive types map to themselves
        primitiveTypes.put(Boolean.TYPE, Boolean.TYPE);
        primitiveTypes.put(Byte.TYPE, Byte.TYPE);
        primitiveTypes.put(Character.TYPE, Character.TYPE);
        primitiveTypes.put(Short.TYPE, Short.TYPE);
        primitiveTypes.put(Integer.TYPE, Integer.TYPE);
        primitiveTypes.put(Float.TYPE, Float.TYPE);
        primitiveTypes.put(Long.TYPE, Long.TYPE);
        primitiveTypes.put(Double.TYPE, Double.TYPE);
    }

    /**
     * Unwraps any TypedValues in given array of arguments.
     */
    private static Object[] unwrapArgs(final Object... args) {
        if (args == null || args.length <= 0) {
            return null;
        }

        Object[] binds = new Object[args.length];

        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg != null && arg instanceof TypedValue) {
                binds[i] = ((TypedValue<?>) arg).value;
            } else {
                binds[i] = arg;
            }
        }

        return binds;
    }

    private static Method findMethod(Class<?> clazz, String memberName, final Class... types) throws NoSuchMethodException {
        Method method = findMatchingMethod(clazz.getDeclaredMethods(), memberName, types);

        if (method == null) {
            if (clazz.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(clazz.getSuperclass(), memberName, types);
        }

        method.setAccessible(true);

        return method;
    }

    private static Method findMatchingMethod(Method[] methods, String memberName, Class<?>[] types) {
        if (memberName == null) {
            throw new NullPointerException("Method name must not be null.");
        }

        for (Method searchMethod : methods) {
            if (searchMethod.getName().equals(memberName) && paramsMatch(searchMethod.getParameterTypes(), types)) {
                return searchMethod;
            }
        }

        return null;
    }

    /**
     * Invokes a static method on the given class.
     */
    public static void invokeStatic(final Class<?> clazz, final String methodName, final Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?>[] argTypes = typesOf(args);
        Method method = findMethod(clazz, methodName, argTypes);
        method.invoke(null, unwrapArgs(args));
    }

    public static void invokeStaticByName(final String className, final String methodName, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            invokeStatic(clazz, methodName, args);
        } catch (Exception e) {
            //ignore
        }
    }

    private static boolean paramsMatch(final Class<?>[] params, final Class<?>[] types) {
        if (params == null) {
            return types == null || types.length == 0;
        }

        if (types == null) {
            return params.length == 0;
        }

        if (params.length != types.length) {
            return false;
        }

        for (int i = 0; i < params.length; ++i) {
            if (types[i] == null ? params[i].isPrimitive() : !params[i].isAssignableFrom(types[i]) && !(primitiveTypes.containsKey(params[i]) && primitiveTypes.get(params[i]).equals(primitiveTypes.get(types[i])))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns an array of classes corresponding to types in given array of object arguments.
     * The returned array will be null if the given array is null or empty.
     */
    private static Class<?>[] typesOf(final Object... objects) {
        Class<?>[] types = null;
        if (objects != null && objects.length > 0) {
            types = new Class<?>[objects.length];
            for (int i = 0; i < objects.length; ++i) {
                Object object = objects[i];
                if (object != null && object instanceof TypedValue) {
                    types[i] = ((TypedValue<?>) object).type;
                } else {
                    types[i] = object == null ? null : object.getClass();
                }
            }
        }
        return types;
    }

}
