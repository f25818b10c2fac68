// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): the message list. Text is shown
// as text, custom messages are drawn by the app's IOnCustomMessageDrawListener. Positions handed to the listener
// count a header row first, as TUIKit's list does (row index + 1).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView holding one row view per message, all built at once, where TUIKit's message list is
 * a RecyclerView that recycles rows through an adapter.
 */
public class MessageLayout extends ScrollView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onItemClick(View view, int position, MessageInfo messageInfo);
    }

    private final LinearLayout list;
    private final List<MessageInfo> messages = new ArrayList<>();
    private int avatarRadius;
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        setMessages(new ArrayList<>(messages));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        setMessages(new ArrayList<>(messages));
    }

    public void setMessages(List<MessageInfo> infos) {
        messages.clear();
        list.removeAllViews();
        for (MessageInfo info : infos) {
            addMessage(info);
        }
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        list.addView(new MessageRow(getContext(), info));
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }

    /**
     * Menu over the message at index (a row index, without the header): copy for text, delete for any.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        if (messageInfo.getTIMMessage().getElement(0) instanceof TIMTextElem) {
            popupMenu.getMenu().add(0, 1, 0, "复制");
        }
        popupMenu.getMenu().add(0, 2, 1, "删除");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ((TIMTextElem) messageInfo.getTIMMessage().getElement(0)).getText()));
                } else if (index >= 0 && index < messages.size()) {
                    messages.get(index).getTIMMessage().remove();
                    messages.remove(index);
                    list.removeViewAt(index);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * One row: avatar and bubble, the own messages on the right.
     */
    private class MessageRow extends LinearLayout implements ICustomMessageViewGroup {
        private final LinearLayout content;

        MessageRow(Context context, final MessageInfo info) {
            super(context);
            setOrientation(HORIZONTAL);
            setPadding(16, 8, 16, 8);
            setGravity(info.isSelf() ? Gravity.END : Gravity.START);

            TextView avatar = new TextView(context);
            // The avatar is the sender's first letter on a coloured shape, not a loaded picture as
            // in TUIKit; an empty sender shows "?".
            String sender = info.getTIMMessage().getSender();
            avatar.setText(sender.isEmpty() ? "?" : sender.substring(0, 1));
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            GradientDrawable round = new GradientDrawable();
            round.setColor(info.isSelf() ? Color.parseColor("#FF3A3F") : Color.parseColor("#0888FF"));
            round.setCornerRadius(avatarRadius);
            avatar.setBackground(round);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUserIconClick(v, messages.indexOf(info) + 1, info);
                    }
                }
            });

            content = new LinearLayout(context);
            content.setPadding(24, 12, 24, 12);
            content.setBackgroundColor(info.isSelf() ? Color.parseColor("#9EEA6A") : Color.parseColor("#EEEEEE"));
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, messages.indexOf(info) + 1, info);
                    }
                }
            });
            content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(v, messages.indexOf(info) + 1, info);
                    }
                    return true;
                }
            });

            if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                TextView text = new TextView(context);
                text.setText(((TIMTextElem) info.getTIMMessage().getElement(0)).getText());
                content.addView(text);
            } else if (onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(this, info);
            } else {
                TextView text = new TextView(context);
                text.setText("[自定义消息]");
                content.addView(text);
            }

            LayoutParams avatarParams = new LayoutParams(96, 96);
            LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(16, 0, 16, 0);
            if (info.isSelf()) {
                addView(content, contentParams);
                addView(avatar, avatarParams);
            } else {
                addView(avatar, avatarParams);
                addView(content, contentParams);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }
}
