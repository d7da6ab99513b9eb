/*
 * Integer ids for data-binding variable names, which DataBinderMapperImpl maps back to their
 * names.
 */
package jp.garrevo.shytter;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int listener = 2;

  public static final int loading = 4;

  public static final int model = 3;

  public static final int movementMethod = 5;
}
