package za.co.elrebex.triplogbookandroid;

/**
 * Data-binding property ids, as the data-binding compiler numbers them: _all is 0, then one id
 * per bindable name in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int listener = 2;

  public static final int settingsActions = 3;

  public static final int viewModel = 4;
}
