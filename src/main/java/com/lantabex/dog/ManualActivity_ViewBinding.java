/*
 * Connects the manual query screen's views to fields of ManualActivity and sends clicks on its
 * back image and query button to ManualActivity.onClick. The constructor finds each required view
 * under a root view, casts it to the field's type and stores it on the activity. It also keeps the
 * two clickable views in this binding. unbind() undoes this once: it clears the activity's view
 * fields and detaches both click listeners, and a second call fails.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManualActivity_ViewBinding implements Unbinder {
  private ManualActivity target;

  private View imgBackView;

  private View btnManualQueryView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout. The activity's content view therefore has to be set before this binding is created.
   */
  @UiThread
  public ManualActivity_ViewBinding(ManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualActivity_ViewBinding(final ManualActivity target, View source) {
    this.target = target;

    View view;
    // If img_back is absent, Butter Knife throws, and this description appears in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept only so unbind() can remove the listener later.
    imgBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    // This view and the query button both pass the clicked view to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.etKeeperName = Utils.findRequiredViewAsType(source, R.id.et_keeperName, "field 'etKeeperName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_manual_query, "field 'btnManualQuery' and method 'onClick'");
    target.btnManualQuery = Utils.castView(view, R.id.btn_manual_query, "field 'btnManualQuery'", Button.class);
    btnManualQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lsQueryDog = Utils.findRequiredViewAsType(source, R.id.ls_query_dog, "field 'lsQueryDog'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualActivity target = this.target;
    // Guards against a second unbind(), since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTbTitle = null;
    target.etKeeperName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.btnManualQuery = null;
    target.lsQueryDog = null;

    // Detaching the anonymous listeners stops the views from keeping the activity reachable after
    // unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnManualQueryView.setOnClickListener(null);
    btnManualQueryView = null;
  }
}
