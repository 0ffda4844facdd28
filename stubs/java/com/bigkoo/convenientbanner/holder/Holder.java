// A small replacement of the ConvenientBanner library (not served by any registry), written from
// the app's calls: one holder per banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the page's view; called once per page. */
    View createView(Context context);

    /** Fills the view made by createView with the data of that page. */
    void UpdateUI(Context context, int position, T data);
}
