/*
 * Adds a Favorites item to the options menu; the Intent attached to the item is fired by the
 * platform when the item is chosen, so starting HindiFavorites needs no click handler.
 */
package com.branorix.dhanlabh;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

public class MainActivity extends Activity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only way to the favorites list, from every screen.
        menu.add("Favorites").setIntent(new Intent(this, HindiFavorites.class));
        return super.onCreateOptionsMenu(menu);
    }
}
