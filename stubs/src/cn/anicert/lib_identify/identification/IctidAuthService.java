// Stand-in for the CTID identity SDK (cn.anicert.lib_identify.identification): the service's
// calls and the data they take.
package cn.anicert.lib_identify.identification;

import cn.anicert.lib_identify.third.Result;

public interface IctidAuthService {

    Result<String> getAuthCodeData(String randomNumber);

    Result<String> getAuthIDCardData(String randomNumber, IdCardData data);

    Result<String> getApplyData(ApplyData data);

    Result<String> getAuthQRCodeData(String randomNumber, QRCodeData data);

    Result<String> getReqQRCodeData(String randomNumber, ReqCodeData data);

    /** ID data: given as bytes or as text. */
    class IdCardData {

        public int type;
        public String tag;
        public String organizeId;
        public String appId;
        final byte[] bytes;
        final String text;

        public IdCardData(int type, String tag, byte[] data, String organizeId, String appId) {
            this(type, tag, data, null, organizeId, appId);
        }

        public IdCardData(int type, String tag, String data, String organizeId, String appId) {
            this(type, tag, null, data, organizeId, appId);
        }

        private IdCardData(int type, String tag, byte[] bytes, String text, String organizeId, String appId) {
            this.type = type;
            this.tag = tag;
            this.bytes = bytes;
            this.text = text;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }

    class ApplyData {

        public int type;
        public String organizeId;
        public String appId;

        public ApplyData(int type, String organizeId, String appId) {
            this.type = type;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }

    class QRCodeData {

        public String qrContent;
        public String organizeId;
        public String appId;

        public QRCodeData(String qrContent, String organizeId, String appId) {
            this.qrContent = qrContent;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }

    class ReqCodeData {

        public byte[] ctidInfo;
        public String organizeId;
        public String appId;

        public ReqCodeData(byte[] ctidInfo, String organizeId, String appId) {
            this.ctidInfo = ctidInfo;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }
}
