/*
 * Builds an exit-confirmation panel in code and adds it straight to the activity's window manager
 * as an extra window. The static showexit creates a blue layout two thirds of the display high,
 * with a prompt, a yes button at bottom left, a no button at bottom right and a web page panel
 * stacked above the prompt. Yes removes the panel and ends the process; no only removes the panel.
 * The static wm field links the build step to both click handlers, since each removes the layout
 * through it.
 */
package com.telrelix.cmgsingledemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class exitActivity extends RelativeLayout {
	/**
	 * The constructor only passes the context up; showexit builds the panel without an instance of
	 * this class.
	 */
	public exitActivity(Context context) {
		super(context);
	}

	private Context mcontext;
	private static Activity mActivity = null;
	private static float density;
	private static int deviceWidth;
	private static int deviceHeight;
	private static String TAG = "EntryActivity";
	private static WebView webView;
	/**
	 * The activity's window manager, kept static so the click handlers can remove the same layout
	 * they were added with; a second showexit call replaces it.
	 */
	public static WindowManager wm;

	public static void showexit(Activity activity) {

		RelativeLayout rl = new RelativeLayout(activity);
		rl.setBackgroundColor(Color.BLUE);
		rl.setId(1);
		// 第一级：第一级Layout加到窗口管理器里
		wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm = activity.getWindowManager();
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.width = WindowManager.LayoutParams.FILL_PARENT;
		// With a 1920-pixel-high display the window is 1280 pixels high, at full width and centred
		// horizontally.
		wmParams.height = (activity.getWindowManager().getDefaultDisplay().getHeight() * 2) / 3;
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		wmParams.gravity = Gravity.CENTER_HORIZONTAL;
		// 第二级：此控件需要在一级控件中显示，故设置ADDRULE
		TextView textView = new TextView(activity);
		textView.setText("是否退出游戏？");
		textView.setId(3);
		textView.setTextSize(20);
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Keeps the prompt just above the yes button (id 4); siblings are resolved at layout time,
		// so the button may be added later.
		textViewParams.addRule(RelativeLayout.ABOVE, 4);
		textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		rl.addView(textView, textViewParams);

		// 底部控制图标
		ImageButton imageButton = new ImageButton(activity);
		try (InputStream in = activity.getAssets().open(
				"OpeningAnimation/g_yes.png")) {
			// If the asset cannot be opened, only the stack trace is printed and the button is
			// still added without this image.
			imageButton.setBackgroundDrawable(Drawable.createFromStream(in, ""));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		imageButton.setId(4);
		imageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rl.removeAllViewsInLayout();
				wm.removeView(rl);
				// The process ends at once, after the panel is removed, rather than going through
				// the activity lifecycle.
				System.exit(0);
			}
		});
		RelativeLayout.LayoutParams imageButtonlp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// For these parent-alignment rules any nonzero anchor turns the rule on, so 1 acts like
		// RelativeLayout.TRUE.
		imageButtonlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		imageButtonlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);

		rl.addView(imageButton, imageButtonlp);
		
		ImageButton imageButton2 = new ImageButton(activity);
		try (InputStream in = activity.getAssets().open(
				"OpeningAnimation/g_no.png")) {
			imageButton2.setBackgroundDrawable(Drawable.createFromStream(in, ""));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		imageButton2.setId(5);
		imageButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rl.removeAllViewsInLayout();
				// The no button only removes the panel, leaving the activity running underneath.
				wm.removeView(rl);
			}
		});
		RelativeLayout.LayoutParams imageButtonlp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageButtonlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		imageButtonlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);

		rl.addView(imageButton2, imageButtonlp1);

		// 显示屏尺寸
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		deviceWidth = dm.widthPixels; // 屏幕宽（像素）
		deviceHeight = dm.heightPixels; // 屏幕高（像素）
		final int vspace = (int) (5 * density); // 垂直间距

		// 网页内容面板
		RelativeLayout layout_download = new RelativeLayout(activity);
		layout_download.setBackgroundColor(Color.BLUE);
		final int hspace = (int) (8 * density); // 水平间距
		RelativeLayout.LayoutParams layout_downloadlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the web panel above the prompt (id 3), giving a bottom-to-top stack of buttons,
		// prompt, then page.
		layout_downloadlp.addRule(RelativeLayout.ABOVE, 3);
		rl.addView(layout_download, layout_downloadlp);
		// 网页内容
		webView = new WebView(activity) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return super.onTouchEvent(event);
			}
		};
		webView.setId(2);
		RelativeLayout.LayoutParams webViewlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(activity.getWindowManager().getDefaultDisplay().getHeight() * 2) / 5);
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages come from the cache whenever a copy exists, even a stale one, and from the network
		// only otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.loadUrl("http://www.baidu.com");
		layout_download.addView(webView, webViewlp);
		// The layout is added to the window last, once every child and rule is in place.
		wm.addView(rl, wmParams);
	}
}
