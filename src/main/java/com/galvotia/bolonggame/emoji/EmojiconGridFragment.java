package com.galvotia.bolonggame.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;

/**
 * The emoji panel: a grid of every emoji the app has pictures for, and a backspace key.
 */
public class EmojiconGridFragment extends Fragment
		implements AdapterView.OnItemClickListener, View.OnClickListener {
	private boolean useSystemDefault;
	private OnEmojiconClickedListener listener;
	private EmojiconAdapter adapter;

	void setup(boolean useSystemDefault, OnEmojiconClickedListener listener) {
		this.useSystemDefault = useSystemDefault;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.emojicon_grid, container, false);
		GridView grid = (GridView) view.findViewById(R.id.emojicon_grid);
		adapter = new EmojiconAdapter(getActivity(),
				EmojiParser.getInstance().getEmojicons(getActivity()), useSystemDefault);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		view.findViewById(R.id.emojicon_backspace).setOnClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onEmojiconClicked(adapter.getItem(position));
		}
	}

	/** The backspace key. */
	@Override
	public void onClick(View v) {
		if (listener instanceof OnEmojiconBackspaceListener) {
			((OnEmojiconBackspaceListener) listener).onEmojiconBackspaceClicked(v);
		}
	}
}
