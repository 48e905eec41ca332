/*
 * Shows a full-screen popup with a title and a password field over the activity and dims the
 * window behind it while shown. When the commit button is pressed, it passes the entered text to
 * an OnInputListener. Setters return this so calls can be chained before show().
 */
package com.lantabex.dog.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantabex.dog.R;
import com.lantabex.dog.utils.ToastUtil;

/*
 *密码输入PopupWindow
 */

public class CheckPwdPopup extends PopupWindow{

	private Activity mContext;
	private View rootView;
	private LinearLayout a_layout;
	private TextView tvTitle;
	private EditText input;
	private TextView pop_commit;
	private OnInputListener mListener;

	public View getRootView() {
		return rootView;
	}

	/**
	 * 构造方法
	 * @param context
	 */
	public CheckPwdPopup(Activity context) {
		super(context);
		this.mContext = context;

		rootView = LayoutInflater.from(context).inflate(R.layout.check_pwd_pop, null);

		// Width and height fill the screen so rootView covers everything; a tap on it outside the
		// inner layout dismisses the popup.
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A transparent, non-null background lets outside touches dismiss the popup on platform
		// versions that require one.
		setBackgroundDrawable(new ColorDrawable());
		a_layout = rootView.findViewById(R.id.a_layout);
		tvTitle = rootView.findViewById(R.id.title);
		input = rootView.findViewById(R.id.input);
		pop_commit=rootView.findViewById(R.id.pop_commit);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The button stays enabled only while the text has non-whitespace content, e.g.
				// three spaces disable it.
				if (TextUtils.isEmpty(s.toString().trim())){
					pop_commit.setEnabled(false);
				}else {
					pop_commit.setEnabled(true);
				}
			}
		});
		pop_commit.setOnClickListener(v -> {
			// This check uses the untrimmed text, and the listener receives it untrimmed; the
			// popup stays open after onInput, so the caller dismisses it.
			if (TextUtils.isEmpty(input.getText().toString())){
				ToastUtil.showShort(context,"请输入密码");
				return;
			}
			if (mListener!=null){
				mListener.onInput(input.getText().toString());
			}
		});
		// An empty click listener makes the inner layout consume taps, so they do not fall through
		// to rootView's dismiss handler.
		a_layout.setOnClickListener(v -> {

		});
		rootView.setOnClickListener(v -> dismiss());
	}

	/**
	 * 设置标题
	 */
	public CheckPwdPopup setTitle(String title) {
		tvTitle.setText(title);
		return this;
	}
	/**
	 * 设置内容
	 */
	public CheckPwdPopup setName(String title) {
		input.setText(title);
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		// Undoes the 0.5 dimming from show(), whichever way the popup is closed.
		backgroundAlpha(1f);
	}

	/**
	 * 显示在屏幕中央
	 */
	public CheckPwdPopup show() {
		showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		backgroundAlpha(0.5f);
		// Focusing the field and forcing the soft input state lets the keyboard open together with
		// the popup.
		input.requestFocus();
		mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return this;
	}
	public void backgroundAlpha(float alpha){
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = alpha;
		mContext.getWindow().setAttributes(lp);
	}
	/**
	 * 输入完成接口
	 */
	public interface OnInputListener{
		void onInput(String pwd);
	}
	public CheckPwdPopup setOnInputListener(OnInputListener listener){
		this.mListener = listener;
		return this;
	}
}
