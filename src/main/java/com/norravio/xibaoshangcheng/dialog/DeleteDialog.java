package com.norravio.xibaoshangcheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.R;

/**
 * Asks to confirm a deletion: a caption, a message, a negative and a coloured positive button.
 * Each button hands the dialog to its listener, which dismisses it.
 */
public class DeleteDialog extends Dialog {

    public interface OnStatusListener {
        void OnStatus(Dialog dialog);
    }

    public DeleteDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_delete);
    }

    public DeleteDialog setCaption(String caption) {
        ((TextView) findViewById(R.id.delete_caption_tv)).setText(caption);
        return this;
    }

    public DeleteDialog setMessage(String message) {
        ((TextView) findViewById(R.id.delete_message_tv)).setText(message);
        return this;
    }

    public DeleteDialog setNegativeButton(String text, OnStatusListener listener) {
        setButton(R.id.delete_negative_tv, text, listener);
        return this;
    }

    /** textColor and backgroundColor are colour resources. */
    public DeleteDialog setPositiveButton(String text, int textColor, int backgroundColor, OnStatusListener listener) {
        TextView button = setButton(R.id.delete_positive_tv, text, listener);
        button.setTextColor(getContext().getResources().getColor(textColor));
        button.setBackgroundColor(getContext().getResources().getColor(backgroundColor));
        return this;
    }

    private TextView setButton(int id, String text, OnStatusListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(v -> listener.OnStatus(this));
        return button;
    }
}
