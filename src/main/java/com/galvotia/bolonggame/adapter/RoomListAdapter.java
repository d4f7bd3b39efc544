/*
 * Lists game rooms. Each row shows a lock or unlock icon, the room name, the distance in
 * kilometres, players over total players, and a seconds value. Every getView inflates a new row
 * and builds a new RoomViewHolder2 for it, then formats each field from the RefreshRoom at that
 * position.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.RefreshRoom;
import com.galvotia.bolonggame.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {
    
    private List<RefreshRoom> rooms;
    private Context context;
  
    public RoomListAdapter(Context context,List<RefreshRoom> rooms) {
        super();
        this.rooms= rooms;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms == null ? null : rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefreshRoom room = rooms.get(position);
        RoomViewHolder2 holder = null;
        // rows are always inflated anew, convertView is never reused
        if(true){
            holder = new RoomViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.lobby_list_item_content, null);
            holder.nameView= (TextView) convertView.findViewById(R.id.name); 
            holder.lockIcon= (ImageView) convertView.findViewById(R.id.isLocked); 
            holder.distanceView= (TextView) convertView.findViewById(R.id.distance); 
            holder.playersView= (TextView) convertView.findViewById(R.id.players); 
            holder.timeView= (TextView) convertView.findViewById(R.id.time); 
            convertView.setTag(holder);
        }else{
            holder = (RoomViewHolder2) convertView.getTag();
        }
        // Any password other than the empty string, including null, shows the lock icon.
        if(!"".equals(room.getPassword())){
            holder.lockIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.lock));
        }else{
            holder.lockIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.unlock));
        }
        holder.nameView.setText(StringUtils.displayText(room.getRoom_name()));
        
        // Distance is divided by 1000 and rounded half-up to two decimals. Example: 1234 becomes
        // 1.23 and shows "1.23km". 2000 becomes 2.0 and shows "2.0km", because the double prints
        // without trailing zeros.
        Double distance = Double.valueOf(room.getDistance())/1000;
        BigDecimal bg = BigDecimal.valueOf(distance);
        double f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        
        holder.distanceView.setText(f+"km");
        holder.playersView.setText(room.getPlayer_num()+"/"+room.getTotal_player_num());
        
        // Integer.parseInt throws NumberFormatException when the seconds text is null or not a
        // whole number.
        int intValue  = Integer.parseInt(room.getSecond());
        holder.timeView.setText(intValue + "s");
        return convertView;
    }
}
