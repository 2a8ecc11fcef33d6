// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** The value of a node; getValue maps it onto a class by its setters and their PropertyName. */
public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public <T> T getValue(Class<T> type) {
        return exists() ? convert(value, type) : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(JsonElement json, Class<T> type) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            // Any JSON primitive, a number included, becomes a String here, where Firebase throws
            // a DatabaseException instead.
            return (T) json.getAsString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return (T) Boolean.valueOf(json.getAsBoolean());
        }
        if (type == int.class || type == Integer.class) {
            return (T) Integer.valueOf(json.getAsInt());
        }
        if (type == long.class || type == Long.class) {
            return (T) Long.valueOf(json.getAsLong());
        }
        if (type == double.class || type == Double.class) {
            return (T) Double.valueOf(json.getAsDouble());
        }
        if (type == float.class || type == Float.class) {
            return (T) Float.valueOf(json.getAsFloat());
        }
        if (!json.isJsonObject()) {
            throw new DatabaseException("Can't convert " + json + " to " + type.getName());
        }
        JsonObject object = json.getAsJsonObject();
        try {
            T result = type.getDeclaredConstructor().newInstance();
            // Only public non-static one-argument setters are filled, with PropertyName read from
            // the setter alone; unlike the Firebase mapper, public fields are never set.
            for (Method method : type.getMethods()) {
                if (!method.getName().startsWith("set") || method.getParameterCount() != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                PropertyName name = method.getAnnotation(PropertyName.class);
                String property = name != null ? name.value() : beanName(method.getName().substring(3));
                if (object.has(property)) {
                    method.invoke(result, convert(object.get(property), method.getParameterTypes()[0]));
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + type.getName() + ": " + e);
        }
    }

    private static String beanName(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** Thrown when a value does not fit the class it is read into. */
    public static class DatabaseException extends RuntimeException {
        DatabaseException(String message) {
            super(message);
        }
    }
}
