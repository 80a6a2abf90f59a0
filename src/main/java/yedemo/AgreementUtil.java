/*
 * Builds each request body with fastjson from the request beans and converts it to an org.json
 * object. It posts that through NetworkClient to the stored service-server address plus the path.
 * Every request names the same two documents with country "CN". Answers are parsed in callbacks
 * and become messages on the caller's Handler. With no server configured nothing is sent, and no
 * callback or message follows.
 */
package yedemo;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.AgreementInfo;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.AgreementRecordReqBean;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.AgreementSignReqBean;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.AgreementVersionReqBean;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.SignatureInfo;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.VersionInfo;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.UserSignatureStatus;
import com.huawei.lifeservice.basefunction.controller.agreement.bean.VersionRes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The user agreement (type 2) and privacy statement (type 10) of the legacy home page on the
 * agreement server (paths under the service server's address): their latest versions (message 11
 * with a {@link VersionRes}), whether the signed-in user must sign again (message 12 when so), and
 * the user's answer. A request that gets no answer sends nothing.
 */
public final class AgreementUtil {
    public static final int MSG_VERSIONS = 11;

    public static final int MSG_NEED_SIGN = 12;

    static final int TYPE_PROTOCOL = 2;

    static final int TYPE_PRIVACY = 10;

    private static final String TAG = "AgreementUtil";

    private AgreementUtil() {
    }

    public static void queryAgreementVersion(Handler handler) {
        AgreementVersionReqBean request = new AgreementVersionReqBean(agreements());
        post("agreement/version", JSON.toJSONString(request), response -> {
            JSONArray infos = response.optJSONArray("versionInfo");
            // An answer without a "versionInfo" array sends no message.
            if (infos == null) {
                return;
            }
            VersionRes versionRes = new VersionRes();
            // Entries of other types are skipped, and a type absent from the answer is never set
            // on the VersionRes.
            for (int i = 0; i < infos.length(); i++) {
                // Each entry is re-parsed from its JSON text; one that fastjson turns into null is
                // skipped.
                VersionInfo info = JSON.parseObject(infos.optString(i), VersionInfo.class);
                if (info == null) {
                    continue;
                }
                if (info.getAgrType() == TYPE_PROTOCOL) {
                    versionRes.setProtocolVersion(info.getLatestVersion());
                } else if (info.getAgrType() == TYPE_PRIVACY) {
                    versionRes.setPrivacyVersion(info.getLatestVersion());
                }
            }
            Message message = handler.obtainMessage(MSG_VERSIONS, versionRes);
            handler.sendMessage(message);
        });
    }

    public static void querySignRecord(Handler handler) {
        AgreementRecordReqBean request = new AgreementRecordReqBean(agreements());
        post("agreement/record", JSON.toJSONString(request), response -> {
            JSONArray infos = response.optJSONArray("signInfo");
            if (infos == null) {
                return;
            }
            // One entry that needs a signature is enough: message 12 is sent once and the loop
            // stops. With none, nothing is sent.
            for (int i = 0; i < infos.length(); i++) {
                UserSignatureStatus status = JSON.parseObject(infos.optString(i), UserSignatureStatus.class);
                if (status != null && status.isNeedSign()) {
                    handler.sendEmptyMessage(MSG_NEED_SIGN);
                    return;
                }
            }
        });
    }

    /**
     * Sends the user's answer to both documents.
     */
    public static void signAgreement(Handler handler, boolean agree) {
        ArrayList<SignatureInfo> signs = new ArrayList<>();
        for (int type : new int[] {TYPE_PROTOCOL, TYPE_PRIVACY}) {
            SignatureInfo sign = new SignatureInfo();
            sign.setAgrType(type);
            sign.setCountry("CN");
            // The language is the full default locale tag, e.g. "zh-CN", while the country stays
            // fixed.
            sign.setLanguage(Locale.getDefault().toLanguageTag());
            sign.setIsAgree(agree);
            signs.add(sign);
        }
        // The answer's content is not read; only the agreed flag is logged.
        post("agreement/sign", JSON.toJSONString(new AgreementSignReqBean(signs)),
            response -> Logger.info(TAG, "agreement signed: " + agree));
    }

    private static ArrayList<AgreementInfo> agreements() {
        ArrayList<AgreementInfo> list = new ArrayList<>();
        for (int type : new int[] {TYPE_PROTOCOL, TYPE_PRIVACY}) {
            AgreementInfo info = new AgreementInfo();
            info.setAgrType(type);
            info.setCountry("CN");
            list.add(info);
        }
        return list;
    }

    private static void post(String path, String body, NetworkClient.ResponseListener listener) {
        String base = PreferenceStore.getString(ServiceServer.KEY_SERVER_URL, "");
        if (base.isEmpty()) {
            Logger.info(TAG, "no service server configured");
            return;
        }
        JSONObject json;
        // A body that is not valid JSON does not stop the request; it is posted with a null body.
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = null;
        }
        // A slash is added only when the base lacks one: base "s/" or "s" with path
        // "agreement/sign" both give "s/agreement/sign".
        NetworkClient.getInstance().post(base.endsWith("/") ? base + path : base + "/" + path, json, listener,
            code -> Logger.info(TAG, "agreement server gave no answer: " + code), TAG);
    }
}
