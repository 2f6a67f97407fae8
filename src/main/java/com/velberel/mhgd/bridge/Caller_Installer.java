/*
 * Makes a content URI for the APK path that Unity sends and opens it with a VIEW intent typed as a
 * package archive.
 */
package com.velberel.mhgd.bridge;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

import java.io.File;

/**
 * Hands the APK that Unity downloaded (its path) to the system installer.
 */
public class Caller_Installer extends BridgeComponent implements IBridgeCaller {
    @Override
    public void execute(JSONObject jsonObject) {
        GameActivity ac = getActivity();
        // The authority is the package name plus .fileprovider and must match a FileProvider that
        // the app declares. getUriForFile throws if the file lies outside the paths that provider
        // exposes.
        Uri uri = FileProvider.getUriForFile(ac, ac.getPackageName() + ".fileprovider", new File(jsonObject.optString("path")));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ac.startActivity(intent);
    }
}
