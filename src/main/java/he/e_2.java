/*
 * Exposes static int, long, b_2 and d_2 helpers, each forwarding its arguments unchanged to the
 * same-named static method of g_2.
 */
package he;

/**
 * These statics share names and signatures with g_2's, so calls written as e_2.b and the like
 * resolve to these forwarders.
 */
public final class e_2 extends g_2 {
  public static int b(int first, int second) {
    return g_2.b(first, second);
  }

  public static long c(long first, long second) {
    return g_2.c(first, second);
  }

  public static int d(int first, int second) {
    return g_2.d(first, second);
  }

  public static long e(long first, long second) {
    return g_2.e(first, second);
  }

  public static int f(int first, int second, int third) {
    return g_2.f(first, second, third);
  }

  public static b_2 g(int first, int second) {
    return g_2.g(first, second);
  }

  public static b_2 h(b_2 source, int value) {
    return g_2.h(source, value);
  }

  public static d_2 i(int first, int second) {
    return g_2.i(first, second);
  }
}
