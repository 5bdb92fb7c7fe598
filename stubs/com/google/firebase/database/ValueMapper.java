// Part of the stand-in for Firebase Realtime Database (Firebase is not served here): turns the app's values
// into the stored tree and back. The tree holds String, Boolean, Long, Double and key-ordered maps; lists are
// stored as maps keyed "0", "1", ...; beans by their getters (named by @PropertyName, @Exclude left out) and
// public fields; enums by name; empty maps and nulls are not stored.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {
    /** The database's child order: integer keys first, by value, then the others as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = index(a), y = index(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private ValueMapper() {
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    static String checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*")) {
            throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
        return key;
    }

    // ---- writing ----

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return normalize((Number) value);
        // A Character is stored here as a one-letter String, while the library's mapper throws for
        // Characters and asks for Strings instead.
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        Map<String, Object> node = newNode();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                put(node, checkKey((String) entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object element : (Collection<?>) value) {
                put(node, Integer.toString(index++), element);
            }
        } else {
            beanToTree(value, node);
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) node.put(key, child);
    }

    private static Object normalize(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            // whole numbers are kept as Long, as the database returns them
            boolean whole = d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E18;
            return whole ? (Object) (long) d : (Object) d;
        }
        // Any other Number, such as Short, Byte or BigDecimal, is cut to a Long here, while the
        // library's mapper takes only Integer, Long, Float and Double and throws for the rest.
        return number.longValue();
    }

    private static void beanToTree(Object bean, Map<String, Object> node) {
        Class<?> type = bean.getClass();
        try {
            for (Method getter : type.getMethods()) {
                String property = getterProperty(getter);
                if (property != null) put(node, property, getter.invoke(bean));
            }
            for (Field field : type.getFields()) {
                if (isProperty(field)) put(node, fieldProperty(field), field.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to read the properties of " + type.getName(), e);
        }
    }

    /** The stored name of a getter, or null when the method is not a stored getter. */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.isBridge() || method.isSynthetic()
                || method.getDeclaringClass() == Object.class
                || method.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        String base = accessorBase(method);
        if (base == null) return null;
        PropertyName name = method.getAnnotation(PropertyName.class);
        return name != null ? name.value() : base;
    }

    /** getFooBar and isFooBar (boolean) give fooBar; other names give null. */
    private static String accessorBase(Method getter) {
        String name = getter.getName();
        Class<?> result = getter.getReturnType();
        if (name.startsWith("get") && name.length() > 3 && result != void.class) return decapitalize(name.substring(3));
        if (name.startsWith("is") && name.length() > 2 && (result == boolean.class || result == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Exclude.class);
    }

    private static String fieldProperty(Field field) {
        PropertyName name = field.getAnnotation(PropertyName.class);
        return name != null ? name.value() : field.getName();
    }

    // ---- reading ----

    /** The stored value as plain Java: maps, lists (for index-keyed maps), String, Boolean, Long, Double. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        if (isArrayLike(map)) return toList(map, Object.class);
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    /** Integer keys only, and at least half of the indexes up to the largest one present. */
    private static boolean isArrayLike(Map<?, ?> map) {
        long max = -1;
        for (Object key : map.keySet()) {
            Long index = index((String) key);
            if (index == null || index < 0) return false;
            max = Math.max(max, index);
        }
        return max < 2L * map.size();
    }

    private static Long index(String key) {
        if (!key.matches("-?[0-9]{1,18}") || (key.length() > 1 && key.startsWith("0"))) return null;
        return Long.parseLong(key);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof WildcardType) return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return convert(node, ((TypeVariable<?>) type).getBounds()[0]);
        if (type instanceof GenericArrayType) throw new DatabaseException("Arrays are not supported, please use Lists instead");
        if (type instanceof ParameterizedType) {
            ParameterizedType generic = (ParameterizedType) type;
            Class<?> raw = (Class<?>) generic.getRawType();
            Type[] arguments = generic.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) return toList(expectMap(node, raw), arguments[0]);
            if (Map.class.isAssignableFrom(raw)) return toMap(expectMap(node, raw), arguments[1]);
            return convert(node, raw);
        }
        Class<?> target = boxed((Class<?>) type);
        if (target == Object.class) return toPlain(node);
        if (target.isInstance(node) && !(node instanceof Map)) return node;
        if (Number.class.isAssignableFrom(target) && node instanceof Number) return toNumber((Number) node, target);
        if (target.isEnum() && node instanceof String) {
            try {
                return Enum.valueOf((Class<Enum>) target, (String) node);
            } catch (IllegalArgumentException e) {
                throw new DatabaseException("Could not find enum value of " + target.getName() + " for value \"" + node + "\"");
            }
        }
        if (target == String.class || target == Boolean.class || Number.class.isAssignableFrom(target) || target.isEnum()) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + target.getName());
        }
        if (Collection.class.isAssignableFrom(target)) return toList(expectMap(node, target), Object.class);
        if (Map.class.isAssignableFrom(target)) return toMap(expectMap(node, target), Object.class);
        if (target.isArray()) throw new DatabaseException("Arrays are not supported, please use Lists instead");
        return toBean(expectMap(node, target), target);
    }

    private static Map<?, ?> expectMap(Object node, Class<?> target) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Expected a Map while deserializing to " + target.getName() + ", but got a " + node.getClass().getName());
        }
        return (Map<?, ?>) node;
    }

    private static List<Object> toList(Map<?, ?> node, Type elementType) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            Long index = index((String) entry.getKey());
            if (index == null || index < 0 || index > Integer.MAX_VALUE) {
                throw new DatabaseException("Expected a List, but found the key \"" + entry.getKey() + "\"");
            }
            while (list.size() <= index) list.add(null);
            list.set(index.intValue(), convert(entry.getValue(), elementType));
        }
        return list;
    }

    private static Map<String, Object> toMap(Map<?, ?> node, Type valueType) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            map.put((String) entry.getKey(), convert(entry.getValue(), valueType));
        }
        return map;
    }

    private static Object toNumber(Number number, Class<?> target) {
        if (target == Double.class || target == Float.class) {
            double d = number.doubleValue();
            return target == Double.class ? (Object) d : (Object) (float) d;
        }
        // A Double with a fraction that is read into an integer type throws here, while the
        // library's mapper truncates it toward zero when it is in range.
        if (number instanceof Double && number.doubleValue() != Math.rint(number.doubleValue())) {
            throw new DatabaseException("Failed to convert a value of type java.lang.Double to " + target.getName() + ": " + number);
        }
        long value = number.longValue();
        if (target == Long.class) return value;
        if (target == Integer.class && value == (int) value) return (int) value;
        if (target == Short.class && value == (short) value) return (short) value;
        if (target == Byte.class && value == (byte) value) return (byte) value;
        throw new DatabaseException("Numeric value out of " + target.getName() + " range: " + value);
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        throw new DatabaseException("Unsupported type " + type.getName());
    }

    private static Object toBean(Map<?, ?> node, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, Method> setters = setters(type);
            Map<String, Field> fields = new HashMap<>();
            for (Field field : type.getFields()) {
                if (isProperty(field) && !Modifier.isFinal(field.getModifiers())) fields.put(fieldProperty(field), field);
            }
            for (Map.Entry<?, ?> entry : node.entrySet()) {
                Method setter = setters.get(entry.getKey());
                Field field = fields.get(entry.getKey());
                // a key with neither setter nor field is skipped, as the database's own mapper does
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                } else if (field != null) {
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to build " + type.getName(), e);
        }
    }

    /**
     * The setters by stored name. A setter takes the @PropertyName of its own, else that of the getter
     * of the same property, so a name given on one side only still reads back what was written.
     */
    private static Map<String, Method> setters(Class<?> type) {
        Map<String, String> getterNames = new HashMap<>();
        for (Method getter : type.getMethods()) {
            String property = getterProperty(getter);
            if (property != null) getterNames.put(accessorBase(getter), property);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method setter : type.getMethods()) {
            String name = setter.getName();
            if (Modifier.isStatic(setter.getModifiers()) || setter.getParameterCount() != 1
                    || !name.startsWith("set") || name.length() == 3
                    || setter.isBridge() || setter.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String base = decapitalize(name.substring(3));
            PropertyName annotated = setter.getAnnotation(PropertyName.class);
            String property = annotated != null ? annotated.value() : getterNames.getOrDefault(base, base);
            setters.putIfAbsent(property, setter);
        }
        return setters;
    }
}
