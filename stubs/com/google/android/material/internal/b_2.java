// Stand-in for the shrunk build's renamed JSON data encoder (firebase-encoders-json's DataEncoder); hands on to Gson.
package com.google.android.material.internal;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public class b_2 {
   private final Gson gson = new Gson();

   /** Writes the object's fields as JSON to the writer. */
   public void d(Object value, Writer writer) throws IOException {
      gson.toJson(value, writer);
   }
}
