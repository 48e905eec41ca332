/*
 * Drives a dog registration or annual-audit screen. Its mode, apply state and optional existing
 * details arrive through the Intent built by comeIn. In mode 1 it requests storage and camera
 * permissions and maps the incoming apply state to a progress step through setState; any other
 * mode shows a manual lookup form. query checks the tag and ID number inputs, asks the server for
 * the audit record, and feeds the result into the embedded CApplyView and setState. setState alone
 * decides which panels are visible and which step icons show.
 */
package com.lantabex.dog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.entity.Selectccarousel;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.KeyboardUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.view.CApplyView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class DogRegActivity extends BaseActivity {

    /**
     * The extra keys written here are the ones onCreate reads back, so renaming one side breaks
     * the other. detailsEntity is read back with getSerializableExtra.
     */
    public static void comeIn(Context context, int inType, int applyState, DogDetailsEntity detailsEntity) {
        Intent intent = new Intent(context, DogRegActivity.class);
        intent.putExtra("inType", inType);
        intent.putExtra("applyState", applyState);
        intent.putExtra("details", detailsEntity);
        context.startActivity(intent);
    }

    @BindView(R.id.c_apply_view)
    CApplyView mApplyView;
    @BindView(R.id.apply_layout)
    ScrollView mScrollView;
    @BindView(R.id.apply_complete_view)
    LinearLayout mApplyCompleteView;
    @BindView(R.id.iv_apply_state)
    ImageView mIvApplyState;
    @BindView(R.id.tv_apply_state)
    TextView mTvApplyState;
    @BindView(R.id.manual_view)
    LinearLayout mManualView;
    @BindView(R.id.iv_state1)
    ImageView iv_state1;
    @BindView(R.id.iv_state2)
    ImageView iv_state2;
    @BindView(R.id.iv_state3)
    ImageView iv_state3;
    /**
     * Screen mode from the Intent. 1 selects registration collection and anything else the annual
     * audit path. It also chooses which state a re-apply returns to.
     */
    private int mInType;
    @BindView(R.id.dog_id)
    EditText dog_id;
    @BindView(R.id.pnum)
    EditText pnum;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    private Selectccarousel[] mItems;
    private List<String> lsp=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_reg);
        ButterKnife.bind(this);
        mInType = getIntent().getIntExtra("inType", 0);
        int applyState = getIntent().getIntExtra("applyState", 0);
        DogDetailsEntity detailsEntity = (DogDetailsEntity) getIntent().getSerializableExtra("details");
        //当用户登录并进入此页面时，如果状态不等于<未申请>则显示审核进度界面
        tvTbTitle.setText(mInType==1?"养犬登记信息采集":"养犬年审");
        // The apply view gets this activity and the shared loading dialog before any data or state
        // is pushed into it.
        mApplyView.init(this, loading);
        // Existing details are shown only when some application exists (non-zero state) and the
        // extra was supplied. This call passes 2 as the second argument, while query passes 1.
        if (applyState != 0 && detailsEntity != null) {
            mApplyView.setData(detailsEntity, 2);
        }
        if (mInType == 1) {
            requestPermissions();
            // Apply-state mapping in registration mode: 0 gives the empty form (state 0), 1 the
            // in-review step (state 2), and 3 the success panel. Every other value, for example 2,
            // gives the failure panel.
            switch (applyState) {
                case 0:
                    setState(0);  //显示-- 未申请界面
                    break;
                case 1:
                    //已经申请
                    setState(2);
                    break;
                case 3:
                    setState(3);
                    break;
                default:
                    setState(4);
                    break;
            }
        } else {
            setState(-1);
        }
    }

    private void requestPermissions() {
        // requestEach emits one result for each of the three permissions. A single denial
        // therefore triggers the settings redirect and closes the screen.
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(this::permission);
    }

    private void permission(Permission permission) {
        if (!permission.granted) {
            //拒绝了打开相机或相册的权限
            ToastUtil.showLong(this, "请手动开启权限后重试!");
            goIntentSetting();
            finish();
        }
    }

    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Starting the settings screen inside try means a device without that screen only logs the
        // exception instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.btn_manual_query, R.id.btn_re_apply, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_manual_query:
                query();
                break;
            case R.id.btn_re_apply:
                // Re-applying returns to the empty form (state 0) in registration mode and to
                // state 1 otherwise.
                setState(mInType == 1 ? 0 : 1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, and the apply view decides what each request code
        // means.
        if (resultCode != RESULT_OK) {
            return;
        }
        mApplyView.onActivityResult(requestCode, data);
    }

    private void query() {
        // Both inputs must be non-empty before the request is sent; the first empty one is
        // reported and nothing is sent.
        if (TextUtils.isEmpty(dog_id.getText().toString())) {
            ToastUtil.showShort(this, "请输入犬牌号");
            return;
        }
        if (TextUtils.isEmpty(pnum.getText().toString())) {
            ToastUtil.showShort(this, "请输入身份证号");
            return;
        }

        KeyboardUtils.hideSoftInput(this);
        loading.show();
        // The server call takes the ID number first and the tag number second, the reverse of the
        // order in which the inputs are checked.
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .getYearAuditByKeys(pnum.getText().toString(), dog_id.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<DogDetailsEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<DogDetailsEntity> response) {
                        loading.cancel();
                        // Response code 0 means no record. Code 1 means a registered dog with no
                        // application yet (state 1). Code 2 means an existing application, and its
                        // audit_status picks the step: 1 in review, 3 success, anything else
                        // failure. Any other code leaves the screen unchanged apart from closing
                        // the dialog.
                        if (response.getCode() == 0) {//用户不存在
                            ToastUtil.showShort(DogRegActivity.this, "未查询到犬只信息!");
                        } else if (response.getCode() == 1) { //已登记--未申请,
                            mApplyView.setData(response.getData(), 1);
                            setState(1);
                        } else if (response.getCode() == 2) {
                            mApplyView.setData(response.getData(), 1);
                            switch (response.getData().audit_status) {
                                case 1://审核中
                                    setState(2);
                                    break;
                                case 3://审核成功
                                    setState(3);
                                    break;
                                default: //审核失败
                                    setState(4);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onRequestError(String message) {
                        loading.cancel();
                        // The server reports an empty lookup through this error message, which is
                        // replaced by the same not-found toast as code 0.
                        if ("查询无值".equals(message)) {
                            ToastUtil.showShort(DogRegActivity.this, "未查询到犬只信息!");
                        } else {
                            ToastUtil.showShort(DogRegActivity.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(DogRegActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * State codes: -1 shows only the manual lookup panel; 0 and 1 show the editable form with step
     * one current; 2 shows the form with step two current; any other value shows the result panel.
     * The -1 branch changes only the manual panel and the scroll view, and leaves everything else
     * as it was.
     */
    private void setState(int i) {
        if (i != -1) {
            if (i == 0 || i == 1) {
                iv_state1.setImageResource(R.drawable.audit_ing);
                iv_state2.setImageResource(R.drawable.audit_not);
                iv_state3.setImageResource(R.drawable.audit_not);
                mApplyCompleteView.setVisibility(View.GONE);
                mManualView.setVisibility(View.GONE);
                mApplyView.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                mApplyView.setState(i);
            } else if (i == 2) {
                iv_state1.setImageResource(R.drawable.audit_ok);
                iv_state2.setImageResource(R.drawable.audit_ing);
                iv_state3.setImageResource(R.drawable.audit_not);
                mManualView.setVisibility(View.GONE);
                mApplyCompleteView.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mApplyView.setVisibility(View.VISIBLE);
                mApplyView.setState(i);
            } else {
                iv_state1.setImageResource(R.drawable.audit_ok);
                iv_state2.setImageResource(R.drawable.audit_ok);
                // Step three and the result panel use the same test, so any state other than 3
                // that reaches this branch shows failure.
                iv_state3.setImageResource(i == 3 ? R.drawable.audit_success : R.drawable.audit_failed);
                mManualView.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mApplyView.setVisibility(View.GONE);
                mApplyCompleteView.setVisibility(View.VISIBLE);
                mIvApplyState.setImageResource(i == 3 ? R.drawable.success : R.drawable.failed);
                mTvApplyState.setText(i == 3 ? "审核成功" : "审核失败");
            }
        } else {
            mManualView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

    }


}
