/*
 * Binds ReportActivity's views. It assigns the title, the five text inputs, the photo view and the
 * two report panels to the activity's fields by id. Clicks on the back, add-photo, remove-photo,
 * submit and finish views go to the activity's onViewClicked. Those five clicked views are held in
 * fields so that unbind can detach their listeners after clearing the activity's fields. A binder
 * can be unbound only once.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131230858;

  private View view2131230750;

  private View view2131230991;

  private View view2131230945;

  private View view2131230844;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Binding against the decor view requires that setContentView has already run, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
    // id is absent or the view has another type, so a layout change fails at bind time.
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mImgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'mImgFront'", ImageView.class);
    target.mMiaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'mMiaoshu'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.report1 = Utils.findRequiredViewAsType(source, R.id.report1, "field 'report1'", ScrollView.class);
    target.report2 = Utils.findRequiredViewAsType(source, R.id.report2, "field 'report2'", LinearLayout.class);
    // Every listener forwards the clicked view to onViewClicked, which switches on its id. The
    // debouncing base class ignores further clicks on bound views until the main thread re-enables
    // them after the current click.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_front, "method 'onViewClicked'");
    view2131230750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_front, "method 'onViewClicked'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view2131230844 = view;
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
    ReportActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so activity code that touches them later gets a
    // NullPointerException.
    target.tvTbTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mImgFront = null;
    target.mMiaoshu = null;
    target.mName = null;
    target.mPhone = null;
    target.report1 = null;
    target.report2 = null;

    // Removing each listener drops an anonymous listener that captures the activity. The view
    // fields are then nulled, so this binder holds no views.
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
