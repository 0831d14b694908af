/*
 * Robolectric tests of the remedy screen. Each test opens the screen with a categoriesIndex extra
 * and reads the expected entries straight from the bundled data.json asset. That asset is a JSON
 * object whose keys are the category names and whose values are arrays of HTML strings. The
 * screen's text views are compared with Html.fromHtml renderings of those strings. The tests cover
 * the entry chosen for today, wrap-around paging, the random pick, the share Intent, and the
 * fallback category. The static helpers are also used by HindiFavoritesTest.
 */
package com.branorix.dhanlabh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HindiQuotesTest {

    /** Opens a category as the categories screen does. */
    static HindiQuotes open(int categoriesIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HindiQuotes.class)
                .putExtra("categoriesIndex", categoriesIndex);
        // setup runs create, start and resume, so the layout and the first entry are in place when
        // this returns.
        return Robolectric.buildActivity(HindiQuotes.class, intent).setup().get();
    }

    static JSONArray entries(int categoriesIndex) throws Exception {
        // The relative path only resolves when tests run with the module folder as the working
        // directory.
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/data.json")), "UTF-8");
        // Categories[i] is both the title and the JSON key, so the index selects the matching
        // array.
        return new JSONObject(json).getJSONArray(ArrayCategories.Categories[categoriesIndex]);
    }

    static String text(HindiQuotes screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String rendered(JSONArray entries, int position) throws Exception {
        // Rendering drops tags the same way a TextView given fromHtml output shows them.
        return Html.fromHtml(entries.getString(position)).toString();
    }

    /** The 1-based number before the "/" of tv_count. */
    static int shown(HindiQuotes screen) {
        // A count of "3/40" gives 3.
        return Integer.parseInt(text(screen, R.id.tv_count).split("/")[0]);
    }

    static void click(HindiQuotes screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void showsTodaysRemedyOfTheCategory() throws Exception {
        HindiQuotes screen = open(6);
        JSONArray entries = entries(6);
        Calendar today = Calendar.getInstance();
        // Today's entry is the day of the year minus one, modulo the entry count; for example day
        // 45 with 30 entries gives 44 % 30 = 14, shown as "15/30".
        int position = (today.get(Calendar.DAY_OF_YEAR) - 1) % entries.length();

        assertEquals(ArrayCategories.Categories[6], text(screen, R.id.tv_title));
        // The pattern uses the default locale, so the month is abbreviated as that locale writes
        // it.
        assertEquals(new SimpleDateFormat("MMM d, yyyy").format(today.getTime()), text(screen, R.id.tv_date));
        assertEquals(rendered(entries, position), text(screen, R.id.tv_quote));
        assertEquals((position + 1) + "/" + entries.length(), text(screen, R.id.tv_count));
    }

    @Test
    public void nextAndBackWrapAroundAndRandomShowsAnEntry() throws Exception {
        HindiQuotes screen = open(0);
        JSONArray entries = entries(0);
        int total = entries.length();
        // The loop clicks next until the count reads "total/total", at most total times, so it
        // cannot loop forever; from "3/10" it takes seven clicks.
        for (int i = 0; i < total && !text(screen, R.id.tv_count).equals(total + "/" + total); i++) {
            click(screen, R.id.btn_next);
        }
        assertEquals(rendered(entries, total - 1), text(screen, R.id.tv_quote));

        // Stepping past the last entry must wrap to the first, and stepping back from the first
        // must wrap to the last.
        click(screen, R.id.btn_next);
        assertEquals("1/" + total, text(screen, R.id.tv_count));
        assertEquals(rendered(entries, 0), text(screen, R.id.tv_quote));

        click(screen, R.id.btn_back);
        assertEquals(total + "/" + total, text(screen, R.id.tv_count));
        assertEquals(rendered(entries, total - 1), text(screen, R.id.tv_quote));

        // Reload picks at random, so the test only checks that the count is in range and that the
        // quote matches it.
        click(screen, R.id.btn_reload);
        int count = shown(screen);
        assertTrue(count >= 1 && count <= total);
        assertEquals(count + "/" + total, text(screen, R.id.tv_count));
        assertEquals(rendered(entries, count - 1), text(screen, R.id.tv_quote));
    }

    @Test
    public void sharesCategoryRenderedRemedyAndStoreLink() throws Exception {
        HindiQuotes screen = open(14);
        JSONArray entries = entries(14);
        // step to the entry written with HTML tags
        for (int i = 0; i < entries.length() && !entries.getString(shown(screen) - 1).contains("<b>"); i++) {
            click(screen, R.id.btn_next);
        }
        String quote = text(screen, R.id.tv_quote);

        click(screen, R.id.btn_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send Intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(ArrayCategories.Categories[14]));
        assertTrue(shared.contains(quote));
        // The shared text must carry the rendered quote, so raw tags must not leak into it.
        assertFalse(shared.contains("<b>"));
        assertTrue(shared.endsWith("https://play.google.com/store/apps/details?id=com.branorix.dhanlabh&hl=en"));
    }

    @Test
    public void withoutCategoriesIndexOpensTheFirstCategory() {
        // An Intent without the categoriesIndex extra must fall back to category 0.
        HindiQuotes screen = Robolectric.setupActivity(HindiQuotes.class);
        assertEquals(ArrayCategories.Categories[0], text(screen, R.id.tv_title));
    }
}
