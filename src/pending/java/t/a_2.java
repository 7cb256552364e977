package t;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Keys and values share one array n, in pairs; o is the count used as the starting size in putAll.
 */
public class a_2 extends g_2 implements Map {

  public f_2 t_3;

  public a_2() {
  }

    // Lazily creates the view backing entrySet(), keySet() and values().
    public final f_2 q() {
        // Built once and reused, so entrySet, keySet and values all share one view that writes
        // back to this map.
        if( this.t_3 == null) {
            this.t_3 = new f_2() {
                @Override
                public void a() {
                    a_2.this.clear();
                }

                @Override
                public Object b(int index, int offset) {
                    // Entry i sits at 2*i: for index 3, offset 0 reads key n[6] and offset 1 reads
                    // value n[7].
                    return a_2.this.n[(index << 1) + offset];
                }

                @Override
                public Map c() {
                    return a_2.this;
                }

                @Override
                public int d() {
                    return a_2.this.o;
                }

                @Override
                public int e(Object key) {
                    return a_2.this.i(key);
                }

                @Override
                public int f(Object key) {
                    return a_2.this.k(key);
                }

                @Override
                public void g(Object key, Object value) {
                    a_2.this.put(key,value);
                }

                @Override
                public void h(int index) {
                    a_2.this.n(index);
                }

                @Override
                public Object i(int index, Object value) {
                    return a_2.this.o(index,value);
                }
            };
        }

        return this.t_3;
    }

    public a_2(int capacity) {
        super(capacity);
    }

    public a_2(final g_2 map) {
        super(map);
    }

    public Set entrySet() {
        return this.q().l();
    }

    public Set keySet() {
        return this.q().m();
    }

    public void putAll(final Map map) {
        // Current count plus incoming size is an upper bound, since duplicate keys replace rather
        // than add.
        e(this.o + map.size());

        for(Object object : map.entrySet()) {
            Map.Entry e = (Map.Entry)object;
            this.put(e.getKey(),e.getValue());
        }

    }

    public boolean r(final Collection keys) {
        return f_2.p(this,keys);
    }


    public Collection values() {
        return this.q().n();
    }
}
