/*
 * Describes a named field together with the annotations attached to it, built either bare through
 * of or through Builder. Builder collects annotations in a mutable map keyed by annotation type.
 * build copies that map into an unmodifiable one, so later withProperty calls leave descriptors
 * already built unchanged. Equality and hashing use both the name and the annotation map.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    /**
     * Keyed by annotation type. A later withProperty call with the same type replaces the earlier annotation.
     */
    public final Map<Class<?>, Object> properties;

    public static Builder builder(String fieldName) {
        return new Builder(fieldName);
    }

    /**
     * Has no annotations, so getProperty returns null for every type.
     */
    public static FieldDescriptor of(String fieldName) {
        return new FieldDescriptor(fieldName, Collections.emptyMap());
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getProperty(Class<T> annotationType) {
        // Returns null when no annotation of this type was added. The cast holds because withProperty stores
        // each annotation under its own annotationType().
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal descriptors always hash
        // alike.
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints the annotation values only, not their type keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + '}';
    }

    public static final class Builder {
        public final String name;
        /**
         * Stays null until the first withProperty call, so build with no properties uses
         * Collections.emptyMap instead of copying.
         */
        public Map<Class<?>, Object> properties = null;

        public Builder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(
                    name,
                    properties == null
                            ? Collections.emptyMap()
                            : Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        public <T extends Annotation> Builder withProperty(T annotation) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
