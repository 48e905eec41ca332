/*
 * Shows a login form with name, password and an image captcha, checks the inputs locally, then
 * sends name and password to the login endpoint. The captcha text is kept in mCode and is replaced
 * whenever a new captcha image is drawn, in onCreate and when the image is tapped. A successful
 * reply stores the user name and user type in preferences, opens MainActivity and finishes this
 * screen. MainActivity later reads the user type to decide which grid items to show.
 */
package com.lantabex.dog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.LoginEntity;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.CodeUtils;
import com.lantabex.dog.utils.KeyboardUtils;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.widget.Loading_view;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.et_login_name)
    EditText loginName;
    @BindView(R.id.et_login_pwd)
    EditText loginPwd;
    @BindView(R.id.et_login_code)
    EditText loginCode;
    @BindView(R.id.login_code)
    ImageView ivCode;
    /**
     * Captcha text the user must type; it is compared case-insensitively in onClick and replaced
     * each time a new captcha bitmap is drawn.
     */
    private String mCode;
    /**
     * Dialog shown while the login request runs; each callback below cancels it.
     */
    public Loading_view loading;
    /**
     * Starts this activity from any context; MainActivity calls it on logout.
     */
    public static void comeIn(Context context){
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loading = new Loading_view(this, R.style.CustomDialog);
        // Draws the first captcha and keeps its text; the same two calls run again when the image
        // is tapped.
        ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        mCode = CodeUtils.getInstance().getCode();
    }

    @OnClick({R.id.btn_login, R.id.tv_go_register,R.id.login_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Checks run in order and stop at the first failure: empty name or password, then
                // empty captcha, then wrong captcha. The request is sent only when all three pass.
                if ("".equals(loginName.getText().toString())||"".equals(loginPwd.getText().toString())){
                    ToastUtil.showShort(this,"姓名或手机号不能空!");
                }else {
                    if (!"".equals(loginCode.getText().toString())){
                        // Both sides are lower-cased, so a captcha of "aB3x" is accepted when
                        // typed as "AB3X". A wrong entry keeps the same image on screen.
                        if (mCode.toLowerCase().equals(loginCode.getText().toString().toLowerCase())){
                            getData();
                        }else {
                            ToastUtil.showShort(this, "验证码错误，请重新输入");
                        }
                    }else {
                        ToastUtil.showShort(this, "请输入验证码");
                    }
                }
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Login is finished, so pressing back from registration does not return here.
                finish();
                break;
            case R.id.login_code:
                ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                mCode = CodeUtils.getInstance().getCode();
                break;
        }
    }

    /**
     * 登录接口
     */
    private void getData() {
        // Hides the keyboard and shows the loading dialog before the request goes out.
        KeyboardUtils.hideSoftInput(this);
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class).login1(loginName.getText().toString(),loginPwd.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<LoginEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<LoginEntity> data) {
                        loading.cancel();
                        int code = data.getCode();
                        String msg = data.getMessage();
                        // A code of 0 means success here. Any other code shows the server message
                        // as a long toast and keeps the user on this screen.
                        if (code == 0) {
                            PrefUtils.putString("user_name", loginName.getText().toString(), LoginActivity.this);
                            // user_type comes from field3 of the reply; MainActivity compares it
                            // with "1" to add the law-handling item.
                            PrefUtils.putString("user_type",data.getData().getField3(), LoginActivity.this);
                            ToastUtil.showShort(LoginActivity.this,"登录成功!");

                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finished so that pressing back from the main screen does not return
                            // to login.
                            finish();
                        } else {
                            ToastUtil.showLong(LoginActivity.this, msg);
                        }
                    }

                    public void onRequestError(String msg) {
                        loading.cancel();
                        ToastUtil.showShort(LoginActivity.this, msg);

                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first, then the dialog is dismissed.
                        super.onError(e);
                        loading.cancel();
                    }
                });
    }
}
