/*
 * Shows one quote at a time from the category picked in HindiCategories, reading that category's
 * array out of the bundled data.json asset. onCreate chooses a starting index from the day of the
 * year. The back, next and reload buttons then move position, and set_quote shows the quote with
 * an "n/total" counter. position, count and array_length are static, and current_quote reads
 * position, so each handler updates position before calling set_quote or fun_fav_bg. The favorite
 * button toggles the shown quote in the SQLite table.
 */
package com.branorix.dhanlabh;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HindiQuotes extends MainActivity implements View.OnClickListener {

    TextView tv_title, tv_quote, tv_author, tv_date,
            tv_count;
    /**
     * Because this is static, it outlives the activity. onCreate overwrites it from the intent
     * each time.
     */
    public static int categoriesIndex = 0;
    JSONArray quotes_json_array;
    LinearLayout ll_quote;
    ImageButton btn_back, btn_next, btn_fav, btn_share, btn_reload;
    public String quote;
    public String simple_full_quotes;
    JSONObject quotes_obj, quotes_authors_obj;
    JSONArray quotes_array;
    public String category;
    /**
     * The default of 12 is kept only if parsing in onCreate fails. Otherwise it becomes the length
     * of the category's array, and all navigation is bounded by it.
     */
    public static int array_length = 12;
    /**
     * position is the 0-based index into the category array. count is the 1-based number shown,
     * always kept equal to position+1.
     */
    public static int count, doy, position;
    Animation bounces;
    Calendar cal;
    HindiDataBaseSampleActivity db;

    ArrayCategories ac = new ArrayCategories();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes);

        db = new HindiDataBaseSampleActivity(getApplicationContext());

        tv_title = findViewById(R.id.tv_title);
        tv_quote = findViewById(R.id.tv_quote);
        tv_date = findViewById(R.id.tv_date);
        tv_count = findViewById(R.id.tv_count);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);
        btn_fav = findViewById(R.id.btn_fav);
        btn_share = findViewById(R.id.btn_share);
        btn_reload = findViewById(R.id.btn_reload);
        ll_quote = findViewById(R.id.ll_quote);

        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_fav.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

        // Falls back to the first category when the extra is absent.
        categoriesIndex = getIntent().getIntExtra("categoriesIndex", 0);
        category = ac.Categories[categoriesIndex];
        tv_title.setText(category);
        try {
            quotes_obj = new JSONObject(get_quotes_json());
            array_length = quotes_obj.getJSONArray(category).length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts in the "off" state. fun_fav_bg below corrects it once the first quote is chosen.
        btn_fav.setBackgroundResource(R.drawable.fav_off);

        cal = Calendar.getInstance();
        // "MMM" is the short month name in the default locale. The date reads as the month
        // abbreviation, the day, a comma and the year.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        String month_name = month_date.format(cal.getTime());
        tv_date.setText(month_name + " " + cal.get(Calendar.DATE) + ", "
                + cal.get(Calendar.YEAR));

        // start at the quote for today, cycling through the category by day of year
        doy = cal.get(Calendar.DAY_OF_YEAR);
        // With array_length 12 and day 30, 30 % 12 = 6, so position 5. Day 36 leaves remainder 0,
        // which would give -1, so the else picks position 11, the last quote. Days 1 to 12 map
        // directly, for example day 1 to position 0.
        if (doy > array_length) {
            if (doy % array_length != 0) {
                position = (doy % array_length) - 1;
            } else {
                position = array_length - 1;
            }

        } else {
            position = doy - 1;
        }
        count = position + 1;
        anim();
        set_quote(position, count);

        // This runs after position is set, so the star matches the quote on screen.
        fun_fav_bg();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                anim();
                // Step back, then wrap. From position 0 this goes to array_length-1, and count is
                // resynced to position+1.
                position--;
                count--;
                if (position < 0) {
                    position = array_length - 1;
                    count = position + 1;
                }
                set_quote(position, count);
                fun_fav_bg();
                break;
            case R.id.btn_next:
                anim();
                // Step forward, then wrap. Past the last index this returns to 0 with count 1.
                position++;
                count++;
                if (position > array_length - 1) {
                    position = 0;
                    count = position + 1;
                }
                set_quote(position, count);
                fun_fav_bg();
                break;

            case R.id.btn_reload:
                anim();
                // nextInt returns 0 to array_length-1, and it throws if array_length is 0 or less.
                position = new Random().nextInt(array_length);
                count = position + 1;
                set_quote(position, count);
                fun_fav_bg();
                break;

            case R.id.btn_fav:
                fun_fav_quote_search();
                break;


            case R.id.btn_share:
                String app_link = "https://play.google.com/store/apps/details?id=com.branorix.dhanlabh&hl=en";
                // Concatenating the Spanned from Html.fromHtml keeps only its plain text, so the
                // shared message has no markup.
                simple_full_quotes = category + "\n\n"
                        + Html.fromHtml(current_quote()) + "\n\n" + app_link;
                Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        simple_full_quotes);
                startActivity(Intent.createChooser(sharingIntent,
                        "Share Using"));

                break;

            default:
                break;
        }

    }

    /**
     * Opens the database, checks for the current quote and closes it again on both branches.
     * current_quote() re-reads and re-parses data.json on each of its calls here.
     */
    private void fun_fav_quote_search() {

        db.open();

        Cursor cur = db.getQuotes(current_quote());

        // Works as a toggle: no match means add, otherwise remove. The check and delete both match
        // the exact text.
        if (cur.getCount() == 0) {
            btn_fav.setBackgroundResource(R.drawable.fav_on);

            Toast.makeText(getApplicationContext(), "Added to Favorites", Toast.LENGTH_SHORT)
                    .show();

            db.insert(current_quote());

            cur.close();
            db.close();
        } else {
            btn_fav.setBackgroundResource(R.drawable.fav_off);

            Toast.makeText(getApplicationContext(), "Removed from Favorites", Toast.LENGTH_SHORT)
                    .show();

            db.delete(current_quote());
            cur.close();
            db.close();

        }
    }

    /**
     * Sets the star from whether the current quote is stored, using the same exact-text match as
     * the toggle, and closes the cursor and database on both branches.
     */
    private void fun_fav_bg() {

        db.open();
        Cursor cur = db.getQuotes(current_quote());

        if (cur.getCount() == 0) {
            btn_fav.setBackgroundResource(R.drawable.fav_off);
            cur.close();
            db.close();

        } else {

            btn_fav.setBackgroundResource(R.drawable.fav_on);
            cur.close();
            db.close();
        }

    }

    /**
     * Sizes the buffer from available(), reads the asset in a single read and decodes it as UTF-8.
     * On IOException it returns null.
     */
    public String get_quotes_json() {
        String json = null;
        try {
            InputStream is = getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        return json;
    }

    /**
     * Parses the whole asset again on every call. The counter is set before parsing, so if index
     * is out of range, getString throws a JSONException that is caught. The counter still updates
     * but the previous quote text stays.
     */
    public void set_quote(int index, int quote_count) {
        try {

            tv_count.setText("" + quote_count + "/" + array_length);

            quotes_obj = new JSONObject(get_quotes_json());
            quotes_array = quotes_obj.getJSONArray(category);
            quote = quotes_array.getString(index);

            tv_quote.setText(Html.fromHtml(quote));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the static position rather than a parameter, so it always returns the quote currently
     * displayed. It returns null if parsing fails.
     */
    public String current_quote() {
        try {

            quotes_obj = new JSONObject(get_quotes_json());
            quotes_array = quotes_obj.getJSONArray(category);
            quote = quotes_array.getString(position);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return quote;
    }

    public void anim() {
        // The animation is reloaded and the running one is cleared, so rapid taps restart the fade
        // from the beginning.
        bounces = AnimationUtils.loadAnimation(this, R.anim.alpha);
        bounces.reset();

        ll_quote.clearAnimation();
        ll_quote.startAnimation(bounces);
    }

}
