/*
 * Binds LoginActivity's three input fields and its captcha image by resource id. Debouncing
 * listeners route clicks on the captcha image, login button and register link to
 * LoginActivity.onClick. The clicked views are kept in fields so that unbind can detach their
 * listeners and clear the activity's view references.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230893;

  private View view2131230772;

  private View view2131231019;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the content view must already be set; LoginActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'loginName'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'loginPwd'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'loginCode'", EditText.class);
    // The captcha image is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.login_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.login_code, "field 'ivCode'", ImageView.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onClick'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled by the first unbind call, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginName = null;
    target.loginPwd = null;
    target.loginCode = null;
    target.ivCode = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
