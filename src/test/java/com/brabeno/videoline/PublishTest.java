/*
 * Covers recording a short clip with background music, previewing it and publishing it, then
 * finding the video in the feed, in its category channel and among the user's own works.
 * recordWithMusic and publish chain the recorder, preview and publish screens, reusing
 * MusicTest.openRecorder and MusicTest.inRow, and fragment walks nested fragment managers to find
 * a fragment's view. Recording and playback time is advanced on the main looper with idleFor or
 * later, so no real time passes.
 */
package com.brabeno.videoline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.PushShortVideoActivity;
import com.brabeno.videoline.activity.fragment.MyVideoListFragment;
import com.brabeno.videoline.activity.fragment.VideoChannelFragment;
import com.brabeno.videoline.bean.info.VideoListInfo;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEffectActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a short video with music, preview it, publish it; it then shows in the lists. */
public class PublishTest extends VideoTestCase {

    /** Records 6 s with the track from the recorder's music panel and takes the clip to the publish screen. */
    private PushShortVideoActivity recordWithMusic(String music) {
        TCVideoRecordActivity rec = MusicTest.openRecorder(this);
        click(rec.findViewById(R.id.tv_music_select));
        // The name's parent is the row, and clicking the row selects the track.
        click((View) MusicTest.inRow(rec.findViewById(R.id.music_select_pannel), music, R.id.item_video_music_name).getParent());
        TextView musicName = rec.findViewById(R.id.tv_music_select);
        waitFor(() -> music.equals(musicName.getText().toString()));
        // Tapping the mask closes the music panel before recording.
        click(rec.findViewById(R.id.mask));

        click(rec.findViewById(R.id.compose_record_btn));
        // Six seconds pass on the main looper between starting and stopping the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(rec.findViewById(R.id.compose_record_btn));
        click(rec.findViewById(R.id.iv_next_step));
        TCVideoEffectActivity preview = next(rec, TCVideoEffectActivity.class);
        // 1100 ms into the preview the clock reads "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:01", ((TextView) preview.findViewById(R.id.tv_current)).getText().toString());
        click(preview.findViewById(R.id.editer_tv_done));
        return next(preview, PushShortVideoActivity.class);
    }

