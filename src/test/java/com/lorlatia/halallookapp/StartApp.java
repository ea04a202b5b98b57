package com.lorlatia.halallookapp;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorlatia.halallookapp.app.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, gives the device a location in
 * London, launches the app as the launcher would, prints the tile labels and draws the screen into
 * target/home.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        AppDriver.giveDeviceLocation(51.5154, -0.0727);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        android.app.Activity home = Robolectric.buildActivity(Class.forName(info.activityInfo.name)
                .asSubclass(android.app.Activity.class), launcher).setup().get();
        // the home screen asks the maps service for the location's city and country
        AppDriver.idleUntil(() -> !((BaseActivity) home).tinyDB.getString(BaseActivity.COUNTRY).isEmpty());

        GridView grid = home.findViewById(R.id.gridview);
        ListAdapter tiles = grid.getAdapter();
        System.out.println("Started " + info.activityInfo.name + "; tiles:");
        for (int i = 0; i < tiles.getCount(); i++) {
            TextView title = tiles.getView(i, null, grid).findViewById(R.id.title);
            if (title != null) {
                System.out.println("  " + title.getText());
            }
        }

        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }
}
