package caching;

/**
 * Objects kept by key: stored, loaded and removed. LRUCache keeps the keys' order of use and
 * removes the least recently used object when it grows past its size.
 */
public interface Cache {
    void store(Object key, Object value);

    Object load(Object key);

    Object remove(Object key);
}
