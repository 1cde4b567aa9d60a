/*
 * Holds binding property ids; only _all, with value 0, exists here.
 */
package com.prividor.touristrunning;

public class BR {
  public static final int _all = 0;
}
