/*
 * Robolectric tests of the favorites feature. The fav button on HindiQuotes inserts or deletes the
 * shown remedy's raw JSON text in the Quotes table through HindiDataBaseSampleActivity. Its icon
 * is recomputed for whichever entry is shown. HindiFavorites lists the stored rows rendered from
 * HTML, or a single placeholder row when there are none, and the options menu reaches it. The
 * helpers open their own database connections, and each caller closes them.
 */
package com.branorix.dhanlabh;

import static com.branorix.dhanlabh.HindiCategoriesTest.row;
import static com.branorix.dhanlabh.HindiQuotesTest.click;
import static com.branorix.dhanlabh.HindiQuotesTest.entries;
import static com.branorix.dhanlabh.HindiQuotesTest.open;
import static com.branorix.dhanlabh.HindiQuotesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.Menu;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HindiFavoritesTest {

    static HindiDataBaseSampleActivity db() {
        // The helper is bound to the Robolectric application, so it reaches the same database file
        // as the activities under test.
        return new HindiDataBaseSampleActivity(RuntimeEnvironment.getApplication()).open();
    }

    static int favIcon(HindiQuotes screen) {
        // The drawable's source resource id lets the icon state be compared with R.drawable ids
        // instead of with pixels.
        return shadowOf(screen.findViewById(R.id.btn_fav).getBackground()).getCreatedFromResId();
    }

    /** Every remedy text in the Quotes table, read back through the app's own database class. */
    static List<String> stored() {
        HindiDataBaseSampleActivity db = db();
        Cursor all = db.fun_getall();
        List<String> quotes = new ArrayList<>();
        while (all.moveToNext()) {
            // Each row's text is read back exactly as stored, so HTML tags are kept.
            quotes.add(all.getString(all.getColumnIndex(HindiDataBaseSampleActivity.ColQuotes)));
        }
        all.close();
        db.close();
        return quotes;
    }

    @Test
    public void favButtonStoresAndRemovesTheShownRemedy() throws Exception {
        HindiQuotes screen = open(3);
        assertEquals(R.drawable.fav_off, favIcon(screen));

        click(screen, R.id.btn_fav);
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_on, favIcon(screen));
        // The shown counter is 1-based and JSON positions are 0-based; for example a count of
        // "5/20" stores entry 4. The stored value is the raw JSON string, not the rendered text.
        assertEquals(List.of(entries(3).getString(shown(screen) - 1)), stored());

        // Moving to another entry must switch the icon off, and coming back must switch it on
        // again, which proves the icon follows the shown entry and not the last click.
        click(screen, R.id.btn_next);
        assertEquals(R.drawable.fav_off, favIcon(screen));
        click(screen, R.id.btn_back);
        assertEquals(R.drawable.fav_on, favIcon(screen));

        click(screen, R.id.btn_fav);
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_off, favIcon(screen));
        // Removing deletes the row outright rather than leaving an empty or flagged one.
        assertEquals(List.of(), stored());
    }

    @Test
    public void listShowsStoredRemediesRendered() {
        HindiDataBaseSampleActivity db = db();
        // The first row is stored with a bold tag so the list has to render HTML; row 0 then reads
        // without the tag.
        db.insert("<b>पहला</b> उपाय");
        db.insert("दूसरा उपाय");
        db.close();

        ListView list = Robolectric.setupActivity(HindiFavorites.class).findViewById(R.id.lv_more);
        assertEquals(2, list.getCount());
        assertEquals("पहला उपाय", row(list, 0));
        assertEquals("दूसरा उपाय", row(list, 1));
    }

    @Test
    public void emptyListShowsOnePlaceholderRow() {
        // This expects an empty Quotes table, as Robolectric gives each test a fresh application.
        ListView list = Robolectric.setupActivity(HindiFavorites.class).findViewById(R.id.lv_more);
        assertEquals(1, list.getCount());
        // The placeholder is a real adapter row, so the count is 1, not 0.
        assertEquals("You do not have added any quote yet.", row(list, 0));
    }

    @Test
    public void favoritesMenuEntryOpensTheList() {
        HindiCategories screen = Robolectric.setupActivity(HindiCategories.class);
        Menu menu = shadowOf(screen).getOptionsMenu();
        assertEquals("Favorites", menu.getItem(0).getTitle().toString());

        // Performing the item's action fires the Intent attached in onCreateOptionsMenu, which
        // then appears as the next started activity.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(HindiFavorites.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
