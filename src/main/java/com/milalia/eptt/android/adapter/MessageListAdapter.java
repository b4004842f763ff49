/*
 * Shows ChatMessageMetaData entries from items, using a send row when the sender is the configured
 * user and a receive row for everyone else. Each bind launches a coroutine in the fragment's
 * lifecycle scope that runs bindMessageUpdate, keeping one tracked job per holder. It also
 * attaches click and long-click listeners. setSelectedId records the focused message id and
 * forwards it to an optional delegate; onViewAttachedToWindow then gives focus back to that
 * message's row when it reappears. Every position-based lookup goes through getItemAt, which
 * returns null outside the list.
 */
package com.milalia.eptt.android.adapter;



import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import app.util.DebugLog;
import app.text.Checks;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import app.contextmenu.ContextItem;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemGridBinding;

import app.datetime.DateFormatter;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;


import messageholders.MessageDetailHolder;
import messageholders.MessageGridHolder;

import app.messaging.CanSendToGroupChecker;
import app.messaging.ChatMessageMetaData;

import app.network.ConfigurationUseCase;
import app.network.Marker;


import app.menu2.ChannelUpdateListener;
import viewholders.MessageLongClickListener;
import app.channel.list.ScreenActionHandler;
import com.milalia.eptt.android.R;

