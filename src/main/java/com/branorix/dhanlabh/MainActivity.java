package com.branorix.dhanlabh;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

public class MainActivity extends Activity {

    /**
     * Shows the given layout as this screen's content.
     */
    public void passLayout(int layout) {
        setContentView(layout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only way to the favorites list, from every screen.
        menu.add("Favorites").setIntent(new Intent(this, HindiFavorites.class));
        return super.onCreateOptionsMenu(menu);
    }
}
