/*
 * Shows a scrolling list of property listings in four modes: all listings, listings filtered by a
 * status keyword, keyword search results, and the signed-in user's own properties. The three
 * loaders (loadPage, loadSortedPage, loadSearchPage) and loadMyProperties record whether a request
 * appends or replaces, show progress, and ask the PropertyPresenter for data. The PropertyListView
 * callbacks handle the results: they clear the loading state, then append to or replace the shared
 * propertyList and switch the RecyclerView between two adapters. The mode flags, page counters and
 * the loading flag are shared by the scroll listener, the swipe refresh, the toolbar and drawer
 * handlers and those callbacks. The drawer menu is rebuilt from the login state, and each rebuild
 * goes back to page 1 of all listings.
 */
package com.mobile.android.pareb.view.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.CommonFields;
import com.mobile.android.pareb.model.MyProperty;
import com.mobile.android.pareb.model.PostGenericResponse;
import com.mobile.android.pareb.model.Property;
import com.mobile.android.pareb.model.Property_;
import com.mobile.android.pareb.presenter.MainApplication;
import com.mobile.android.pareb.presenter.PropertyPresenter;
import com.mobile.android.pareb.recycler.RecyclerItemClickListener;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.view.adapter.PropertyAdapter;
import com.mobile.android.pareb.view.adapter.PropertyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the text watcher for the search box, the click handler for the search icon and the
 * drawer's login and register buttons, and the view that receives presenter results.
 */
