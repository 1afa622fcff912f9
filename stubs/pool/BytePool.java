// Stand-in for Glide's ArrayPool under the name the decode code uses; hands on to Glide's LruArrayPool.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** A pool of reusable byte and int arrays, backed by Glide's LruArrayPool. */
public final class BytePool implements ArrayPool {
   private final LruArrayPool pool;

   public BytePool() {
      this.pool = new LruArrayPool();
   }

   @Deprecated
   @Override
   public <T> void put(T array, Class<T> arrayClass) {
      pool.put(array);
   }

   @Override
   public <T> void put(T array) {
      pool.put(array);
   }

   @Override
   public <T> T get(int size, Class<T> arrayClass) {
      return pool.get(size, arrayClass);
   }

   @Override
   public <T> T getExact(int size, Class<T> arrayClass) {
      return pool.getExact(size, arrayClass);
   }

   @Override
   public void clearMemory() {
      pool.clearMemory();
   }

   @Override
   public void trimMemory(int level) {
      pool.trimMemory(level);
   }
}
