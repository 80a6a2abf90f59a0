// Stand-in for the HBM (service-account) kit inside HMS Core (see HmsCore). It answers the kit
// interfaces that the app's HBM SDK calls for service accounts: connect and init (the kit is there),
// the user's agreement to service accounts (state, enable), the kit's own pages (the intent that opens
// the page of an HbmIntent's action, which lives in HMS Core; a service notice's button opens its
// link), the followed accounts (the list,
// follow and unfollow) and the messages of the followed accounts (the service notices). The
// agreement, the follows and the notices belong to the signed-in HUAWEI ID and are kept by the
// service-account server, which the setting hbm.server.url names (the local server sets it); the kit sends it the user's id and the request and hands its answer on. Answers are the kit's
// JSON (code 0 for success, content), as the SDK's call classes parse them.
package hmscore;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class HbmKit {
    /** The name under which the HBM SDK's client (HbmClientImpl) calls the kit. */
    static final String API_NAME = "HuaweiHbm.API";

    /** HMS Core's package, which holds the kit's pages. */
    private static final String PACKAGE = "com.huawei.hwid";

    private static final String START_ACTIVITY = "hbm.startActivity";

    private static final String BUTTON_CLICK = "message_btn_click";

    private static final List<String> SERVED = Arrays.asList("hbm.agreement", "hbm.relation", "hbm.message");

    private HbmKit() {
    }

    static boolean answers(String uri) {
        return "hbm.connect".equals(uri) || "hbm.init".equals(uri) || START_ACTIVITY.equals(uri)
            || SERVED.contains(uri);
    }

    /** The intent that opens the page that a call asks for: an HBM page, or a notice button's link; else null. */
    static Intent intent(String uri, String requestJson) {
        JSONObject request = JSONObject.parseObject(requestJson);
        JSONObject params = request.getJSONObject("params") == null ? new JSONObject() : request.getJSONObject("params");
        if (START_ACTIVITY.equals(uri)) {
            Intent page = new Intent(request.getString("action")).setPackage(PACKAGE);
            for (String key : params.keySet()) {
                page.putExtra(key, params.getString(key));
            }
            return page;
        }
        JSONObject button = params.getJSONObject("button");
        if (BUTTON_CLICK.equals(request.getString("type")) && button != null && button.getString("url") != null) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(button.getString("url")));
        }
        return null;
    }

    static String answer(String uri, String requestJson) {
        JSONObject answer;
        if (SERVED.contains(uri) && !BUTTON_CLICK.equals(JSONObject.parseObject(requestJson).getString("type"))) {
            answer = askServer(uri.substring("hbm.".length()), requestJson);
        } else {
            answer = new JSONObject();
            answer.put("code", 0);
        }
        answer.put("pid", Process.myPid());
        return answer.toJSONString();
    }

    /** The server's answer for the signed-in user, or a failure when there is no server to ask. */
    private static JSONObject askServer(String name, String requestJson) {
        String base = System.getProperty("hbm.server.url", "");
        Task<AuthHuaweiId> signIn = new HuaweiIdAuthService(null).silentSignIn();
        AuthHuaweiId user = signIn.isSuccessful() ? signIn.getResult() : null;
        if (base.isEmpty() || user == null) {
            return failure("service-account server not reachable");
        }
        JSONObject body = new JSONObject();
        body.put("account", user.getUid());
        body.put("lang", Locale.getDefault().getLanguage());
        body.put("request", JSONObject.parseObject(requestJson));
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(base + "/" + name).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return failure("service-account server not reachable: " + e.getMessage());
        }
    }

    private static JSONObject failure(String reason) {
        JSONObject answer = new JSONObject();
        answer.put("code", -1);
        answer.put("reason", reason);
        return answer;
    }
}
