/*
 * Fixed int ids; InnerBrLookup in the app mapper holds the same three ids with their names.
 */
package com.huoyan.hyspdy;

/**
 * Ids of the bindable variables. setVariable in each *BindingImpl compares against these numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int viewModel = 12;
}
