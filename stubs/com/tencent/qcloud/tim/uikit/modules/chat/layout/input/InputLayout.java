// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): the input bar (text box and
// send) with the fork's "more" row (gift, video call). With the fork's MyChatInputHandler set, send hands the
// text box to it; without, the text goes to the MessageHandler.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Only a text box, a send button and the gift and video-call row are built; TUIKit's voice, emoji
 * and more buttons are absent here.
 */
public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface MyChatInputHandler {
        void clickgift();

        void clickViewLine();

        void sendInputText(EditText etInput);
    }

    private final EditText mTextInput;
    private final LinearLayout mMoreLayout;
    private MessageHandler mMessageHandler;
    private MyChatInputHandler mChatInputHandler;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout inputRow = new LinearLayout(context);
        mTextInput = new EditText(context);
        mTextInput.setHint("请输入消息");
        inputRow.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                if (mChatInputHandler != null) {
                    mChatInputHandler.sendInputText(mTextInput);
                } else if (mMessageHandler != null) {
                    mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                }
                mTextInput.setText("");
            }
        });
        inputRow.addView(send);
        addView(inputRow);

        mMoreLayout = new LinearLayout(context);
        // The row stays hidden until showInputMoreLayout; with no more button in this stub,
        // nothing toggles it or hides it again.
        mMoreLayout.setVisibility(GONE);
        Button gift = new Button(context);
        gift.setText("礼物");
        gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatInputHandler != null) {
                    mChatInputHandler.clickgift();
                }
            }
        });
        mMoreLayout.addView(gift);
        Button videoCall = new Button(context);
        videoCall.setText("视频通话");
        videoCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatInputHandler != null) {
                    mChatInputHandler.clickViewLine();
                }
            }
        });
        mMoreLayout.addView(videoCall);
        addView(mMoreLayout);
    }

    // This stand-in has no file, video-record, capture or photo actions, so the four disable calls have
    // nothing to hide.
    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void showInputMoreLayout() {
        mMoreLayout.setVisibility(VISIBLE);
    }

    public void setOnMyChatInputHandler(MyChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    public MessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }
}
