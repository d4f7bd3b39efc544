package com.galvotia.bolonggame.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

import java.util.List;

/**
 * The shared dialogs. Each is returned unshown; its cancel button, where it has one, dismisses it
 * and the caller wires the others.
 */
public class GetWidget {

	public static MDialog createLoadingDialog(Context context, String message) {
		return new MDialog(context, message);
	}

	/** A message with an OK button (tv_ok) that dismisses it. */
	public static Dialog tip(Context context, String message) {
		Dialog dialog = create(context, R.layout.dialog_tip, message);
		dialog.findViewById(R.id.tv_ok).setOnClickListener(new DismissListener(dialog));
		return dialog;
	}

	/** A question with cancel (dialog_btn_cancel) and confirm (dialog_btn_sure) buttons. */
	public static Dialog CanChoose(Context context, String message) {
		Dialog dialog = create(context, R.layout.dialog_can_choose, message);
		dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DismissListener(dialog));
		return dialog;
	}

	/** A notice with cancel (cancel_match_request_btn) and confirm (re_match_confirm_btn) buttons. */
	public static Dialog gameOver(Context context, String message) {
		Dialog dialog = create(context, R.layout.dialog_game_over, message);
		dialog.findViewById(R.id.cancel_match_request_btn).setOnClickListener(
				new DismissListener(dialog));
		return dialog;
	}

	/** The options in a list (mlistview); the caller handles the picks. */
	public static Dialog list(Context context, List<String> options) {
		Dialog dialog = create(context, R.layout.dialog_list, null);
		ListView listView = (ListView) dialog.findViewById(R.id.mlistview);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_dialog_list, options));
		return dialog;
	}

	/** Asks for a room password (input_room_pwd, confirmed by pwd_OK). */
	public static Dialog password(Context context) {
		return create(context, R.layout.dialog_password, null);
	}

	/** A picture (iv_share_picture), a comment (et_share_content) and a share button (btn_share_btn). */
	public static Dialog share(Activity activity) {
		return create(activity, R.layout.dialog_share, null);
	}

	private static Dialog create(Context context, int layout, String message) {
		Dialog dialog = new Dialog(context, R.style.BaseDialog);
		dialog.setContentView(layout);
		if (message != null) {
			((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
		}
		return dialog;
	}
}
