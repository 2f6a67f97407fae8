/*
 * Sends Unity's role data to the SDK as the createRole event.
 */
package com.velberel.mhgd.bridge;

import com.velberel.mhgd.bridge.caller.Caller_RoleReportBase;

public class Caller_RequestCreateRole extends Caller_RoleReportBase {
    public Caller_RequestCreateRole() {
        super("createRole");
    }
}
