package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friends: a friend request (20021 type "1") is kept until the asked user answers (20022 type
 * "1" agrees and makes them friends, "2" refuses); 20021 type "2" ends a friendship. UserApi
 * relays these packets after that. Also the address-book match and invite, and the user zone
 * that the friend screens open.
 */
class FriendApi {
    private final State state;

    FriendApi(GameServer server) {
        state = server.state;
        GameServer.SocketRoute relayRequest = server.socketRoutes.get(20021);
        GameServer.SocketRoute relayReply = server.socketRoutes.get(20022);
        server.socket(20021, (conn, packet) -> {
            request(packet);
            relayRequest.handle(conn, packet);
        });
        server.socket(20022, (conn, packet) -> {
            reply(packet);
            relayReply.handle(conn, packet);
        });
        server.http("/v1/user/match-directory", this::matchDirectory);
        server.http("/v1/user/invite-directory-friend", this::invite);
        server.http("/v1/user/look-user-zone", this::lookUserZone);
    }

    void request(JSONObject packet) {
        String from = packet.getString("from_uid");
        String to = packet.getString("to_uid");
        if (state.user(from) == null || state.user(to) == null) {
            return;
        }
        if ("1".equals(packet.getString("type"))) {
            state.friendRequests.computeIfAbsent(to, k -> ConcurrentHashMap.newKeySet()).add(from);
        } else if ("2".equals(packet.getString("type"))) {
            state.removeFriend(from, to);
        }
    }

    /** The answer of from_uid to a request of to_uid; an answer to no request changes nothing. */
    void reply(JSONObject packet) {
        Set<String> askers = state.friendRequests.get(packet.getString("from_uid"));
        if (askers != null && askers.remove(packet.getString("to_uid")) && "1".equals(packet.getString("type"))) {
            state.addFriend(packet.getString("from_uid"), packet.getString("to_uid"));
        }
    }

    /** A phone number as an account: its digits, the last 11 when longer (country code). */
    static String mobile(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        return digits.length() > 11 ? digits.substring(digits.length() - 11) : digits;
    }

    /**
     * directory: a JSON array of {contact_name, phone_number}. Contacts who are users come back
     * as friends or as users to add (with the user's card), the others as people to invite
     * (status "1" when this user invited them already).
     */
    JSONObject matchDirectory(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONArray book;
        try {
            book = JSON.parseArray(request.get("directory"));
        } catch (RuntimeException e) {
            return Reply.error(400, "directory is not a JSON array");
        }
        Set<String> friends = state.friendsOf(user.uid);
        Set<String> invited = state.invites.getOrDefault(user.uid, Collections.<String>emptySet());
        JSONArray friendList = new JSONArray();
        JSONArray notFriendList = new JSONArray();
        JSONArray inviteList = new JSONArray();
        for (int i = 0; book != null && i < book.size(); i++) {
            JSONObject contact = book.getJSONObject(i);
            String phone = mobile(contact.getString("phone_number"));
            if (phone.isEmpty()) {
                continue;
            }
            User found = state.userByAccount(phone);
            JSONObject entry = found == null ? new JSONObject() : UserApi.card(state, user, found);
            entry.put("contact_name", contact.getString("contact_name"));
            entry.put("phone_number", phone);
            if (found == null) {
                entry.put("status", invited.contains(phone) ? "1" : "0");
                inviteList.add(entry);
            } else if (friends.contains(found.uid)) {
                entry.put("status", "1");
                friendList.add(entry);
            } else {
                entry.put("status", "0");
                notFriendList.add(entry);
            }
        }
        JSONObject directory = new JSONObject();
        directory.put("friend_list", friendList);
        directory.put("not_friend_list", notFriendList);
        directory.put("invite_list", inviteList);
        JSONObject data = new JSONObject();
        data.put("directory", directory);
        return Reply.ok(data);
    }

    /** Invites a mobile that is not a user yet (kept in state.invites). */
    JSONObject invite(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String mobile = mobile(request.get("mobile"));
        if (mobile.length() != 11) {
            return Reply.error(400, "手机号码不正确");
        }
        if (state.userByAccount(mobile) != null) {
            return Reply.error(409, "对方已经注册，直接加为好友吧");
        }
        state.invites.computeIfAbsent(user.uid, k -> ConcurrentHashMap.newKeySet()).add(mobile);
        JSONObject reply = Reply.ok(null);
        reply.put("info", "已向" + request.get("name") + "发送邀请");
        return reply;
    }

    /** The profile of look_user_id (of the user when not sent) and whether the two are friends. */
    JSONObject lookUserZone(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        User target = request.get("look_user_id").isEmpty() ? user : state.user(request.get("look_user_id"));
        if (target == null) {
            return Reply.error(413, "用户不存在");
        }
        JSONObject data = new JSONObject();
        data.putAll(target.info);
        data.put("username", target.mobile);
        data.put("is_friend", state.friendsOf(user.uid).contains(target.uid) ? "1" : "0");
        for (String list : new String[] {"photo_list", "game_record", "recently_topic", "visitor"}) {
            data.put(list, new JSONArray());
        }
        return Reply.ok(data);
    }
}
