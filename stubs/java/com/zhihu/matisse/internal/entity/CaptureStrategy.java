// A small replacement of the Matisse library (not served by any registry), written from the app's
// calls (new CaptureStrategy(true, authority, "/xibao/cut/")): where a photo taken from the picker
// is saved, and the FileProvider authority that hands it to the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /** True: under the shared Pictures folder; false: under the app's own external Pictures folder. */
    public final boolean isPublic;
    public final String authority;
    /** Sub-folder of that Pictures folder. */
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
