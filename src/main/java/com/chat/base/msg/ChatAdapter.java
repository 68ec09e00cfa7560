/*
 * Drives the chat RecyclerView: rows are the ChatMessageItem entries in data, and view types are
 * message types. Each row is filled by the WKChatBaseProvider registered for its type, looked up
 * at bind time. The direction comes from comparing fromUID with the signed-in uid. The provider
 * builds and binds fresh content inside the row's FrameLayout on every bind.
 */
package com.chat.base.msg;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.config.UserSession;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;

import java.util.ArrayList;
import java.util.List;

import app.chat.view.UserCardProvider;
import message.ChatMessageItem;

/** The chat message list: each message is shown by the provider registered for its type. */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.CellHolder> {
    /**
     * Keyed by getMsgType, so registering a second provider for the same type replaces the first.
     */
    private final SparseArray<WKChatBaseProvider> providers = new SparseArray<>();
    private final List<ChatMessageItem> data = new ArrayList<>();

    public ChatAdapter() {
        // The user-card provider is present from construction, so card messages show without any
        // further registration.
        addItemProvider(new UserCardProvider());
    }

    public void addItemProvider(WKChatBaseProvider provider) {
        providers.put(provider.getMsgType(), provider);
    }

    public List<ChatMessageItem> getData() {
        // Returns the live list, not a copy. Callers change it directly and must notify the
        // adapter themselves.
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the message type as the view type keeps recycled rows in per-type pools, though
        // every row shell is the same empty FrameLayout.
        return data.get(position).wkMsg.type;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellHolder(cell);
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        ChatMessageItem item = data.get(position);
        WKChatBaseProvider provider = providers.get(item.wkMsg.type);
        // A type with no registered provider gets no content from this bind.
        if (provider == null) {
            return;
        }
        // SEND only when the sender's uid equals the stored uid. A null fromUID counts as
        // received.
        WKChatIteMsgFromType type = item.wkMsg.fromUID != null
                && item.wkMsg.fromUID.equals(UserSession.getInstance().getUid())
                ? WKChatIteMsgFromType.SEND : WKChatIteMsgFromType.RECEIVED;
        FrameLayout cell = (FrameLayout) holder.itemView;
        // A recycled row still holds the previous message's content, so that content is removed
        // before the new view is added.
        cell.removeAllViews();
        View content = provider.createView(cell, type);
        cell.addView(content);
        // bind runs after addView, so the content is already in the cell when bindContent and
        // bindListeners run.
        provider.bind(position, content, item, type);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** A row that hosts one provider's cell. */
    public static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }
}
