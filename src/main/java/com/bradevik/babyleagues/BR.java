/*
 * Integer ids for the bindable names _all, fixture and stage.
 */
package com.bradevik.babyleagues;

public class BR {
  public static final int _all = 0;

  public static final int fixture = 1;

  public static final int stage = 2;
}
