/*
 * Connects CarefulActivity to its layout. The constructor finds the title TextView and the back
 * image in the source view, stores the title in the activity's field and sends back-image taps to
 * onViewClicked. unbind reverses this and may run only once: it clears the field and the listener.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarefulActivity_ViewBinding implements Unbinder {
  private CarefulActivity target;

  private View view2131230858;

  @UiThread
  public CarefulActivity_ViewBinding(CarefulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarefulActivity_ViewBinding(final CarefulActivity target, View source) {
    this.target = target;

    View view;
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefulActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;

    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}
