/*
 * Builds a two-button dialog in two steps: Builder collects the title, text, button labels and
 * listeners, and build creates the dialog and then fills its views. The dialog inflates its layout
 * in the private constructor. Because that constructor is private, Builder is the only way to get
 * one, and nothing reaches the views until build runs. Each button tap calls its listener with the
 * dialog itself, leaving dismissal to the listener.
 */
package com.norravio.xibaoshangcheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.R;

/**
 * A title, a text and two buttons. Each button hands the dialog to its listener, which dismisses it.
 */
public class GeneralDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * Uses the CustomDialog style. The setContentView here must come before build looks up the
     * title, text and button views.
     */
    private GeneralDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_general);
    }

    private void setButton(int id, String text, OnButtonClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        // Passes this dialog, not the tapped view, so the listener can dismiss it.
        button.setOnClickListener(v -> listener.onClick(this));
    }

    public static class Builder {
        private final Context context;
        private String titleText;
        private String contentText;
        private String positiveText;
        private String negativeText;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values, so one Builder can build
         * several dialogs.
         */
        public GeneralDialog build() {
            GeneralDialog dialog = new GeneralDialog(context);
            ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(titleText);
            ((TextView) dialog.findViewById(R.id.dialog_content_tv)).setText(contentText);
            dialog.setButton(R.id.dialog_positive_tv, positiveText, positiveListener);
            dialog.setButton(R.id.dialog_negative_tv, negativeText, negativeListener);
            return dialog;
        }
    }
}
