/*
 * Finds the launcher activity through the package manager from the merged manifest, instead of
 * naming a class. It then runs that activity through setup and prints its title and every row of
 * lv_more. Nothing is asserted, so problems show only as exceptions. For example, a missing
 * launcher entry gives a null Intent, and a screen without lv_more gives a null list.
 */
package com.branorix.dhanlabh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric, its host here, and prints what the launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(screen.getTitle());
        ListView list = screen.findViewById(R.id.lv_more);
        for (int row = 0; row < list.getCount(); row++) {
            // The rows are printed through the adapter, exactly as the category test reads them.
            System.out.println(HindiCategoriesTest.row(list, row));
        }
    }
}
