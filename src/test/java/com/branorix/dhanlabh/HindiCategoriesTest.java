/*
 * Robolectric test of the category list screen. It checks that lv_more shows the fifteen names of
 * ArrayCategories.Categories in their array order. It also checks that clicking a row starts
 * HindiQuotes with that row's position as the categoriesIndex extra. The row helper is reused by
 * the favorites test and StartApp.
 */
package com.branorix.dhanlabh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HindiCategoriesTest {

    /** The text of a list row as the list's own adapter draws it. */
    static String row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a fresh row, so the text comes from
        // the adapter's own binding of the tv view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void listsCategoriesInOrderAndOpensTheClickedOne() {
        HindiCategories screen = Robolectric.setupActivity(HindiCategories.class);
        ListView list = screen.findViewById(R.id.lv_more);

        assertEquals(15, list.getCount());
        for (int row = 0; row < 15; row++) {
            assertEquals(ArrayCategories.Categories[row], row(list, row));
        }

        // The view and id arguments are dummies; only position 4 must reach the started Intent.
        list.performItemClick(null, 4, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HindiQuotes.class.getName(), started.getComponent().getClassName());
        // The default of -1 keeps a missing extra from passing as a real index.
        assertEquals(4, started.getIntExtra("categoriesIndex", -1));
    }
}
