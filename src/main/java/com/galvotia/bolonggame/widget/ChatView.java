package com.galvotia.bolonggame.widget;

/**
 * The chat screen as the message adapter sees it.
 */
public interface ChatView {

	/** Opens the profile of the user with this uid. */
	void lookUser(String uid);

	/** Deletes the message at this position. */
	void deleteText(int position);
}
