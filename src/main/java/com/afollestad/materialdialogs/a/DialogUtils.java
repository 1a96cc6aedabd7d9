/*
 * Resolves single theme attributes of a Context into colors, strings, gravities, drawables,
 * dimensions and booleans, each through a one-element obtainStyledAttributes array that is
 * recycled before returning. The color helpers build on each other: resolveColor feeds isColorDark
 * and adjustAlpha, which derive the disabled color, and getActionTextStateList pairs a color with
 * a faded disabled state for resolveActionTextColorStateList. The keyboard helpers work on a
 * MaterialDialog's input view. They show the keyboard through a posted ShowKeyboardRunnable and
 * hide it through the window token of the focused view.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

  // Divider color: black or white at 30% alpha, depending on the theme's primary text color.
  public static int getDisabledColor(Context context) {
    // Dark primary text means a light background, so the divider is black; e.g. black at alpha 255
    // times 0.3 rounds to 77.
    return adjustAlpha(
        isColorDark(resolveColor(context, android.R.attr.textColorPrimary)) ? Color.BLACK
            : Color.WHITE, 0.3f);
  }

  /**
   * Applies an alpha value to a color.
   */
  public static int adjustAlpha(int color, float alpha) {
    // Scales the existing alpha rather than replacing it, so alpha is expected between 0 and 1:
    // opaque 255 at 0.3 gives round(76.5) = 77, and a half-transparent 128 gives 38.
    return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color),
        Color.blue(color));
  }

  // Resolves a color theme attribute, 0 if it is not set.
  public static int resolveColor(Context context, int attr) {
    return resolveColor(context, attr, 0);
  }

  // Resolves a color theme attribute, falling back to the given color.
  public static int resolveColor(Context context, int attr,
      int defaultColor) {
    // The array holds only attr, so index 0 below always refers to it.
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    // Recycled in finally so the array is released even when the return or the read throws; the
    // same pattern repeats below.
    try {
      // An attribute that is unset or not a color gives defaultColor.
      return a.getColor(0, defaultColor);
    } finally {
      a.recycle();
    }
  }

  // Resolves a theme attribute as a color state list; plain colors get a disabled state added.
  public static ColorStateList resolveActionTextColorStateList(Context context, int attr,
      ColorStateList defaultColor) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    try {
      // peekValue gives null for an unset attribute, which skips straight to the default without
      // reading anything.
      TypedValue value = a.peekValue(0);
      if (value != null) {
        // Plain color values are wrapped by getActionTextStateList, which adds a disabled state; anything else is tried
        // as a state list resource.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
          // For color types value.data already holds the resolved ARGB int, so no further lookup
          // is needed.
          return getActionTextStateList(context, value.data);
        } else {
          // Reads a color state list resource, or null when the value is not one, which also falls
          // through to the default.
          ColorStateList stateList = a.getColorStateList(0);
          if (stateList != null) {
            return stateList;
          }
        }
      }
    } finally {
      a.recycle();
    }
    // Reached when the attribute is unset, or is neither a color nor a state list.
    return defaultColor;
  }

  // Color of a color resource.
  public static int getColor(Context context, int resId) {
    // ContextCompat uses the theme-aware lookup on newer API levels and the plain Resources lookup
    // before them.
    return ContextCompat.getColor(context, resId);
  }

  // Resolves a string theme attribute.
  public static String resolveString(Context context, int attr) {
    TypedValue val = new TypedValue();
    // Passing true follows references, so an attribute that points at a string resource yields
    // that string.
    context.getTheme().resolveAttribute(attr, val, true);
    // Stays null when the attribute does not resolve, since the TypedValue starts empty.
    return (String) val.string;
  }

  /**
   * Inverse of the index switch below, so the default gravity round-trips through getInt.
   */
  private static int gravityEnumToAttrInt(GravityEnum gravity) {
    // gravity must be non-null, since a switch on a null enum throws NullPointerException.
    switch (gravity) {
      case CENTER:
        return 1;
      case END:
        return 2;
      case START:
      default:
        return 0;
    }
  }

  // Resolves a gravity theme attribute, stored as 0 = start, 1 = center, 2 = end.
  public static GravityEnum resolveGravityEnum(Context context, int attr,
      GravityEnum defaultValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    try {
      // Unknown indices fall to START, the same as an unset attribute with a START default.
      int index = a.getInt(0, gravityEnumToAttrInt(defaultValue));
      switch (index) {
        case 1:
          return GravityEnum.CENTER;
        case 2:
          return GravityEnum.END;
        default:
          return GravityEnum.START;
      }
    } finally {
      a.recycle();
    }
  }

  // Resolves a drawable theme attribute, null if it is not set.
  public static Drawable resolveDrawable(Context context, int attr) {
    return resolveDrawable(context, attr, (Drawable) null);
  }

  private static Drawable resolveDrawable(Context context, int attr,
      Drawable defaultValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    try {
      // getDrawable returns null when the attribute is unset.
      Drawable d = a.getDrawable(0);
      // The default only replaces a missing drawable; d passes null, so it returns null then.
      if (d == null && defaultValue != null) {
        return defaultValue;
      }
      return d;
    } finally {
      a.recycle();
    }
  }

  // Resolves a dimension theme attribute in pixels, -1 if it is not set.
  public static int resolveDimension(Context context, int attr) {
    return resolveDimension(context, attr, -1);
  }

  private static int resolveDimension(Context context, int attr,
      int defaultPixelSize) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    try {
      // getDimensionPixelSize converts dp or sp to pixels for the current display and rounds to a
      // whole number.
      return a.getDimensionPixelSize(0, defaultPixelSize);
    } finally {
      a.recycle();
    }
  }

  // Resolves a boolean theme attribute, falling back to the given value.
  public static boolean resolveBoolean(Context context, int attr,
      boolean defaultValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { attr });
    try {
      return a.getBoolean(0, defaultValue);
    } finally {
      a.recycle();
    }
  }

  // Resolves a boolean theme attribute, false if it is not set.
  public static boolean resolveBoolean(Context context, int attr) {
    return resolveBoolean(context, attr, false);
  }

  // True when the color is dark enough that light content should be drawn on it.
  public static boolean isColorDark(int color) {
    // The three weights add up to 1, so the weighted sum divided by 255 runs from 0 for black to 1
    // for white, and the result is 1 minus that brightness.
    final double RED = 0.299;
    final double GREEN = 0.587;
    final double BLUE = 0.114;
    // Weighted brightness with green counting most, alpha ignored; pure red gives 1 - 0.299 =
    // 0.701, dark; grey 128 gives about 0.498, not dark.
    return 1 - (RED * Color.red(color) + GREEN * Color.green(color) + BLUE * Color.blue(color))
        / 255 >= 0.5;
  }

  // Sets a view's background on all API levels.
  public static void setBackgroundCompat(View view, Drawable d) {
    // setBackground exists only from API 16; older levels need the deprecated call.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackgroundDrawable(d);
    } else {
      view.setBackground(d);
    }
  }

  // Shows the soft keyboard for the dialog's input view.
  public static void showKeyboard(DialogInterface dialogInterface, MaterialDialog.Builder builder) {
    // dialogInterface must be a MaterialDialog, else the cast throws ClassCastException.
    final MaterialDialog dialog = (MaterialDialog) dialogInterface;
    // Nothing to focus when getInputEditText() is null, so no keyboard is requested.
    if (dialog.getInputEditText() != null) {
      // Posted to the view's queue rather than run now, so focus and keyboard are requested after
      // the current pass.
      dialog.getInputEditText().post(new ShowKeyboardRunnable(dialog, builder));
    }
  }

  // Hides the soft keyboard shown for the dialog's input view.
  public static void hideKeyboard(DialogInterface dialogInterface, MaterialDialog.Builder builder) {
    final MaterialDialog dialog = (MaterialDialog) dialogInterface;
    if (dialog.getInputEditText() == null) {
      return;
    }
    // The input method service comes from the builder's context; a null service ends the method
    // with nothing hidden.
    InputMethodManager imm =
        (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    View view = dialog.getCurrentFocus();
    // Uses the focused view's token, else the token of dialog.getView().
    IBinder token = view != null ? view.getWindowToken() : dialog.getView().getWindowToken();
    if (token != null) {
      // Flag 0 hides the keyboard whether it was shown implicitly or forced.
      imm.hideSoftInputFromWindow(token, 0);
    }
  }


  // Color state list with the given color (or the primary text color for 0) and a 40% alpha disabled state.
  public static ColorStateList getActionTextStateList(Context context, int color) {
    // Resolved up front even when a color is given, though it is used only as the fallback for 0.
    int textColorPrimary = resolveColor(context, android.R.attr.textColorPrimary);
    // 0 counts as unset, so fully transparent black cannot be requested.
    if (color == 0) {
      color = textColorPrimary;
    }
    // The first matching state set wins, so the disabled entry must precede the empty catch-all.
    final int[][] states = new int[][] {
        new int[] { -android.R.attr.state_enabled }, new int[] {}
    };
    // Disabled keeps 40% of the color's alpha, e.g. 255 becomes 102.
    final int[] colors = new int[] { adjustAlpha(color, 0.4f), color };
    // For color 0xFF336699 the disabled entry is 0x66336699, alpha 102 with the same RGB, and
    // every other state gets 0xFF336699.
    return new ColorStateList(states, colors);
  }

  // True when the array contains an element equal to the item.
  public static boolean isIn(Object item, Object[] arr) {
    // A null or empty array gives false without looking at item.
    if (arr == null || arr.length == 0) return false;
    for (Object i : arr) {
      // Elements must be non-null; each one's equals decides the match.
      if (i.equals(item)) {
        return true;
      }
    }
    return false;
  }
}
