package com.fenvodor.accesscard;

/**
 * Binding variable ids; the generated bindings and createPageAdapter callers use these values.
 */
public class BR {
  /**
   * Ids leave gaps; each must equal the value the generated bindings were built with.
   */
  public static final int _all = 0;

  public static final int onImgClick = 12;

  public static final int onItemClick = 13;

  public static final int onItemLongClick = 14;

  public static final int page = 15;

  public static final int viewModel = 19;
}
