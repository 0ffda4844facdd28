// A small replacement of the ConvenientBanner library (not served by any registry), written from
// the app's calls: a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
