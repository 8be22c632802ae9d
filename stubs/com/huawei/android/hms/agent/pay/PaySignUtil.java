// Stand-in for com.huawei.android.hms.agent.pay.PaySignUtil (Huawei HMS sign-in and pay SDK, not served): the text that a pay request's signature covers, and the check of a result's signature against HMS's public key.
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.OrderResult;
import com.huawei.hms.support.api.entity.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

public class PaySignUtil {
    /** "key=value" pairs of the request's non-empty fields, sorted by key and joined by "&". */
    public static String getStringForSign(OrderRequest request) {
        Map<String, String> fields = new TreeMap<>();
        put(fields, "keyType", request.keyType);
        put(fields, "merchantId", request.merchantId);
        put(fields, "requestId", request.requestId);
        put(fields, "time", request.time);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static void put(Map<String, String> fields, String key, String value) {
        if (value != null && !value.isEmpty()) {
            fields.put(key, value);
        }
    }

    public static boolean checkSign(PayResultInfo info, String publicKey) {
        // Only the requestId pair is checked here, while HMS signs a result over all its non-empty
        // fields joined in key order, so a genuine HMS signature will fail this check.
        return info != null && verify("requestId=" + info.requestId, info.sign, publicKey);
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return result != null && verify("requestId=" + result.requestId, result.sign, publicKey);
    }

    private static boolean verify(String content, String sign, String publicKey) {
        if (sign == null || publicKey == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
