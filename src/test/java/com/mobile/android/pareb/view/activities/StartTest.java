/*
 * Launches PropertyListActivity as a guest after a fresh TestServer.restart() and checks the start
 * screen: application context, drawer, guest navigation menu, toolbar menu and search bar. The
 * first page of listings arrives from the server asynchronously, so the adapter count is checked
 * only after TestServer.awaitReplies().
 */
package com.mobile.android.pareb.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.TestServer;
import com.mobile.android.pareb.presenter.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsWithDrawerMenuAndSearchBarAndShowsPageOne() throws Exception {
        TestServer.restart();
        PropertyListActivity activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get();

        // MainApplication's static context must already be set once the activity is up.
        assertNotNull(MainApplication.getContext());
        assertNotNull((DrawerLayout) activity.findViewById(R.id.drawerLayout));
        // A guest's drawer: Home and About.
        assertEquals(2, ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().size());
        assertEquals(6, ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutPropertySearchBar).getVisibility());
        // The search button starts disabled.
        assertFalse(activity.findViewById(R.id.imageViewSearch).isEnabled());
        TestServer.awaitReplies();
        // Page one holds five properties.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.propertyList)).getAdapter().getItemCount());
    }
}
