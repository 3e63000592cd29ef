/*
 * Shows a full-screen screen of nine buttons that drive PaymentJoy, and reports each payment
 * outcome back as a toast. Buttons 1 to 7 each start a charge for point ids 1 to 7; button 8 opens
 * the more-games menu when one is offered; button 9 and the back key both ask PaymentJoy to exit.
 * The activity implements PaymentCb and passes itself to PaymentJoy.getInstance, and it forwards
 * its onCreate, onStart, onStop and onDestroy to the matching static PaymentJoy methods.
 * PaymentResult turns the result code into a message built from the cbParam strings.
 */
package com.telrelix.cmgsingledemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.xiaoxiaole.R;

/**
 * 入口类，负责处理界面、触发相应事件。
 */
public class EntryActivity extends Activity implements PaymentCb,
		View.OnClickListener {
	private static String TAG = "EntryActivity";

	/**
	 * 在此处实现接口PaymentCb。 该接口为计费完成后系统的回调函数。
	 */
	public void PaymentResult(int result, String[] cbParam) {
		// Every result is logged before branching, so codes with no branch of their own still show
		// up in the log.
		Log.e(TAG, "result + "+result);
				// Codes map as 1 success, 2 failure, 4 user cancel; any other value, 3 included,
				// falls to the unknown-error branch.
				if (result == 1) {
					// The success text uses cbParam[1], the amount, so the array must hold at
					// least two entries here; for example cbParam[1] = "2" gives a message ending
					// in "2块钱".
					final String text = "计费成功！！！ 浪费" + cbParam[1] + "块钱";
					// The callback is not assumed to arrive on the UI thread, so each toast gets
					// its own thread with a Looper. loop() then runs that thread's queue for the
					// toast and quits 3500 ms after the show, past a short toast's 2 seconds.
					new Thread() {
						public void run() {
							Looper.prepare();
							Toast.makeText(EntryActivity.this, text,
									Toast.LENGTH_SHORT).show();
							new Handler().postDelayed(Looper.myLooper()::quit, 3500);
							// loop() blocks until the posted quit runs, so without that quit every
							// callback would leave one thread waiting for good.
							Looper.loop();
						}
					}.start();
					Log.i(TAG, "计费成功！！！");
				} else if (result == 2) {
					final String text = "计费失败 " + cbParam[0];
					// This branch reads both cbParam[0], for the toast, and cbParam[1], for the
					// log, so it also needs two entries.
					Log.i(TAG, "计费失败！！！ 错误" + cbParam[1]);
					new Thread() {
						public void run() {
							Looper.prepare();
							Toast.makeText(EntryActivity.this, text,
									Toast.LENGTH_SHORT).show();
							new Handler().postDelayed(Looper.myLooper()::quit, 3500);
							Looper.loop();
						}
					}.start();
				} else if (result == 4) {
					// The cancel and unknown branches read only cbParam[0].
					final String text = "用户取消" + cbParam[0];
					new Thread() {
						public void run() {
							Looper.prepare();
							Toast.makeText(EntryActivity.this, text,
									Toast.LENGTH_SHORT).show();
							new Handler().postDelayed(Looper.myLooper()::quit, 3500);
							Looper.loop();
						}
					}.start();
					Log.i(TAG, "用户取消");
				} else {
					final String text = "未知错误" + cbParam[0];
					new Thread() {
						public void run() {
							Looper.prepare();
							Toast.makeText(EntryActivity.this, text,
									Toast.LENGTH_SHORT).show();
							new Handler().postDelayed(Looper.myLooper()::quit, 3500);
							Looper.loop();
						}
					}.start();
					Log.i(TAG, "未知错误");
				}
	}

	/**
	 * 按钮监听事件。
	 * 为每一个点关联PaymentParam对象，PaymentParam对象完成对请求计费点参数的封装。
	 */
	public void onClick(View view) {
		if (view instanceof Button) {
			// Stays null for buttons 8 and 9, which do not start a charge.
			PaymentParam param = null;
			int id = view.getId();
			if (id == R.id.button1) {

				// pid:1
				param = new PaymentParam(1);
				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);

			} else if (id == R.id.button2) {

				// pid:2
				param = new PaymentParam(2);

				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);

			} else if (id == R.id.button3) {

				// pid:3
				param = new PaymentParam(3);

				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);

			} else if (id == R.id.button4) {

				// pid:4
				param = new PaymentParam(4);
				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);

			} else if (id == R.id.button5) {
				// pid:5
				param = new PaymentParam(5);
				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);
			} else if (id == R.id.button6) {
				// pid:6
				param = new PaymentParam(6);

				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);
			} else if (id == R.id.button7) {
				// pid:7
				param = new PaymentParam(7);
				// 调用PaymentJoy对象的startCharge方法进行计费。
				PaymentJoy.getInstance(this).startCharge(param);
			} else if (id == R.id.button8) {
				// 此处为举例如何调用“更多游戏”功能。
				if (PaymentJoy.getInstance(this).isHasMoreGame() == true) {
					// Runs only when isHasMoreGame reports true; otherwise the click does nothing.
					PaymentJoy.getInstance(this).preEntryMenu();
				}
			} else if (id == R.id.button9) {
				// 离开游戏
				Log.e(TAG, "isEXIT");
				// Same call as the back key in onKeyDown, so both exit paths behave alike.
				PaymentJoy.getInstance(this).preExitGame();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, or the framework rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The layout must contain button1 to button9; a missing id makes findViewById return null
		// and the next setOnClickListener throws.
		setContentView(R.layout.payment_qqgame);

		Button button1 = findViewById(R.id.button1);
		button1.setOnClickListener(this);
		Button button2 = findViewById(R.id.button2);
		button2.setOnClickListener(this);
		Button button3 = findViewById(R.id.button3);
		button3.setOnClickListener(this);
		Button button4 = findViewById(R.id.button4);
		button4.setOnClickListener(this);
		Button button5 = findViewById(R.id.button5);
		button5.setOnClickListener(this);

		Button button6 = findViewById(R.id.button6);
		button6.setOnClickListener(this);
		Button button7 = findViewById(R.id.button7);
		button7.setOnClickListener(this);

		Button button8 = findViewById(R.id.button8);
		button8.setOnClickListener(this);
		Button button9 = findViewById(R.id.button9);
		button9.setOnClickListener(this);

		// PaymentJoy receives the activity only after the layout is set and all nine listeners are
		// attached.
		PaymentJoy.onCreate(this);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出游戏
			PaymentJoy.getInstance(this).preExitGame();
			// Returning true consumes the back key, so the activity is not finished by default;
			// leaving is handed to preExitGame.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Each lifecycle override calls super first and then forwards the same event to
		// PaymentJoy.
		PaymentJoy.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		PaymentJoy.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		PaymentJoy.onStop();
	}

}
