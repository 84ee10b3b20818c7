/*
 * Drives the app's launcher entry point inside Robolectric and reports what its main menu shows.
 * It resolves the launcher activity through the package manager and runs it through a full
 * lifecycle. It then prints each list row's label and every non-empty button label. Finally it
 * renders the whole window into a bitmap and writes it out as a PNG. Native graphics mode and the
 * fixed 360x800dp screen give the drawing real pixels and a definite size.
 */
package com.veltetix.testreviewcollegevocabulary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Opens the app as a launcher would (mvn -q test-compile exec:java): prints what the main menu
 * shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Start {
    @Test
    public void start() throws Exception {
        // Limiting the intent to this app's package makes the query return only its own launcher
        // entries, as a home screen would start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Taking the first match assumes a launcher activity is declared; with none, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and makes the window visible, so views
        // are laid out before they are read or drawn.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        System.out.println("Started " + cls.getSimpleName());
        ListView list = activity.findViewById(android.R.id.list);
        // Each row is built fresh by the adapter with no recycled view, then its label view is
        // read.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            System.out.println("  row " + i + ": " + ((TextView) list.getAdapter()
                    .getView(i, null, list).findViewById(R.id.label)).getText());
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8}) {
            CharSequence text = ((Button) activity.findViewById(id)).getText();
            // Buttons with empty text are skipped, so only labelled buttons are printed.
            if (text.length() > 0)
                System.out.println("  button: " + text);
        }

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout pass under the 360x800dp qualifier; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist; try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
