// Stand-in for the CTID identity SDK (cn.anicert.lib_identify.identification): CtidAuthService.
// There is no secure element or vendor algorithm here. Every String it returns is Base64 (NO_WRAP)
// of UTF-8 JSON of the call's inputs, the format the replacement server reads:
//   getAuthCodeData(r)      {"randomNumber":r}
//   getAuthIDCardData(r, d) {"randomNumber":r,"type":d.type,"data":<text, or Base64 of the bytes>}
//   getApplyData(d)         {"type":d.type,"organizeId":..,"appId":..}
//   getAuthQRCodeData(r, q) {"randomNumber":r,"qrContent":..}
//   getReqQRCodeData(r, d)  {"randomNumber":r,"ctidInfo":<Base64 of the bytes>}
// getCtidNum reads ctidInfo bytes as UTF-8 JSON {"ctidNum":..,"validDate":..}.
package cn.anicert.lib_identify.identification;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.anicert.lib_identify.third.CtidNum;
import cn.anicert.lib_identify.third.Result;

public class CtidAuthService implements IctidAuthService {

    public CtidAuthService(Context context) {
    }

    @Override
    public Result<String> getAuthCodeData(String randomNumber) {
        return encode(new Object[]{"randomNumber", randomNumber});
    }

    @Override
    public Result<String> getAuthIDCardData(String randomNumber, IdCardData data) {
        String text = data.text != null ? data.text : Base64.encodeToString(data.bytes, Base64.NO_WRAP);
        return encode(new Object[]{"randomNumber", randomNumber, "type", data.type, "data", text});
    }

    @Override
    public Result<String> getApplyData(ApplyData data) {
        return encode(new Object[]{"type", data.type, "organizeId", data.organizeId, "appId", data.appId});
    }

    @Override
    public Result<String> getAuthQRCodeData(String randomNumber, QRCodeData data) {
        return encode(new Object[]{"randomNumber", randomNumber, "qrContent", data.qrContent});
    }

    @Override
    public Result<String> getReqQRCodeData(String randomNumber, ReqCodeData data) {
        String ctidInfo = Base64.encodeToString(data.ctidInfo, Base64.NO_WRAP);
        return encode(new Object[]{"randomNumber", randomNumber, "ctidInfo", ctidInfo});
    }

    public static Result<CtidNum> getCtidNum(byte[] ctidInfo) {
        try {
            JSONObject json = new JSONObject(new String(ctidInfo, StandardCharsets.UTF_8));
            return new Result<>(0, "success", new CtidNum(json.getString("ctidNum"), json.getString("validDate")));
        } catch (JSONException e) {
            return new Result<>(1, e.getMessage(), null);
        }
    }

    /** Name/value pairs to Base64 of their JSON; a null value is a JSON null. */
    private static Result<String> encode(Object[] pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (JSONException e) {
            return new Result<>(1, e.getMessage(), null);
        }
        byte[] utf8 = json.toString().getBytes(StandardCharsets.UTF_8);
        return new Result<>(0, "success", Base64.encodeToString(utf8, Base64.NO_WRAP));
    }
}
