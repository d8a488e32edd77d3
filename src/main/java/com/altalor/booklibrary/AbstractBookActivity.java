/*
 * Hosts the app's drawer screens, the "Go To" picker for chapter, lesson and verse, and a one-time
 * in-app purchase that turns banner ads off. A saved flag in the activity's own preferences file
 * decides at start-up whether ads show. If they do, a billing client connects, then checks owned
 * purchases and fetches the product details that the "Remove Ads" drawer action needs before it
 * can start a purchase. displayView swaps the fragment in frame_container, or runs a one-off
 * action for entries that are not screens. The Go To dialog fills linked spinners, reloading them
 * only after the user touches one. Its load button saves the choice, records the previous position
 * in history and redisplays drawer position 0.
 */
package com.altalor.booklibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.altalor.booklibrary.history.HistoryDBHelper;
import com.altalor.booklibrary.history.HistoryData;
import com.altalor.booklibrary.index.IndexFragmentActivity;
import com.altalor.booklibrary.utils.AppConstants;
import com.altalor.booklibrary.utils.Utility;
import com.garrilor.CommonLib.AbstractTabCompatActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class AbstractBookActivity extends AbstractTabCompatActivity
    implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, PurchasesUpdatedListener {

  /**
   * Product id used both to request product details and to pick the matching purchase from owned
   * purchases.
   */
  private static final String PRODUCT_ID = "remove_ads";
  /**
   * Preference key that becomes true once the purchase is confirmed; onCreate reads it to skip
   * billing entirely.
   */
  private static final String REMOVE_ADS = "RemoveAds";

  /**
   * Font applied to the two labels in the Go To dialog.
   */
  private Typeface teluguFont;
  private AppDataHolder appDataHolder;
  /**
   * Built only while ads are still on, and set back to null in onDestroy; every billing call below
   * goes through it.
   */
  private BillingClient billingClient;
  /**
   * Stays null until fetchProductDetails finds the product, and until then the "Remove Ads" entry
   * does nothing.
   */
  private ProductDetails removeAdsProductDetails;
  /**
   * Screen last chosen in displayView, or null after a one-off action; popBackStackIfNotHome reads
   * it before it is reassigned.
   */
  private Fragment fragment;
  /**
   * In-memory copy of the saved flag; it turns false at start-up when the flag is set, or once a
   * purchase is confirmed.
   */
  private boolean adsEnabled = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teluguFont = Utility.getFont(this);
    appDataHolder = new AppDataHolder(this);

    // Preferences file named after the activity's local class name; the purchase flag, Go To
    // selections and verse position all live in this one file.
    SharedPreferences prefs = getSharedPreferences(getLocalClassName(), MODE_PRIVATE);
    if (prefs.getBoolean(REMOVE_ADS, false)) {
      enableBannerAds(savedInstanceState, false);
      adsEnabled = false;
    } else {
      try {
        enableBannerAds(savedInstanceState, true);
        adsEnabled = true;
        // This activity is the purchase listener, so results of launchBillingFlow arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
          @Override
          public void onBillingSetupFinished(BillingResult billingResult) {
            // Both queries need a connected client, so they start only after a successful setup;
            // on any other code nothing is queried and the product details stay null.
            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
              queryPurchases();
              fetchProductDetails();
            }

          }

          @Override
          public void onBillingServiceDisconnected() {
          }
        });

      } catch (Exception e) {
        Log.e(getClass().getSimpleName(), "Error fetching inapp details", e);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Copies the stored "lastViewedVerseId" value, default 0, into VERSE_ID_KEY in the same file
    // as the activity goes away.
    SharedPreferences preferences = getSharedPreferences(getLocalClassName(),
        MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(AppConstants.VERSE_ID_KEY, preferences.getInt("lastViewedVerseId", 0));
    editor.apply();
    try {
      if (billingClient != null) {
        billingClient.endConnection();

      }
    } catch (Exception e) {
      Log.i(getClass().getSimpleName(), "Error failed to close inapp helper", e);
    }
    billingClient = null;
  }

  /**
   * Returns the in-memory flag rather than reading the preferences file.
   */
  public boolean isAdsEnabled() {
    return adsEnabled;
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Let the search fragment handle the back key first
    boolean result = true;
    // Only the back key is routed to the search screen. If it returns false, the event is reported
    // as handled and super is skipped, so the default back action does not run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Fragment f = getSupportFragmentManager()
          .findFragmentById(com.garrilor.CommonLib.R.id.frame_container);
      if (f instanceof SearchFragment) {
        SearchFragment searchFragment = (SearchFragment) f;
        result = searchFragment.myOnKeyDown(keyCode, event);
      }
    }

    return result ? super.onKeyDown(keyCode, event) : true;
  }

  /**
   * Pops one back-stack entry unless the previous screen was Home. For example, Home, then
   * Bookmarks, then Search leaves only Search above Home, not Bookmarks and Search stacked.
   */
  private void popBackStackIfNotHome() {
    if (!(fragment instanceof TeluguBibleFragment)) {
      getSupportFragmentManager().popBackStackImmediate();
    }
  }

  /**
   * Only purchased, not pending, copies of this product count. An unacknowledged one is
   * acknowledged first, and the flag is saved only if that succeeds. Either way, commit writes the
   * flag synchronously before the ads are turned off.
   */
  private void queryPurchases() {
    if (!billingClient.isReady()) {
      Log.w(getClass().getSimpleName(), "Billing client is not ready");
    }
    billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
        (billingResult, list) -> {
          for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.getProducts().contains(PRODUCT_ID)) {
              if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    billingResult1 -> {
                      if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences prefs = getSharedPreferences(getLocalClassName(), MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(REMOVE_ADS, true);
                        editor.commit();
                        enableBannerAds(null, false);
                        adsEnabled = false;
                        Log.i(getClass().getSimpleName(), "Setting the ads enabled false");
                      }
                    });
              } else {
                SharedPreferences prefs = getSharedPreferences(getLocalClassName(), MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(REMOVE_ADS, true);
                editor.commit();
                enableBannerAds(null, false);
                adsEnabled = false;
                Log.i(getClass().getSimpleName(), "Setting the ads enabled false");
              }
            }
          }
        });
  }

  /**
   * Asks for details of this one product. The first entry whose id matches is kept for the
   * purchase flow, and on a non-OK result the field is left as it was.
   */
  private void fetchProductDetails() {
    final QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
    builder.setProductList(Collections.singletonList(
        QueryProductDetailsParams.Product.newBuilder()
        .setProductId(PRODUCT_ID)
        .setProductType(BillingClient.ProductType.INAPP)
        .build()));

    billingClient.queryProductDetailsAsync(builder.build(),
        (billingResult, productDetailsList) -> {
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (ProductDetails productDetails : productDetailsList) {
              if (productDetails.getProductId().equals(PRODUCT_ID)) {
                removeAdsProductDetails = productDetails;
                return;
              }
            }
          }
        });
  }

  /**
   * Dispatches on the title at this position, ignoring case. Screen titles set fragment for the
   * transaction below, while action titles set it to null so the content stays as it is and only
   * the drawer closes.
   */
  @Override
  public synchronized void displayView(int position) {
    // Create fragments based on selection
    String menuTitle = navMenuTitles[position];
    // Titles are compared case-insensitively, so any casing of the menu titles matches.
    if (menuTitle.equalsIgnoreCase("Home")) {
      // Home neither pops nor resets the action bar; clearing the back stack is left to the
      // position-0 branch below.
      fragment = new TeluguBibleFragment();

    } else if (menuTitle.equalsIgnoreCase("Bookmarks")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new BookmarkFragment();
    } else if (menuTitle.equalsIgnoreCase("Search")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new SearchFragment();

    } else if (menuTitle.equalsIgnoreCase("History")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new HistoryFragment();

    } else if (menuTitle.equalsIgnoreCase("Settings")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new Preferences();
    } else if (menuTitle.equalsIgnoreCase("Notes")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new NotesFragment();

    } else if (menuTitle.equalsIgnoreCase("Go To")) {
      // The dialog opens over the current screen, so the drawer's checked item and the title are
      // left unchanged.
      showBrowseDialog();
      fragment = null;

    } else if (menuTitle.equalsIgnoreCase("Rate App")) {
      Intent rateAppIntent = getRateAppIntent();
      PackageManager packageManager = getPackageManager();
      // resolveActivity returns null when no installed app handles the market: URI; checking first
      // shows a toast instead of letting startActivity throw.
      if (rateAppIntent.resolveActivity(packageManager) != null) {
        startActivity(rateAppIntent);
      } else {
        Toast.makeText(this, "Google Play Store app is not installed",
            Toast.LENGTH_SHORT).show();

      }
      fragment = null;
    } else if (menuTitle.equalsIgnoreCase("Share App")) {
      shareApp();
      fragment = null;
    } else if (menuTitle.equalsIgnoreCase("Index")) {
      Intent i = new Intent(this, IndexFragmentActivity.class);
      startActivity(i);
      fragment = null;
    } else if (menuTitle.equalsIgnoreCase("Favourites")) {
      popBackStackIfNotHome();
      resetActionBar();
      fragment = new FavouriteFragment();
    } else if (menuTitle.equalsIgnoreCase("Remove Ads")) {
      try {
        // A purchase starts only after the product details have arrived and while ads are still
        // on; otherwise the tap just closes the drawer.
        if (removeAdsProductDetails != null && adsEnabled) {
          BillingFlowParams billingFlowParams =
              BillingFlowParams.newBuilder()
                  .setProductDetailsParamsList(Collections.singletonList(
                      BillingFlowParams.ProductDetailsParams.newBuilder()
                          .setProductDetails(removeAdsProductDetails)
                          .build()
                  )).build();
          Log.i(getClass().getSimpleName(),
              "Remove product details: " + removeAdsProductDetails.getProductId());

          billingClient.launchBillingFlow(this, billingFlowParams);
        }
      } catch (Exception e) {
        Log.e(getClass().getSimpleName(), "Error: Failed to fetch details from server", e);
        Toast.makeText(getApplicationContext(),
            "Failed to fetch details from server", Toast.LENGTH_LONG).show();
      }

      fragment = null;
    }

    if (fragment != null) {
      FragmentManager manager = getSupportFragmentManager();
      // Position 0 empties the whole back stack and replaces the content without recording it, so
      // back from there leaves the activity. Every other screen is pushed so that back returns to
      // the previous one.
      if (position == 0) {
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction()
            .replace(com.garrilor.CommonLib.R.id.frame_container,
                fragment)
            .commit();

      } else {
        manager.beginTransaction()
            .addToBackStack(null)
            .replace(
                com.garrilor.CommonLib.R.id.frame_container, fragment).commit();
      }


      // update selected item and title, then close the drawer
      mDrawerList.setItemChecked(position, true);
      // Selection and title are updated only when a screen was shown.
      mDrawerList.setSelection(position);
      setTitle(navMenuTitles[position]);

    }

    // Close drawer
    mDrawerLayout.closeDrawer(mDrawerList);
  }

  /**
   * Opens the system chooser with a plain-text Play Store web link built from this package name,
   * titled with the app name.
   */
  private void shareApp() {
    ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setChooserTitle(getResources().getString(R.string.app_name))
        .setText(
            "http://play.google.com/store/apps/details?id=" + getApplicationContext()
                .getPackageName())
        .startChooser();
  }

  /**
   * Builds a market: URI for this package; it is protected, so subclasses can supply a different
   * intent.
   */
  protected Intent getRateAppIntent() {
    Uri uri = Uri
        .parse("market://details?id=" + getApplicationContext().getPackageName());
    return new Intent(Intent.ACTION_VIEW, uri);
  }

  /**
   * True when "te" is among the ISO 639 language codes the runtime reports.
   */
  private boolean isTeluguLocaleExists() {
    List<String> isoLanguages = Arrays.asList(Locale.getISOLanguages());
    return isoLanguages.contains("te");
  }

  /**
   * Dialog most recently opened by showBrowseDialog; onItemSelected and GotoSelectedListener read
   * its spinners.
   */
  private Dialog dialog;

  /**
   * Displays the pop-up, that allows the user to select the chapter and the verse and display it.
   */
  public synchronized void showBrowseDialog() {
    // A dialog that is still showing is dismissed first, so at most one Go To dialog is on screen.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    // Reset so that the selections made while setting up below are ignored by onItemSelected until
    // the user touches a spinner.
    userItemSelection = false;
    dialog = new Dialog(this, android.R.style.Theme_Holo_Dialog);
    dialog.setTitle("Go To");
    SharedPreferences preferences = getSharedPreferences(getLocalClassName(), MODE_PRIVATE);
    dialog.setContentView(R.layout.selectchapter);

    TextView textView = dialog.findViewById(R.id.chapterName);
    textView.setTypeface(teluguFont);
    textView.setText(
        Utility.toASCII(this, getResources().getString(R.string.chapter_name)));

    textView = dialog.findViewById(R.id.verseName);
    textView.setTypeface(teluguFont);
    textView.setText(
        Utility.toASCII(this, getResources().getString(R.string.verse_name)));

    Spinner spinner = dialog.findViewById(R.id.chapters);

    TeluguSpinnerAdapter listAdapter = new TeluguSpinnerAdapter(this, R.layout.spinner_item,
        R.id.spinner_item_text);

    listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(listAdapter);
    // The chapter is a zero-based index with default 0; the lesson id is one-based with default 1,
    // hence lid - 1 when selecting it below.
    int cid = preferences.getInt(AppConstants.CHAPTER_ID_KEY, 0);
    int lid = preferences.getInt(AppConstants.LESSON_ID_KEY, 1);
    String[] chapterNames = AppDataHolder.getChapterNames();

    for (int i = 0; i < chapterNames.length; i++) {
      // Each item pairs the chapter's display name with its folder name: onItemSelected matches on
      // element 0, and element 1 is the folder passed to loadVerseAdapter. The folder-name array
      // must be at least as long as the chapter names.
      listAdapter.add(new String[]{chapterNames[i], AppDataHolder.getFolderNames()[i]});
    }

    // Only selections made by touch are handled as user selections
    spinner.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        userItemSelection = true;
        return false;
      }
    });
    // Restores the saved chapter without animation.
    spinner.setSelection(cid, false);

    // For updating lessons
    Spinner lessons = Utility.getLessonSpinner(this, dialog, cid);

    lessons.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        userItemSelection = true;
        return false;
      }
    });
    // Converts the one-based lesson id to a spinner index, for example lesson 3 to index 2.
    lessons.setSelection(lid - 1, true);

    Fragment fragment = getSupportFragmentManager()
        .findFragmentById(com.garrilor.CommonLib.R.id.frame_container);

    // Verse 1 (index 0) unless the reader screen is showing, where its current position is used.
    int vid = 0;
    // The verse index is 0 unless the reader screen is showing, in which case its current position
    // is used.
    if (fragment instanceof TeluguBibleFragment) {
      TeluguBibleFragment teluguBibleFragment = (TeluguBibleFragment) fragment;
      vid = teluguBibleFragment.getCurrentVersePosition();
    }

    // The verse list starts at the zero-based index vid within the saved chapter folder and
    // lesson.
    Utility.loadVerseAdapter(this, dialog,AppDataHolder.getFolderNames()[cid], lid, vid);
    spinner.setOnItemSelectedListener(this);
    lessons.setOnItemSelectedListener(this);

    // For load button
    Button button = dialog.findViewById(R.id.loadChapter);
    // The listener keeps the position from when the dialog opened, with the verse made one-based
    // so it compares directly with the verses spinner value.
    button.setOnClickListener(
        new GotoSelectedListener(this, cid, lid, vid + 1));
    dialog.show();
  }

  /**
   * On success the purchase list is re-queried instead of reading this list, so acknowledgement
   * and saving the flag follow one path. Any other code, including a user cancel, shows a toast.
   */
  @Override
  public void onPurchasesUpdated(BillingResult billingResult,
      List<Purchase> list) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      queryPurchases();
    } else {
      Log.w(getClass().getSimpleName(),
          "Error purchasing: " + billingResult.getDebugMessage());
      Toast.makeText(getApplicationContext(),
          "Error purchasing: " + billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Becomes true on the first touch of either spinner and is reset each time the dialog opens.
   */
  private boolean userItemSelection = false;

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (!userItemSelection) {
      return;
    }
    // A new chapter is matched by display name; its lesson spinner is rebuilt and the verses of
    // lesson 1 are loaded from index 0.
    if (parent.getId() == R.id.chapters) {
      String[] chapterNames = AppDataHolder.getChapterNames();
      for (int i = 0; i < chapterNames.length; i++) {
        String[] spinnerValue = (String[]) parent.getItemAtPosition(position);
        if (chapterNames[i].equals(spinnerValue[0])) {
          Utility.getLessonSpinner(this, dialog, i);
          Utility.loadVerseAdapter(this, dialog,AppDataHolder.getFolderNames()[i], 1, 0);
        }
      }

    } else if (parent.getId() == R.id.lessons) {
      // For a lesson change, the verses are reloaded from the selected chapter's folder, using
      // element 1 of the lesson item as the lesson number.
      String[] spinnerValue = (String[]) parent.getItemAtPosition(position);
      Spinner chapter = dialog.findViewById(R.id.chapters);
      String[] chapterSpinner = (String[]) chapter.getSelectedItem();
      Utility.loadVerseAdapter(this, dialog, chapterSpinner[1],Integer.parseInt(spinnerValue[1]),  0);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without adding any items.
    return true;
  }

  /**
   * Inner class, so it reaches the activity's current dialog, its preferences file and
   * displayView. Its fields hold the position from when the dialog opened.
   */
  class GotoSelectedListener implements View.OnClickListener {

    private final HistoryDBHelper historyDBHelper;
    private final int cid;
    private final int lid;
    private final int vid;

    public GotoSelectedListener(Context context, int cid, int lid, int vid) {
      this.cid = cid;
      this.lid = lid;
      this.vid = vid;
      historyDBHelper = new HistoryDBHelper(context);
    }

    @Override
    public void onClick(View v) {
      dialog.dismiss();

      SharedPreferences preferences = getSharedPreferences(
          getLocalClassName(), MODE_PRIVATE);
      SharedPreferences.Editor edit = preferences.edit();
      Spinner chapters = dialog.findViewById(R.id.chapters);
      Spinner lessons = dialog.findViewById(R.id.lessons);
      Spinner verses = dialog.findViewById(R.id.verses);

      // The chapter is the spinner index, and the lesson id is element 2 of the selected item.
      int newcid = chapters.getSelectedItemPosition();
      int newlid = Integer
          .parseInt(((String[]) lessons.getSelectedItem())[2]);

      // Stays 0 when no verse is selected yet, which saves -1 below.
      int newvid = 0;

      // It is possible the verses is not loaded yet, hence the check
      if (verses.getSelectedItem() != null) {
        newvid = (Integer) verses.getSelectedItem();
      }

      edit.putInt(AppConstants.CHAPTER_ID_KEY, newcid);
      edit.putInt(AppConstants.LESSON_ID_KEY, newlid);
      // Verse numbers are saved zero-based, for example verse 5 as 4.
      edit.putInt(AppConstants.VERSE_ID_KEY, newvid - 1);
      // commit writes synchronously, so the new position is already saved when displayView(0)
      // builds the next screen.
      edit.commit();

      // Add to the history only if modifed
      if (cid != newcid || lid != newlid || vid != newvid) {
        HistoryData historyData = new HistoryData(cid, lid, vid);
        historyDBHelper.setHistory(historyData);
      }

      // Clears the back stack and shows the position-0 screen again.
      displayView(0);

    }

  }

}
