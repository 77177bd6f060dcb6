// Stand-in for Mango's MultiplexImage: one image for the viewer, as a thumbnail path, an
// optional original path (shown instead when given) and a type (1 = plain picture; all are
// shown alike).
package com.jelly.mango;

public class MultiplexImage {
    private final String tPath;
    private final String oPath;

    public MultiplexImage(String tPath, String oPath, int type) {
        this.tPath = tPath;
        this.oPath = oPath;
    }

    /** The path to show: the original when given, else the thumbnail. */
    String shownPath() {
        return oPath != null ? oPath : tPath;
    }
}
