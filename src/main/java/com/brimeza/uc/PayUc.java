/*
 * Connects the UC game SDK to the payment-channel interface. start registers one event receiver
 * and then asks for phone-state and storage permissions. The SDK is initialized only from the
 * success path of that permission request, using a stored game id and the screen orientation. pay
 * and exit keep the caller's Handler in fields and hand the work to the SDK. The outcome arrives
 * later as an SDK event, and the receiver reports it on the stored Handler. For setup to go ahead,
 * permission results must be forwarded through onRequestPermissionsResult.
 */
package com.brimeza.uc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.gundam.sdk.shell.even.SDKEventKey;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.brimeza.payInterface.IPayThird;

import com.mt.util.phone.AppInfo;
import oqimr.ccy.PayApi;
import paysdk.common.PermissionCallback;
import paysdk.common.PermissionRequest;
import oqimr.ccy.Logger;
import oqimr.ccy.ThirdPayInfo;

import org.json.JSONObject;

public class PayUc implements IPayThird {
	private static final String PAY_TYPE = "uc";
	private static final String PAY_VERSION = "9.0.0.1_7.5.0.0";

	/**
	 * Set by pay and exit and read later by the event receiver. They are never cleared, so SDK
	 * events always go to the Handler from the most recent call.
	 */
	Handler payHandler, exitHandler;
	private PermissionRequest permissionRequest;
	/**
	 * Product name of the pending order, sent along with the pay result and then set to null. A
	 * second pay before the result arrives overwrites it, so only one order is tracked at a time.
	 */
	String productName;

	@Override
	public boolean isInit() {
		// The SDK counts as usable when its main class can be found on the classpath.
		return PayApi.isClassAvailable("cn.uc.gamesdk.UCGameSdk");
	}

	@Override
	public void initData(Context context) {
	}

	@Override
	public void initDex(Context context) {
	}

	@Override
	public boolean init(Context context, Handler handler) {
		// Nothing is set up here; the real SDK initialization happens in start.
		return true;
	}

