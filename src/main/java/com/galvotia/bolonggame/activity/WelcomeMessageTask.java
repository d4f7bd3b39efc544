package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class WelcomeMessageTask implements java.lang.Runnable {
	final ConstactActivity activity;
	
	WelcomeMessageTask(ConstactActivity constactactivity) {
		activity = constactactivity;
	}
	
	public void run() {
		boolean flag = false;
		for (Session session : MainActivity.instance.getChatDb().getSessionsTo(
				PrefUtils.getString(activity, "username")))
			if (session.getFrom() != null && session.getFrom().equals("12345678910"))
				flag = true;
		if (!flag) {
			MainActivity.instance.getChatDb().insertSession(activity.createServiceSession());
			Msg msg = new Msg();
			msg.setNick_name("星辰客服");
			msg.setFromUser("12345678910");
			msg.setIsComing(0);
			msg.setToUser(PrefUtils.getString(activity, "username"));
			msg.setIsReaded("0");
			msg.setDate((new SimpleDateFormat("MM-dd HH:mm")).format(new Date()));
			msg.setType("0");
			msg.setIcon("http://image.xingchen.example/user/portrait/default.png");
			msg.setContent((new StringBuilder(
					"亲，您好，我是星辰客服，如果使用过程中遇到任何问题，我都乐意为您效劳，祝亲玩的开心！么么哒~")).append(
					Emojicon.fromCodePoint(0x1f60a).getEmoji()).toString());
			msg.setMsgId(MainActivity.instance.getMessageDb().insertMsg(msg));
		}
	}
}
