/*
 * Declares what a third-party payment channel must provide: a check that its SDK is present,
 * setup, payment, start and exit calls that report back through an Android Handler, and strings
 * naming the pay type and version.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import oqimr.ccy.ThirdPayInfo;

import org.json.JSONObject;

public interface IPayThird extends IBase {
	// 通过检查SDK类是否存在，判断SDK是否可用
	public boolean isInit();

	public void initData(Context context);

	public void initDex(Context context);

	// 初始化
	public boolean init(Context context, Handler handler);

	// 支付
	public void pay(Activity activity, ThirdPayInfo info, Handler handler);

	// 启动
	public void start(Activity activity, Handler handler);

	// 退出
	public void exit(Activity activity, Handler handler);

	/**
	 * Asks the channel for details of the order for a product id, with any answer going to the
	 * given Handler.
	 */
	public void getOrderDetail(Activity activity, int product_id,
			Handler handler);

	// 支付类型
	public String getPayType();

	// 支付版本
	public String getPayVersion();

	public void openGameRecommend(Activity activity, JSONObject jsonObj);

}
