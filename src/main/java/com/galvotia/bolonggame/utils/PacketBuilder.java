/*
 * Builds the byte packets the client sends to the game server, one static method per action:
 * login, room creation, joining, readying, starting, leaving, chat, invitations, flowers and
 * friend updates. Each method fills a model object or a JSONObject and serializes it to JSON.
 * Values come from the arguments, from the current user's values read through PrefUtils, and in
 * several methods from the location stored on MainActivity.instance. Each method then writes a
 * protocol code between 20000 and 20024 and the JSON length in front of the JSON text. The methods
 * share no mutable state and can be called in any order. Any exception inside a builder is caught
 * and leaves the result null, so every caller must check for null before sending.
 */
package com.galvotia.bolonggame.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.AddGameOut;
import com.galvotia.bolonggame.model.AgainGameOut;
import com.galvotia.bolonggame.model.ChatFriendTextOut;
import com.galvotia.bolonggame.model.ChatTextOut;
import com.galvotia.bolonggame.model.CreateRoomOut;
import com.galvotia.bolonggame.model.DanMuTextOut;
import com.galvotia.bolonggame.model.ExitGameOut;
import com.galvotia.bolonggame.model.FriendTextout;
import com.galvotia.bolonggame.model.GameBeginOut;
import com.galvotia.bolonggame.model.GameFastOut;
import com.galvotia.bolonggame.model.GameLoopTextOut;
import com.galvotia.bolonggame.model.GameOverOut;
import com.galvotia.bolonggame.model.InvitationGameOut;
import com.galvotia.bolonggame.model.LoginOut;
import com.galvotia.bolonggame.model.OnlinePlayOut;
import com.galvotia.bolonggame.model.PKDataOut;
import com.galvotia.bolonggame.model.ReadyGameOut;
import com.galvotia.bolonggame.model.RefreshHallOut;
import com.galvotia.bolonggame.model.RefreshRecodeOut;
import com.galvotia.bolonggame.model.SendFlowerTextOut;
import com.galvotia.bolonggame.model.WorldTextOut;

import org.json.JSONObject;

/**
 * 每个包: 偏移0处为协议号, 偏移4处为JSON长度, 偏移8起为JSON内容
 */
public class PacketBuilder {

    private static Handler uiHandler = new ResponseHandler();

    private static void prepare() {

    }


