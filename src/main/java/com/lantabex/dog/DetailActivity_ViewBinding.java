/*
 * Wires DetailActivity to its layout. The constructor looks up every required view in the source
 * view and stores each in the activity's matching field. It also attaches debouncing click
 * listeners to the law button and the back image, and both listeners call onClick with the tapped
 * view. unbind may run only once: it nulls all those fields, detaches the two listeners and drops
 * the stored views.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Only the views that carry listeners are kept here, so that unbind can detach their listeners;
   * the other bound views need no such reference.
   */
  private View view2131230884;

  private View view2131230858;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The one-argument form binds against the activity window's decor view, so lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dogNameD = Utils.findRequiredViewAsType(source, R.id.dog_name_d, "field 'dogNameD'", EditText.class);
    target.dogVarD = Utils.findRequiredViewAsType(source, R.id.dog_var_d, "field 'dogVarD'", EditText.class);
    target.dogSexD = Utils.findRequiredViewAsType(source, R.id.dog_sex_d, "field 'dogSexD'", EditText.class);
    target.dogColorD = Utils.findRequiredViewAsType(source, R.id.dog_color_d, "field 'dogColorD'", EditText.class);
    target.serialNumD = Utils.findRequiredViewAsType(source, R.id.serial_num_d, "field 'serialNumD'", EditText.class);
    target.dogImgD = Utils.findRequiredViewAsType(source, R.id.dog_img_d, "field 'dogImgD'", ImageView.class);
    target.dogIdD = Utils.findRequiredViewAsType(source, R.id.dog_id_d, "field 'dogIdD'", EditText.class);
    target.dogProIdD = Utils.findRequiredViewAsType(source, R.id.dog_pro_id_d, "field 'dogProIdD'", EditText.class);
    target.dogCreIdD = Utils.findRequiredViewAsType(source, R.id.dog_cre_id_d, "field 'dogCreIdD'", EditText.class);
    target.immuneDataD = Utils.findRequiredViewAsType(source, R.id.immune_data_d, "field 'immuneDataD'", EditText.class);
    target.ownerNameD = Utils.findRequiredViewAsType(source, R.id.owner_name_d, "field 'ownerNameD'", EditText.class);
    target.owerPhoneD = Utils.findRequiredViewAsType(source, R.id.ower_phone_d, "field 'owerPhoneD'", EditText.class);
    target.docTypeD = Utils.findRequiredViewAsType(source, R.id.doc_type_d, "field 'docTypeD'", EditText.class);
    target.docNumD = Utils.findRequiredViewAsType(source, R.id.doc_num_d, "field 'docNumD'", EditText.class);
    target.regAddrD = Utils.findRequiredViewAsType(source, R.id.reg_addr_d, "field 'regAddrD'", EditText.class);
    // The law button is both a field and a click target. It is found once as a plain View, cast
    // for the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.law_en_d, "field 'lawEnD' and method 'onClick'");
    target.lawEnD = Utils.castView(view, R.id.law_en_d, "field 'lawEnD'", Button.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onClick switch on its id to tell the law button from the
        // back image.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230858 = view;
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
    DetailActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second call throws instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;
    target.toolbar = null;
    target.dogNameD = null;
    target.dogVarD = null;
    target.dogSexD = null;
    target.dogColorD = null;
    target.serialNumD = null;
    target.dogImgD = null;
    target.dogIdD = null;
    target.dogProIdD = null;
    target.dogCreIdD = null;
    target.immuneDataD = null;
    target.ownerNameD = null;
    target.owerPhoneD = null;
    target.docTypeD = null;
    target.docNumD = null;
    target.regAddrD = null;
    target.lawEnD = null;

    // Each anonymous listener holds the activity, so it is removed before the view reference is
    // dropped; otherwise the retained view would still point back at the activity.
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}
