/*
 * Lists PK rooms, optionally capped at four rows, and lets the user join a room or open the
 * owner's personal space. getView inflates each row, fills it through PkRoomHolder and attaches
 * per-row click listeners. A row shows the owner name, portrait, age, sex-based icon and colour,
 * distance and game name. Joining goes through joinRoom. joinRoom shows the shared loading dialog,
 * then either sends an add-game packet over the main activity's socket client or opens the login
 * screen.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.PkRoomEntry;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.MDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * PK房间列表适配器
 */
public class PkRoomAdapter extends BaseAdapter {
	
	private List<PkRoomEntry.RoomsEntity> rooms;
	
	private Boolean limited;
	
	Context context;
	
	private MDialog loadingDialog;
	
	/**
	 * 
	 * @param rooms				数据源
	 * @param limited       	true:最多加载4条, false:加载全部数据
	 * @param loadingDialog		等待框
	 */
	public PkRoomAdapter(Context context,
			List<PkRoomEntry.RoomsEntity> rooms,
			Boolean limited,
			MDialog loadingDialog){
		
		this.rooms = rooms;
		this.context = context;
		this.limited = limited;
		this.loadingDialog = loadingDialog;
	}
	
	/**
	 * The loading dialog is shown before any check. A packet is sent only when
	 * MainActivity.instance exists, its socket client is non-null and the stored status is "1".
	 * The packet is built from the room's fields plus the stored nick name and level. Any other
	 * status, or a null MainActivity.instance, starts the login action instead. When only the
	 * socket client is null, nothing is sent and no screen opens.
	 */
	final void joinRoom(PkRoomEntry.RoomsEntity roomEntity) {
	
		String house_owner_uid = roomEntity.getHouse_owner_uid();
		
		String room_name = roomEntity.getRoom_name();
		
		String game_id = roomEntity.getGame_id();
		
		loadingDialog.show();

		
		if(MainActivity.instance!=null) {
			if (MainActivity.instance.socketClient != null) {

				if ("1".equals(PrefUtils.getString(context, "status"))) {
					Packet packet = new Packet();

					packet.pack(PacketBuilder.buildAddGamePacket(context,house_owner_uid,game_id,room_name,
							roomEntity.getGame_name(),PrefUtils.getString(context,"nick_name"),
							PrefUtils.getString(context,"level"),"1",roomEntity.getGame_url()));
					MainActivity.instance.socketClient.send(packet);

				} else {
					Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
					context.startActivity(intent);

				}

			}
		}else{
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
			context.startActivity(intent);
		}
	}

	
	@Override
	public int getCount() {
		// Example: with limited true, 7 rooms give 4 rows and 3 rooms give 3 rows. With limited
		// false, the full list size is used.
		int count = 0;
		
		if(limited){
			if(rooms.size() > 4){
				count = 4;
			}else if(rooms != null){
				count = rooms.size();
			}
		}else if(rooms != null){
			count = rooms.size();
		}
		return count;
	}

	@Override
	public Object getItem(int pos) {
		return rooms == null ? null : rooms.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		PkRoomEntry.RoomsEntity room = rooms.get(pos);
		
		PkRoomHolder holder = null;
		
		// a fresh item view is inflated for every position
		if(true){
			view = LayoutInflater.from(context).inflate(R.layout.layout_pk_room_item, null);
			
			holder = new PkRoomHolder(this, view);
			
			view.setTag(holder);
			
		}else{
			
			holder = (PkRoomHolder) view.getTag();
		}

		// Owner names longer than six characters are cut to their first six. safeString is applied
		// before both length and substring. Example: an eight-character name shows only its first
		// six characters.
		String name="";
		if(StringUtils.safeString(room.getHouse_owner_name()).length()>6){

			name=StringUtils.safeString(room.getHouse_owner_name()).substring(0,6);
		}else{
			name=StringUtils.safeString(room.getHouse_owner_name());
		}
		holder.nameText.setText(name);

		ImageLoaderHelper.getLoader(context)
				.displayImage(room.getPortrait(), holder.portrait, ImageLoaderHelper.getDisplayOptions());


		// A missing age is shown as 保密 rather than left blank.
		if(room.getAge() == null) {
			holder.ageText.setText("保密");
		} else {
			holder.ageText.setText(room.getAge());
		}
		LogUtil.debug("=="+"age==" +room.getAge() );
		LogUtil.debug("=="+"sex==" +room.getSex());

		// Sex "0" picks the boy icon and colour, and "1" picks the girl ones. Any other value,
		// including null, falls to the unsave icon and colour.
		if("0".equals(room.getSex())){
			holder.sexIcon.setImageResource(R.drawable.boy);
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.boy_color));
		}else if("1".equals(room.getSex())){
			holder.sexIcon.setImageResource(R.drawable.girl);
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.girl_color));
		}else{
			holder.sexIcon.setImageResource(R.drawable.unsave);
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.unsave_color));
		}

		// The distance is divided by 1000 and rounded half up to two decimals before the km
		// suffix. Example: 1234 becomes 1.234 and shows 1.23km; 1235 becomes 1.235 and shows
		// 1.24km.
		Double distance=Double.valueOf(room.getDistance()) /1000;
		BigDecimal b=BigDecimal.valueOf(distance);
		double rstr=b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

		holder.distanceText.setText(rstr+"km");

		name=room.getGame_name();

		holder.gameNameText.setText(StringUtils.safeString(room.getGame_name()));

		// The divider is hidden under the last room in the list.
		if(pos == rooms.size() - 1){

			holder.divider.setVisibility(View.GONE);
		}

		// In limited mode, with more than four rooms, the fourth row (pos 3) is the last one
		// shown, so its divider is hidden too.
		if(limited){


			if(rooms.size() > 4 && pos == 3){

				holder.divider.setVisibility(View.GONE);
			}else if(pos == rooms.size() - 1){

				holder.divider.setVisibility(View.GONE);

			}
		}

		
		// New listeners are created on every bind, each holding this adapter and this row's room.
		holder.joinButton.setOnClickListener(new PkJoinClickListener(this, room));

		holder.portrait.setOnClickListener(new PkSpaceClickListener(this,room));
		
		return view;
	}
}
