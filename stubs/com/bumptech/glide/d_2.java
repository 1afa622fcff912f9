package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the shrunk build's merged static helpers (Room queries, WorkManager ids, androidx
 * typed-array reads, drawables by id): each hands on to the served library.
 */
public final class d_2 {
   private d_2() {
   }

   public static Cursor v0(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
      return DBUtil.query(database, query, maybeCopy, null);
   }

   public static WorkGenerationalId W(WorkSpec spec) {
      return WorkSpecKt.generationalId(spec);
   }

   public static TypedArray o0(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
      return TypedArrayUtils.obtainAttributes(res, theme, set, attrs);
   }

   public static float e0(TypedArray a, XmlPullParser parser, String attrName, int resId, float defaultValue) {
      return TypedArrayUtils.getNamedFloat(a, parser, attrName, resId, defaultValue);
   }

   public static int f0(TypedArray a, XmlPullParser parser, String attrName, int resId, int defaultValue) {
      return TypedArrayUtils.getNamedInt(a, parser, attrName, resId, defaultValue);
   }

   public static boolean l0(XmlPullParser parser, String attrName) {
      return TypedArrayUtils.hasAttribute(parser, attrName);
   }

   /** The drawable resource id (ContextCompat.getDrawable). */
   public static Drawable a0(Context context, int id) {
      return ContextCompat.getDrawable(context, id);
   }
}
