package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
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

    /**
     * Each test is a fresh start of the app, as a new process is on a device: the image libraries'
     * singletons, built on an earlier test's Application, go.
     */
    @Before
    public void freshImageLibraries() throws ReflectiveOperationException {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most; tells whether it does. */
    static boolean within(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("waited in vain for " + what, within(condition));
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

    /** Waits for the list to show just these rows. */
    static void assertRows(Activity screen, String... rows) {
        within(() -> titles(screen).equals(Arrays.asList(rows)));
        assertEquals(Arrays.asList(rows), titles(screen));
    }

    /** Types the query into the search box of the screen's toolbar. */
    static void search(Activity screen, String query) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        waitFor("the search menu", () -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setIconified(false);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        if (adapter != null) {
            assertFilteringLeavesTheRows(adapter, query);
        }
        searchView.setQuery(query, false);
    }

    /**
     * On a device the filtering runs on a worker thread while the list shows its rows, so it must leave
     * them to the main thread. (Robolectric's Filter does both parts on the main thread.)
     */
    static void assertFilteringLeavesTheRows(RecyclerView.Adapter<?> adapter, String query) {
        int shown = adapter.getItemCount();
        try {
            Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
            filtering.setAccessible(true);
            filtering.invoke(((Filterable) adapter).getFilter(), query);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertEquals(shown, adapter.getItemCount());
    }

    /** Runs the steps while the content server lacks the file. */
    static void withoutFile(String name, Runnable steps) {
        File file = new File(data, name);
        File away = new File(data, name + ".away");
        assertTrue(file.renameTo(away));
        try {
            steps.run();
        } finally {
            assertTrue(away.renameTo(file));
        }
    }

    static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(screen, i).findViewById(R.id.username)).getText().toString());
        }
        return titles;
    }
}
