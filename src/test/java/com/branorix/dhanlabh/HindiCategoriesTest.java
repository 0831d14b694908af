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

    @Test
    public void listsCategoriesInOrderAndOpensTheClickedOne() {
        HindiCategories screen = Robolectric.setupActivity(HindiCategories.class);
        ListView list = screen.findViewById(R.id.lv_more);

        assertEquals(15, list.getCount());
        for (int row = 0; row < 15; row++) {
            TextView tv = list.getAdapter().getView(row, null, list).findViewById(R.id.tv);
            assertEquals(ArrayCategories.Categories[row], tv.getText().toString());
        }

        list.performItemClick(null, 4, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HindiQuotes.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("categoriesIndex", -1));
    }
}
