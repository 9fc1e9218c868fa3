/*
 * Drives the app from its launcher entry to its first list page inside a JUnit run and reports the
 * result on standard output. The launcher activity comes from the package manager rather than
 * being named, so a change to the manifest's launcher changes what starts. Robolectric records
 * started intents instead of launching them, so the case list is built by hand from the intent the
 * splash asked for. Native graphics mode lets save draw real pixels.
 */
package com.ralbevel.gjcase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbevel.gjcase.module.cases.list.CaseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): not a test. Starts the API stand-in, launches the manifest's launcher
 * activity under GJApplication, lets the splash hand over to the case list, waits for page 1,
 * prints what the screen shows and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + AppHost.server().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch component's class is loaded by name and narrowed to Activity. setup runs
        // create, start and resume, so the splash performs its startup work.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        save(splash, "splash");
        // peekNextStartedActivity leaves the recorded intent in place. getNextStartedActivity on
        // the following line then takes it.
        AppHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(splash.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, next).setup().get();
        // Page 1 must be in the adapter and the state page must be gone before the rows are read.
        AppHost.waitUntil(() -> !list.adapter.getData().isEmpty() && !list.isShowing());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter may hold rows before the RecyclerView has laid out any children, so the
        // child count is awaited separately.
        AppHost.waitUntil(() -> rows.getChildCount() > 0);
        System.out.println("Screen: " + ((android.support.v7.widget.Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        // Only attached children are listed, meaning the rows laid out on screen, not the whole
        // adapter. Rows without tvAddress are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvAddress);
            TextView area = rows.getChildAt(i).findViewById(R.id.tvArea);
            if (name != null) {
                System.out.println("  " + name.getText() + (area.getVisibility() == View.VISIBLE ? "  " + area.getText() : ""));
            }
        }
        save(list, "case_list");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the layout pass that setup ran. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is absent. PNG is lossless, so the quality value 100 has no effect.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
