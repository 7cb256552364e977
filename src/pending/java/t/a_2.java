/*
 * A SimpleArrayMap that also implements java.util.Map, giving entry, key and value views through
 * one lazily built f_2 adapter. The adapter routes each view operation back to this map: clear,
 * reading a storage slot, size, key and value lookup, put, removal by index and value replacement.
 * putAll grows the storage once before copying, and retainAll hands the work to a static helper on
 * f_2.
 */
package t;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import androidx.collection.SimpleArrayMap;

public class a_2 extends SimpleArrayMap implements Map {

  /**
   * Null until the first view is asked for, then built once and reused.
   */
  public f_2 t_3;

  public a_2() {
  }

    // Lazily creates the view backing entrySet(), keySet() and values().
    public final f_2 getCollection() {
        if( this.t_3 == null) {
            this.t_3 = new f_2() {
                @Override
                public void a() {
                    a_2.this.clear();
                }

                @Override
                public Object b(int index, int offset) {
                    // Reads slot index * 2 + offset of the backing array n; e.g. index 3 with
                    // offset 1 reads n[7].
                    return a_2.this.n[(index << 1) + offset];
                }

                @Override
                public Map c() {
                    return a_2.this;
                }

                @Override
                public int d() {
                    return a_2.this.size();
                }

                @Override
                public int e(Object key) {
                    return a_2.this.indexOfKey(key);
                }

                @Override
                public int f(Object key) {
                    return a_2.this.__restricted$indexOfValue(key);
                }

                @Override
                public void g(Object key, Object value) {
                    a_2.this.put(key,value);
                }

                @Override
                public void h(int index) {
                    a_2.this.removeAt(index);
                }

                @Override
                public Object i(int index, Object value) {
                    return a_2.this.setValueAt(index,value);
                }
            };
        }

        return this.t_3;
    }

    public a_2(int capacity) {
        super(capacity);
    }

    public a_2(final SimpleArrayMap map) {
        super(map);
    }

    public Set entrySet() {
        return this.getCollection().l();
    }

    public Set keySet() {
        return this.getCollection().m();
    }

    public void putAll(final Map map) {
        // Reserves room for the current size plus the incoming count even when keys overlap; e.g.
        // 3 entries plus a 2-entry map reserves 5.
        ensureCapacity(this.size() + map.size());

        for(Object object : map.entrySet()) {
            Map.Entry e = (Map.Entry)object;
            this.put(e.getKey(),e.getValue());
        }

    }

    /**
     * Keeps only the entries whose keys are in keys, through f_2's shared helper on this map.
     */
    public boolean retainAll(final Collection keys) {
        return f_2.p(this,keys);
    }


    public Collection values() {
        return this.getCollection().n();
    }
}
