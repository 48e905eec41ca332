/*
 * Binds RegisterActivity's views. It looks up the name and phone inputs by id and stores them in
 * the activity's fields, and sends clicks on the go-to-login and register views to the activity's
 * onViewClicked. The two clicked views are kept so that unbind can clear the listeners and fields
 * and release the activity.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept, like the next field, only so that unbind can remove the listener set on this view in the
   * constructor.
   */
  private View view2131231018;

  private View view2131231024;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups run against the window's decor view, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source, and it also fails when the view is not an EditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    view2131231018 = view;
    // The clicked view is passed through unchanged, so one onViewClicked handler can serve both
    // views by checking the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of doing nothing, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;

    // Clearing the listener drops the anonymous listener, which captures the activity.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
  }
}
