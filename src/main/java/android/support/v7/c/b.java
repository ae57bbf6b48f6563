/*
 * Holds integer resource identifiers for the card view background and shadow start and end
 * colours.
 */
package android.support.v7.c;

public final class b
{
  public static final int cardview_dark_background = 2131558424;
  public static final int cardview_light_background = 2131558425;
  public static final int cardview_shadow_end_color = 2131558426;
  public static final int cardview_shadow_start_color = 2131558427;
}
