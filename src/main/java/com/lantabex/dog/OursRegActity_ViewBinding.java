/*
 * Binds OursRegActity's title, toolbar, form fields and ID type drop-down by id. Clicks on the
 * back image, reFront and submits all go to the activity's single onClick. Each of the three click
 * views is kept in its own field, because unbind() needs it again to detach the listener. unbind()
 * sets every bound field on the activity to null and may run only once.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantabex.dog.widget.DropEditText;

public class OursRegActity_ViewBinding implements Unbinder {
  private OursRegActity target;

  private View imgBackView;

  private View reFrontView;

  private View submitsView;

  /**
   * Searches from the decor view, so the content layout has to be set before binding.
   */
  @UiThread
  public OursRegActity_ViewBinding(OursRegActity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OursRegActity_ViewBinding(final OursRegActity target, View source) {
    this.target = target;

    View view;
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pname = Utils.findRequiredViewAsType(source, R.id.pname, "field 'pname'", EditText.class);
    target.ptel = Utils.findRequiredViewAsType(source, R.id.ptel, "field 'ptel'", EditText.class);
    // Cast to DropEditText, so a layout with a different view type at varType fails here.
    target.varType = Utils.findRequiredViewAsType(source, R.id.varType, "field 'varType'", DropEditText.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", EditText.class);
    target.paddrs = Utils.findRequiredViewAsType(source, R.id.paddrs, "field 'paddrs'", EditText.class);
    target.pnote = Utils.findRequiredViewAsType(source, R.id.pnote, "field 'pnote'", EditText.class);
    // The three click views have no fields on the activity; they are bound only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reFront, "method 'onClick'");
    reFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submits, "method 'onClick'");
    submitsView = view;
    // Debounced like the others, so repeat taps on submit that arrive before the first is handled
    // are dropped.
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
    OursRegActity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;
    target.toolbar = null;
    target.pname = null;
    target.ptel = null;
    target.varType = null;
    target.pnum = null;
    target.paddrs = null;
    target.pnote = null;

    // Clearing the listeners removes the references from the views to the activity held by the
    // anonymous listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    reFrontView.setOnClickListener(null);
    reFrontView = null;
    submitsView.setOnClickListener(null);
    submitsView = null;
  }
}
