/*
 * Holds the integer identifiers of notification drawables as named static constants, so code can
 * reference each drawable without the raw number.
 */
package androidx.fragment;

public final class R$drawable {
  /**
   * The private constructor prevents instantiation; only the constants are meant to be read.
   */
  private R$drawable() {}

  /**
   * The values here rise by one per field in alphabetical name order, and, being static final
   * ints, they are inlined into callers at compile time.
   */
  public static final int notification_action_background = 2131230966;

  public static final int notification_bg = 2131230967;

  public static final int notification_bg_low = 2131230968;

  public static final int notification_bg_low_normal = 2131230969;

  public static final int notification_bg_low_pressed = 2131230970;

  public static final int notification_bg_normal = 2131230971;

  public static final int notification_bg_normal_pressed = 2131230972;

  public static final int notification_icon_background = 2131230973;

  public static final int notification_template_icon_bg = 2131230974;

  public static final int notification_template_icon_low_bg = 2131230975;

  public static final int notification_tile_bg = 2131230976;

  public static final int notify_panel_notification_icon_bg = 2131230977;
}
