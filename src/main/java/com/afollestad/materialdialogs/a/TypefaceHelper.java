/*
 * Loads typefaces from the app's assets/fonts folder and keeps each one in a static map shared by
 * all callers, so a font name is read from assets once per process.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class TypefaceHelper {

  private static final SimpleArrayMap cache = new SimpleArrayMap();

  // Loads a font from assets/fonts and caches it by name; null if it cannot be loaded.
  public static Typeface get(Context context, String typefacePath) {
    // Locking the shared cache makes check, load and put one step, so concurrent callers load each
    // font once.
    synchronized (cache) {
      Typeface typeface;
      if (!cache.containsKey(typefacePath)) {
        try {
          // A failed load throws, returns null and caches nothing, so a later call tries again;
          // "a.ttf" is read from "fonts/a.ttf".
          typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typefacePath));
          cache.put(typefacePath, typeface);
        } catch (RuntimeException t) {
          return null;
        }
      } else {
        typeface = (Typeface) cache.get(typefacePath);
      }
      return typeface;
    }
  }
}
