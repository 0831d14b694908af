/*
 * Lists the saved favorite quotes. onCreate loads an ad into the AdView, attaches the adapter and
 * then calls fun_fetch. fun_fetch copies each database row into two parallel lists that the
 * adapter reads. Both steps finish inside onCreate, before the list's first layout reads getCount.
 * When nothing is stored, a single placeholder message fills the list instead.
 */
package com.branorix.dhanlabh;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HindiFavorites extends MainActivity {

    ListView lv_fav;
    public HindiDataBaseSampleActivity db;
    /**
     * array_id and array_quotes are parallel: the same index in each comes from the same row. The
     * adapter reads only array_quotes.
     */
    ArrayList<Integer> array_id = new ArrayList<Integer>();

    ArrayList<String> array_quotes = new ArrayList<String>();
    String cool_quotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This reuses the category list layout, so the list is found under the lv_more id.
        setContentView(R.layout.categories_list);

        AdView adview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        
        db = new HindiDataBaseSampleActivity(getApplicationContext());

        lv_fav = findViewById(R.id.lv_more);
        lv_fav.setAdapter(new MyAdapter(this));

        fun_fetch();

    }

    private void fun_fetch() {
        db.open();

        Cursor cur = db.fun_getall();
        // Clearing first means a repeat call replaces the contents instead of appending the same
        // rows again.
        array_id.clear();
        array_quotes.clear();
        if (cur.getCount() == 0) {

            // placeholder row shown when nothing has been saved
            array_id.add(1);
            array_quotes.add("You do not have added any quote yet.");

        } else {
            // moveToFirst followed by the isAfterLast loop visits each row once. With 3 stored
            // quotes, both lists end with size 3.
            cur.moveToFirst();

            while (!cur.isAfterLast()) {

                // The column names come from the helper's static constants, reached through the
                // instance.
                array_id.add(cur.getInt(cur.getColumnIndex(db.ColId)));
                array_quotes.add(cur.getString(cur
                        .getColumnIndex(db.ColQuotes)));

                cur.moveToNext();

            }

        }
        // Every value has been copied out of the cursor into the lists before the cursor and the
        // database are closed.
        cur.close();
        db.close();

    }


    public class MyAdapter extends BaseAdapter{
        public Context mContext;
        LayoutInflater inf;
        public TextView txt;
        public View v;

        public MyAdapter(Context c) {

            mContext = c;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // After fun_fetch this is at least 1, because an empty table adds the placeholder.
            return array_quotes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(R.layout.favorites_row, null);
            }

            TextView tv = convertView.findViewById(R.id.tv);
            // Stored text is parsed as HTML, the same way HindiQuotes renders it, so markup in a
            // saved quote appears formatted.
            tv.setText(Html.fromHtml(array_quotes.get(position)));

            return convertView;

        }

    }


}
