// Stand-in for Glide's CachedHashCodeArrayMap (an androidx ArrayMap that caches its hash code),
// with its size kept in a public field as the shrunk build reads it.
package collections;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachingMap<K, V> extends ArrayMap<K, V> {
   /** The number of entries, kept equal to size(). */
   public int size;
   private int hashCode;

   @Override
   public void clear() {
      super.clear();
      changed();
   }

   @Override
   public V setValueAt(int index, V value) {
      hashCode = 0;
      return super.setValueAt(index, value);
   }

   @Override
   public V put(K key, V value) {
      V old = super.put(key, value);
      changed();
      return old;
   }

   @Override
   public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
      super.putAll(map);
      changed();
   }

   @Override
   public V removeAt(int index) {
      V old = super.removeAt(index);
      changed();
      return old;
   }

   @Override
   public int hashCode() {
      if (hashCode == 0) {
         hashCode = super.hashCode();
      }
      return hashCode;
   }

   private void changed() {
      size = size();
      hashCode = 0;
   }
}
