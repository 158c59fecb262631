/*
 * Turns the update server's JSON reply into an UpdateEntity for the XUpdate library. Only a status
 * of 0 is accepted; the data object's versionCode is compared with the installed app's version
 * code, and updateStatus decides between an optional and a forced update. Any other status yields
 * null.
 */
package com.rendavan.xupdate;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 自定义更新数据解析
 */
public class CustomUpdateParser implements IUpdateParser {

    private Context uContext;

    public CustomUpdateParser(Context context) {
        uContext = context;
    }

    @Override
    public UpdateEntity parseJson(String json) {
        JSONObject parse = (JSONObject) JSON.parse(json);
        // Throws NumberFormatException if status is missing or is not an integer string.
        int status = Integer.parseInt(parse.getString("status"));
        if (status == 0) {
            JSONObject data = parse.getJSONObject("data");
            int localVersionCode = UpdateUtils.getVersionCode(uContext);
            int serverVersionCode = data.getIntValue("versionCode");

            boolean hasUpdate = false;
            boolean isforce = false;
            int updateStatus = data.getIntValue("updateStatus");
            // Example: with updateStatus 1, server 12 and local 10, the update is optional;
            // updateStatus 2 also forces it; an equal or lower server code gives no update
            // whatever updateStatus is.
            if (updateStatus > 0 && (serverVersionCode > localVersionCode)) {
                hasUpdate = true;
            }
            if (updateStatus > 1 && (serverVersionCode > localVersionCode)) {
                isforce = true;
            }
            String version_name = data.getString("versionName");
            String updateLog = data.getString("modifyContent");
            String url = data.getString("downloadUrl");
            return new UpdateEntity()
                    .setHasUpdate(hasUpdate)
                    .setForce(isforce)
                    .setVersionCode(serverVersionCode)
                    .setVersionName(version_name)
                    .setUpdateContent(updateLog)
                    .setDownloadUrl(url)
                    .setSize(48 * 1024);
        }
        return null;
    }
}
