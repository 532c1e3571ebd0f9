/*
 * Parses an authorization result map into status, result code and auth code. A null map leaves all
 * three fields null. An empty result string sets only resultStatus.
 */
package payment;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map AuthTask.authV2 returns: resultStatus and result, where result is
 * "success=true&auth_code=...&result_code=200&..." (values in quotes unless removeBrackets strips them).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, result success=true&auth_code="A1"&result_code="200" with removeBrackets
        // true gives authCode A1 and resultCode 200.
        for (String pair : result.split("&")) {
            // Only the first '=' splits a pair, so any later '=' stays inside the value. A pair
            // with no '=' is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // The length check keeps a lone quote character from being stripped, because
            // substring(1, 0) would throw.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys are matched by prefix. If a key occurs more than once, the last value wins.
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
