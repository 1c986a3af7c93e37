package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Descriptor type used to identify a field when encoding. */
public final class FieldDescriptor {
  private final String name;
  private final Map<Class<?>, Object> properties;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // Equal only when the name and every property annotation match, so fields with the same name
    // but different properties are distinct.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, which keeps hashing consistent with equality.
    return 31 * name.hashCode() + properties.hashCode();
  }

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Constructs a FieldDescriptorBuilder with the given name. */
  public static FieldDescriptorBuilder builder(String name) {
    return new FieldDescriptorBuilder(name);
  }

  /** Constructs a Field Descriptor with no properties and given name. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  /** The name of the field. */
  public String getName() {
    return name;
  }

  /** Gets property object of given class if present in descriptor or null otherwise. */
  public <T extends Annotation> T getProperty(Class<T> type) {
    // Returns the property stored under exactly this annotation type, or null. The cast holds
    // because addProperty keys each value by its own annotationType.
    return (T) properties.get(type);
  }

  @Override
  public String toString() {
    // Prints only the property values; the keys are just their annotation types.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  /** A builder for {@link FieldDescriptor}s. */
  public static final class FieldDescriptorBuilder {
    private final String name;
    private Map<Class<?>, Object> properties = null;

    FieldDescriptorBuilder(String name) {
      this.name = name;
    }

    /** Builds {@link FieldDescriptor}. */
    public FieldDescriptor build() {
      // Copies into an unmodifiable map, so later addProperty calls on this builder cannot change
      // descriptors already built.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    /**
     * Add field property
     *
     * @param property property object
     */
    public <T extends Annotation> FieldDescriptorBuilder  addProperty(T property) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Keyed by annotation type, so a second property of the same type replaces the first.
      properties.put(property.annotationType(), property);
      return this;
    }
  }
}
