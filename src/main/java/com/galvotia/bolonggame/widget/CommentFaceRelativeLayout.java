package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.EmojiHelper;
import com.galvotia.bolonggame.emoji.EmojiconAdapter;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;

/**
 * The comment bar: an input box (et_sendmessage) with a send button (btn_send) and a face button
 * that opens an emoji panel; emoji tapped there go into the box.
 */
public class CommentFaceRelativeLayout extends RelativeLayout
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	public final View rl_input;
	public final EditText et_sendmessage;
	public final View btn_send;
	private final GridView facePanel;
	private EmojiconAdapter faces;

	public CommentFaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_comment_face, this);
		rl_input = findViewById(R.id.rl_input);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		btn_send = findViewById(R.id.btn_send);
		facePanel = (GridView) findViewById(R.id.comment_face_panel);
		findViewById(R.id.comment_face_btn).setOnClickListener(this);
		facePanel.setOnItemClickListener(this);
	}

	/** Fills the emoji panel. */
	public void setContext(Context context) {
		faces = new EmojiconAdapter(context, EmojiParser.getInstance().getEmojicons(context), false);
		facePanel.setAdapter(faces);
	}

	/** Shows the input with this hint and focuses it, or hides it with the panel and the keyboard. */
	public void setEdittextVisity(int visibility, String hint) {
		rl_input.setVisibility(visibility);
		et_sendmessage.setHint(hint);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visibility == VISIBLE) {
			et_sendmessage.requestFocus();
		} else {
			facePanel.setVisibility(GONE);
			imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
		}
	}

	/** The face button opens or closes the emoji panel. */
	@Override
	public void onClick(View v) {
		facePanel.setVisibility(facePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EmojiHelper.input(et_sendmessage, faces.getItem(position));
	}
}
