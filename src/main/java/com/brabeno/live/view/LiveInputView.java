/*
 * Chat input bar whose send icon passes the typed text to a registered callback. Making the bar
 * visible focuses the text field and opens the soft keyboard 100 ms later. Sending neither clears
 * nor checks the text; callers use clearContent or setContent for that.
 */
package com.brabeno.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brabeno.videoline.R;

public class LiveInputView extends RelativeLayout implements View.OnClickListener {

    private ImageView iv_send;
    private EditText et_input;

    public LiveInputView(Context context) {
        super(context);
        init(context);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and then added, so the layout's root becomes the single child of
        // this RelativeLayout.
        View view = inflate(context, R.layout.view_live_input, null);
        addView(view);
        iv_send = (ImageView) view.findViewById(R.id.iv_send);
        et_input = (EditText) view.findViewById(R.id.et_input);
        iv_send.setOnClickListener(this);
    }

    public void setContent(String msg) {
        et_input.setText(msg);
    }
    public void clearContent(){
        et_input.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_send :
                clickSend(v);
                break;

        }
    }



    private OnClickCallback onClickCallback;

    public interface OnClickCallback{
        void onClickSendMsg(View v,String content);
    }

    public void setOnClickCallback(OnClickCallback callback){
        this.onClickCallback = callback;
    }


    /**
     * With no callback set, a tap does nothing; otherwise the raw text is passed on, even when
     * empty, and left in the field.
     */
    private void clickSend(View v) {
        if(onClickCallback != null) {
            String str = et_input.getText().toString();
            onClickCallback.onClickSendMsg(v, str);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE triggers the focus request; hiding the bar does not close the keyboard
        // here.
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE){
            // The focus request and keyboard run 100 ms later as a posted task, after the
            // visibility change has been applied.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    KeyboardUtils.showSoftInput(et_input);
                }
            },100);
        }
    }
}
