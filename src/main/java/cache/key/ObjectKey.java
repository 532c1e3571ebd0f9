/*
 * Wraps a non-null object as a cache key whose equals and hashCode delegate to that object, so two
 * ObjectKeys match only when their objects are equal.
 */
package cache.key;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A key that indicates that it's equals and hashCode methods are valid. */
public final class ObjectKey implements Key {
  public final Object key;

  public ObjectKey(Object key) {
    this.key = Preconditions.checkNotNull(key);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk digest uses only the object's toString bytes, so unequal objects with equal strings
    // share one disk entry.
    messageDigest.update(key.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + key + '}';
  }
}
