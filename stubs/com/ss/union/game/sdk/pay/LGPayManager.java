package com.ss.union.game.sdk.pay;

import android.util.Log;

import com.ss.union.game.sdk.pay.callback.LGPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the LG SDK's pay service. It signs the order with MD5; there is no store here, so
 * every payment answers unpaid.
 */
public class LGPayManager {
    private static final PayService payService = new PayService();

    public static PayService getPayService() {
        return payService;
    }

    public static class PayService {
        public static final int RESULT_UNPAID = -1;

        public String generateSign(String openId, String outOrderNo, String productName, String productPrice,
                                   String payNotifyUrl, String productId, String productDesc, long createTime,
                                   int validTime, String returnParam, String signType) {
            try {
                JSONObject order = new JSONObject().put("open_id", openId).put("out_order_no", outOrderNo)
                        .put("product_name", productName).put("product_price", productPrice)
                        .put("pay_notify_url", payNotifyUrl).put("product_id", productId)
                        .put("product_desc", productDesc).put("create_time", createTime)
                        .put("valid_time", validTime).put("return_param", returnParam).put("sign_type", signType);
                byte[] digest = MessageDigest.getInstance(signType).digest(order.toString().getBytes(StandardCharsets.UTF_8));
                return order.put("sign", String.format("%032x", new BigInteger(1, digest))).toString();
            } catch (JSONException | NoSuchAlgorithmException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * This stub logs the payload and reports unpaid at once. The LG SDK runs a payment flow
         * before it calls back.
         */
        public void tryPay(String payLoad, LGPayCallback callback) {
            Log.i("LGPayManager", "tryPay unpaid: " + payLoad);
            callback.onPayResult(RESULT_UNPAID, "unpaid");
        }
    }
}
