package com.branorix.dhanlabh;

import android.app.Activity;

public class MainActivity extends Activity {

    /**
     * Shows the given layout as this screen's content.
     */
    public void passLayout(int layout) {
        setContentView(layout);
    }
}
