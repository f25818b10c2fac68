package com.brabeno.videoline;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.bean.info.VideoInfo;
import com.brabeno.videoline.widget.custom.VideoPlayWrap;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The video tests' shared steps: users and videos on the stand-in, the home feed, a page of a pager. */
public abstract class VideoTestCase extends AppTestCase {

    protected static JSONObject user(String mobile) {
        synchronized (server.store) {
            JSONObject u = server.store.userByMobile(mobile);
            return u != null ? u : server.store.newUser(mobile, 2);
        }
    }

    /** A video published by author, as short_video_api/add_video does. */
    protected static JSONObject video(JSONObject author, String title) {
        return video(author, title, "1", 0);
    }

    /** ... in a category, with a track of the music store (by id) or none (0). */
    protected static JSONObject video(JSONObject author, String title, String type, int musicId) {
        JSONObject music = null;
        if (musicId != 0) {
            music = (JSONObject) server.store.music(musicId).clone();
            music.put("music_url", server.root() + music.getString("music_url"));
            music.put("cover", server.root() + music.getString("cover"));
        }
        return server.store.addVideo(author, title, server.root() + "/v/" + title + ".mp4", "", type, music);
    }

    /** The fragment of that class among fm's fragments (the first, or the one whose arguments hold key = value). */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls, String key, Object value) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && (key == null || value.equals(f.getArguments().get(key)))) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Runs the main looper's clock on (the screens post their first requests 2 s later). */
    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The home tab's recommended feed, once its first page is shown. */
    protected ViewPager feed(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        waitFor(() -> {
            later(1);
            return pager.getAdapter().getCount() > 0;
        });
        return pager;
    }

    /** The page of the pager that shows the video. */
    protected static VideoPlayWrap page(ViewPager pager, String videoId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v instanceof VideoPlayWrap && videoId.equals(((VideoPlayWrap) v).getVideoBean().getId())) {
                return (VideoPlayWrap) v;
            }
        }
        throw new AssertionError("no page for video " + videoId);
    }

    /** The titles of the videos a grid holds. */
    protected static String titles(RecyclerView grid) {
        StringBuilder sb = new StringBuilder();
        for (Object v : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            sb.append(sb.length() == 0 ? "" : ",").append(((VideoInfo) v).getTitle());
        }
        return sb.toString();
    }
}
