package com.landetia.taraftartv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Runs the app under Robolectric against the content server in stubs/, on a copy of its sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static File data;

    @BeforeClass
    public static void serve() throws IOException {
        if (System.getProperty("content.data") == null) {
            Path copy = Files.createTempDirectory("content");
            try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = copy.resolve(Paths.get("stubs/data").relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target);
                    }
                }
            }
            ContentServer.start(8765, copy.toFile());
            System.setProperty("content.data", copy.toString());
        }
        data = new File(System.getProperty("content.data"));
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the app starts. */
    static Intent next() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("a screen to start", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the list", () -> list.getAdapter() != null);
        return list;
    }

    /** The list's row at the position, as the screen's own adapter makes and binds it. */
    static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(screen, i).findViewById(R.id.username)).getText().toString());
        }
        return titles;
    }
}