    /** The view of the fragment of the class, among the fragments of fm and theirs. */
    private static View fragment(FragmentManager fm, Class<?> cls) {
        // Depth-first over fragments and their child managers; the first instance of the class
        // wins.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f.getView();
            // Only fragments that are added are searched for children.
            View v = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (v != null) return v;
        }
        // null when no fragment of the class is found.
        return null;
    }

    /** Publishes with the title in the category; the clip file sent. */
    private File publish(PushShortVideoActivity push, String title, String category) {
        click(MusicTest.inRow(push.findViewById(R.id.rv_type_list), category, R.id.push_type_name));
        ((EditText) push.findViewById(R.id.et_title)).setText(title);
        // The request count taken before the push lets waitForRequest wait for one new add
        // request.
        int before = count("short_video_api/add_video");
        click(push.findViewById(R.id.btn_push));
        waitForRequest("short_video_api/add_video", before);
        waitFor(push::isFinishing);
        // The clip path comes from the publish screen's own intent, so the caller can compare its
        // bytes with the upload.
        return new File(push.getIntent().getStringExtra("video_path"));
    }

    @Test
    public void recordWithMusicPreviewAndPublishWithTitleAndCategory() throws Exception {
        JSONObject me = loginAs("13800060101");
        PushShortVideoActivity push = recordWithMusic("稻香");
        // Waits until the category list has loaded before pushing.
        MusicTest.inRow(push.findViewById(R.id.rv_type_list), "舞蹈", R.id.push_type_name);
        // With no title, the push only shows a toast and the screen stays open.
        click(push.findViewById(R.id.btn_push));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isFinishing());

        File clip = publish(push, "第一条短视频", "舞蹈");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        next(push, MainActivity.class);
        List<JSONObject> videos = server.store.videos;
        JSONObject v = videos.get(videos.size() - 1);
        assertEquals(me.getString("id"), v.getString("uid"));
        assertEquals("第一条短视频", v.getString("title"));
        // The category is stored with a leading "#".
        assertEquals("#舞蹈", v.getString("video_type_str"));
        assertEquals("稻香", v.getString("music_name"));
        // Stripping the server root from the URL gives the store's file key.
        assertArrayEquals(Files.readAllBytes(clip.toPath()),
                server.store.files.get(v.getString("video_url").substring(server.root().length())));
        assertTrue(server.store.files.containsKey(v.getString("img").substring(server.root().length())));
    }

    @Test
    public void recordingAgainAfterThePreviewStartsANewClip() {
        loginAs("13800060103");
        TCVideoRecordActivity rec = MusicTest.openRecorder(this);
        View record = rec.findViewById(R.id.compose_record_btn), nextStep = rec.findViewById(R.id.iv_next_step);
        click(record);
        later(6);
        click(record);
        click(nextStep);
        // Backing out of the preview returns to the recorder with a fresh clip.
        click(next(rec, TCVideoEffectActivity.class).findViewById(R.id.editer_back_ll));
        assertEquals(View.GONE, nextStep.getVisibility()); // nothing recorded yet for the new clip

        click(record);
        later(6);
        click(record);
        click(nextStep);
        TCVideoEffectActivity preview = next(rec, TCVideoEffectActivity.class);
        // 7500 ms is past the end of the 6 s clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        String at = ((TextView) preview.findViewById(R.id.tv_current)).getText().toString();
        // "mm:ss" is zero-padded, so comparing strings orders the times.
        assertTrue("the 6 s clip plays again from its start, at " + at, at.compareTo("00:06") < 0);
    }

    @Test
    public void theCropTrackOfMusicShorterThanOneScreenShowsItsBars() {
        loginAs("13800060104");
        TCVideoRecordActivity rec = MusicTest.openRecorder(this);
        View panel = rec.findViewById(R.id.music_select_pannel);
        click(rec.findViewById(R.id.tv_music_select));
        click((View) MusicTest.inRow(panel, "稻香", R.id.item_video_music_name).getParent()); // 9 s
        TextView musicName = rec.findViewById(R.id.tv_music_select);
        waitFor(() -> "稻香".equals(musicName.getText().toString()));
        click(panel.findViewById(R.id.crop_iv));
        View track = rec.findViewById(R.id.scroll_track_view);
        // Lets layout run, so the track has its size before drawing.
        idle();
        int[] bars = {0};
        // A Canvas that only counts drawLine calls stands in for real drawing, so each bar drawn
        // adds one.
        track.draw(new Canvas(Bitmap.createBitmap(track.getWidth(), track.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                bars[0]++;
            }
        });
        assertTrue("bars drawn: " + bars[0], bars[0] > 0);
    }

    @Test
    public void publishedVideoShowsInTheFeedItsChannelAndMyWorks() {
        JSONObject me = loginAs("13800060102");
        PushShortVideoActivity push = recordWithMusic("海阔天空");
        publish(push, "美食探店", "美食");
        String id = server.store.videos.get(server.store.videos.size() - 1).getString("id");
        MainActivity main = next(push, MainActivity.class);
        // The feed page for the new video shows its title followed by the category tag.
        assertTrue(texts(page(feed(main), id)).contains("美食探店#美食"));

        click(main.findViewById(R.id.channel));
        View channel = fragment(main.getSupportFragmentManager(), VideoChannelFragment.class);
        // With id 0, inRow returns the view showing the category name itself, which is then
        // clicked.
        click(MusicTest.inRow(channel, "美食", 0));
        waitFor(() -> {
            // Each poll advances time by one step, so the channel list can load.
            later(1);
            return texts(channel).contains("美食探店\n用户" + me.getString("id"));
        });

        click(main.findViewById(R.id.my));
        RecyclerView works = fragment(main.getSupportFragmentManager(), MyVideoListFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> {
            later(1);
            // The works list must hold exactly one video, the one just published.
            return works.getChildCount() == 1;
        });
        click(works.getChildAt(0));
        // Clicking the work starts the player with the list as the "VIDEO_LIST" extra.
        VideoListInfo list = (VideoListInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("VIDEO_LIST");
        assertEquals("美食探店", list.getVideos().get(0).getTitle());
    }
}
