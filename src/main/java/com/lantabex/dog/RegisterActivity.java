/*
 * Registers a user by name and phone. The form is checked locally, then the phone is checked with
 * the server, and only an unregistered number leads to the register request. checkPhone and
 * register share the loading dialog created in onCreate. It stays open from the start of
 * checkPhone through register, and whichever callback ends the flow cancels it. An already
 * registered number brings up a dialog that can lead to LoginActivity. A successful registration
 * also goes there and finishes this screen.
 */
package com.lantabex.dog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.widget.Loading_view;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Created in onCreate with the CustomDialog style. This activity extends AppCompatActivity
     * directly, so it provides its own dialog.
     */
    public Loading_view loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        loading = new Loading_view(this, R.style.CustomDialog);
        // Sets the is_first_open preference to false as soon as this screen is created, whether or
        // not registration later succeeds.
        PrefUtils.putBoolean("is_first_open", false, this);

    }

    @OnClick({R.id.tv_register, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Checks run in order and stop at the first failure: name, then phone present,
                // then phone exactly 11 characters. For example, a 10-digit number gets the
                // wrong-number toast.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showShort(this, "请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showShort(this, "请输入手机号");
                    return;
                } else if (mEtPhone.getText().toString().length() != 11) {
                    ToastUtil.showShort(this, "请输入正确手机号");
                    return;
                } else {
                    checkPhone();
                }
                break;
            case R.id.tv_go_login:
                // Going to login replaces this screen instead of stacking on top of it.
                LoginActivity.comeIn(RegisterActivity.this);
                finish();
                break;
        }
    }

    private void checkPhone() {
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .checkPhone(mEtPhone.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<String>>(RegisterActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntity2<String> result) {
                        // Code 0 means the number is free. register() then runs with the dialog
                        // still open, and its own callbacks close it.
                        if (result.getCode() == 0) {
                            register();
                        } else if (result.getCode() == 1) {
                            // Code 1 means the number is taken. The positive button only dismisses
                            // the dialog, while the negative button opens login and finishes this
                            // screen.
                            loading.cancel();
                            new AlertDialog.Builder(RegisterActivity.this)
                                    .setMessage("该手机号已注册，是否去登录？")
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("去登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            LoginActivity.comeIn(RegisterActivity.this);
                                            finish();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            // Any other code shows the server's message.
                            loading.cancel();
                            ToastUtil.showShort(RegisterActivity.this, result.getMessage());
                        }
                    }

                    public void onRequestError(String msg) {
                        loading.cancel();
                        ToastUtil.showShort(RegisterActivity.this, msg);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(RegisterActivity.this, e.getMessage());
                    }

                    // Cancels the dialog after the base handling, so any error delivered through
                    // onError also closes it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.cancel();
                    }
                });
    }

    private void register() {
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .register(mEtName.getText().toString(), mEtPhone.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<String>>(RegisterActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntity2<String> result) {
                        loading.cancel();
                        // Only code 0 counts as success. Any other code shows a fixed failure
                        // toast and keeps the form open.
                        if(result.getCode()==0){
                            ToastUtil.showShort(RegisterActivity.this, "注册成功");
                            LoginActivity.comeIn(RegisterActivity.this);
                            finish();
                        }else{
                            ToastUtil.showShort(RegisterActivity.this, "注册失败，请重新注册");
                        }
                    }

                    public void onRequestError(String msg) {
                        loading.cancel();
                        ToastUtil.showShort(RegisterActivity.this, msg);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.cancel();
                    }
                });
    }
}
