/*
 * Wires a DogRegActivity to its layout. The constructor looks up thirteen required views, assigns
 * them to the activity's fields, and attaches debounced click listeners to four views that all
 * forward to the activity's single onClick(View). Those four clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. The required lookups only
 * succeed once the content view is set. unbind may run only once: it clears the activity's view
 * fields, removes the listeners and drops the activity reference.
 */
package com.lantabex.dog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantabex.dog.view.CApplyView;

public class DogRegActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DogRegActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the activity has fields for
   * none of these except btnNext.
   */
  private View btnNextView;

  private View imgBackView;

  private View btnReApplyView;

  private View btnManualQueryView;

  @UiThread
  public DogRegActivity_ViewBinding(DogRegActivity target) {
    // The window's decor view is the search root, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DogRegActivity_ViewBinding(final DogRegActivity target, View source) {
    this.target = target;

    target.tvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTbTitle'", TextView.class);
    target.mManualView = Utils.findRequiredViewAsType(source, R.id.manual_view, "field 'mManualView'", LinearLayout.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", EditText.class);
    target.dog_id = Utils.findRequiredViewAsType(source, R.id.dog_id, "field 'dog_id'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'mScrollView'", ScrollView.class);
    target.iv_state1 = Utils.findRequiredViewAsType(source, R.id.iv_state1, "field 'iv_state1'", ImageView.class);
    target.iv_state2 = Utils.findRequiredViewAsType(source, R.id.iv_state2, "field 'iv_state2'", ImageView.class);
    target.iv_state3 = Utils.findRequiredViewAsType(source, R.id.iv_state3, "field 'iv_state3'", ImageView.class);
    target.mApplyView = Utils.findRequiredViewAsType(source, R.id.c_apply_view, "field 'mApplyView'", CApplyView.class);
    target.mApplyCompleteView = Utils.findRequiredViewAsType(source, R.id.apply_complete_view, "field 'mApplyCompleteView'", LinearLayout.class);
    target.mIvApplyState = Utils.findRequiredViewAsType(source, R.id.iv_apply_state, "field 'mIvApplyState'", ImageView.class);
    target.mTvApplyState = Utils.findRequiredViewAsType(source, R.id.tv_apply_state, "field 'mTvApplyState'", TextView.class);
    View view;
    // btnNext is fetched once as a plain View, so the same instance both fills the Button field
    // (castView checks the type) and gets the listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // All four listeners pass the clicked view to the same onClick, so that method has to branch
    // on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back, btn_re_apply and btn_manual_query get only a listener; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_apply, "method 'onClick'");
    btnReApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manual_query, "method 'onClick'");
    btnManualQueryView = view;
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
    DogRegActivity target = this.target;
    // A second call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTbTitle = null;
    target.mManualView = null;
    target.pnum = null;
    target.dog_id = null;
    target.mScrollView = null;
    target.iv_state1 = null;
    target.iv_state2 = null;
    target.iv_state3 = null;
    target.mApplyView = null;
    target.mApplyCompleteView = null;
    target.mIvApplyState = null;
    target.mTvApplyState = null;
    target.btnNext = null;

    // Listeners are removed before the stored views are dropped; otherwise those views would keep
    // the anonymous listeners, and through them the activity, reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnReApplyView.setOnClickListener(null);
    btnReApplyView = null;
    btnManualQueryView.setOnClickListener(null);
    btnManualQueryView = null;
  }
}
