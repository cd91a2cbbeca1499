/*
 * Tests PIPActivity and DzActivity, the live and on-demand players, through the address each hands
 * its video view. The intent's "ull" and "des" mode decide that address: it may be kept, rewritten
 * by path, given by the server, completed with a token from "kantk", or read out of a page, and a
 * failed lookup leaves none. Further tests cover the controller, the live player's promos and
 * switching channels.
 */
package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class PlayerTest extends AppTest {
    static final String SERVER = "http://localhost:8765";

    /**
     * Builds the extras a list row puts on a player intent: the mode, the address, kanid and a
     * thumbnail image.
     */
    static Intent item(String des, String url) {
        return new Intent().putExtra("des", des).putExtra("ull", url).putExtra("kanid", "1")
                .putExtra("image", SERVER + "/img/kanal.png");
    }

    static ShadowVideoView video(Activity player) {
        // The video view is the first child of the R.id.player view; its Robolectric shadow
        // records the path and state it was given.
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0));
    }

    /** The address that the player gave its video view. */
    static String address(Activity player) {
        // The address can come after a network request, so this waits for it to be set.
        waitFor("an address", () -> video(player).getVideoPath() != null);
        return video(player).getVideoPath();
    }

    @Test
    public void aLiveChannelPlaysWithTheServersToken() {
        Canli channels = open(Canli.class, new Intent().putExtra("katid", "1"));
        row(channels, 1).performClick();
        PIPActivity player = open(PIPActivity.class, next());
        String address = address(player);
        // The token is hex digits after "token=", and the video stays stopped until the start
        // control is tapped.
        assertTrue(address, address.matches("http://localhost:8765/canli/spor2\\.m3u8\\?token=[0-9a-f]+"));
        assertEquals(ShadowVideoView.STOP, video(player).getCurrentVideoState());
    }

    @Test
    public void wrongCredentialsGetNoToken() {
        // With the wrong kanps the server gives no token, and the address keeps its empty one.
        PIPActivity player = open(PIPActivity.class, item("1_1", SERVER + "/canli/spor2.m3u8?token=")
                .putExtra("kantk", SERVER + "/token").putExtra("kanus", "kanal").putExtra("kanps", "yanlis"));
        assertEquals(SERVER + "/canli/spor2.m3u8?token=", address(player));
    }

    @Test
    public void theControllerShowsTheThumbnailAndStartsTheAddress() {
        PIPActivity player = open(PIPActivity.class, item("0_0", SERVER + "/kaynak/spor1.m3u8"));
        ImageView thumb = player.controller.getThumb();
        waitFor("the thumbnail", () -> thumb.getDrawable() != null);
        // The controller sits directly in the player view, which its start and seek handlers need.
        assertEquals(player.findViewById(R.id.player), player.controller.getParent());

        ArrayList<View> start = new ArrayList<>();
        player.controller.findViewsWithText(start, "Oynat", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals(SERVER + "/kaynak/spor1.m3u8", video(player).getVideoPath());
    }

    @Test
    public void anEpisodePlaysTheAddressThatTheServerGives() {
        DzKn episodes = open(DzKn.class, new Intent().putExtra("katid", "10"));
        row(episodes, 1).performClick();
        DzActivity player = open(DzActivity.class, next());
        assertEquals(SERVER + "/yayin/dram2.mp4", address(player));
        assertRows(player, "Dram 1. Bölüm", "Dram 2. Bölüm", "Dram 3. Bölüm");
        row(player, 2).performClick();
        Intent other = next();
        assertEquals(DzActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(SERVER + "/kaynak/dram3.mp4", other.getStringExtra("ull"));
    }

    @Test
    public void addressesAreRewrittenAsEachModeSays() {
        // Each line pairs a mode with the address it must end with. PIPActivity keeps
        // /kaynak/spor1.m3u8 under "0_0", DzActivity turns /kaynak/dram1.mp4 into /yayin/dram1.mp4
        // under the same mode, and "0_5" moves the stream under /yeni/yayin/.
        assertEquals(SERVER + "/kaynak/spor1.m3u8", address(open(PIPActivity.class, item("0_0", SERVER + "/kaynak/spor1.m3u8"))));
        assertEquals(SERVER + "/yayin/haber1.m3u8", address(open(PIPActivity.class, item("0_1", SERVER + "/canli/haber1.json"))));
        assertEquals(SERVER + "/yeni/yayin/spor3.m3u8", address(open(PIPActivity.class, item("0_5", SERVER + "/canli/spor3.json"))));
        assertEquals(SERVER + "/yayin/dram1.mp4", address(open(DzActivity.class, item("0_0", SERVER + "/kaynak/dram1.mp4"))));
        assertEquals(SERVER + "/yayin/dram3.mp4", address(open(DzActivity.class, item("0_2", SERVER + "/kaynak/dram3.mp4"))));
    }

    @Test
    public void pageModesReadTheAddressOutOfThePage() {
        String page = SERVER + "/sayfa.html";
        for (Class<? extends Activity> player : java.util.Arrays.asList(PIPActivity.class, DzActivity.class)) {
            // Modes "0_6", "0_7" and "0_8" read the address out of sayfa.html in both players;
            // "0_4" does so only in DzActivity.
            assertEquals(SERVER + "/yayin/hls/video.m3u8", address(open(player, item("0_6", page))));
            assertEquals("https://cs.localhost/yayin/cs.mp4", address(open(player, item("0_7", page))));
            assertEquals("https://live.localhost/yayin/live.m3u8", address(open(player, item("0_8", page))));
        }
        assertEquals(SERVER + "/yayin/adaptive.m3u8", address(open(DzActivity.class, item("0_4", page))));
    }

    @Test
    public void aPageWithoutTheAddressOrNoPageLeavesThePlayerWithoutOne() {
        Context app = RuntimeEnvironment.getApplication();
        // One page lacks the address and the other cannot be fetched; each page mode must then
        // leave the path null.
        for (String page : java.util.Arrays.asList(SERVER + "/vers.json", "http://localhost:1/")) {
            ArrayList<Activity> players = new ArrayList<>();
            players.add(open(DzActivity.class, item("0_4", page)));
            for (String mode : java.util.Arrays.asList("0_6", "0_7", "0_8")) {
                players.add(open(PIPActivity.class, item(mode, page)));
                players.add(open(DzActivity.class, item(mode, page)));
            }
            // Waiting until Ion has no pending requests makes the null check mean a finished
            // lookup gave nothing, not one still under way.
            waitFor("the pages", () -> Ion.getDefault(app).getPendingRequestCount(app) == 0);
            for (Activity player : players) {
                assertNull(video(player).getVideoPath());
            }
        }
    }

    @Test
    public void theLivePlayerShowsPromosAndSwitchesToTheCategorysOtherChannels() {
        PIPActivity player = open(PIPActivity.class, item("0_0", SERVER + "/kaynak/spor1.m3u8"));
        ImageView promo = player.findViewById(R.id.reklamimage);
        ImageView promo2 = player.findViewById(R.id.reklamimage2);
        // Both promo images load from the server before their clicks open their links.
        waitFor("the promos", () -> promo.getDrawable() != null && promo2.getDrawable() != null);
        promo.performClick();
        assertEquals(SERVER + "/sayfa.html?reklam", next().getDataString());
        promo2.performClick();
        assertEquals(SERVER + "/sayfa.html?reklam2", next().getDataString());

        assertRows(player, "Spor 1", "Spor 2", "Spor 3");
        row(player, 2).performClick();
        Intent other = next();
        assertEquals(PIPActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("0_5", other.getStringExtra("des"));
        // Switching starts a new PIPActivity with the channel's own mode and finishes this one.
        assertTrue(player.isFinishing());
        assertNotNull(other.getStringExtra("ull"));
    }
}