public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScreenActionHandler {

    public ScreenActionHandler delegate;

    public ChannelUpdateListener selectionHolder;

    public final DateFormatter scope;

    public final MessageContextMenuHandler handler;

    public final Context context;

    public final Marker navigator;

    public final GroupListUseCase domain;

    public final ContactListUseCase domainCall;

    public final CoroutineScope coroutineScope;

    public final CanSendToGroupChecker messageFilter;

    /**
     * -1 means no message is selected. The value is compared with each holder's messageId when
     * rows attach.
     */
    public long lastFocusedId;

    /**
     * Null when no Configuration is available at construction. It is read once here and never
     * refreshed.
     */
    public final Integer userId;

    public ContextItem lastState;

    public final ArrayList items;

    /**
     * Maps each holder to the last bind job it started. Weak keys let an entry disappear once its
     * holder is no longer referenced.
     */
    private final WeakHashMap<RecyclerView.ViewHolder, Job> bindJobs = new WeakHashMap<>();

    public MessageListAdapter(ConfigurationUseCase configurationUseCase,
                              DateFormatter scope,
                              MessageContextMenuHandler handler,
                              Context context,
                              Marker navigator,
                              GroupListUseCase domain,
                              ContactListUseCase domainCall,
                              LifecycleCoroutineScope fragmentScope,
                              CanSendToGroupChecker messageFilter) {
        super();
        Checks.checkNotNullParameter("fragmentScope", fragmentScope);
        this.scope = scope;
        this.handler = handler;
        this.context = context;
        this.navigator = navigator;
        this.domain = domain;
        this.domainCall = domainCall;
        this.coroutineScope = fragmentScope;
        this.messageFilter = messageFilter;
        this.lastFocusedId = -1L;
        final Configuration configuration = configurationUseCase.configurationManager
                                                                .getConfiguration();
        this.userId = configuration != null ? Integer.valueOf(configuration.userId) : null;
        this.lastState = new ContextItem(-1, null);
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        ChatMessageMetaData message = this.getItemAt(position);
        // Out-of-range positions give -1.
        return message != null ? message.getMid() : -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        ChatMessageMetaData message = this.getItemAt(position);
        Integer senderId = message != null ? Integer.valueOf(message.getSenderUid()) : null;
        // Own messages are type 1 and all others type 2. With userId 12, sender 12 gives 1 and
        // sender 30 gives 2. With a null userId a real message gives 2, while an out-of-range
        // position puts null on both sides and so gives 1.
        return !Checks.areEqual(senderId, this.userId) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessageMetaData message = this.getItemAt(position);
        if (message != null) {
            long contextId = message.getCxtInfo().lastUpdated;
            Number validContextId = contextId;
            // A lastUpdated of -1 counts as no valid context id. In that case no update coroutine
            // starts and a warning is logged.
            if (contextId == -1L) {
                validContextId = null;
            }

            if (validContextId != null) {
                long longValue = validContextId.longValue();
                Function2<CoroutineScope, Continuation<? super Unit>, Object> task = (scope, continuation) -> {
                    // The job registers itself from inside the coroutine, so it replaces the
                    // previous one only once it starts running. Cancelling the older job stops it
                    // from updating a holder that has since been bound again.
                    Job job = continuation.getContext().get(Job.Key);
                    Job previous = this.bindJobs.put(holder, job);
                    if (previous != null && previous != job) {
                        previous.cancel((CancellationException) null);
                    }
                    return MessageBindUpdateKt.bindMessageUpdate(this, message,
                            longValue, holder, message, continuation);
                };
                DebugLog.launch(this.coroutineScope, null, null, task, 3);
            } else {
                Debugger.w("MESSLA", "invalid context Id");
            }
        } else {
            Debugger.w("MESSLA", "onBindViewHolder null message type");
        }

        // Listeners are attached even when message is null, and in that case they receive null.
        final var clickHandler = new ClickListenerAdapter(message, 9, this);
        View itemView = holder.itemView;
        itemView.setOnClickListener(clickHandler);
        itemView.setOnLongClickListener(new MessageLongClickListener(this, message, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter("parent", parent);
        var inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                var detailBinding = (ItemDetailBinding) DataBindingUtil.inflate(inflater, R.layout.message_list_row_send, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", detailBinding);

                // Both holder kinds receive the adapter's items list, the formatter, userId, the
                // context menu handler and the domain use cases. Only the argument order differs.
                holder = (RecyclerView.ViewHolder) (new MessageDetailHolder(detailBinding,
                        this.scope,
                        this.userId,
                        this.items,
                        this.context,
                        this.handler,
                        this.domain,
                        this.domainCall));
                break;

            case 2:

                var gridBinding = (ItemGridBinding) DataBindingUtil.inflate(inflater, R.layout.message_list_row_rx, parent, false);
                Checks.checkNotNullExpressionValue("inflate(...)", gridBinding);

                holder = (RecyclerView.ViewHolder) (new MessageGridHolder(gridBinding,
                        this.scope,
                        this.userId,
                        this.handler,
                        this.items,
                        this.domain,
                        this.domainCall,
                        this.context));
                break;

            default:
                // getItemViewType returns only 1 or 2, so that method never leads here.
                throw new IllegalArgumentException(this.context.getResources()
                                                               .getString(R.string.invalid_view_type));
        }

        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Requesting focus again on attach keeps the selected message focused after it scrolls out
        // of view and back in.
        final boolean isGrid = holder instanceof MessageGridHolder;
        final View itemView = holder.itemView;
        if (isGrid) {
            if (this.lastFocusedId == ((MessageGridHolder) holder).messageId) {
                itemView.requestFocus();
            }
        } else if (holder instanceof MessageDetailHolder && this.lastFocusedId == ((MessageDetailHolder) holder).messageId) {
            itemView.requestFocus();
        }
    }

    @Override
    public final void setSelectedId(long id) {
        this.lastFocusedId = id;

        // The id is stored before the delegate check, so focus restoration still works when no
        // delegate is set.
        if (this.delegate != null) {
            this.delegate.setSelectedId(id);
        }
    }

    /** The conversation threads, handed to the adapter as its navigator (the fragment's convThreadUsc). */
    public final com.milalia.eptt.android.domain.ConversationThreadUseCaseImpl getThreadUseCase() {
        return (com.milalia.eptt.android.domain.ConversationThreadUseCaseImpl) (Object) this.navigator;
    }

    /**
     * Linear scan that returns the first index whose mid matches the given id, or -1 when none
     * does.
     */
    public final int indexOfId(long id) {
        int index = 0;
        for (Object item : this.items) {
            if (((ChatMessageMetaData) item).getMid() == id) {
                return index;
            }

            index++;
        }

        return -1;
    }

    /**
     * The bounds check keeps getItemId, getItemViewType and onBindViewHolder from throwing on
     * stale positions.
     */
    public final ChatMessageMetaData getItemAt(int position) {
        var list = items;
        return position >= 0 && position < list.size() ? (ChatMessageMetaData) list.get(position) : null;
    }
}
