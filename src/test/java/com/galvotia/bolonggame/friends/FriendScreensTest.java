package com.galvotia.bolonggame.friends;

import static com.galvotia.bolonggame.MainLooper.idle;
import static com.galvotia.bolonggame.MainLooper.waitFor;
import static com.galvotia.bolonggame.friends.FriendTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.RowsProvider;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.AddFriendActivity;
import com.galvotia.bolonggame.activity.AddressBookActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.RecommendFriendAcitivity;
import com.galvotia.bolonggame.activity.SearchActivity;
import com.galvotia.bolonggame.model.RecommendFriendData;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Passwords;
import stubserver.User;

/** The friend screens on their own: search, the address-book match and invite, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {
    @Rule public StubServerRule server = new StubServerRule();
    private User me;

    @Before
    public void setUp() {
        me = user("13800000051", "Me", "1", 20);
        signIn(me);
        // The screens hand their socket listener to MainActivity's client in onResume.
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
    }

    @After
    public void tearDown() {
        MainActivity.instance = null;
    }

    @Test
    public void searchFindsAUserToOpenAndFindsNothing() throws Exception {
        User other = user("13800000052", "小红", "0", 20);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.search_result);
        search(search, "小红");
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(other.uid, shadowOf(search).getNextStartedActivity().getStringExtra("look_user_id"));

        search(search, "无此人");
        waitFor(() -> search.findViewById(R.id.empty_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void addressBookIsMatchedIntoFriendsUsersAndPeopleToInvite() throws Exception {
        User friend = user("13800000053", "老王", "1", 30);
        server.state().addFriend(me.uid, friend.uid);
        user("13800000054", "小李", "1", 30);
        RowsProvider.rows.clear(); // the phone's contacts: display name, number
        RowsProvider.rows.add(new String[] {"王哥", "138 0000 0053"});
        RowsProvider.rows.add(new String[] {"李弟", "+86 138-0000-0054"});
        RowsProvider.rows.add(new String[] {"阿姨", "13900000055"});
        RowsProvider.rows.add(new String[] {"自己", me.mobile});
        Robolectric.setupContentProvider(RowsProvider.class, ContactsContract.AUTHORITY);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertTrue(add.isFinishing());
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, next).setup().get();
        waitFor(() -> "1位好友可邀请".equals(text(book, R.id.address_book_invite_list_text)));
        assertEquals("1位好友已经添加", text(book, R.id.address_book_friend_list_text));
        assertEquals("1位好友可添加", text(book, R.id.address_book_not_friend_list_text));
        assertEquals("老王", text(row(book, R.id.address_book_added_list), R.id.search_name));
        assertEquals("小李", text(row(book, R.id.address_book_can_add_list), R.id.search_name));

        View invite = row(book, R.id.address_book_can_invite_list);
        assertEquals("阿姨", text(invite, R.id.search_name));
        invite.findViewById(R.id.add_friend).performClick();
        waitFor(() -> "已向阿姨发送邀请".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().invites.get(me.uid).contains("13900000055"));
    }

    @Test
    public void recommendationsAreFilteredBySexAndAge() throws Exception {
        User girl = user("13800000056", "甲", "0", 16);
        user("13800000057", "乙", "1", 16);
        user("13800000058", "丙", "0", 30);
        RecommendFriendAcitivity recommend = Robolectric.buildActivity(RecommendFriendAcitivity.class).setup().get();
        ListView list = (ListView) recommend.findViewById(R.id.recommend_people_list_content);
        waitFor(() -> names(list).size() == 3);

        for (int id : new int[] {R.id.recommend_friend_right_edit_btn, R.id.recommend_friend_gender_female_tab,
                R.id.recommend_friend_age_range_two_tab, R.id.recommend_friend_filter_btn_confirm}) {
            recommend.findViewById(id).performClick();
        }
        waitFor(() -> names(list).toString().equals("[甲]"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(girl.uid, shadowOf(recommend).getNextStartedActivity().getStringExtra("look_user_id"));

        PrefUtils.putString(recommend, "token", "expired"); // the error reply still ends the load-more
        TextView more = (TextView) recommend.findViewById(R.id.xlistview_footer_content);
        more.performClick();
        String loading = recommend.getString(R.string.xlistview_header_hint_loading);
        assertEquals(loading, more.getText().toString());
        waitFor(() -> !loading.equals(more.getText().toString()));
    }

    private User user(String mobile, String nick, String sex, int age) {
        User user = server.state().addUser(mobile, Passwords.base64("pw"));
        user.info.put("nick_name", nick);
        user.info.put("sex", sex);
        user.info.put("age", String.valueOf(age));
        return user;
    }

    private static void search(SearchActivity search, String keyword) {
        EditText input = (EditText) search.findViewById(R.id.keyword_input);
        input.setText(keyword);
        shadowOf(search).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static View row(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RecommendFriendData.DataBean.FriendListBean) {
                names.add(((RecommendFriendData.DataBean.FriendListBean) item).getNick_name());
            }
        }
        return names;
    }
}
