/*
 * Exercises the recommended video feed on MainActivity and what a viewer does on a video page:
 * paging and refresh, likes and follows, avatar taps, comments and replies, sharing and deleting,
 * and the red packet. Each test creates its users and videos in the store shared by the JVM, logs
 * in, opens the feed and finds the page of its own video. It then taps controls, waits for the
 * counted server route, and checks both the view and the store's records, which the server updates
 * in place. Repeated taps on one control are spaced more than a second apart.
 */
package com.brabeno.videoline;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.CommentsActivity;
import com.brabeno.videoline.activity.GetRedPacketActivity;
import com.brabeno.videoline.activity.RedPacketEndActivity;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.activity.UserPageActivity;
import com.brabeno.videoline.activity.VideoPlayerListActivity;
import com.brabeno.videoline.bean.response.LiveRoomInfoResponse;
import com.brabeno.videoline.widget.custom.VideoPlayWrap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

import stubserver.BzoneApi;
import stubserver.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommended feed and what a viewer does on a video. */
public class FeedTest extends VideoTestCase {

    @Test
    public void feedLoadsPageByPageAndRefreshes() {
        JSONObject author = user("13900000101");
        // Twelve videos are more than the first page of ten, so a second page exists.
        for (int i = 0; i < 12; i++) video(author, "第" + i + "条");
        loginAs("13900000102");
        MainActivity main = open(MainActivity.class);
        ViewPager pager = feed(main);
        assertEquals(10, pager.getAdapter().getCount());
        // The store's last video is the one just created with index 11, and it appears on the
        // first page.
        assertTrue(texts(page(pager, server.store.videos.get(server.store.videos.size() - 1).getString("id"))).contains("第11条#搞笑"));

        // The count is taken before the jump, so the wait covers the next-page request that
        // reaching position 7 of 10 sends.
        int before = count("small_video_api/index");
        pager.setCurrentItem(7, false); // the third from the end asks for the next page
        waitForRequest("small_video_api/index", before);
        // The shared store may hold videos from earlier tests, so the list is expected to stop at
        // 20. When only these twelve exist, 10 plus 2 gives 12.
        waitFor(() -> pager.getAdapter().getCount() == Math.min(20, server.store.videos.size()));

        // This video is created after the first load, so only a refresh can bring it in.
        JSONObject fresh = video(author, "刚发布");
        before = count("small_video_api/index");
        // The refresh is started by fetching the layout's private listener by reflection and
        // calling it, the same callback a pull-down reaches.
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitForRequest("small_video_api/index", before);
        // A refresh replaces the list with a fresh first page of ten and goes back to its top.
        waitFor(() -> pager.getAdapter().getCount() == 10 && pager.getCurrentItem() == 0);
        later(1);
        assertTrue(texts(page(pager, fresh.getString("id"))).contains("刚发布"));
    }

    @Test
    public void likeUnlikeAndFollowTheAuthor() throws Exception {
        JSONObject author = user("13900000111");
        JSONObject v = video(author, "点赞我");
        JSONObject me = loginAs("13900000112");
        ViewPager pager = feed(open(MainActivity.class));
        VideoPlayWrap page = page(pager, v.getString("id"));
        TextView likes = page.findViewById(R.id.love_player_number);

        // One counter covers both taps, so the unlike is awaited as before + 1.
        int before = count("short_video_api/follow_video");
        click(page.findViewById(R.id.love_player_img_rl));
        waitForRequest("short_video_api/follow_video", before);
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", likes.getText().toString());
        // v is the store's record, so the server's change to its likes array is visible here.
        assertTrue(v.getJSONArray("likes").contains(me.getString("id")));

        Thread.sleep(1100); // the button takes one click a second
        click(page.findViewById(R.id.love_player_img_rl));
        waitForRequest("short_video_api/follow_video", before + 1);
        waitFor(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", likes.getText().toString());

        before = count("personal_api/click_attention");
        click(page.findViewById(R.id.iv_follow_iv));
        waitForRequest("personal_api/click_attention", before);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the author is followed, the follow button is hidden on the page.
        assertEquals(View.GONE, page.findViewById(R.id.iv_follow_iv).getVisibility());
        assertTrue(server.store.isFollowing(me.getString("id"), author.getString("id")));
    }

    @Test
    public void avatarOpensTheProfileOrTheLiveRoom() throws Exception {
        JSONObject author = user("13900000121");
        JSONObject v = video(author, "看我主页");
        loginAs("13900000122");
        MainActivity main = open(MainActivity.class);
        VideoPlayWrap page = page(feed(main), v.getString("id"));
        // Tapping the avatar first sends open_host_type. While the author is not live, it opens
        // the profile.
        int before = count("live_fee_api/open_host_type");
        click(page.findViewById(R.id.head_iv));
        waitForRequest("live_fee_api/open_host_type", before);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The profile receives the author's id as its userId extra.
        assertEquals(author.getString("id"), next(main, UserPageActivity.class).getIntent().getStringExtra("userId"));

        // Now the author is live, in the store's first live category.
        JSONObject room = LiveApi.start(server.store, author, "正在直播", server.store.liveTypes.get(0).getString("id"));
        Thread.sleep(1100);
        before = count("live_api/userJoin");
        click(page.findViewById(R.id.head_iv));
        // The same tap now goes on to live_api/userJoin and starts the live room.
        waitForRequest("live_api/userJoin", before);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The intent is taken without opening the room, so only its class and the room info passed
        // with it are checked.
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room.getString("lid"), ((LiveRoomInfoResponse) live.getSerializableExtra("liveRoomInfo")).getLid());
        // The room is stopped so it does not stay live in the store that later tests share.
        LiveApi.stop(server.store, server.store.liveRooms.get(room.getString("lid")));
    }