public class PropertyListActivity extends AppCompatActivity
        implements TextWatcher, View.OnClickListener, PropertyPresenter.PropertyListView {

    private static final String debugTag = "PropertyListActivity";
    private LinearLayout linearLayoutPropertySearchBar;
    private RecyclerView recyclerView;
    private PropertyPresenter appPresenter;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navView;
    private Button btnLogin, btnRegister;
    private LinearLayoutManager layoutManager;
    private TextView textViewName;
    /**
     * Login state read from the "login_status" preference in initViews and again after a
     * successful login result.
     */
    private boolean isLogin;
    /**
     * Listing items currently shown through propertyAdapter; item clicks index into it, and
     * scroll-down loads append to it.
     */
    private List<Property_> propertyList;
    private List<MyProperty> myPropertyList;
    private PropertyAdapter propertyAdapter;
    private ImageView iVProfile;
    private static final int LOGIN_REQUEST_CODE = 1;
    private static final int REGISTER_REQUEST_CODE = 2;
    /**
     * True while the own-properties list is shown; item clicks and scroll paging are ignored in
     * this mode.
     */
    private boolean isMyProperties = false;
    /**
     * Set by every loader from its isForMore argument; the callbacks read it to choose between
     * appending to propertyList and replacing it, and handleLoadingFinished reads it to keep the
     * progress dialog alone.
     */
    private boolean isToScrollDownForMore = false;
    /**
     * Next page of the unfiltered listing to request when scrolling; a fresh successful load sets
     * it back to 1.
     */
    private int currentListingPage = 1;
    /**
     * Gate for scroll paging: cleared when a page request is fired at the list end, set again by
     * handleLoadingFinished, so only one scroll-down request is in flight at a time.
     */
    private boolean loading = true;
    /**
     * Set by the swipe refresh so the loaders skip the progress dialog and handleLoadingFinished
     * stops the swipe spinner instead.
     */
    private boolean isRefreshingLatest = false;
    /**
     * Sorting takes priority over searching in the scroll listener, the swipe refresh and
     * showLoadingDialog; every handler that sets one of these two flags clears the other.
     */
    private boolean isSortingProperties = false;
    private boolean isSearchingProperties = false;
    /**
     * Whether the last listing response held any items; the scroll listener only moves to the next
     * page when it is true, so after an empty page the same page number is asked for again.
     */
    private boolean isPropertiesAvailable = false;
    /**
     * Page counters for the status filter and the search, advanced and reset the same way as
     * currentListingPage but by their own callbacks.
     */
    private int currentListingSortingPage = 1;
    private int currentListingSearchPage = 1;
    int totalItemCount, visibleItemCount, pastVisibleItems;
    private TextView tVToolbarTitle;
    private Toolbar toolbar;
    private TextView tVResponseStatus;
    /**
     * Status keyword last picked from the toolbar menu, reused by scroll paging and refresh while
     * sorting.
     */
    private String sortingStatus;
    private SwipeRefreshLayout swipeContainer;
    private ImageView iVSearch;
    private EditText eTSearch;
    /**
     * Keyword taken from the search box when the search icon is tapped, reused by paging and
     * refresh while searching.
     */
    private String searchKeyword = "";

    /**
     * Runs once from onCreate and must finish before any loader runs, because the loaders, the
     * callbacks and setupNavigationMenu all use the views it finds. Its last step builds the
     * drawer menu, and building the menu starts the first page load.
     */
    private void initViews() {
        // By default softInput is hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        propertyList = new ArrayList<>();
        myPropertyList = new ArrayList<>();
        appPresenter = new PropertyPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        isLogin = CommonMethods.getBooleanPref(getApplicationContext(), "login_status");
        linearLayoutPropertySearchBar = (LinearLayout) findViewById(R.id.linearLayoutPropertySearchBar) ;
        tVResponseStatus = (TextView) findViewById(R.id.textViewResponseStatus) ;
        iVSearch = (ImageView) findViewById(R.id.imageViewSearch) ;
        iVSearch.setOnClickListener(this);
        eTSearch = (EditText) findViewById(R.id.editTextSearch) ;
        eTSearch.addTextChangedListener(this);
        // Sets the search icon's enabled state and colour for whatever text the box starts with,
        // before any text change has fired.
        updateSearchButton(eTSearch.getText().toString());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.property_list);
        // Each filter item switches to sorting mode with its own status keyword and loads page 1
        // of it as a fresh load, which shows the dialog and replaces the list. The listener
        // returns true only for the ids it handles.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean eventConsumed = false;
                switch (item.getItemId()) {
                    case R.id.action_for_post_property:
                        Log.d(debugTag, "action_for_post_property");
                        Intent intent = new Intent(PropertyListActivity.this, PostPropertyActivity.class);
                        // POST_PROPERTY_REQUEST_CODE is matched in onActivityResult, which switches to
                        // my-properties mode after a post.
                        startActivityForResult(intent, CommonFields.POST_PROPERTY_REQUEST_CODE);
                        eventConsumed = true;
                        break;
                    case R.id.action_for_rent:
                        Log.d(debugTag, "action_for_rent");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "for-rent";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                    case R.id.action_for_sale:
                        Log.d(debugTag, "action_for_sale");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "for-sale";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                    case R.id.action_for_assume:
                        Log.d(debugTag, "action_for_assume");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "for-assume";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                    case R.id.action_for_closed:
                        Log.d(debugTag, "action_for_closed");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "foreclosed";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                    case R.id.action_joint_venture:
                        Log.d(debugTag, "action_joint_venture");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "joint-venture";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                    case R.id.action_rfo:
                        Log.d(debugTag, "action_rfo");
                        isSortingProperties = true;
                        isSearchingProperties = false;
                        sortingStatus = "ready-for-occupancy";
                        loadSortedPage(false, 1, sortingStatus);
                        eventConsumed = true;
                        break;
                }
                return eventConsumed;
            }
        });

        tVToolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.d(debugTag, "Open");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d(debugTag, "Close");
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Posted so the toggle syncs its indicator after the drawer layout has been laid out, not
        // while the views are still being built.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                actionBarDrawerToggle.syncState();
            }
        });
        navView = (NavigationView) findViewById(R.id.navigation_view);
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        recyclerView = (RecyclerView) findViewById(R.id.propertyList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        propertyAdapter = new PropertyAdapter(this);
        recyclerView.setAdapter(propertyAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(debugTag, "Item click");
                // Clicks only open details in listing mode; the empty-list check keeps
                // get(position) from being called on an empty propertyList.
                if (!isMyProperties) {
                    if (propertyList.size() > 0) {
                        String postId = propertyList.get(position).getId();
                        Intent intent = new Intent(PropertyListActivity.this, PropertyDetailsActivity.class);
                        // The details screen gets the listing id under the "post_id" extra.
                        intent.putExtra("post_id", postId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.d(debugTag, "Long click");
            }
        }));

        // Second adapter for the user's own properties; showMyProperties and the other display
        // methods swap between it and propertyAdapter with setAdapter.
        myPropertyAdapter = new PropertyListAdapter(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rV, int newState) {
                super.onScrollStateChanged(rV, newState);
                // Only the listing modes page; my-properties mode loads its whole list in one
                // fetchMyProperties call.
                if (!isMyProperties) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if (loading) {
                        // Runs only when the visible window reaches the last item, e.g. first
                        // visible 12 plus 8 visible against 20 total. Clearing loading blocks
                        // further page requests until handleLoadingFinished sets it back after a
                        // listing load returns.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = false;
                            CommonMethods.logDebug(debugTag, "-------------------Last Item Wow-------------------");
                            CommonMethods.logDebug(debugTag, "-------------------onRefresh Logs-------------");
                            // The "loading" snackbar only shows if the previous page had items, so
                            // it does not appear again when a page comes back empty.
                            if (isPropertiesAvailable) {
                                CommonMethods.showColoredSnackbar(PropertyListActivity.this, rV, getString(R.string.loading_properties_please_wait));
                            }
                            // The next-page request follows the active mode. Sorting is checked
                            // before searching, and each mode has its own counter. For example,
                            // after sorted pages 1 and 2 came back with items, reaching the end
                            // requests page 3 with the same status keyword.
                            if (isSortingProperties) {
                                if (isPropertiesAvailable) {
                                    currentListingSortingPage++;
                                }
                                CommonMethods.logDebug(debugTag, "Current listing sorting page: " + currentListingSortingPage);
                                loadSortedPage(true, currentListingSortingPage, sortingStatus);
                            } else if (isSearchingProperties) {
                                if (isPropertiesAvailable) {
                                    currentListingSearchPage++;
                                }
                                CommonMethods.logDebug(debugTag, "Current listing search page: " + currentListingSearchPage);
                                loadSearchPage(true, currentListingSearchPage, searchKeyword);
                            } else {
                                if (isPropertiesAvailable) {
                                    currentListingPage++;
                                }
                                CommonMethods.logDebug(debugTag, "Current listing page: " + currentListingPage);
                                loadPage(true, currentListingPage);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Reloads page 1 of whichever mode is active. isRefreshingLatest is set first so the
        // loader skips the dialog and handleLoadingFinished stops this spinner. The callback sets
        // the matching page counter back to 1 when the response has items.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshingLatest = true;
                if (isSortingProperties) {
                    loadSortedPage(false, 1, sortingStatus);
                } else if (isSearchingProperties) {
                    loadSearchPage(false, 1, searchKeyword);
                } else {
                    loadPage(false, 1);
                }
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Builds the drawer for the stored login state; this also loads the first listing page
        // through resetToPropertyListing.
        setupNavigationMenu(isLogin);
    }

    /**
     * Fetches the signed-in user's properties for the id stored under "user_id"; the dialog shown
     * here is dismissed in onMyProperties.
     */
    private void loadMyProperties() {
        Log.d(debugTag, "onQueryMyProperties userId: " + CommonMethods.getStringPref(MainApplication.getContext(), "user_id"));
        tVResponseStatus.setText(getString(R.string.please_wait_while_loading_data));
        tVResponseStatus.setVisibility(View.VISIBLE);
        CommonMethods.createProgressDialog(this, getResources().getString(R.string.please_wait)).show();
        appPresenter.fetchMyProperties(CommonMethods.getStringPref(MainApplication.getContext(), "user_id"));
    }

    /**
     * isForMore true means a scroll-down append: no dialog, and the result is added after the
     * current items. A fresh load shows the dialog unless a swipe refresh is already showing its
     * spinner.
     */
    private void loadPage(boolean isForMore, int page) {
        isToScrollDownForMore = isForMore;
        if (!isToScrollDownForMore) {
            if (!isRefreshingLatest) {
                showLoadingDialog();
            }
        }
        appPresenter.fetchProperties(page);
    }

    /**
     * Same flow as loadPage, but asks the presenter to search by keyword and page.
     */
    private void loadSearchPage(boolean isForMore, int page, String keyword) {
        isToScrollDownForMore = isForMore;
        if (!isToScrollDownForMore) {
            if (!isRefreshingLatest) {
                showLoadingDialog();
            }
        }
        appPresenter.searchProperties(keyword, page);
    }

    /**
     * Called with the search text each time it changes: a non-empty query enables the icon with
     * the accent colour, an empty one disables it with dark gray.
     */
    private void updateSearchButton(String s) {
        iVSearch.setEnabled(s.length() > 0);
        iVSearch.setBackgroundColor(s.length() > 0 ? ContextCompat.getColor(this, R.color.colorAccent) : ContextCompat.getColor(this, R.color.dark_gray));
    }

    /**
     * Same flow as loadPage, but asks the presenter for listings with the given status and page.
     */
    private void loadSortedPage(boolean isForMore, int page, String status) {
        isToScrollDownForMore = isForMore;
        if (!isToScrollDownForMore) {
            if (!isRefreshingLatest) {
                showLoadingDialog();
            }
        }
        appPresenter.sortPropertiesByStatus(status, page);
    }

    /**
     * Rebuilds the drawer menu from scratch, so it is called again after login and logout without
     * leaving duplicate items. Header views and click listeners are looked up again on each call.
     */
    private void setupNavigationMenu(boolean isLogin) {
        // Setup menu
        Menu menu = navView.getMenu();
        navView.getMenu().clear();
        View header = navView.getHeaderView(0);
        textViewName = (TextView) header.findViewById(R.id.textViewName);
        btnLogin = (Button) header.findViewById(R.id.buttonLogin);
        btnLogin.setOnClickListener(this);
        btnRegister = (Button) header.findViewById(R.id.buttonRegister);
        btnRegister.setOnClickListener(this);
        iVProfile = (ImageView) header.findViewById(R.id.imageViewUserProfile);

        // Home returns to the unfiltered listing and reloads page 1. Like the other items, it
        // returns false so normal menu item handling still goes ahead.
        menu.add(getString(R.string.home)).setIcon(R.drawable.home).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(debugTag, "Home");
                resetToPropertyListing();
                drawerLayout.closeDrawer(navView);
                return false;
            }
        });

        // Signed in: shows the stored display name, or the unknown label when the name is blank
        // after trimming. It hides the login and register buttons, loads the profile image only
        // when a URL is stored, and adds Profile, My Properties and Logout.
        if (isLogin) {
            String displayName = CommonMethods.getStringPref(MainApplication.getContext(), "display_name");
            String profileImageUrl = CommonMethods.getStringPref(MainApplication.getContext(), "profile_image_url");
            textViewName.setText(TextUtils.isEmpty(displayName.trim()) ? getString(R.string.unknown) : displayName);
            btnLogin.setVisibility(View.GONE);
            btnRegister.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(profileImageUrl)) {
                Log.d(debugTag, "profileImageUrl: " + profileImageUrl);
                CommonMethods.loadProfileImage(this, profileImageUrl, iVProfile);
            }

            menu.add(getString(R.string.profile)).setIcon(R.drawable.profile).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    Log.d(debugTag, "Profile");
                    Intent intent = new Intent(PropertyListActivity.this, ProfileActivity.class);
                    startActivity(intent);
                    return false;
                }
            });

            menu.add(getString(R.string.my_properties)).setIcon(R.drawable.property).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    Log.d(debugTag, "My Properties");
                    showMyPropertiesMode();
                    return false;
                }
            });

            // Logout clears the login flag and the stored user id, then rebuilds the drawer as a
            // guest, which also reloads the listing.
            menu.add(getString(R.string.logout)).setIcon(R.drawable.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    Log.d(debugTag, "Logout");
                    CommonMethods.saveBooleanPref(getApplicationContext(), "login_status", false);
                    CommonMethods.saveStringPref(getApplicationContext(), "user_id", "");
                    setupNavigationMenu(false);
                    return false;
                }
            });
        } else {
            // Guest header: guest label, login and register buttons shown, default avatar. Only
            // Home and About are added.
            textViewName.setText(getString(R.string.text_guest));
            btnLogin.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.VISIBLE);
            iVProfile.setImageResource(R.drawable.user);
        }

        menu.add(getString(R.string.about)).setIcon(R.drawable.about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(debugTag, "About");
                Intent intent = new Intent(PropertyListActivity.this, AboutActivity.class);
                startActivity(intent);
                return false;
            }
        });

        // Every rebuild ends by going back to the unfiltered listing, so logging in or out reloads
        // page 1.
        resetToPropertyListing();
    }

    /**
     * Leaves my-properties, sort and search modes: refresh is enabled again, the listing toolbar
     * menu and search bar come back, and page 1 is loaded fresh. Clearing the search box fires
     * afterTextChanged, which disables the search icon.
     */
    private void resetToPropertyListing() {
        swipeContainer.setEnabled(true);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.property_list);
        linearLayoutPropertySearchBar.setVisibility(View.VISIBLE);
        isSortingProperties = false;
        isMyProperties = false;
        isSearchingProperties = false;
        eTSearch.setText("");
        loadPage(false, 1);
    }

    /**
     * Switches to the own-properties view. Any swipe spinner is stopped and swipe refresh is
     * turned off, since the refresh handler only reloads listing modes. The toolbar gets the
     * my_property menu and the search bar is hidden.
     */
    private void showMyPropertiesMode() {
        swipeContainer.setRefreshing(false);
        swipeContainer.setEnabled(false);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.my_property);
        linearLayoutPropertySearchBar.setVisibility(View.GONE);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_for_post_property);
        Drawable drawable = item.getIcon();
        // mutate() gives this icon its own drawable state, so the white tint does not change other
        // users of the same drawable resource.
        drawable.mutate().setColorFilter(ContextCompat.getColor(MainApplication.getContext(), R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        item.setIcon(drawable);
        isMyProperties = true;
        loadMyProperties();
        drawerLayout.closeDrawer(navView);
    }

    private PropertyListAdapter myPropertyAdapter;

    /**
     * Required by TextWatcher; the search button is only updated after a change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Property whose delete request is pending; set by deleteProperty so onDeletePropertyResult
     * knows which item to remove. A second delete before the first result replaces it.
     */
    private MyProperty myProperty;

    /**
     * Shows a progress dialog and asks the presenter to delete by id; onDeletePropertyResult
     * dismisses the dialog.
     */
    public void deleteProperty(MyProperty myProperty) {
        this.myProperty = myProperty;
        CommonMethods.createProgressDialog(this, getResources().getString(R.string.deleting_property)).show();
        appPresenter.deleteMyProperty(myProperty.getId());
    }

    @Override
    public void onDeletePropertyResult(PostGenericResponse postGenericResponse
            , String errorMessage) {
        Log.d(debugTag, "deleteMyPropertyResponse");
        CommonMethods.dismissProgressDialog();

        if (postGenericResponse != null) {
            // A response counts as success only when its code equals
            // CommonFields.serverResponseCodeOK. Other codes show the server's message, and a null
            // response shows errorMessage as an error snackbar.
            if (CommonFields.serverResponseCodeOK == postGenericResponse.getCode()) {
                myPropertyAdapter.removeItem(myProperty);
                // After removal, an empty list shows the "no properties" text, for example after
                // deleting the only remaining item.
                tVResponseStatus.setText(myPropertyAdapter.getItems().size() > 0 ? "" : getString(R.string.no_properties_available));
                tVResponseStatus.setVisibility(myPropertyAdapter.getItems().size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                CommonMethods.showSnackbar(recyclerView, postGenericResponse.getMessage());
            }
        } else {
            CommonMethods.showSnackbarWithType(recyclerView, errorMessage, "error");
        }
    }

    /**
     * Result of an unfiltered listing load. handleLoadingFinished runs first so paging is re-armed
     * and the dialog or spinner is cleared whatever the outcome.
     */
    @Override
    public void onProperties(Property property, String errorMessage) {
        Log.d(debugTag, "getPropertiesResponse");
        handleLoadingFinished();

        if (property != null) {
            if (property.getProperties().size() > 0) {
                isPropertiesAvailable = true;
                // A result with items always switches the RecyclerView back to the listing adapter
                // and empties the own-properties adapter.
                myPropertyAdapter.clearItems();
                recyclerView.setAdapter(propertyAdapter);

                if (isToScrollDownForMore) {
                    // Index of the last item before appending. For example, with 10 items shown it
                    // is 9; the 10 new items make the list 20 long, and 9 is passed to the adapter
                    // with the grown list.
                    int lastIndex = propertyList.size() - 1;
                    CommonMethods.logDebug(debugTag, "lastIndex-1: " + lastIndex);
                    propertyList.addAll(property.getProperties());
                    propertyAdapter.setItemsWithIndex(propertyList, lastIndex);
                } else {
                    // A fresh load replaces the list with the response's own list and sets the
                    // page counter back to 1, so the next scroll asks for page 2.
                    currentListingPage = 1;
                    propertyList = property.getProperties();
                    propertyAdapter.setItems(property.getProperties());
                }

                tVResponseStatus.setVisibility(View.GONE);
            } else {
                isPropertiesAvailable = false;
                // An empty page found while scrolling changes nothing on screen; it only clears
                // isPropertiesAvailable. An empty fresh load shows the "no properties" message and
                // an empty list.
                if (!isToScrollDownForMore) {
                    CommonMethods.showSnackbarWithType(recyclerView, getString(R.string.no_properties_available), "error");
                    tVResponseStatus.setText(getString(R.string.no_properties_available));
                    tVResponseStatus.setVisibility(View.VISIBLE);
                    showProperties(property);
                }
            }
        } else {
            // No response: the error is shown as a snackbar. The status text stays hidden while
            // earlier items are still listed, so a failed scroll-down keeps the current list.
            isPropertiesAvailable = false;
            myPropertyAdapter.clearItems();
            recyclerView.setAdapter(propertyAdapter);
            CommonMethods.showSnackbarWithType(recyclerView, errorMessage, "error");
            tVResponseStatus.setText(errorMessage);
            tVResponseStatus.setVisibility((propertyList.size() > 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Result of loadMyProperties. A non-empty or empty list both go through showMyProperties; an
     * empty one also shows the "no properties" message.
     */
    @Override
    public void onMyProperties(List<MyProperty> myProperties, String errorMessage) {
        CommonMethods.dismissProgressDialog();

        if (myProperties != null) {
            if (myProperties.size() > 0) {
                tVResponseStatus.setVisibility(View.GONE);
                showMyProperties(myProperties);
            } else {
                CommonMethods.showSnackbarWithType(recyclerView, getString(R.string.no_properties_available), "error");
                tVResponseStatus.setText(getString(R.string.no_properties_available));
                tVResponseStatus.setVisibility(View.VISIBLE);
                showMyProperties(myProperties);
            }
        } else {
            // No response: the listing adapter is emptied, the own-properties adapter is attached,
            // and the error text is shown.
            propertyAdapter.clearItems();
            recyclerView.setAdapter(myPropertyAdapter);
            CommonMethods.showSnackbarWithType(recyclerView, errorMessage, "error");
            tVResponseStatus.setText(errorMessage);
            tVResponseStatus.setVisibility((myProperties != null && myProperties.size() > 0) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Updates the search icon for the new text; searching itself only starts from the icon click.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSearchButton(s.toString());
    }

    /**
     * Result of a status-filtered load. It follows onProperties step for step but sets
     * currentListingSortingPage back to 1 on a fresh load.
     */
    @Override
    public void onSortedProperties(Property property, String errorMessage) {
        Log.d(debugTag, "sortPropertiesByStatusResponse");
        handleLoadingFinished();

        if (property != null) {
            if (property.getProperties().size() > 0) {
                isPropertiesAvailable = true;
                myPropertyAdapter.clearItems();
                recyclerView.setAdapter(propertyAdapter);

                if (isToScrollDownForMore) {
                    int lastIndex = propertyList.size() - 1;
                    CommonMethods.logDebug(debugTag, "sort lastIndex-1: " + lastIndex);
                    propertyList.addAll(property.getProperties());
                    propertyAdapter.setItemsWithIndex(propertyList, lastIndex);
                } else {
                    currentListingSortingPage = 1;
                    propertyList = property.getProperties();
                    propertyAdapter.setItems(property.getProperties());
                }

                tVResponseStatus.setVisibility(View.GONE);
            } else {
                isPropertiesAvailable = false;
                if (!isToScrollDownForMore) {
                    CommonMethods.showSnackbarWithType(recyclerView, getString(R.string.no_properties_available), "error");
                    tVResponseStatus.setText(getString(R.string.no_properties_available));
                    tVResponseStatus.setVisibility(View.VISIBLE);
                    showProperties(property);
                }
            }
        } else {
            isPropertiesAvailable = false;
            myPropertyAdapter.clearItems();
            recyclerView.setAdapter(propertyAdapter);
            CommonMethods.showSnackbarWithType(recyclerView, errorMessage, "error");
            tVResponseStatus.setText(errorMessage);
            tVResponseStatus.setVisibility((propertyList.size() > 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Result of a keyword search. It follows onProperties step for step but sets
     * currentListingSearchPage back to 1 on a fresh load.
     */
    @Override
    public void onSearchResults(Property property, String errorMessage) {
        Log.d(debugTag, "searchPropertiesResponse");
        handleLoadingFinished();

        if (property != null) {
            Log.d(debugTag, "property != null");
            if (property.getProperties().size() > 0) {
                isPropertiesAvailable = true;
                myPropertyAdapter.clearItems();
                recyclerView.setAdapter(propertyAdapter);

                if (isToScrollDownForMore) {
                    int lastIndex = propertyList.size() - 1;
                    CommonMethods.logDebug(debugTag, "sort lastIndex-1: " + lastIndex);
                    propertyList.addAll(property.getProperties());
                    propertyAdapter.setItemsWithIndex(propertyList, lastIndex);
                } else {
                    currentListingSearchPage = 1;
                    propertyList = property.getProperties();
                    propertyAdapter.setItems(property.getProperties());
                }

                tVResponseStatus.setVisibility(View.GONE);
            } else {
                isPropertiesAvailable = false;
                if (!isToScrollDownForMore) {
                    CommonMethods.showSnackbarWithType(recyclerView, getString(R.string.no_properties_available), "error");
                    tVResponseStatus.setText(getString(R.string.no_properties_available));
                    tVResponseStatus.setVisibility(View.VISIBLE);
                    showProperties(property);
                }
            }
        } else {
            Log.d(debugTag, "property == null");
            isPropertiesAvailable = false;
            myPropertyAdapter.clearItems();
            recyclerView.setAdapter(propertyAdapter);
            CommonMethods.showSnackbarWithType(recyclerView, errorMessage, "error");
            tVResponseStatus.setText(errorMessage);
            tVResponseStatus.setVisibility((propertyList.size() > 0) ? View.GONE : View.VISIBLE);
        }
        Log.d(debugTag, "searchPropertiesResponse isPropertiesAvailable: " + isPropertiesAvailable);
    }

    /**
     * Every load re-arms paging, since a refresh, search or filter started while a scroll-down
     * load was on its way takes over isToScrollDownForMore. Pull-to-refresh stops only the swipe
     * spinner; any load that is neither refresh nor scroll-down dismisses the progress dialog
     * opened by showLoadingDialog. This runs first in every listing callback so the UI never stays
     * in a loading state.
     */
    public void handleLoadingFinished() {
        loading = true;
        if (isRefreshingLatest) {
            swipeContainer.setRefreshing(false);
            isRefreshingLatest = false;
        } else {
            if (isToScrollDownForMore) {
                CommonMethods.logDebug(debugTag, "onRefresh() isToScrollDownForMore is true");
            } else {
                hideProgressDialog();
            }
        }
    }

    public void hideProgressDialog() {
        CommonMethods.dismissProgressDialog();
    }

    /**
     * The dialog message follows the active mode, with sorting checked before searching. The
     * status text shows the loading message until a callback hides or replaces it.
     */
    public void showLoadingDialog() {
        tVResponseStatus.setText(getString(R.string.please_wait_while_loading_data));
        tVResponseStatus.setVisibility(View.VISIBLE);
        if (isSortingProperties) {
            CommonMethods.createProgressDialog(this, getResources().getString(R.string.sorting_properties_please_wait)).show();
        } else if (isSearchingProperties) {
            CommonMethods.createProgressDialog(this, getResources().getString(R.string.searching_properties_please_wait)).show();
        } else {
            CommonMethods.createProgressDialog(this, getResources().getString(R.string.please_wait)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(debugTag, "onActivityResult");
        // Results other than RESULT_OK are ignored, so a cancelled login or post leaves the screen
        // as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                // The login flag is read again from preferences, and the drawer is rebuilt for it,
                // which also reloads page 1 of the listing.
                isLogin = CommonMethods.getBooleanPref(getApplicationContext(), "login_status");
                setupNavigationMenu(isLogin);
            } else if (requestCode == REGISTER_REQUEST_CODE) {
                Log.d(debugTag, "REGISTER_REQUEST_CODE");
            } else if (requestCode == CommonFields.POST_PROPERTY_REQUEST_CODE) {
                Log.d(debugTag, "POST_PROPERTY_REQUEST_CODE");
                // After a post or edit the screen switches to the user's own properties, then
                // picks the snackbar text from the returned extras.
                showMyPropertiesMode();
                String message = "";
                if (data.getExtras() != null) {
                    boolean isEdit = data.getBooleanExtra("edit", false);
                    // An edit reports either the timeout-updated message, when the "status" extra
                    // contains the timeout string, or the plain updated message. A new post only
                    // shows a snackbar when its status contains the timeout string.
                    if (isEdit) {
                        if (!TextUtils.isEmpty(data.getStringExtra("status")) &&
                                data.getStringExtra("status").contains(getString(R.string.timeout))) {
                            message = getString(R.string.timeout_message_updated);
                        } else {
                            message = getString(R.string.update_property_created);
                        }
                        CommonMethods.showSnackbarWithType(toolbar, message, "info");
                    } else {
                        if (!TextUtils.isEmpty(data.getStringExtra("status"))
                                && data.getStringExtra("status").contains(getString(R.string.timeout))) {
                            message = getString(R.string.timeout_message);
                            CommonMethods.showSnackbarWithType(toolbar, message, "info");
                        }
                    }
                } else {
                    // No extras at all means a new post, and the "posted" message is shown.
                    message = getString(R.string.new_property_posted);
                    CommonMethods.showSnackbarWithType(toolbar, message, "info");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:
                Log.d(debugTag, "buttonLogin");
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
                break;
            case R.id.imageViewSearch:
                Log.d(debugTag, "imageViewSearch");
                // Search mode replaces sorting. A request is only sent for a non-empty keyword,
                // and the keyword is kept for later paging and refresh.
                isSearchingProperties = true;
                isSortingProperties = false;
                searchKeyword = eTSearch.getText().toString();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    loadSearchPage(false, 1, searchKeyword);
                }
                break;
            case R.id.buttonRegister:
                Log.d(debugTag, "buttonRegister");
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivityForResult(registerIntent, REGISTER_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the listing adapter and shows exactly the given response's items; propertyList
     * is replaced too, so it matches what the adapter holds.
     */
    private void showProperties(Property property) {
        myPropertyAdapter.clearItems();
        recyclerView.setAdapter(propertyAdapter);
        propertyList = property.getProperties();
        propertyAdapter.setItems(property.getProperties());
    }

    /**
     * Switches to the own-properties adapter and shows the given list, emptying the listing
     * adapter so the two modes never show items at the same time.
     */
    private void showMyProperties(List<MyProperty> myProperty) {
        propertyAdapter.clearItems();
        recyclerView.setAdapter(myPropertyAdapter);
        myPropertyList = myProperty;
        myPropertyAdapter.setItems(myProperty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_list);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the activity is destroyed.
        appPresenter.detach(this);
    }
}
