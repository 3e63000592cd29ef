/*
 * Stand-in for the billing SDK's entry class: that SDK is not available here. It charges nothing:
 * every charge is answered unpaid through the bound activity's PaymentCb.
 */
package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.telrelix.cmgsingledemo.exitActivity;

public class PaymentJoy {
	/** The activity bound by onCreate; it gets the results and hosts the exit prompt. */
	private static Activity activity;
	private final Context context;

	private PaymentJoy(Context context) {
		this.context = context;
	}

	public static PaymentJoy getInstance(Context context) {
		return new PaymentJoy(context);
	}

	public static void onCreate(Activity bound) {
		activity = bound;
	}

	public static void onDestroy() {
		activity = null;
	}

	/** Nothing to resume: the stand-in keeps no connection. */
	public static void onStart() {
	}

	/** Nothing to pause: the stand-in keeps no connection. */
	public static void onStop() {
	}

	/** Answers unpaid (result 2) with a reason for the user and an error code. */
	public void startCharge(PaymentParam param) {
		String[] cbParam = { "计费点" + param.pointId + "未付费：计费服务不可用",
				"UNPAID-" + param.pointId };
		((PaymentCb) activity).PaymentResult(2, cbParam);
	}

	public boolean isHasMoreGame() {
		return true;
	}

	/** The stand-in's more-games entry is a plain notice. */
	public void preEntryMenu() {
		Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show();
	}

	/** Leaving is the app's own exit prompt. */
	public void preExitGame() {
		exitActivity.showexit(activity);
	}
}
