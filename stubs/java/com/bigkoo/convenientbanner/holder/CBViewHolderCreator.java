// A small replacement of the ConvenientBanner library (not served by any registry), written from
// the app's calls: makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
