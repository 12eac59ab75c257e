package com.lorvoria.functional.eq;

/**
 * Factories for Eq.
 */
public final class Eqs {
  private Eqs() {}

  private static final Eq<Object> javaLangObjectEq = new Eq<Object>() {
    @Override
    public boolean eq(Object a, Object b) {
      // Null equals only null. Otherwise a's own equals decides, so an asymmetric equals carries
      // over.
      return a == null ? b == null : a.equals(b);
    }
  };

  /**
   * Equality by Object.equals. The result is raw so that it serves every element type.
   */
  @SuppressWarnings("rawtypes")
  public static Eq javaLangObjectEq() {
    return javaLangObjectEq;
  }
}
