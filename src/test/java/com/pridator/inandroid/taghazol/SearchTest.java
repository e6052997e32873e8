/*
 * Tests the search screen, opened through the poets list's menu, by typing queries and reading the
 * result list, whose rows are single TextViews and whose taps open the poem's detail screen.
 */
package com.pridator.inandroid.taghazol;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;

    @Before
    public void openSearchFromThePoetsList() {
        // Going through the menu checks that search_btn starts SearchActivity, and the popped
        // intent is the one the screen is then built from.
        PoetsListActivity poets = Robolectric.setupActivity(PoetsListActivity.class);
        shadowOf(poets).clickMenuItem(R.id.search_btn);
        Intent intent = ScreensTest.next(poets, SearchActivity.class);
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    /**
     * Setting the text is expected to refresh the results with no further action, so the list can
     * be read right away.
     */
    private ListView type(String query) {
        ((TextView) search.findViewById(R.id.searchQuery)).setText(query);
        return search.findViewById(R.id.listView_search_result);
    }

    private String caption(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void shortTextSearchesNamesAndLongerTextSearchesBodies() {
        // The shorter query finds no poem while one more letter finds exactly one, the poem with
        // id 1.
        assertEquals(0, type("الساق").getAdapter().getCount());
        ListView list = type("الساقی");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("الا یا ایها الساقی", caption(list, 0));

        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = ScreensTest.next(search, PoetryDetailActivity.class);
        assertEquals("1", detail.getStringExtra(PoetryDetailFragment.ARG_ITEM_ID));
    }

    @Test
    public void poetsNameFindsAllTheirPoetryAndNoMatchFindsNothing() {
        ListView list = type("سعدی");
        assertEquals(2, list.getAdapter().getCount());
        // Both poems of this poet are expected in id order, and a query that matches nothing
        // leaves the list empty.
        assertEquals("ای ساربان", caption(list, 1));
        assertEquals(0, type("nothing here").getAdapter().getCount());
    }

    @Test
    public void settingsItemIsHandled() {
        assertTrue(shadowOf(search).clickMenuItem(R.id.action_settings));
    }
}
