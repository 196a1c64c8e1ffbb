/*
 * Bridges the host SDK's init, login, logout and payment calls to the LG game SDK. init starts the
 * LG core with the activity held by HbSdk. On success it reports initSucc and registers the global
 * login, login-box and anti-addiction callbacks; on failure it shows a blocking dialog that ends
 * the process. Login results arrive through the global callback, which builds the encoded login
 * parameter, records the open id that pay later signs with, and starts unread-message polling and
 * the device real-name check. login, logout and pay read mActivity, so they depend on init having
 * run first.
 */
package com.tordaro.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.customerSystem.callback.FindUnReadMessageCountCallback;
import com.ss.union.game.sdk.pay.LGPayManager;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Tsdk extends SDKAdapter{

    /**
     * Shared singleton; the SDK callbacks reach the adapter through getInstance rather than
     * through a passed reference.
     */
    private static Tsdk instance;
    /**
     * Set by init from HbSdk's current activity, then used for the init-failure toast, normal
     * login and account switching.
     */
    private Activity mActivity;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Tsdk getInstance() {
        if(instance == null) {
            instance = new Tsdk();
        }
        return instance;
    }

    @Override
    public void getParams(SDKParams params) {
        super.getParams(params);
    }

    @Override
    public void init() {
        super.init();
        // mActivity must be assigned before LGSDKCore.init, because the failure callback toasts
        // with it.
        mActivity = HbSdk.getInstance().getActivity();
        // The core gets the application context rather than the activity; its callback decides
        // whether the account callbacks are registered at all.
        LGSDKCore.init(mActivity.getApplicationContext(), new LGSdkInitCallback() {

            @Override
            public void onInitSuccess(String appFlavor, String gameId, String
                    channelId, String subChannelId) {
                Tsdk.getInstance().initSucc();
                Log.e("sdk init success");

                // The account, login-result and anti-addiction callbacks are registered only after
                // a successful init, so a failed init leaves them unset.
                initLGAccountSDK();
            }

            /**
             * @param errno
             *            错误码
             * @param errMsg
             *            错误信息
             */
            @Override
            public void onInitFailed(int errno, String errMsg) {
                Log.e("sdk init failed, code = "+errno + " message = "+errMsg);
                ToastUtils.toastLongShow(mActivity,errMsg);
               // After the toast, the non-cancelable dialog leaves quitting the game as the only
               // way forward.
               showInitFailedDialog();
            }
        });
    }
    /**
     * Builds the dialog on HbSdk's current activity, and back or outside touches cannot dismiss
     * it; its single button finishes that activity, then calls System.exit(0), which ends the
     * whole process.
     */
    private void showInitFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HbSdk.getInstance().getActivity());
        builder.setTitle("系统提示");
        builder.setMessage("初始化失败，请检测联网状态再重新打开游戏");
        builder.setCancelable(false);
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HbSdk.getInstance().getActivity().finish();
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * Holds the open id from the latest type 1 login success; it is written inside the global
     * login callback.
     */
    private String openId;
    /**
     * Null until the real-name check that follows a login reports success; after that it holds the
     * adult flag that check returned.
     */
    public Boolean isAdult;

    private void initLGAccountSDK() {

        // The login-box pop callback is registered with an empty body, so it does nothing.
        LGAccountManager.getAccountService().registerLoginBoxPopCallBack(new ILoginBoxPopCallBack() {
            @Override
            public void onPreparePop() {
               //LoginBox回调弹出
            }
        });

        // A single global callback receives the results of every account operation, and
        // apiLoginType tells them apart: 1 is login, 2 is bind and 3 is account switch.
        LGAccountManager.getAccountService().setGlobalLoginCallback(new LGGlobalLoginCallback() {
            @Override
            public void onSuccess(User user, int apiLoginType) {
                switch (apiLoginType) {
                    case 1://登录成功回调
                        Log.i("login success\n" + user.toJson() + "--apiLoginType = " + apiLoginType);
                       openId=user.open_id;
                        String token =user.token;
                        // getThirdLoginParam returns null if building or encoding the JSON throws,
                        // and that value is passed to onLoginResult as it is.
                        String  loginParam= Tsdk.getInstance().getThirdLoginParam(openId,token);
                        HbSdk.getInstance().onLoginResult(loginParam,true);
                        // HbSdk receives the login parameter before loginSucc is reported to the
                        // base adapter.
                        Tsdk.getInstance().loginSucc();
                        //首页小红点查询
                        pollingCustomerSystemRedNumberSample();

                        //实名认证
                        LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
                            @Override
                            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                                Log.d("isRealNameValid onsuc:" + isRealNameValid +  ".isAdult:"+ isAdult);
                                // The Tsdk.this qualifier is required because the callback
                                // parameter is also named isAdult; without it the assignment would
                                // only write the parameter to itself.
                                Tsdk.this.isAdult = isAdult;

                            }

                            /***
                             * 实名认证失败 游戏无需处理
                             * @param errNo 错误码
                             * @param errMsg 错误信息
                             */
                            @Override
                            public void onFail(int errNo, String errMsg) {
                                Log.d("isRealNameValid onfail:" + errNo + ",:" + errMsg);
                            }
                        });
                        break;
                    case 2://绑定
                        Log.i("bind success" + "\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                    case 3://切换账号
                        Log.i("switch success\n" + user + "--apiLoginType = " + apiLoginType);
                        // A successful account switch is reported as a logout, which matches
                        // logout() starting a switch.
                        Tsdk.getInstance().logoutSucc();
                        break;
                }
            }

            @Override
            public void onFail(LGSDKResult result, int apiLoginType) {
                switch (apiLoginType) {
                    case 1:
                        Log.i("login onFail:" + result.getCode() + ",error Msg: "
                                + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        // Login and switch failures are forwarded to HbSdk, while a bind failure
                        // is only logged.
                        HbSdk.getInstance().onResult(HbSdk.LOGIN_FAIL,"login fail");
                        break;
                    case 2:
                        Log.i("bind onFail:" + result.getCode() + ",error Msg: "
                                + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        break;
                    case 3:
                        Log.i("switch onFail:" + result.getCode() + ",error Msg: "
                                + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        HbSdk.getInstance().onResult(HbSdk.LOGOUT_FAIL,"logout fail");
                        break;
                }
            }
        });

        Log.d("addictionCallback");
        // Whenever the LG SDK triggers anti-addiction, the game closes unconditionally: the
        // activity is finished and the process exits, whatever autoPopup says.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult
                                                       antiAddictionResult) {
                //退出游戏
                Log.d("onTriggerAntiAddiction()："
                        + "exit: " + antiAddictionResult.autoPopup
                        + " | errno : " + antiAddictionResult.getErrNo()
                        + " | errorMsg: " + antiAddictionResult.getErrMsg());
                HbSdk.getInstance().getActivity().finish();
                System.exit(0);
            }

        });
    }

    /**
     * Runs on each successful login. It sets the 180-second interval before starting the polling,
     * and each result is only logged.
     */
    private void pollingCustomerSystemRedNumberSample() {

        //每三分钟轮询一次
        LGAccountManager.getCustomerSystemService()
                .setPollingUnreadMessageIntervalSecond(180);

        LGAccountManager.getCustomerSystemService()
                .startPollingUnreadMessageCount(new FindUnReadMessageCountCallback() {
                    @Override
                    public void onUnreadMessageResult(int unReadMessageCount) {
                        Log.d("polling unReadMessageCount success: " + unReadMessageCount);
                    }

                    @Override
                    public void onFail(int errno, String errMsg) {
                        Log.d("polling unReadMessageCount fail code=" + errno + ",msg=" + errMsg);
                    }

                });
    }

    @Override
    public void login() {
        super.login();
        // Opens the LG normal login flow on mActivity; the outcome comes back through the global
        // login callback, not from this call.
        LGAccountManager.getAccountService().loginNormal(mActivity);
    }

    @Override
    public void logout() {
        super.logout();
        // Logout is carried out as an account switch, and its success arrives as type 3 in the
        // global callback.
        LGAccountManager.getAccountService().switchAccount(mActivity);
    }

    @Override
    public void pay(PayParams params) {
        super.pay(params);
        // The millisecond timestamp and the 600-second validity together mean the payment link
        // expires ten minutes after createTime.
        long createTime = System.currentTimeMillis(); //调用支付的时间戳，单位为毫秒
        int validTime = 60 * 10; //调用支付链接的有效时间，单位为秒
        //用户自身的订单号
        String outOrderNo = params.getOrderID();
        //商品和货币名称
        String productName = params.getProductName();
        //商品价格  注意：单位是分
        String productPrice = params.getPrice()*100 + "";
        //支付成功后回调的URL
        String payNotifyUrl = params.getPayNotifyUrl();
        //商品ID
        String productId = params.getProductId();
        //商品描述
        String productDesc = params.getProductDesc();
        //透传字段
        String returnParam = params.getExtension();
        // The LG pay service builds the signed payload from all of the order fields, using this
        // sign type.
        String signType="MD5";

        // The price above is whole fen, so a price of 6 is signed as "600". mOpenId is null
        // until a login has gone through getThirdLoginParam.
        String payLoad = LGPayManager.getPayService().generateSign(
                mOpenId, outOrderNo, productName, productPrice, payNotifyUrl,
                productId, productDesc, createTime, validTime,
                returnParam, signType);



        Log.i("out_order_payload=" + payLoad);
        // tryPay starts the payment with the signed payload; the result callback has an empty
        // body, so no pay outcome reaches HbSdk from this method.
        LGPayManager.getPayService().tryPay(payLoad, new LGPayCallback() {
            @Override
            public void onPayResult(int resultCode, String payResultString) {
            }
        });
    }

    /**
     * exit and submitExtraData add nothing to the base adapter and only delegate to it.
     */
    @Override
    public void exit() {
        super.exit();
    }

    @Override
    protected void submitExtraData(UserExtraData extraData) {
        super.submitExtraData(extraData);
    }

    /**
     * Captured whenever the login parameter is built, and pay passes it to generateSign.
     */
    private String mOpenId;

    /**
     * Builds a JSON object with uid, session, and the device, agent and site ids from CommonUtils,
     * then serializes it and URL-encodes it as UTF-8. Any exception is printed and null is
     * returned. mOpenId is assigned first, so it keeps the id even when encoding fails.
     */
    public String getThirdLoginParam(String openId,String session){
        mOpenId=openId;
        String  thirdLoginParam = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", openId);
            jsonObject.put("session", session);
            jsonObject.put("uuid", CommonUtils.getDeviceParams(HbSdk.getInstance().getActivity()));
            jsonObject.put("agent_id", CommonUtils.getAgentId(HbSdk.getInstance().getActivity()));
            jsonObject.put("site_id", CommonUtils.getSiteId(HbSdk.getInstance().getActivity()));
            thirdLoginParam = URLEncoder.encode(jsonObject.toString(), "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return thirdLoginParam;
    }
}
