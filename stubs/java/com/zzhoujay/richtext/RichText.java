// A small replacement of the RichText library (not served by any registry), written from the
// app's calls (RichText.from(html).into(textView), RichText.fromHtml(html).into(textView)): hands
// the HTML on to android.text.Html. Images in the HTML are not loaded.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    /** The text is read as HTML. */
    public static RichText from(String source) {
        return new RichText(source);
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    /** Shows the rendered text in textView, with links that open on a tap. */
    public void into(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(source));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
