package encoding;

import java.io.IOException;

/** An interface for encoding objects. */
public interface ObjectEncoder {
  /**
   * Encodes an object value using the field name associated with it.
   *
   * @param field the {@link FieldDescriptor} associated with the value.
   * @param value the object to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  ObjectEncoder encode(FieldDescriptor field, Object value) throws IOException;

  /**
   * Encodes an int value using the field name associated with it.
   *
   * @param field the {@link FieldDescriptor} associated with the value.
   * @param value the value to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  ObjectEncoder encodeInt(FieldDescriptor field, int value) throws IOException;

  /**
   * Encodes a long value using the field name associated with it.
   *
   * @param field the {@link FieldDescriptor} associated with the value.
   * @param value the value to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  ObjectEncoder encodeLong(FieldDescriptor field, long value) throws IOException;

  /**
   * Encodes a boolean value using the field name associated with it.
   *
   * @param field the {@link FieldDescriptor} associated with the value.
   * @param value the value to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  ObjectEncoder encodeBoolean(FieldDescriptor field, boolean value) throws IOException;

  /**
   * Encodes an object value using a field name.
   *
   * @param name the name associated with the value.
   * @param obj the object to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  @Deprecated
  ObjectEncoder encodeNamed(String name, Object obj) throws IOException;

  /**
   * Encodes an int value using a field name.
   *
   * @param name the name associated with the value.
   * @param value the value to encode.
   * @return {@code this} {@link ObjectEncoder} for encoding more fields.
   */
  @Deprecated
  ObjectEncoder encodeNamedInt(String name, int value) throws IOException;
}
