package encoder;

/** An object that reports its size. */
public interface Sized {
  /**
   * Returns the size of the object.
   *
   * @return the size.
   */
  int size();
}
