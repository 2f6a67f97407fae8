package com.io.link;

/** Stand-in for the patch library: there is no patch system here. */
public class BurstLink {
    /** The installed patch's version, 0 with none installed. */
    public static int getPatchVer() {
        return 0;
    }
}
