/*
 * Holds the integer IDs of the data-binding variables, numbered 0 to 22 in alphabetical order with
 * _all first. DataBinderMapper's name table lists the same names at the same positions, so adding
 * or reordering an ID here needs the same change there.
 */
package com.solnotec;

public class BR {
  public static final int _all = 0;

  public static final int description = 1;

  public static final int dotPosition = 2;

  public static final int facebookButtonText = 3;

  public static final int isLoading = 4;

  public static final int isNetworkAvailable = 5;

  public static final int isOpenDrawer = 6;

  public static final int isShowSyncButton = 7;

  public static final int layoutManager = 8;

  public static final int onFavoriteClicked = 9;

  public static final int onItemClicked = 10;

  public static final int profileDesc = 11;

  public static final int profileIcon = 12;

  public static final int profilePicUrl = 13;

  public static final int profileTitle = 14;

  public static final int progress = 15;

  public static final int progressInText = 16;

  public static final int recyclerAdapter = 17;

  public static final int searchText = 18;

  public static final int starImageDrawable = 19;

  public static final int title = 20;

  public static final int toggleAction = 21;

  public static final int viewModel = 22;
}
