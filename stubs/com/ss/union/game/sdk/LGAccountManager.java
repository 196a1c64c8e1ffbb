package com.ss.union.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.customerSystem.callback.FindUnReadMessageCountCallback;

import java.util.UUID;

/**
 * Stand-in for the LG SDK's account and customer services. Sign-in is the device's local account,
 * with a fresh token each time; both sign-ins fail before init.
 */
public class LGAccountManager {
    private static final AccountService accountService = new AccountService();
    private static final CustomerSystemService customerSystemService = new CustomerSystemService();

    public static AccountService getAccountService() {
        return accountService;
    }

    public static CustomerSystemService getCustomerSystemService() {
        return customerSystemService;
    }

    public static class AccountService {
        public static final int TYPE_LOGIN = 1;
        public static final int TYPE_SWITCH = 3;
        private ILoginBoxPopCallBack loginBoxPopCallBack;
        private LGGlobalLoginCallback globalLoginCallback;

        public void registerLoginBoxPopCallBack(ILoginBoxPopCallBack callBack) {
            loginBoxPopCallBack = callBack;
        }

        public void setGlobalLoginCallback(LGGlobalLoginCallback callback) {
            globalLoginCallback = callback;
        }

        public void loginNormal(Activity activity) {
            signIn(TYPE_LOGIN);
        }

        public void switchAccount(Activity activity) {
            signIn(TYPE_SWITCH);
        }

        /**
         * In this stub a sign-in never shows a login screen or contacts a server: the open id is
         * created once and kept in local preferences, and each call returns a new random token.
         * The LG SDK gets both from its account service after the user signs in.
         */
        private void signIn(int type) {
            if (globalLoginCallback == null) {
                return; // nobody to tell: init never succeeded
            }
            Context context = LGSDKCore.getInitedContext();
            if (context == null) {
                globalLoginCallback.onFail(new LGSDKResult(LGSDKCore.ERROR_NOT_INIT, "sdk not initialized"), type);
                return;
            }
            if (loginBoxPopCallBack != null) {
                loginBoxPopCallBack.onPreparePop();
            }
            SharedPreferences account = context.getSharedPreferences("lg_account", Context.MODE_PRIVATE);
            String openId = account.getString("open_id", null);
            if (openId == null) {
                openId = UUID.randomUUID().toString();
                account.edit().putString("open_id", openId).apply();
            }
            globalLoginCallback.onSuccess(new User(openId, UUID.randomUUID().toString()), type);
        }
    }

    /** No customer service messages arrive here, so the unread count stays 0. */
    public static class CustomerSystemService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int intervalSecond;
        private int unreadCount;

        public void setPollingUnreadMessageIntervalSecond(int second) {
            intervalSecond = second;
        }

        public void startPollingUnreadMessageCount(final FindUnReadMessageCountCallback callback) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUnreadMessageResult(unreadCount);
                    handler.postDelayed(this, intervalSecond * 1000L);
                }
            });
        }
    }
}
