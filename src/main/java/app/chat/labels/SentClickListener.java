package app.chat.labels;

import android.view.View;

import app.messaging.ChatMessage;

import com.milalia.eptt.jcommon.Debugger;

/**
 * A tap on the image of a sent message row (kind 0: the image-only view, 1: the full
 * message's image): the row's callback gets the message's image data, which the thread's
 * listener opens in the image viewer.
 */
public final class SentClickListener implements View.OnClickListener {
    public final SentMessageViewHolder holder;
    public final ChatMessage message;
    public final int kind;

    public SentClickListener(SentMessageViewHolder holder, ChatMessage message, int kind) {
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Debugger.i("MTA", "image clicked mid=" + message.mid + " kind=" + kind);
        holder.listener.invoke(message.image);
    }
}
