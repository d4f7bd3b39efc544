/*
 * Routes a tap on a chat session by its fields. A "send_flower_type" session opens
 * BackSendFlowerActivity, and a friend request is marked read and gets an action dialog.
 * isaddFriend "3" only shows a toast, and other non-invite sessions open ChatActivity2. A
 * "msg_type_invite" session sends a join packet over the socket and is then deleted. The tests run
 * in that order, so a flower session is never treated as a friend request.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.ArrayList;

class SessionItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SessionItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Session session = activity.sessions.get(pos);
        LogUtil.log("点击1");
        NotificationManager notificationManager1 =
                (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Notification id 144 is cancelled on every tap, whatever the session type.
        notificationManager1.cancel(144);
        if (activity.sessions == null) {
            activity.sessions = new ArrayList<>();
        }
        //弹出对话框  如果是加好友信息
        if (session.getType().equals("send_flower_type")) {//跳转到送花界面

            Intent intent = new Intent(activity, BackSendFlowerActivity.class);
            intent.putExtra("data", session);
            intent.setAction("send_flower_type");
            activity.startActivityForResult(intent,
                    9999);//此处传入的是第二个参数requestCode为了验证返回数据来源.
        } else if (session.getIsaddFriend().equals("1")) {
            //更新调成已读
            session.setMsg_column(0);
            // The zeroed unread count is written to the database before the friend sync thread
            // starts.
            MainActivity.instance.getChatDb().updateSession(session);
            activity.startFriendSyncThread();
            // An empty isdispose shows no dialog. "1" or "2" offers only Delete, and any other
            // value offers agree, reject and delete.
            if (!TextUtils.isEmpty(session.getIsdispose())) {

                //如果已经拒绝或者同意，则显示新的dialog
                if (session.getIsdispose().equals("1") || session.getIsdispose().equals("2")) {
                    AlertDialog.Builder builder0 = new AlertDialog.Builder(activity);
                    builder0.setItems(new String[]{"删除"}, new SessionDeleteDialogListener(this, session));
                    if (!activity.isFinishing()) {
                        builder0.create().show();
                    }
                    // Returning here keeps the three-option dialog from also being built.
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(new String[]{"同意", "拒绝", "删除"}, new SessionAddFriendDialogListener(this, session));
                if (!activity.isFinishing()) {
                    builder.create().show();
                }
            }

        } else if (session.getIsaddFriend().equals("3")) {//判断是否已过拒
            Toast.makeText(MainActivity.instance, "对方拒绝了你的好友请求，不能发送消息！！", Toast.LENGTH_SHORT).show();
        } else if (!session.getType().equals("msg_type_invite")) {

            //进入下一层页面
            LogUtil.log("点击2");
            Intent goChat = new Intent(activity, ChatActivity2.class);
            goChat.putExtra("data", session);
            goChat.setAction("main_msg");
            LogUtil.log("constact:" + session.getUid());
            // requestCode 1001 differs from the 9999 used for the flower screen.
            activity.startActivityForResult(goChat, 1001);
        } else {
            LogUtil.log("邀请：" + session.getRoom_name()
                    + " getGame_name:" + session.getGame_name() + " getGame_id:"
                    + session.getGame_id());
            //发送socket 转发
            Packet pack = new Packet();
            // Built from the session's room owner uid, game id, room name, game name and url, plus
            // the stored nick_name and level.
            pack.pack(PacketBuilder.buildAddGamePacket(MainActivity.instance, session.getHouse_owner_uid(),
                    session.getGame_id(), session.getRoom_name(),
                    session.getGame_name(), PrefUtils.getString(MainActivity.instance, "nick_name"),
                    PrefUtils.getString(MainActivity.instance, "level"), "1", session.getGame_url()));

            // With no socket client the packet is not sent, but the session is still deleted
            // below.
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.send(pack);
            }


            // The invite is removed from the database and the list once the reply has been
            // attempted, so it is acted on only once.
            MainActivity.instance.getChatDb().removeSession(session);

            MainActivity.instance.sessions.remove(session);
            MainActivity.instance.startFriendSyncThread();
        }
    }
}
