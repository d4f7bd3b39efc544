package com.galvotia.bolonggame.community;

import static com.galvotia.bolonggame.community.CommunityTests.detail;
import static com.galvotia.bolonggame.community.CommunityTests.publish;
import static com.galvotia.bolonggame.community.CommunityTests.row;
import static com.galvotia.bolonggame.community.CommunityTests.rows;
import static com.galvotia.bolonggame.community.CommunityTests.signIn;
import static com.galvotia.bolonggame.community.CommunityTests.text;
import static com.galvotia.bolonggame.community.CommunityTests.user;
import static com.galvotia.bolonggame.community.CommunityTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.CommunityDetailActivity;
import com.galvotia.bolonggame.activity.FeelingActivity;
import com.galvotia.bolonggame.activity.PublishTopicActivity;
import com.galvotia.bolonggame.activity.TopicPraiseListActivity;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.widget.CommentFaceRelativeLayout;
import com.galvotia.bolonggame.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import stubserver.User;

/** The topic jobs from their screens: publish, lists, praise, comment and reply, delete. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void publishedFeelingWithPictureShowsInTheFeelingsList() throws Exception {
        signIn(user(server.state(), "13800000001", "小明"));
        FeelingActivity feelings = Robolectric.buildActivity(FeelingActivity.class).setup().get();
        feelings.findViewById(R.id.feeling_add_button).performClick();
        ShadowActivity.IntentForResult start = shadowOf(feelings).getNextStartedActivityForResult();
        assertEquals(PublishTopicActivity.class.getName(), start.intent.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumImage image = new AlbumImage();
        image.imagePath = picture.getPath();
        FileBitmapLoader.loadQueue.add(image);
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, start.intent).setup().get();
        ((EditText) publish.findViewById(R.id.publish_content)).setText("今天心情不错");
        publish.findViewById(R.id.publish_send).performClick();
        waitFor(publish::isFinishing);
        assertTrue(FileBitmapLoader.loadQueue.isEmpty());

        shadowOf(feelings).receiveResult(start.intent, Activity.RESULT_OK, null);
        ListView list = (ListView) feelings.findViewById(R.id.refreshableView);
        waitFor(() -> rows(list).getCount() == 1);
        assertTrue(row(list, 0).contains("今天心情不错"));
        assertEquals("2", server.state().topics.values().iterator().next().getString("category_id"));
        assertEquals(1, server.state().topics.values().iterator().next().getJSONArray("image").size());
    }

    @Test
    public void praiseThenUnpraiseOnTheDetailAndTheLikersList() throws Exception {
        User author = user(server.state(), "13800000002", "作者");
        String topicId = publish(author, "2", "看我");
        signIn(user(server.state(), "13800000003", "路人"));
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        TextView likes = (TextView) detail.findViewById(R.id.item_like_count_text);
        waitFor(() -> "看我".contentEquals(((TextView) detail.findViewById(R.id.topic_content)).getText()));
        assertEquals("0", likes.getText().toString());
        View page = (View) detail.findViewById(R.id.bottom_left_layout).getParent().getParent();
        assertTrue(page.getHeight() > 0); // the topic shows above the comment bar

        likes.performClick();
        waitFor(() -> "1".contentEquals(likes.getText()) && detail.findViewById(R.id.praise_layout).isShown());
        detail.findViewById(R.id.praise_count).performClick();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        TopicPraiseListActivity praises = Robolectric.buildActivity(TopicPraiseListActivity.class, likers).setup().get();
        ListView list = (ListView) praises.findViewById(R.id.topic_praise_list);
        waitFor(() -> rows(list).getCount() == 1);
        assertTrue(row(list, 0).contains("路人"));

        likes.performClick();
        waitFor(() -> "0".contentEquals(likes.getText()));
        assertEquals(0, server.state().topics.get(topicId).getJSONObject("praises").size());
        server.state().topics.remove(topicId); // deleted: the error reply still ends the load-more
        TextView more = (TextView) praises.findViewById(R.id.xlistview_footer_content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first page's end has passed
        more.performClick();
        String loading = praises.getString(R.string.xlistview_header_hint_loading);
        assertEquals(loading, more.getText().toString());
        waitFor(() -> !loading.equals(more.getText().toString()));
        detail.onBackPressed();
        assertEquals(20, shadowOf(detail).getResultCode());
        assertEquals("0", shadowOf(detail).getResultIntent().getStringExtra("isPraise"));
    }

    @Test
    public void commentAndReplyShowInTheDetailAndTheCountInTheList() throws Exception {
        User author = signIn(user(server.state(), "13800000004", "作者"));
        String topicId = publish(author, "2", "求评论");
        signIn(user(server.state(), "13800000005", "评论者"));
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        waitFor(() -> "求评论".contentEquals(((TextView) detail.findViewById(R.id.topic_content)).getText()));
        send(detail, "沙发");
        ListView comments = (ListView) detail.findViewById(R.id.comment_list_view);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);

        signIn(author);
        CommunityDetailActivity mine = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        ListView replies = (ListView) mine.findViewById(R.id.comment_list_view);
        waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        replies.getAdapter().getView(0, null, replies).performClick();
        send(mine, "谢谢");
        waitFor(() -> replies.getAdapter().getCount() == 2);
        assertTrue(text(replies.getAdapter().getView(1, null, replies)).contains("回复评论者：谢谢"));
        assertEquals("2", ((TextView) mine.findViewById(R.id.item_comment_count_text)).getText().toString());

        FeelingActivity feelings = Robolectric.buildActivity(FeelingActivity.class).setup().get();
        ListView list = (ListView) feelings.findViewById(R.id.refreshableView);
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("2", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.textView_distance)).getText().toString());
    }

    private static void send(CommunityDetailActivity detail, String text) {
        CommentFaceRelativeLayout bar = (CommentFaceRelativeLayout) detail.findViewById(R.id.communitydetail_comment_lay);
        bar.et_sendmessage.setText(text);
        bar.btn_send.performClick();
    }

    @Test
    public void aOneCharacterTopicShowsItsText() throws Exception {
        String topicId = publish(signIn(user(server.state(), "13800000008", "作者")), "2", "好");
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        waitFor(() -> "好".contentEquals(((TextView) detail.findViewById(R.id.topic_content)).getText()));
        assertTrue(detail.findViewById(R.id.topic_content).isShown());
    }

    @Test
    public void onlyTheAuthorDeletesAndTheListDropsTheTopic() throws Exception {
        User author = user(server.state(), "13800000006", "作者");
        String topicId = publish(author, "2", "要删的");
        signIn(user(server.state(), "13800000007", "别人"));
        CommunityDetailActivity other = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        waitFor(() -> "要删的".contentEquals(((TextView) other.findViewById(R.id.topic_content)).getText()));
        assertEquals(false, other.findViewById(R.id.delete_button).isShown());

        signIn(author);
        CommunityDetailActivity mine = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 3)).setup().get();
        waitFor(() -> mine.findViewById(R.id.delete_button).isShown());
        mine.findViewById(R.id.delete_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_sure).performClick();
        waitFor(mine::isFinishing);
        assertEquals(10, shadowOf(mine).getResultCode());
        assertEquals(3, shadowOf(mine).getResultIntent().getIntExtra("item", -1));
        assertTrue(server.state().topics.isEmpty());
    }
}
