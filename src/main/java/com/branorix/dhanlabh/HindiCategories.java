/*
 * Shows the category names from ArrayCategories as a tappable list and opens HindiQuotes for the
 * row that is tapped. The adapter reads the shared categories array for both the row count and
 * each row's text, so a row's position is also that category's index. The click listener sends
 * that position as the "categoriesIndex" extra.
 */
package com.branorix.dhanlabh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class HindiCategories extends MainActivity {

    ArrayCategories ac = new ArrayCategories();
    /**
     * This is final and set in the constructor. Field initializers run before the constructor
     * body, so ac already exists when the constructor reads ac.Categories.
     */
    final String[] categories;
    ListView lv_more;

    public HindiCategories() {
        this.categories = ac.Categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.categories_list);

        lv_more = findViewById(R.id.lv_more);
        // MyAdapter is an inner class and reads the outer categories field directly, so the rows
        // and the click index refer to the same array.
        lv_more.setAdapter(new MyAdapter(this));

        lv_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                Intent intent = new Intent(getApplicationContext(),
                        HindiQuotes.class);
                // position is the clicked row, which equals the category index because
                // getView shows categories[position]; HindiQuotes reads it back under the same
                // "categoriesIndex" key.
                intent.putExtra("categoriesIndex", position);
                startActivity(intent);

            }
        });

    }

    /**
     * The adapter only renders rows. Clicks are handled by the list's listener, which works from
     * the position and not from getItem or getItemId.
     */
    public class MyAdapter extends BaseAdapter {
        public ImageView img;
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
            // Positions passed to getView and to the click listener run from 0 to length-1. This
            // keeps categories[position] and the index read by HindiQuotes in range.
            return categories.length;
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

            // A recycled row keeps its inflated layout and only its text is replaced. Inflation
            // happens only when the list has no view to reuse.
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(R.layout.categories_list_row, null);
            }

            TextView tv = convertView.findViewById(R.id.tv);
            tv.setText(categories[position]);

            return convertView;

        }

    }

}
