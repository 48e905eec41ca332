/*
 * Wires an ErCodeActivity to its layout. The constructor fills the title and QR image fields,
 * attaches a debounced back listener that calls onViewClicked, and reads both QR dimensions as
 * pixel sizes. unbind may run only once; it clears the view fields and removes the listener.
 */
package com.lantabex.dog;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ErCodeActivity_ViewBinding implements Unbinder {
  private ErCodeActivity target;

  private View imgBackView;

  @UiThread
  public ErCodeActivity_ViewBinding(ErCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErCodeActivity_ViewBinding(final ErCodeActivity target, View source) {
    this.target = target;

    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // getDimensionPixelSize rounds to whole pixels, giving integer sizes ready for makeQRImage;
    // unbind leaves these ints as they are.
    Resources res = source.getContext().getResources();
    target.qrCodeWidth = res.getDimensionPixelSize(R.dimen.pcenter_qrcode_width);
    target.qrCodeHeight = res.getDimensionPixelSize(R.dimen.pcenter_qrcode_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErCodeActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;
    target.iv_qr_code = null;

    // Removing the listener keeps the back view from holding the activity reachable through the
    // anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
