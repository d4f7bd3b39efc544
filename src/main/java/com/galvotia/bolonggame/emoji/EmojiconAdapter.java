package com.galvotia.bolonggame.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;

import java.util.List;

/**
 * Cells of the emoji grid, each one emoji in the system font or as the app's picture.
 */
public class EmojiconAdapter extends ArrayAdapter<Emojicon> {
	private final boolean useSystemDefault;

	public EmojiconAdapter(Context context, List<Emojicon> emojicons, boolean useSystemDefault) {
		super(context, R.layout.emojicon_item, emojicons);
		this.useSystemDefault = useSystemDefault;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) super.getView(position, convertView, parent);
		String emoji = getItem(position).getEmoji();
		cell.setText(useSystemDefault ? emoji : EmojiParser.getInstance().parse(getContext(), emoji));
		return cell;
	}
}
