/*
 * Runs an Alipay payment for a prepared order string and reports the outcome through
 * OnAlipayCallback. pay wraps PayTask.pay in a runnable handed to JobScheduler. The raw result
 * string is posted as a message to a PayHandler bound to the main looper. That handler parses the
 * string with PayResult, shows a toast and maps the status to onSuccess, onCancel or onFailure.
 * The activity is held weakly, and each pay call builds its own handler.
 */
package com.galdevo.dreamschat.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.galdevo.dreamschat.JobScheduler;
import com.galdevo.dreamschat.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class AliPayApi {

    /**
     * The handler acts only on this message code and ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 0x111;

    /**
     * Held weakly so a pending payment does not keep the activity alive. get() returns null once
     * the activity is collected, and that value goes straight to PayTask.
     */
    private WeakReference<Activity> mContextHolder;
    private OnAlipayCallback mCallback;
    private String orderInfo;

    public AliPayApi(Activity context, String orderInfo, OnAlipayCallback callback) {
        this.orderInfo = orderInfo;
        this.mCallback = callback;
        this.mContextHolder = new WeakReference<>(context);
    }

    public void pay() {
        // Any throwable in this block, including one from PayTask, is printed and swallowed, so no
        // callback fires for that attempt.
        final Runnable payRunnable = () -> {
            try {
                // The handler is bound to the main looper rather than the current thread's.
                // Because of that, every callback runs on the main thread, whichever thread runs
                // this runnable.
                PayHandler handler = new PayHandler(mCallback);
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContextHolder.get());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        };
        JobScheduler.get().serialJob(payRunnable);
    }

    public interface OnAlipayCallback {
        void onSuccess(String orderId);

        void onFailure();

        void onCancel();
    }

    /**
     * Static, so it holds only the callback and not the AliPayApi instance.
     */
    private static final class PayHandler extends Handler {

        private OnAlipayCallback mCallback;

        PayHandler(OnAlipayCallback callback) {
            super(Looper.getMainLooper());
            this.mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // With no callback, the result is dropped before parsing and no toast is
                    // shown.
                    if (mCallback == null) {
                        return;
                    }
                    // onSuccess receives the result field, not the status, in its orderId
                    // parameter.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        mCallback.onSuccess(resultInfo);

                    } else {
                        // 8000 和 6004 视为结果确认中，按成功回调
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                            mCallback.onSuccess(resultInfo);

                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtils.showShort("支付结果确认中");
                            mCallback.onSuccess(resultInfo);

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 例如，6001代表交易过程中用户选择了取消支付操作。
                            ToastUtils.showShort("支付取消");
                            mCallback.onCancel();

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // 例如6002代表网络连接异常错误。
                            ToastUtils.showShort("支付失败，网络异常");
                            mCallback.onFailure();

                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // 例如4000代表订单支付失败。
                            ToastUtils.showShort("支付失败");
                            mCallback.onFailure();

                        } else {
                            // 其它状态值则为支付失败
                            ToastUtils.showShort("支付失败");
                            mCallback.onFailure();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
