package com.landetia.taraftartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class PlayerTest extends AppTest {
    static final String SERVER = "http://localhost:8765";

    static Intent item(String url, String des, String user, String pass, String token, String cat) {
        return new Intent().putExtra("ull", url).putExtra("des", des).putExtra("kanus", user)
                .putExtra("kanps", pass).putExtra("kantk", token).putExtra("kanid", cat)
                .putExtra("image", SERVER + "/img/kanal.png").putExtra("idd", SERVER + "/img/kanal.png");
    }

    static ShadowVideoView video(Activity player) {
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0));
    }

    static String address(Activity player) {
        waitFor("the address", () -> video(player).getVideoPath() != null);
        return video(player).getVideoPath();
    }

    @Test
    public void modes() {
        String[][] cases = {
                {"PIP", SERVER + "/canli/spor2.m3u8?token=", "1_1", "kanal", "kanal-sifre", SERVER + "/token"},
                {"PIP", SERVER + "/canli/haber1.json", "0_1", "", "", ""},
                {"PIP", SERVER + "/canli/spor3.json", "0_5", "", "", ""},
                {"PIP", SERVER + "/sayfa.html", "0_6", "", "", ""},
                {"PIP", SERVER + "/sayfa.html", "0_7", "", "", ""},
                {"PIP", SERVER + "/sayfa.html", "0_8", "", "", ""},
                {"DZ", SERVER + "/kaynak/dram1.mp4", "0_0", "", "", ""},
                {"DZ", SERVER + "/dizi/dram2.json", "0_1", "", "", ""},
                {"DZ", SERVER + "/kaynak/dram3.mp4", "0_2", "", "", ""},
                {"DZ", SERVER + "/sayfa.html", "0_4", "", "", ""},
                {"DZ", SERVER + "/sayfa.html", "0_6", "", "", ""},
                {"DZ", SERVER + "/sayfa.html", "0_7", "", "", ""},
                {"DZ", SERVER + "/sayfa.html", "0_8", "", "", ""},
        };
        for (String[] c : cases) {
            Intent i = item(c[1], c[2], c[3], c[4], c[5], "1");
            Activity a = c[0].equals("PIP") ? open(PIPActivity.class, i) : open(DzActivity.class, i);
            try {
                System.out.println("MODE " + c[0] + " " + c[2] + " -> " + address(a));
            } catch (AssertionError e) {
                System.out.println("MODE " + c[0] + " " + c[2] + " FAILED " + e.getMessage());
            }
        }
    }
}
