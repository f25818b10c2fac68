/*
 * Drives the recorder's background-music flow through the app's screens. openRecorder reaches the
 * recorder from the main screen, openPicker goes from the recorder's music panel to the music
 * library, and searchAndPlay runs a search and plays one result row. inRow polls the view tree
 * until a visible row shows a given text; PublishTest reuses it and openRecorder. Each test first
 * logs in with its own phone number. It then checks what the screens show against what the
 * server's store recorded, and the test that removes a served file puts it back in a finally
 * block.
 */
package com.brabeno.videoline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.MusicClassActivity;
import com.brabeno.videoline.activity.MusicQueryActivity;
import com.brabeno.videoline.activity.MusicSelectActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background music for the recorder: the picker and its category pages. */
public class MusicTest extends AppTestCase {

    /** The recorder, as a user opens it: the add tab of the main screen, then its video button. */
    static TCVideoRecordActivity openRecorder(AppTestCase t) {
        // Static and given the test case so that other test classes can reach the recorder the
        // same way.
        MainActivity main = t.open(MainActivity.class);
        click(main.findViewById(R.id.add));
        click(main.findViewById(R.id.ll_start_video));
        // The recorder instance comes from next, given main as the activity whose button started
        // it.
        return t.next(main, TCVideoRecordActivity.class);
    }

    /** The view with the id in the innermost group (a list row) that shows the text, once shown (id 0: the view showing it). */
    static View inRow(View root, String text, int id) {
        // A one-slot array lets the lambda keep its result, since a captured local must be
        // effectively final.
        View[] found = new View[1];
        // waitFor retries the search until it yields a view, so inRow blocks until the list has
        // loaded the row.
        waitFor(() -> (found[0] = find(root, text, id)) != null);
        return found[0];
    }

