/*
 * Binding-variable ids for data binding; only _all, numbered 0, is defined.
 */
package com.evrevik.ttidiom;

public class BR {
  public static final int _all = 0;
}
