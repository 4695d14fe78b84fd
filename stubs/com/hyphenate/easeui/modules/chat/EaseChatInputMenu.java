// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

/**
 * Stand-in for EaseIMKit's chat input menu, built in code: a text box with "+" and "Send"
 * buttons, and below it the extend menu that "+" shows or hides.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final PrimaryMenu primaryMenu;
    private final ExtendMenu extendMenu;

    EaseChatInputMenu(Context context, EaseChatLayout chatLayout) {
        super(context);
        setOrientation(VERTICAL);
        primaryMenu = new PrimaryMenu(context, chatLayout, this);
        extendMenu = new ExtendMenu(context, chatLayout);
        extendMenu.setVisibility(GONE);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }

    /**
     * The text row: typing is reported to the chat fragment, and Send sends the trimmed text.
     */
    public static class PrimaryMenu extends LinearLayout {
        private final EditText editText;

        /**
         * Unlike EaseIMKit's primary menu, which also has voice and emoji buttons, this row holds
         * only the text box, "+" and Send.
         */
        PrimaryMenu(Context context, EaseChatLayout chatLayout, EaseChatInputMenu inputMenu) {
            super(context);
            setOrientation(HORIZONTAL);
            editText = new EditText(context);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    chatLayout.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            Button more = new Button(context);
            more.setText("+");
            more.setOnClickListener(v -> inputMenu.extendMenu.setVisibility(
                    inputMenu.extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
            Button send = new Button(context);
            send.setText("Send");
            send.setOnClickListener(v -> {
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    chatLayout.sendTextMessage(text);
                    editText.setText("");
                }
            });
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public EditText getEditText() {
            return editText;
        }
    }

    /**
     * A row of icon-and-label items; a click goes to the chat fragment with the item's id.
     */
    static class ExtendMenu extends LinearLayout implements IChatExtendMenu {
        private final EaseChatLayout chatLayout;

        ExtendMenu(Context context, EaseChatLayout chatLayout) {
            super(context);
            this.chatLayout = chatLayout;
            setOrientation(HORIZONTAL);
        }

        @Override
        public void clear() {
            removeAllViews();
        }

        @Override
        public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
            TextView item = new TextView(getContext());
            item.setId(itemId);
            item.setText(nameRes);
            item.setGravity(android.view.Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            item.setOnClickListener(v -> chatLayout.onExtendItemClick(v, itemId));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
