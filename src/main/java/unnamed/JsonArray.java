package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class representing an array type in JSON: an ordered list of {@link SerializedValue}s.
 */
public final class JsonArray extends SerializedValue implements Iterable<SerializedValue> {
  /**
   * Keeps insertion order and never holds a Java null.
   */
  public final List<SerializedValue> elements;

  /**
   * Creates an empty JsonArray.
   */
  public JsonArray() {
    elements= new ArrayList<SerializedValue>();
  }

  /**
   * Adds the specified element to self; null is stored as {@link JsonNull#INSTANCE}.
   * @param element the element that needs to be added to the array.
   */
  public void add(SerializedValue element) {
    if (!(element == null)) {} else {
      element = JsonNull.INSTANCE;
    }
    
    elements.add(element);
  }

  @Override public Iterator<SerializedValue> iterator() {
    // This is the backing list's iterator, so calling its remove changes this array.
    return elements.iterator();
  }

  /**
   * Returns the hash code for this {@code JsonArray}, computed only from the contained
   * {@code SerializedValue}s in the order they appear.
   */
  @Override public int hashCode() {
    // Matches equals, because both delegate to the element list.
    return elements.hashCode();
  }

  /**
   * Returns true if the specified object is equal to this one.  Only
   * the contained {@code SerializedValue}s are considered for the equality check,
   * in other words the identity of the two objects is not important.
   */
  @Override public boolean equals(Object o) {
    // Order counts: [1,2] is not equal to [2,1].
    return (o == this) || (o instanceof JsonArray && ((JsonArray)o).elements.equals(elements));
  }

}