    /**
     * 创建房间协议
     */
    public static byte[] buildCreateRoomPacket(Context context, String username, String room_name,
                                               String game_name, String game_url, String game_id, String total_player_num,
                                               String player_num, String level, String second, String pwd) {
        // The packet starts null and is only assigned inside the try, so a thrown exception makes
        // this method return null. That includes a missing MainActivity.instance, a failing
        // encode, or a failing write.
        byte[] data = null;
        try {
            prepare();
            LogUtil.log("创建房间");
            // 用户uid
            String uid = PrefUtils.get(context, "uid");
            // Coordinates default to the text "0.0" when no location fix is stored.
            // MainActivity.instance itself must be non-null, or the check below throws and the
            // method returns null.
            String lat = "0.0";
            String lng = "0.0";
            if (MainActivity.instance.lastLocation != null) {
                lat = String.valueOf(MainActivity.instance.lastLocation.getLatitude());
                lng = String.valueOf(MainActivity.instance.lastLocation.getLongitude());
            }

            CreateRoomOut out = new CreateRoomOut();
            out.setUid(uid);
            // User-visible text (user, room and game names) goes through StringUtils.encode. Ids,
            // player counts, level, timer and password are passed as given.
            out.setUser_name(StringUtils.encode(username));
            out.setRoom_name(StringUtils.encode(room_name));
            out.setGame_name(StringUtils.encode(game_name));
            // A null game_url is replaced by an empty string. Fastjson omits null fields by
            // default, so this keeps game_url present in the JSON body.
            if (game_url == null) {
                out.setGame_url("");
                LogUtil.log("链接为空");
            } else {
                out.setGame_url(game_url);
                LogUtil.log("链接不为空");
            }
            out.setGame_id(game_id);
            out.setTotal_player_num(total_player_num);
            out.setPlayer_num(player_num);
            out.setLevel(level);
            out.setSecond(second);
            out.setPwd(pwd);
            out.setLat(lat);
            out.setLng(lng);

            // Fastjson serializes the model through its getters, so the JSON keys follow the
            // model's property names rather than anything set here.
            String json = JSON.toJSONString(out);
            // The length field holds the character count of the JSON text. The buffer adds the 8
            // header bytes, so a 120-character body gives a 128-byte array with 120 written at
            // offset 4.
            int size = json.toString().length();
            data = new byte[size + 8];
            // The two header ints and the body must go to offsets 0, 4 and 8 in that layout.
            // Writing the body at any other offset would overlap the header or leave a gap that
            // the length field does not describe.
            data = StringUtils.writeInt(data, 0, 20001);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(json.toString());
            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20001));


        } catch (Exception e) {

        }
        return data;
    }

    /**
     * uid包
     */
    public static byte[] buildUidPacket(Context context) {
        // Sends only the user's uid under code 20009, built with org.json instead of a model
        // class. For uid "123" the body is {"uid":"123"}, 13 characters, so the packet is 21
        // bytes.
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            JSONObject jo = new JSONObject();
            // org.json's put removes the key when given a null value. If PrefUtils.get returns
            // null, the body becomes {} with size 2 and a 10-byte packet.
            jo.put("uid", uid);
            String user_uid = jo.toString();
            int size = user_uid.length();
            // user_uid包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20009);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, user_uid);
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * 刷新大厅协议
     */
    public static byte[] buildRefreshHallPacket(Context context, String game_id) {

        // Sends the user's uid, the chosen game id and the current coordinates under code 20002.
        // The coordinates fall back to "0.0" exactly as in buildCreateRoomPacket.
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            RefreshHallOut out = new RefreshHallOut();
            out.setUid(uid);
            out.setGame_id(game_id);

            // Reading lastLocation needs MainActivity.instance to be set. If it is not, the
            // NullPointerException is caught and the method returns null instead of a packet.
            if (MainActivity.instance.lastLocation != null) {
                out.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
                out.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
            } else {
                out.setLat("0.0");
                out.setLng("0.0");
            }

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20002);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20002));
            // new String(data) decodes the whole buffer with the platform charset, so the two
            // header ints show up as raw characters before the JSON in this log line.
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20006. game_master goes into the house_owner_uid field and room_name into the
     * record field. Neither is encoded, unlike the room names in the other builders, and no
     * location is attached.
     */
    public static byte[] buildRefreshRecordPacket(Context context, String game_id,
                                                  String game_master, String room_name) {

        byte[] data = null;
        try {
            prepare();

            RefreshRecodeOut out = new RefreshRecodeOut();
            LogUtil.log("house_owner_uid:" + game_master);
            out.setHouse_owner_uid(game_master);
            LogUtil.log("game_id:" + game_id);
            out.setGame_id(game_id);
            out.setUid(PrefUtils.get(context, "uid"));
            LogUtil.log("record:" + room_name);
            out.setRecord(room_name);
            String json = JSON.toJSONString(out);
            LogUtil.log("data:" + json);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20006);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20006));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }


    /**
     * Sends code 20003 to join another player's room. It carries the local uid, the encoded nick
     * name, the owner's uid, game and room names, level and type. A null game_url becomes an empty
     * string as in the other builders.
     */
    public static byte[] buildAddGamePacket(Context context, String house_owner_uid, String game_id, String room_name,
                                            String game_name, String nick_name, String level, String type, String game_url) {
        byte[] data = null;
        try {

            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            AddGameOut out = new AddGameOut();
            out.setUid(uid);
            out.setUser_name(StringUtils.encode(nick_name));
            out.setHouse_owner_uid(house_owner_uid);

            if (game_url != null) {
                out.setGame_url(game_url);
            } else {
                out.setGame_url("");
            }

            out.setGame_id(game_id);

            // The game name is handled in three cases. Null gives "". A name already starting with
            // "=u" is copied unchanged. Any other name is passed through StringUtils.encode. The
            // room name is always encoded.
            if (game_name != null) {
                if (game_name.startsWith("=u")) {
                    out.setGame_name(game_name);
                } else {
                    out.setGame_name(StringUtils.encode(game_name));
                }
            } else {
                out.setGame_name("");
            }

            out.setRoom_name(StringUtils.encode(room_name));
            out.setLevel(level);
            out.setType(type);


            String json = JSON.toJSONString(out);
            LogUtil.log(json);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20003);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(json);
            LogUtil.log(String.valueOf(20003));
            LogUtil.log(String.valueOf(size));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20007 with the owner's uid, the game id and the local uid, so the server can tell
     * which member leaves which room.
     */
    public static byte[] buildExitGamePacket(Context context, String house_owner_uid, String game_id) {
        LogUtil.log("退出游戏");
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            ExitGameOut out = new ExitGameOut();
            out.setHouse_owner_uid(house_owner_uid);
            out.setGame_id(game_id);
            out.setUid(uid);
            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20007);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20007));
            LogUtil.log(new String(data));
        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20018. The invited player's id comes from invitation_name and is set as
     * invited_uid. The sender's profile fields are read from preferences rather than from the
     * arguments.
     */
    public static byte[] buildInvitationPacket(Context context, String game_id, String house_owner_uid, String room_name,
                                               String game_name, String invitation_name, String nick_name, String game_url, String uid, String level) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String my_uid = PrefUtils.get(context, "uid");

            InvitationGameOut out = new InvitationGameOut();
            out.setGame_id(game_id);
            out.setGame_name(StringUtils.encode(game_name));
            if (game_url == null) {
                out.setGame_url("");
            } else {
                out.setGame_url(game_url);
            }
            out.setHouse_owner_uid(house_owner_uid);
            out.setRoom_name(StringUtils.encode(room_name));
            out.setUid(my_uid);
            // Portrait, level and age are sent exactly as stored. The nick name and sex pass
            // through StringUtils.encode like the game and room names.
            out.setPortrait(PrefUtils.get(context, "portrait"));
            out.setUser_name(StringUtils.encode(PrefUtils.get(context, "nick_name")));
            out.setInvited_uid(invitation_name);
            out.setLevel(PrefUtils.get(context, "level"));
            out.setAge(PrefUtils.get(context, "age"));
            out.setSex(StringUtils.encode(PrefUtils.get(context, "sex")));


            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20018);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20018));
            LogUtil.log("invitation==" + new String(data));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20005. The house_owner_uid field is filled with the local uid, so this packet
     * always names the sending user as the room owner.
     */
    public static byte[] buildGameBeginPacket(Context context, String game_id, String room_name, String type) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            GameBeginOut out = new GameBeginOut();
            out.setHouse_owner_uid(uid);
            out.setGame_id(game_id);
            out.setRoom_name(StringUtils.encode(room_name));
            out.setType(type);
            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20005);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(json);
            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20005));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }


    /**
     * Sends code 20000 with the stored account, a transformed password, system "1" and a numeric
     * version string. It also skips prepare(), which the other builders call first.
     */
    public static byte[] buildLoginPacket(Context context) {
        byte[] data = null;
        try {
            String pwd = PrefUtils.get(context, "pwd");
            String account = PrefUtils.get(context, "username");

            MessageBuilder mb = new MessageBuilder();
            // The stored password goes through MessageBuilder.build, and that result through
            // HashEncoder.hash. Only the final value is put in the packet, and swapping the two
            // calls would change that value.
            String pwdd = mb.build(pwd);
            pwdd = HashEncoder.hash(pwdd);

            LoginOut out = new LoginOut();
            out.setAccount(account);
            out.setPwd(pwdd);
            out.setSystem("1");

            String version = getVersionName(context);
            // split takes a regular expression, so the dot is escaped. An unescaped "." would
            // match every character and leave no usable parts. A version with fewer than three
            // dot-separated parts makes split[1] or split[2] throw, and the login packet comes
            // back null.
            String[] split = version.split("\\.");
            String major_version = split[0];
            String minor = split[1];
            String patch = split[2];

            // 次版本号与修订号左侧补0至三位
            int length = minor.length();
            // Pads the minor part on the left to three digits. "2" becomes "002" and "15" becomes
            // "015". Parts of three or more digits are left as they are.
            if (length < 3) {
                for (int i = 0; i < 3 - length; i++) {
                    minor = "0" + minor;
                }
            }

            // The patch part is padded the same way, so "1.2.15" becomes "1" + "002" + "015" =
            // "1002015".
            length = patch.length();
            if (length < 3) {
                for (int i = 0; i < 3 - length; i++) {
                    patch = "0" + patch;
                }
            }

            // The major part is not padded, so "10.0.1" gives "10000001". A minor part longer than
            // three digits shifts the digits: "1.1234.5" gives "11234005".
            out.setVersion(major_version + minor + patch);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 登陆包的总长度
            int length_of_login_packet = size + 8;

            data = new byte[length_of_login_packet];
            data = StringUtils.writeInt(data, 0, 20000);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20000));

        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Sends code 20010 with the owner's uid, the game id and the local uid.
     */
    public static byte[] buildGameOverPacket(Context context, String house_owner_uid, String game_id) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            GameOverOut out = new GameOverOut();
            out.setHouse_owner_uid(house_owner_uid);
            out.setGame_id(game_id);
            out.setUid(uid);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20010);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20010));
            LogUtil.log(new String(data));

        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Sends code 20011, reusing GameOverOut but leaving its uid unset. The body therefore carries
     * only the owner's uid and the game id, and fastjson omits the null uid.
     */
    public static byte[] buildGameDismissPacket(Context context, String house_owner_uid, String game_id) {
        byte[] data = null;
        try {
            prepare();

            GameOverOut out = new GameOverOut();
            out.setHouse_owner_uid(house_owner_uid);
            out.setGame_id(game_id);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20011);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20011));
            LogUtil.log(new String(data));

        } catch (Exception e) {

        }
        return data;
    }


    /**
     * Sends code 20012 without a room or owner. It uses the user's uid, encoded nick name and
     * level from preferences, the encoded game name, the game id and url, and the current
     * coordinates with the same "0.0" fallback.
     */
    public static byte[] buildGameFastPacket(Context context, String game_id, String game_name,
                                             String game_url) {
        byte[] data = null;
        try {
            prepare();
            GameFastOut out = new GameFastOut();
            out.setUid(PrefUtils.get(context, "uid"));
            out.setUser_name(StringUtils.encode(PrefUtils.get(context, "nick_name")));
            out.setGame_name(StringUtils.encode(game_name));
            out.setGame_id(game_id);
            if (game_url == null) {
                out.setGame_url("");
            } else {
                out.setGame_url(game_url);
            }
            out.setLevel(PrefUtils.get(context, "level"));
            if (MainActivity.instance.lastLocation != null) {
                out.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
                out.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
            } else {
                out.setLat("0.0");
                out.setLng("0.0");
            }

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20012);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20012));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20017 with the game, the owner's uid, the encoded room name, the local uid, the
     * encoded nick name and the level passed in.
     */
    public static byte[] buildAgainGamePacket(Context context, String game_id, String game_name,
                                              String game_url, String house_owner_uid, String room_name, String level) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            AgainGameOut out = new AgainGameOut();
            out.setGame_id(game_id);
            if (game_url == null) {
                // A null game_url becomes "", and a null game_name is turned into "" before
                // encoding. Both therefore reach the JSON as strings rather than being dropped.
                game_url = "";
            }
            out.setGame_name(StringUtils.encode(game_name == null ? "" : game_name));
            out.setGame_url(game_url);
            out.setHouse_owner_uid(house_owner_uid);
            out.setRoom_name(StringUtils.encode(room_name));
            out.setUid(uid);
            out.setUser_name(StringUtils.encode(PrefUtils.get(context, "nick_name")));
            out.setLevel(level);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20017);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20017));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20013 to a room chat. The message text and the sender's nick name are encoded.
     * Portrait and msg_type are sent as the caller gives them, and the uid comes from preferences.
     */
    public static byte[] buildChatTextPacket(Context context, String game_id, String house_owner_uid, String portrait,
                                             String msg_type, String msg) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");


            ChatTextOut out = new ChatTextOut();
            out.setGame_id(game_id);
            out.setHouse_owner_uid(house_owner_uid);
            out.setUid(uid);
            out.setUser_name(StringUtils.encode(PrefUtils.get(context, "nick_name")));
            out.setPortrait(portrait);
            out.setMsg_type(msg_type);
            out.setMsg(StringUtils.encode(msg));

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20013);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20013));
            LogUtil.log(new String(data));
        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20014. It takes no Context, so the uid comes from client_uid rather than from
     * preferences. MainActivity.instance still supplies the coordinates.
     */
    public static byte[] buildPkDataPacket(String client_uid, String begin_pos, String end_pos) {
        byte[] data = null;
        try {
            prepare();

            PKDataOut out = new PKDataOut();
            out.setUid(client_uid);
            if (MainActivity.instance.lastLocation != null) {
                out.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
                out.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
            } else {
                out.setLat("0.0");
                out.setLng("0.0");
            }

            out.setBegin_pos(begin_pos);
            // end_pos is stored in the model's num field next to begin_pos.
            out.setNum(end_pos);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20014);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20014));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20015 with the owner's uid, the local uid and the caller's begin_pos. The num
     * field is always "20" here.
     */
    public static byte[] buildOnlinePlayPacket(Context context, String house_owner_uid, String begin_pos) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            OnlinePlayOut out = new OnlinePlayOut();
            out.setHouse_owner_uid(house_owner_uid);
            out.setUid(uid);
            out.setBegin_pos(begin_pos);
            out.setNum("20");

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20015);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20015));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }


    /**
     * Sends code 20016 with the local uid, the encoded nick name, the portrait, the message type
     * and the message.
     */
    public static byte[] buildWorldTextPacket(Context context, String portrait, String msg_type, String msg) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            LogUtil.log("msg" + msg);

            WorldTextOut out = new WorldTextOut();
            out.setUid(uid);
            out.setUser_name(StringUtils.encode(PrefUtils.get(context, "nick_name")));
            out.setPortrait(portrait);
            out.setMsg_type(msg_type);
            // Each double quote in msg becomes a backslash followed by a quote before encoding.
            // For example, say "hi" becomes say \"hi\". A null msg throws here and the method
            // returns null.
            out.setMsg(StringUtils.encode(msg.replace("\"", "\\\"")));

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20016);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20016));
            LogUtil.log(new String(data));
        } catch (Exception e) {

        }
        return data;
    }


    /**
     * Sends code 20008 with the same {"uid":...} body as buildUidPacket. Only the protocol code
     * differs, so the two must not be swapped.
     */
    public static byte[] buildHallUidPacket(Context context) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            JSONObject jo = new JSONObject();
            jo.put("uid", uid);
            String user_uid = jo.toString();
            int size = user_uid.length();
            // user_uid包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20008);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, user_uid);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20008));
            LogUtil.log(new String(data));

        } catch (Exception e) {

        }
        return data;
    }


    /**
     * Sends code 20004. The level argument is stored in the model's type field, not in a level
     * field.
     */
    public static byte[] buildReadyGamePacket(Context context, String house_owner_uid, String game_id, String room_name, String level) {
        byte[] data = null;
        try {
            prepare();
            // 用户uid
            String uid = PrefUtils.get(context, "uid");

            ReadyGameOut out = new ReadyGameOut();
            out.setUid(uid);
            out.setHouse_owner_uid(house_owner_uid);
            out.setGame_id(game_id);
            out.setRoom_name(StringUtils.encode(room_name));
            out.setType(level);
            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20004);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(json);
            LogUtil.log(String.valueOf(20004));
            LogUtil.log(String.valueOf(size));

        } catch (Exception e) {


        }
        return data;
    }

    /**
     * Sends code 20019 carrying three uids taken from the arguments, with no preferences and no
     * location.
     */
    public static byte[] buildGameLoopTextPacket(String topic_uid, String comment_uid, String commented_uid) {
        byte[] data = null;
        try {
            prepare();
            GameLoopTextOut out = new GameLoopTextOut();
            out.setTopic_uid(topic_uid);
            out.setCommented_uid(commented_uid);
            out.setComment_uid(comment_uid);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20019);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20019));
            LogUtil.log(new String(data));

        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Sends code 20020. Every argument is copied without encoding. comment_uid goes into comment,
     * centent_type into top_content, content_text into mid_content and level into bottom_content.
     */
    public static byte[] buildDanMuTextPacket(String my_uid, String user_name, String portrait, String nick_name, String game_id,
                                              String game_name, String game_url, String comment_uid, String centent_type, String content_text, String level) {
        byte[] data = null;
        try {
            prepare();
            DanMuTextOut out = new DanMuTextOut();
            out.setUid(my_uid);
            out.setUser_name(user_name);
            out.setPortrait(portrait);
            out.setNick_name(nick_name);
            out.setGame_id(game_id);
            out.setGame_name(game_name);
            out.setGame_url(game_url);
            out.setComment(comment_uid);
            out.setTop_content(centent_type);
            out.setMid_content(content_text);
            out.setBottom_content(level);


            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20020);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20020));
            LogUtil.log(new String(data));

        } catch (Exception e) {


        }
        return data;
    }


    /**
     * Sends code 20024 describing a sender and a receiver plus type and num. Only the two nick
     * names are encoded, and the Context argument is not read.
     */
    public static byte[] buildSendFlowerPacket(Context context, String from_uid, String from_user_name,
                                               String from_portrait, String from_nick_name, String to_uid, String to_user_name,
                                               String to_portrait, String to_nick_name, String type, String num) {
        byte[] data = null;
        try {
            prepare();
            SendFlowerTextOut out = new SendFlowerTextOut();
            out.setFrom_uid(from_uid);
            out.setFrom_user_name(from_user_name);
            out.setFrom_portrait(from_portrait);
            out.setFrom_nick_name(StringUtils.encode(from_nick_name));
            out.setTo_uid(to_uid);
            out.setTo_user_name(to_user_name);
            out.setTo_portrait(to_portrait);
            out.setTo_nick_name(StringUtils.encode(to_nick_name));
            out.setType(type);
            out.setNum(num);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20024);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log("=====1" + String.valueOf(size));
            LogUtil.log("=====2" + String.valueOf(20024));
            LogUtil.log("======3" + new String(data));

        } catch (Exception e) {

        }
        return data;
    }


    /**
     * Sends code 20021 with the same sender and receiver fields as the flower packet. add_delete
     * is stored in type, and only the nick names are encoded.
     */
    public static byte[] buildFriendTextPacket(Context context, String from_uid, String from_user_name,
                                               String from_portrait, String from_nick_name, String to_uid, String to_user_name,
                                               String to_portrait, String to_nick_name, String add_delete) {
        byte[] data = null;
        try {
            prepare();
            FriendTextout out = new FriendTextout();
            out.setFrom_uid(from_uid);
            out.setFrom_user_name(from_user_name);
            out.setFrom_portrait(from_portrait);
            out.setFrom_nick_name(StringUtils.encode(from_nick_name));
            out.setTo_uid(to_uid);
            out.setTo_user_name(to_user_name);
            out.setTo_portrait(to_portrait);
            out.setTo_nick_name(StringUtils.encode(to_nick_name));
            out.setType(add_delete);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20021);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log("=====1" + String.valueOf(size));
            LogUtil.log("=====2" + String.valueOf(20021));
            LogUtil.log("======3" + new String(data));

        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Sends code 20023 with both parties' fields, the message type and the encoded message. The
     * size, code and packet are each logged twice.
     */
    public static byte[] buildChatFriendPacket(Context context, String from_uid, String from_user_name,
                                               String from_portrait, String from_nick_name, String to_uid, String to_user_name,
                                               String to_portrait, String to_nick_name, String type, String msg) {
        byte[] data = null;
        try {
            prepare();
            ChatFriendTextOut out = new ChatFriendTextOut();
            out.setFrom_uid(from_uid);
            out.setFrom_user_name(from_user_name);
            out.setFrom_portrait(from_portrait);
            out.setFrom_nick_name(StringUtils.encode(from_nick_name));
            out.setTo_uid(to_uid);
            out.setTo_user_name(to_user_name);
            out.setTo_portrait(to_portrait);
            out.setTo_nick_name(StringUtils.encode(to_nick_name));
            out.setMsg_type(type);
            out.setMsg(StringUtils.encode(msg));

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20023);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log(String.valueOf(size));
            LogUtil.log(String.valueOf(20023));
            LogUtil.log(new String(data));

            LogUtil.log("=====1" + String.valueOf(size));
            LogUtil.log("=====2" + String.valueOf(20023));
            LogUtil.log("======3" + new String(data));

        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Builds the same FriendTextout body as buildFriendTextPacket, but under code 20022. Only the
     * protocol code tells the two packets apart.
     */
    public static byte[] buildFriendUpdatePacket(Context context, String from_uid, String from_user_name,
                                                 String from_portrait, String from_nick_name, String to_uid, String to_user_name,
                                                 String to_portrait, String to_nick_name, String add_delete) {
        byte[] data = null;
        try {
            prepare();
            LogUtil.log(from_uid + "-from_user_name-====" + from_user_name + "-from_portrait====-" + from_portrait + "-from_nick_name-===" + from_nick_name
                    + "-to_uid-====" + to_uid + "-to_user_name-===" + to_user_name + "-to_portrait-====" + to_portrait + "-to_nick_name-===" + to_nick_name +
                    "-add_delete-====" + add_delete);
            FriendTextout out = new FriendTextout();
            out.setFrom_uid(from_uid);
            out.setFrom_user_name(from_user_name);
            out.setFrom_portrait(from_portrait);
            out.setFrom_nick_name(StringUtils.encode(from_nick_name));
            out.setTo_uid(to_uid);
            out.setTo_user_name(to_user_name);
            out.setTo_portrait(to_portrait);
            out.setTo_nick_name(StringUtils.encode(to_nick_name));
            out.setType(add_delete);

            String json = JSON.toJSONString(out);
            int size = json.length();
            // 包的总长度
            int length = size + 8;

            data = new byte[length];
            data = StringUtils.writeInt(data, 0, 20022);
            data = StringUtils.writeInt(data, 4, size);
            data = StringUtils.writeString(data, 8, json);

            LogUtil.log("=====1" + String.valueOf(size));
            LogUtil.log("=====2" + String.valueOf(20022));
            LogUtil.log("======3" + new String(data));

        } catch (Exception e) {

        }
        return data;
    }


    /**
     * Returns the installed package's versionName. If getPackageInfo throws, it falls back to the
     * version_name string resource. A null versionName is returned as is, which makes the split in
     * buildLoginPacket throw, so the login packet comes back null.
     */
    private static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            version = context.getString(R.string.version_name);
        }
        return version;
    }
}