    @Test
    public void commentReplyAndLikeAComment() {
        JSONObject author = user("13900000131");
        JSONObject v = video(author, "评论我");
        JSONObject me = loginAs("13900000132");
        VideoPlayWrap page = page(feed(open(MainActivity.class)), v.getString("id"));
        int before = count("bzone_api/get_reply_list");
        click(page.findViewById(R.id.ll_pinglun));
        waitForRequest("bzone_api/get_reply_list", before);
        Dialog comments = ShadowDialog.getLatestDialog();
        TextView header = comments.findViewById(R.id.pinglun_num);
        // A new video has no comments, so the header starts at zero.
        waitFor(() -> "0条评论".equals(header.getText().toString()));

        click(comments.findViewById(R.id.ll_send));
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty comment is refused with a toast.
        click(input.findViewById(R.id.submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edit_pl)).setText("真好看");
        click(input.findViewById(R.id.submit));
        waitFor(() -> "1条评论".equals(header.getText().toString()));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        assertTrue(texts(list).contains("真好看"));

        click(list.getChildAt(0)); // reply to the comment
        input = ShadowDialog.getLatestDialog();
        // The reply box names the author of the comment, who here is the logged-in user.
        assertTrue(texts(input.getWindow().getDecorView()).contains("@ 用户" + me.getString("id")));
        ((EditText) input.findViewById(R.id.edit_pl)).setText("谢谢");
        click(input.findViewById(R.id.submit));
        // Replies count in the total: one comment plus one reply gives two.
        waitFor(() -> "2条评论".equals(header.getText().toString()));
        // The reply is shown as a collapsed count under its comment.
        assertTrue(texts(list).contains("展开1条回复"));

        before = count("bzone_api/request_like");
        click(list.getChildAt(0).findViewById(R.id.ll_zan));
        waitForRequest("bzone_api/request_like", before);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.plaise_num)).getText().toString());
        // Comments are appended in order, so the last one is the reply and the one before it is
        // the comment that was liked.
        assertTrue(server.store.comments.get(server.store.comments.size() - 2).getJSONArray("likes").contains(me.getString("id")));

        click(comments.findViewById(R.id.close));
        // Closing the dialog carries the total of two back to the counter on the video page.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_pinglun)).getText().toString());
    }

    @Test
    public void commentsOnMyWorksOpenTheVideoToReply() {
        JSONObject me = loginAs("13900000141");
        JSONObject v = video(me, "我的作品");
        JSONObject fan = user("13900000142");
        // The comment is made on the store directly, as the fan, on the logged-in user's own
        // video.
        JSONObject c = BzoneApi.comment(server.store, fan.getString("id"), v.getString("id"), null, "拍得真好");
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.msg));
        click(main.findViewById(R.id.ll_pl));
        // The count is taken before next(), because opening the inbox is what sends
        // get_comment_list.
        int before = count("user_api/get_comment_list");
        CommentsActivity inbox = next(main, CommentsActivity.class);
        waitForRequest("user_api/get_comment_list", before);
        RecyclerView rows = inbox.findViewById(R.id.recycler_view);
        // texts puts each TextView on its own line, so the commenter's name and the action appear
        // as two consecutive lines of one row.
        waitFor(() -> texts(rows).contains("@用户" + fan.getString("id") + "\n评论了你的作品"));

        click(rows.getChildAt(0));
        // Tapping the row opens the video list screen, whose reply box is addressed to the
        // commenter.
        next(inbox, VideoPlayerListActivity.class);
        later(1);
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(texts(reply.getWindow().getDecorView()).contains("@ 用户" + fan.getString("id")));
        ((EditText) reply.findViewById(R.id.edit_pl)).setText("谢谢支持");
        before = count("bzone_api/add_dynamic_reply");
        click(reply.findViewById(R.id.submit));
        waitForRequest("bzone_api/add_dynamic_reply", before);
        JSONObject answer = server.store.comments.get(server.store.comments.size() - 1);
        assertEquals("谢谢支持", answer.getString("body"));
        // The answer is the newest comment, so it is last in the store's list, and its root is the
        // fan's comment.
        assertEquals(c.getString("id"), answer.getString("root"));
    }

    @Test
    public void shareToWeChatAndDeleteMyVideo() throws Exception {
        JSONObject me = loginAs("13900000151");
        JSONObject mine = video(me, "我要删掉");
        Bitmap cover = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store.files.put("/upload/cover151.png", png.toByteArray());
        mine.put("img", server.root() + "/upload/cover151.png");
        MainActivity main = open(MainActivity.class);
        VideoPlayWrap page = page(feed(main), mine.getString("id"));

        click(page.findViewById(R.id.ll_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int before = count("user_api/share_video");
        click(share.getContentView().findViewById(R.id.tv_wechat));
        // With no WeChat client installed the app shows a toast, yet the share is still reported
        // to the server and counted.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        waitForRequest("user_api/share_video", before);
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.share_player_number)).getText().toString()));
        // The server raised share_count on me, the owner's own store record.
        assertEquals(1, me.getIntValue("share_count"));

        Thread.sleep(1100); // the button takes one click a second
        click(page.findViewById(R.id.ll_share));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qrcode));
        waitFor(() -> "二维码已经保存到相册！".equals(ShadowToast.getTextOfLatestToast()));
        // The QR dialog shows the owner's nick after @.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("@" + me.getString("nick")));

        Thread.sleep(1100);
        click(page.findViewById(R.id.ll_share));
        share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        before = count("short_video_api/del_video");
        // The delete entry is tapped on the owner's own video, and afterwards the store no longer
        // holds it.
        click(share.getContentView().findViewById(R.id.tv_delete));
        waitForRequest("short_video_api/del_video", before);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.video(mine.getString("id")));
    }

    @Test
    public void redPacketOpensAndIsWithdrawnOnceAFriendJoined() {
        JSONObject me = loginAs("13900000161");
        // This second user's invite code is the logged-in user's id, standing for the friend who
        // joined.
        user("13900000162").put("invite_code", me.getString("id"));
        // A video by a third user gives the feed a page to show.
        video(user("13900000163"), "有红包");
        MainActivity main = open(MainActivity.class);
        feed(main);
        View icon = main.findViewById(R.id.red_package);
        // The icon is shown asynchronously, so it is polled for.
        waitFor(() -> icon.getVisibility() == View.VISIBLE);

        int before = count("red_packet_api/get_info");
        click(icon);
        waitForRequest("red_packet_api/get_info", before);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        GetRedPacketActivity packet = next(main, GetRedPacketActivity.class);
        assertTrue(texts(packet.getWindow().getDecorView()).contains("1.00"));

        before = count("red_packet_api/withdraw");
        click(packet.findViewById(R.id.with_draw_wx_btn));
        waitForRequest("red_packet_api/withdraw", before);
        // Withdrawing finishes the packet screen, hides the feed icon and shows a dialog. The
        // store marks the user as withdrawn.
        waitFor(packet::isFinishing);
        assertEquals(View.GONE, icon.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(me.getBooleanValue("packet_withdrawn"));
        // The end page is started by the packet screen and not by the main screen.
        RedPacketEndActivity end = next(packet, RedPacketEndActivity.class);
        assertTrue(texts(end.findViewById(R.id.diamond_number)).contains("1.00"));
    }
}