    /**
     * Depth-first, children before the view itself, so the deepest group showing the text wins: a
     * single row rather than the whole list, whose texts also contain it.
     */
    private static View find(View v, String text, int id) {
        // INVISIBLE and GONE subtrees are skipped, so rows of hidden tabs or panels never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, id);
            if (f != null) return f;
        }
        // With id 0 the group itself is the result; otherwise findViewById searches v and its
        // descendants.
        View target = id == 0 ? v : v.findViewById(id);
        // The text must equal one whole line of texts(v): a line that holds the text plus more,
        // such as a "now using" label, does not match.
        return target != null && Arrays.asList(texts(v).split("\n")).contains(text) ? target : null;
    }

    /** The music panel of the recorder, then its music library. */
    private MusicSelectActivity openPicker(TCVideoRecordActivity rec) {
        click(rec.findViewById(R.id.tv_music_select));
        // Waiting for a known row of the panel ensures its list has loaded before the library
        // button is pressed.
        inRow(rec.findViewById(R.id.music_select_pannel), "晴天", R.id.item_video_music_cover);
        click(rec.findViewById(R.id.music_library));
        return next(rec, MusicSelectActivity.class);
    }

    /** Searches the track by name and plays the row found; its "use" button then shows. */
    private static View searchAndPlay(MusicSelectActivity pick, String name) {
        click(pick.findViewById(R.id.music_search_tv));
        ((EditText) pick.findViewById(R.id.search_et)).setText(name);
        click(pick.findViewById(R.id.music_search_btn));
        View results = pick.findViewById(R.id.music_recyclerView);
        // Clicking the row's content plays the track.
        click(inRow(results, name, R.id.content));
        // The "use" button is looked up in the same row, since each row has its own.
        View use = inRow(results, name, R.id.donwold_music);
        // The button exists before playback but only becomes visible once the row is playing.
        waitFor(() -> use.getVisibility() == View.VISIBLE);
        return use;
    }

    @Test
    public void pickFromFindCollectedAndSearchReturnsTheDownloadedTrackToTheRecorder() {
        // The returned user supplies the id that keys the collection store.
        JSONObject me = loginAs("13800060001");
        TCVideoRecordActivity rec = openRecorder(this);
        MusicSelectActivity pick = openPicker(rec);
        View page = pick.getWindow().getDecorView();
        // The banner's pager must hold three pages before the rest of the page is checked.
        waitFor(() -> ((ViewPager) ((ViewGroup) pick.findViewById(R.id.select_music_banner_ban)).getChildAt(0)).getAdapter().getCount() == 3);
        inRow(page, "流行", R.id.item_music_class_name);
        inRow(page, "儿歌", R.id.item_find_music_last_data_all);

        // Clicking the collect icon of that track's row adds it to this user's collections.
        click(inRow(page, "稻香", R.id.item_misic_list_collection));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's collection set prints as "[2]": exactly one track id.
        assertEquals("[2]", server.store.musicCollections.get(me.getString("id")).toString());
        // Switching to the collection tab must list the track just collected.
        click(pick.findViewById(R.id.select_music_top_class_collection));
        inRow(pick.findViewById(R.id.find_music_collection_rv), "稻香", R.id.content);

        // Pressing "use" downloads the track, then the picker finishes with its result.
        click(searchAndPlay(pick, "赤伶"));
        waitFor(pick::isFinishing);

        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(pick).getResultCode());
        File file = new File(shadowOf(pick).getResultIntent().getStringExtra("bgm_path"));
        // The downloaded file must be 16000 * 17 = 272000 bytes long.
        assertEquals(16000 * 17, file.length());
        // Robolectric does not deliver a result by itself, so the picker's result is handed to the
        // recorder along with the intent the recorder started for result.
        shadowOf(rec).receiveResult(shadowOf(rec).peekNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("赤伶", ((TextView) rec.findViewById(R.id.tv_music_select)).getText().toString());
        assertTrue(texts(rec.findViewById(R.id.music_select_pannel)).contains("正在使用：赤伶"));
    }

    @Test
    public void browseCategoriesAndAllRecommended() {
        loginAs("13800060002");
        MusicSelectActivity pick = openPicker(openRecorder(this));
        View page = pick.getWindow().getDecorView();
        inRow(page, "流行", R.id.item_music_class_name);
        // The "all" link of the category strip opens the full category page.
        click(pick.findViewById(R.id.find_music_type_class_all_tv));
        MusicClassActivity classes = next(pick, MusicClassActivity.class);
        inRow(classes.getWindow().getDecorView(), "电子", R.id.item_music_class_name);
        click(inRow(classes.getWindow().getDecorView(), "古风", R.id.item_music_class_name));
        MusicQueryActivity query = next(classes, MusicQueryActivity.class);
        View list = query.findViewById(R.id.select_music_all_list_rv);
        inRow(list, "赤伶", R.id.content);
        // The whole page text, line by line: back arrow, category title, then name, singer and
        // duration for each row; texts ends every line with "\n".
        assertEquals("‹\n古风\n琵琶行\n奇然\n00:16\n赤伶\nHITA\n00:17\n", texts(query.getWindow().getDecorView()));

        // The picker is still open behind the category screens, so its "all recommended" link
        // still works.
        click(pick.findViewById(R.id.find_music_tui_all));
        MusicQueryActivity all = next(pick, MusicQueryActivity.class);
        inRow(all.findViewById(R.id.select_music_all_list_rv), "晴天", R.id.content);
        // startsWith, since more recommended rows follow the three checked.
        assertTrue(texts(all.getWindow().getDecorView()).startsWith("‹\n推荐\n晴天\n周杰伦\n00:08\n稻香\n周杰伦\n00:09\n海阔天空\n"));
    }

    @Test
    public void aFailedDownloadClosesItsDialogAndStaysInThePicker() {
        loginAs("13800060003");
        MusicSelectActivity pick = openPicker(openRecorder(this));
        // Removing the file from the store makes the download fail; the bytes are kept so the
        // finally block restores them for later tests.
        byte[] file = server.store.files.remove("/upload/music/11.mp3");
        try {
            click(searchAndPlay(pick, "小星星"));
            waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // The download's progress dialog must be closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(pick.isFinishing());
        } finally {
            server.store.files.put("/upload/music/11.mp3", file);
        }
    }

    @Test
    public void aNewSearchWithFewerRowsStillPlaysTheTappedRow() {
        loginAs("13800060004");
        MusicSelectActivity pick = openPicker(openRecorder(this));
        click(pick.findViewById(R.id.music_search_tv));
        ((EditText) pick.findViewById(R.id.search_et)).setText("周杰伦");
        click(pick.findViewById(R.id.music_search_btn));
        View results = pick.findViewById(R.id.music_recyclerView);
        // The first search plays its second row.
        click(inRow(results, "稻香", R.id.content));
        View use = inRow(results, "稻香", R.id.donwold_music);
        waitFor(() -> use.getVisibility() == View.VISIBLE);

        // the second search has one row only: the row played before (the second) is gone
        searchAndPlay(pick, "赤伶");
        // The old results are gone; searchAndPlay returning shows that the single new row played
        // and its button appeared.
        assertFalse(texts(results).contains("稻香"));
    }

    @Test
    public void collectionTabPlaysARowAfterUncollectingShortenedTheList() {
        JSONObject me = loginAs("13800060005");
        // Collections 1 and 2, in that order, because LinkedHashSet keeps insertion order.
        server.store.musicCollections.put(me.getString("id"), new LinkedHashSet<>(Arrays.asList(1, 2)));
        MusicSelectActivity pick = openPicker(openRecorder(this));
        click(pick.findViewById(R.id.select_music_top_class_collection));
        View list = pick.findViewById(R.id.find_music_collection_rv);
        // One row plays first, and then the other row is uncollected.
        click(inRow(list, "稻香", R.id.content));
        click(inRow(list, "晴天", R.id.item_misic_list_collection));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving the tab and coming back makes the collection list load again.
        click(pick.findViewById(R.id.select_music_top_class_find_music));
        click(pick.findViewById(R.id.select_music_top_class_collection));
        // Waits until the reloaded list no longer shows the uncollected track.
        waitFor(() -> !texts(list).contains("晴天"));
        // Playing in the shortened list must still show the "use" button of the row that was
        // tapped.
        click(inRow(list, "稻香", R.id.content));
        View use = inRow(list, "稻香", R.id.donwold_music);
        waitFor(() -> use.getVisibility() == View.VISIBLE);
    }
}
