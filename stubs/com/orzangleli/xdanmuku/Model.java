// Stand-in for XDanmuku (com.orzangleli.xdanmuku, not served by Maven Central): one danmaku item; type picks the
// adapter's view kind.
package com.orzangleli.xdanmuku;

public class Model {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