	@Override
	public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
		// Each failure path logs the exception and reports failure on the given Handler at once,
		// rather than waiting for an SDK event.
		try {

			productName = info.produceName;
			this.payHandler = handler;
			SDKParams sdkParams = new SDKParams();
			// 游戏名称
			sdkParams.put("app_name", AppInfo.getAppName(activity));

			// 商品名称
			sdkParams.put("product_name", info.produceName);

			// 商品价格
			sdkParams.put("order_amount", info.price);

			// 支付成功后的回调通知地址
			sdkParams.put("notify_url", PayApi.getHttpUrl(activity));

			// 透传自定义参数
			sdkParams.put("attach_info", info.cpParam);

			// cp订单号
			sdkParams.put("cp_order_id", info.orderId);
			// Returns before payment finishes; the result comes later to eventReceiver as
			// ON_PAY_SUCC or ON_PAY_FAILED.
			UCGameSdk.defaultSdk().pay(activity, sdkParams);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Logger.info("pay 传入参数错误异常处理 - Exception: " + e.getMessage() + "\n");
			PayApi.sendFailure(handler, info.produceName);
		} catch (AliNotInitException e) {
			e.printStackTrace();
			Logger.info("pay 未初始化或正在初始化时，异常处理 - Exception: " + e.getMessage() + "\n");
			PayApi.sendFailure(handler, info.produceName);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			Logger.info("pay activity为空，异常处理 - Exception: " + e.getMessage() + "\n");
			PayApi.sendFailure(handler, info.produceName);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("未知  Exception: " + e.getMessage() + "\n");
			PayApi.sendFailure(handler, info.produceName);
		}
	}

	@Override
	public void getOrderDetail(Activity activity, int produceId, Handler handler) {
	}

	/**
	 * Dispatches on the action string from the SDK. Pay and exit outcomes are passed on to the
	 * stored Handlers, while the other events are only logged.
	 */
	private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		@Override
		public void onEvent(String action, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (SDKEventKey.ON_INIT_SUCC.equals(action)) {
				// The flag only changes the log message; no login is triggered here.
				boolean isShowAccount = bundle.getBoolean("logined");
				if (isShowAccount) {
					Logger.info("sdk 初始化成功，接下来弹出登录");
				} else {
					Logger.info("sdk 初始化成功");
				}
			} else if (SDKEventKey.ON_INIT_FAILED.equals(action)) {
				String msg = bundle.getString("msg");
				Logger.info("init failed, msg:" + msg);
				Logger.error("uc初始化失败");
			} else if (SDKEventKey.INIT_UPDATE_CHECK_SUCC.equals(action)) {
			} else if (SDKEventKey.INIT_UPDATE_CHECK_FAILED.equals(action)) {
			} else if (SDKEventKey.ON_LOGIN_SUCC.equals(action)) {
				Logger.info("uc loginsuccess");
			} else if (SDKEventKey.ON_LOGIN_FAILED.equals(action)) {
				String msg = bundle.getString("msg");
				Logger.error("uc loginfail, msg:" + msg);
			} else if (SDKEventKey.ON_LOGOUT_SUCC.equals(action)) {
				Logger.info("uc logoutsuccess");
			} else if (SDKEventKey.ON_LOGOUT_FAILED.equals(action)) {
			} else if (SDKEventKey.ON_PAY_USER_EXIT.equals(action)) {
				// When the user leaves the payment, the order details are only logged and nothing
				// is sent to payHandler. ON_PAY_UNKNOW below sends nothing either.
				String cpOrderID = bundle.getString("cpOrderID");
				String orderID = bundle.getString("orderID");
				int orderAmount = bundle.getInt("orderAmount");
				if (cpOrderID != null) {
					Logger.info("cpOrderID==" + cpOrderID);
				}
				if (orderID != null) {
					Logger.info("orderID==" + orderID);
				}
				Logger.info("orderAmount==" + orderAmount);
			} else if (SDKEventKey.ON_PAY_SUCC.equals(action)) {
				Logger.info("pay success");
				// Guarded because a pay event can arrive before pay has ever stored a Handler.
				if (payHandler != null) {
					PayApi.sendPaySuccess(payHandler, productName, "uc_Success");
					productName = null;
				}

			} else if (SDKEventKey.ON_PAY_FAILED.equals(action)) {
				Logger.info("pay fail");
				if (payHandler != null) {
					PayApi.sendPayFail(payHandler, productName, "uc_fail");
					productName = null;
				}
			} else if (SDKEventKey.ON_PAY_UNKNOW.equals(action)) {
			} else if (SDKEventKey.ONEXIT.equals(action)) {
				Logger.info("uc exitsuccess");
				if (exitHandler != null) {
					// Message code 1 tells the Handler passed to exit that the SDK has finished
					// exiting.
					exitHandler.sendEmptyMessage(1);
				}
			}
		}
	};

	@Override
	public void start(Activity activity, Handler handler) {
		// The receiver is registered before permissions are requested, so it is already in place
		// when initSdk later raises its init events.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
		String[] permissions = { Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
		this.permissionRequest = new PermissionRequest(activity, permissions);
		this.permissionRequest.setCallback(new PermissionCallback() {
			@Override
			public void onPermissionReqFail() {
				Logger.error("sdk 初始化失败 " + "没有权限");
			}

			@Override
			public void onPermissionReqSuccess() {
				try {
					ParamInfo gameParamInfo = new ParamInfo();

					// If the stored id is not a decimal integer, parseInt throws, the error is
					// only printed, and gameId stays 0, which is still passed to the SDK.
					int gameId = 0;
					try {
						gameId = Integer.parseInt(UcGameIdReader
								.getGameId(activity));
					} catch (Exception e) {
						e.printStackTrace();
					}
					Logger.info("gameid:" + gameId);
					gameParamInfo.setGameId(gameId);
					UCOrientation orientation = UCOrientation.PORTRAIT;
					
					// Portrait is the default; landscape is chosen only when the activity reports
					// landscape.
					if (AppInfo.isLandscape(activity)) {
						orientation = UCOrientation.LANDSCAPE;
					}
					gameParamInfo.setOrientation(orientation);
					SDKParams sdkParams = new SDKParams();
					sdkParams.put("gameParams", gameParamInfo);
					UCGameSdk.defaultSdk().initSdk(activity, sdkParams);

				} catch (Exception e) {
					e.printStackTrace();

					Logger.info("uc init failed");
					Logger.error(e.getMessage());
				}
			}
		});
		// The result of this request reaches permissionRequest through onRequestPermissionsResult
		// below, which then calls one of the callbacks above.
		this.permissionRequest.request();
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onRetart(Activity activity) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		// The check covers the case where start has not run yet, so no request exists to handle
		// the result.
		if (this.permissionRequest != null)
			this.permissionRequest.handleResult(requestCode, permissions,
					grantResults);
	}

	@Override
	public void exit(Activity activity, Handler handler) {

		try {
			this.exitHandler = handler;
			// The exit outcome is not returned here; it arrives as the ONEXIT event, which signals
			// exitHandler.
			UCGameSdk.defaultSdk().exit(activity, null);

		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(e.getMessage());
		}

	}

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	@Override
	public void openGameRecommend(Activity activity, JSONObject jsonObj) {
	}
}
