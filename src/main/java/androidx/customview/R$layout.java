/*
 * Holds the integer identifiers of notification layouts as named constants, letting code pick each
 * layout by name.
 */
package androidx.customview;

public final class R$layout {
  /**
   * The private constructor stops instances, since the class only groups static values.
   */
  private R$layout() {}

  public static final int notification_action = 2131558546;

  public static final int notification_action_tombstone = 2131558547;

  public static final int notification_template_custom_big = 2131558554;

  public static final int notification_template_icon_group = 2131558555;

  public static final int notification_template_part_chronometer = 2131558559;

  public static final int notification_template_part_time = 2131558560;
}
