/*
 * Holds three card view dimension identifiers as static int constants; the private constructor
 * blocks instantiation.
 */
package androidx.cardview;

public final class R$dimen {
  private R$dimen() {}
  
  public static final int cardview_compat_inset_shadow;
  
  public static final int cardview_default_elevation = 2131165309;
  
  public static final int cardview_default_radius = 2131165310;
  
  static {
    // Set in the static initializer, so unlike its siblings it is not a compile-time constant
    // inlined into callers.
    cardview_compat_inset_shadow = 2131165308;
  }
}
