/*
 * Wires LawActivity's annotated fields to views found under a given root view and routes clicks on
 * the date field, the upload and reset buttons and the back image to the activity's single
 * onClick. Each required lookup throws with a message naming the field or method when the view is
 * missing or has the wrong type. The clickable views are kept in fields so that unbind can detach
 * their listeners as well as clear every bound reference, and unbind may be called only once.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns a second call into an error.
   */
  private LawActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131230799;

  private View view2131230886;

  private View view2131230885;

  private View view2131230858;

  @UiThread
  public LawActivity_ViewBinding(LawActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawActivity_ViewBinding(final LawActivity target, View source) {
    this.target = target;

    View view;
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.spLawPush = Utils.findRequiredViewAsType(source, R.id.spLawPush, "field 'spLawPush'", Spinner.class);
    target.spQuXian = Utils.findRequiredViewAsType(source, R.id.spQuXian, "field 'spQuXian'", Spinner.class);
    target.dnameL = Utils.findRequiredViewAsType(source, R.id.dname_l, "field 'dnameL'", EditText.class);
    target.dvarL = Utils.findRequiredViewAsType(source, R.id.dvar_l, "field 'dvarL'", Spinner.class);
    target.dsexL = Utils.findRequiredViewAsType(source, R.id.dsex_l, "field 'dsexL'", Spinner.class);
    target.dageColor = Utils.findRequiredViewAsType(source, R.id.dage_color, "field 'dageColor'", Spinner.class);
    // The date field is looked up once and serves both as the dimmL field and as a click target.
    view = Utils.findRequiredView(source, R.id.dimm_l, "field 'dimmL' and method 'onClick'");
    target.dimmL = Utils.castView(view, R.id.dimm_l, "field 'dimmL'", EditText.class);
    view2131230799 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", EditText.class);
    target.onameL = Utils.findRequiredViewAsType(source, R.id.oname_l, "field 'onameL'", EditText.class);
    target.ophoneL = Utils.findRequiredViewAsType(source, R.id.ophone_l, "field 'ophoneL'", EditText.class);
    target.oaddrL = Utils.findRequiredViewAsType(source, R.id.oaddr_l, "field 'oaddrL'", EditText.class);
    target.osmL = Utils.findRequiredViewAsType(source, R.id.osm_l, "field 'osmL'", EditText.class);
    target.oretL = Utils.findRequiredViewAsType(source, R.id.oret_l, "field 'oretL'", EditText.class);
    view = Utils.findRequiredView(source, R.id.law_up, "field 'lawUp' and method 'onClick'");
    target.lawUp = Utils.castView(view, R.id.law_up, "field 'lawUp'", Button.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.law_reset, "field 'lawReset' and method 'onClick'");
    target.lawReset = Utils.castView(view, R.id.law_reset, "field 'lawReset'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back image has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LawActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;
    target.spLawPush = null;
    target.spQuXian = null;
    target.dnameL = null;
    target.dvarL = null;
    target.dsexL = null;
    target.dageColor = null;
    target.dimmL = null;
    target.carnum = null;
    target.onameL = null;
    target.ophoneL = null;
    target.oaddrL = null;
    target.osmL = null;
    target.oretL = null;
    target.lawUp = null;
    target.lawReset = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}
