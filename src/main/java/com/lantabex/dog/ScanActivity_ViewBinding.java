/*
 * Connects ScanActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id under a root view and stores it in the activity's matching field. It routes
 * clicks on the back, scan, query and law views to target.onClick through debouncing listeners.
 * unbind reverses all of this and may run only once; a second call throws.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View imgBackView;
  private View btnScanView;
  private View btnScanQueryView;
  private View btnLawEnView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * content.
   */
  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong
    // type, so the layout and the field types must agree.
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.dogTagNum = Utils.findRequiredViewAsType(source, R.id.dog_tag_num, "field 'dogTagNum'", EditText.class);
    target.dogNamess = Utils.findRequiredViewAsType(source, R.id.dog_namess, "field 'dogNamess'", EditText.class);
    target.serialNums = Utils.findRequiredViewAsType(source, R.id.serial_nums, "field 'serialNums'", EditText.class);
    target.dogVarietiess = Utils.findRequiredViewAsType(source, R.id.dog_varietiess, "field 'dogVarietiess'", EditText.class);
    target.dogColors = Utils.findRequiredViewAsType(source, R.id.dog_colors, "field 'dogColors'", EditText.class);
    target.regDatas = Utils.findRequiredViewAsType(source, R.id.reg_datas, "field 'regDatas'", EditText.class);
    target.immuneDatas = Utils.findRequiredViewAsType(source, R.id.immune_datas, "field 'immuneDatas'", EditText.class);
    target.ownerNames = Utils.findRequiredViewAsType(source, R.id.owner_names, "field 'ownerNames'", EditText.class);
    target.owerPhones = Utils.findRequiredViewAsType(source, R.id.ower_phones, "field 'owerPhones'", EditText.class);
    target.regAddrs = Utils.findRequiredViewAsType(source, R.id.reg_addrs, "field 'regAddrs'", EditText.class);
    // Each click view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanQuery, "method 'onClick'");
    btnScanQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_law_en, "method 'onClick'");
    btnLawEnView = view;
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
    // Clearing target first makes any second call fail with IllegalStateException instead of
    // working on fields that are already cleared.
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold references to the views.
    target.tvTbTitle = null;
    target.dogTagNum = null;
    target.dogNamess = null;
    target.serialNums = null;
    target.dogVarietiess = null;
    target.dogColors = null;
    target.regDatas = null;
    target.immuneDatas = null;
    target.ownerNames = null;
    target.owerPhones = null;
    target.regAddrs = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnScanQueryView.setOnClickListener(null);
    btnScanQueryView = null;
    btnLawEnView.setOnClickListener(null);
    btnLawEnView = null;
  }
}
