package com.velberel.mhgd.bridge.interfaces;

import org.json.JSONObject;

/**
 * Answers one request from Unity, with the JSON data that came with it.
 */
public interface IBridgeCaller {
    void execute(JSONObject jsonObject);
}
