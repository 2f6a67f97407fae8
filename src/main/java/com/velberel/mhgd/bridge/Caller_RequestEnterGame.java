/*
 * Sends Unity's role data to the SDK as the enterGame event.
 */
package com.velberel.mhgd.bridge;

import com.velberel.mhgd.bridge.caller.Caller_RoleReportBase;

public class Caller_RequestEnterGame extends Caller_RoleReportBase {
    public Caller_RequestEnterGame() {
        super("enterGame");
    }
}
