package com.bumptech.glide;

import android.database.Cursor;
import androidx.core.util.Pools;
import androidx.room.util.CursorUtil;
import com.bumptech.glide.util.pool.FactoryPools;
import factory.PoolFactory;

/** Stand-in for the shrunk build's merged static helpers (Room cursors, Glide pools). */
public final class c_2 {
   private c_2() {
   }

   public static int Y(Cursor cursor, String name) {
      return CursorUtil.getColumnIndex(cursor, name);
   }

   public static Pools.Pool<PoolFactory.Job> P0(int size, PoolFactory factory) {
      return FactoryPools.threadSafe(size, factory);
   }
}
