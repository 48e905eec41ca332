/*
 * Collects the keeper's details for a submission. It receives a map of earlier values through the
 * launching intent and loads ID types into a drop-down. It then checks the form and posts the map
 * together with two multipart parts. submit() writes the form values into the shared hashMap just
 * before the request, so the map carries both the intent's values and this screen's. On success
 * the user goes to MainActivity and this screen finishes; the back image and reFront simply
 * finish.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseAddEntity;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.PushType2;
import com.lantabex.dog.entity.SerializableHashMap;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver2;
import com.lantabex.dog.net.BaseObserverAdd;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.MuitBodyUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.view.CApplyView;
import com.lantabex.dog.widget.DropEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class OursRegActity extends BaseActivity {

    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pname)
    EditText pname;
    @BindView(R.id.ptel)
    EditText ptel;
    @BindView(R.id.pnum)
    EditText pnum;
    @BindView(R.id.paddrs)
    EditText paddrs;
    @BindView(R.id.pnote)
    EditText pnote;
    @BindView(R.id.varType)
    DropEditText varType;
    /**
     * Created along with the activity. It is used to defer the ID type request until onCreate has
     * returned.
     */
    Handler handler = new Handler();
    /**
     * Replaced in onCreate by the map from the intent. submit() adds this screen's fields to it
     * and sends it as the request's fields.
     */
    transient Map<String,Object> hashMap = new HashMap<>();

    /**
     * Backs the drop-down adapter. Each successful ID type load clears and refills this same list
     * object.
     */
    List<PushType2> cardType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ours_reg_actity);
        ButterKnife.bind(this);
        // Requires an extra named map that holds a SerializableHashMap. Without extras, or with
        // another type under that key, this line throws and the screen cannot start.
        hashMap = ((SerializableHashMap) getIntent().getExtras().get("map")).getMap();
        // load the ID card types for the drop-down
        handler.post(() -> {
                    loading.show();
                    RetrofitFactory.getInstance().creat(APIFunction.class)
                            .selectQuXian("id_type")
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new BaseObserver2<java.util.List<PushType2>>() {

                                @Override
                                public void onSuccees(BaseEntity2<List<PushType2>> result) throws Exception {
                                    loading.cancel();
                                    cardType.clear();
                                    cardType.addAll(result.getData());
                                    ArrayAdapter adapter = new ArrayAdapter(OursRegActity.this,
                                            android.R.layout.simple_spinner_item, cardType);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    varType.setAdapter(adapter);
                                    // Shows the first entry as the default. Because this reads
                                    // index 0, the response needs at least one type.
                                    varType.setText(cardType.get(0).getName());
                                }

                                @Override
                                public void onRequestError(String msg) {
                                    ToastUtil.showShort(OursRegActity.this, msg);
                                    loading.cancel();
                                }

                                @Override
                                public void onFailure(Throwable e, boolean isNetWorkError) {
                                    ToastUtil.showShort(OursRegActity.this, e.getMessage());
                                    loading.cancel();
                                }

                            });

        });
        // Runs before the posted ID type request starts, since posted work waits until onCreate
        // returns.
        tvTbTitle.setText("犬主信息采集");


    }

    @OnClick({R.id.img_back, R.id.reFront, R.id.submits})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            // Both the back image and reFront leave the screen without submitting.
            case R.id.reFront:
                finish();
                break;
            case R.id.submits:
                submit();
                break;

        }
    }

    /**
     * Nothing is sent unless checkPos passes. Each form value then overwrites any key of the same
     * name that came from the intent map.
     */
    private void submit() {
        if (checkPos()) {
            loading.show();
            hashMap.put("keeper_name", pname.getText().toString());
            hashMap.put("keeper_phone", ptel.getText().toString());
            // Stores the drop-down position plus one. For example, position 0 is sent as id_type 1
            // and position 2 as 3.
            hashMap.put("id_type", varType.getPosition()+1);
            hashMap.put("keeper_ID", pnum.getText().toString());
            hashMap.put("keeper_address", paddrs.getText().toString());
            hashMap.put("tip", pnote.getText().toString());
            // Two multipart parts held by MuitBodyUtils are sent with the map in a single sub
            // request.
            MultipartBody.Part mBody = MuitBodyUtils.getmBody();
            MultipartBody.Part nBody = MuitBodyUtils.getnBody();
            RetrofitFactory.getInstance().creat(APIFunction.class)
                    .sub(hashMap, mBody, nBody)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserverAdd<BaseAddEntity>() {
                        @Override
                        public void onSuccees(BaseAddEntity result) throws Exception {
                            loading.cancel();
                            // Code 0 is treated as accepted. Any other code shows the server's
                            // message and keeps the form open for another try.
                            if (result.code == 0) {
                                ToastUtil.showShort(OursRegActity.this, "提交成功!");
                                //回首页
                                Intent intent = new Intent();
                                // Opens MainActivity as a new task, and this screen then finishes.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(OursRegActity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else ToastUtil.showShort(OursRegActity.this, result.message);

                        }

                        @Override
                        public void onRequestError(String msg) {
                            ToastUtil.showShort(OursRegActity.this, msg);
                            loading.cancel();
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) {
                            ToastUtil.showShort(OursRegActity.this, e.getMessage());
                            loading.cancel();
                        }
                    });
        }

    }

    /**
     * Checks the fields in order and stops at the first failure, showing a long toast for it. The
     * note field is optional, and the ID type is not checked here.
     */
    private boolean checkPos() {
        if (pname.getText().toString().isEmpty()) {
            ToastUtil.showLong(OursRegActity.this, "请填入犬主姓名!");
            return false;
        }
        // The phone must be non-empty and must also pass CApplyView.isCellphone.
        if (ptel.getText().toString().isEmpty() || !CApplyView.isCellphone(ptel.getText().toString())) {
            ToastUtil.showLong(OursRegActity.this, "请填入正确的手机号!");
            return false;
        }
        if (pnum.getText().toString().isEmpty()) {
            ToastUtil.showLong(OursRegActity.this, "请填入证件号码!");
            return false;
        }
        if (paddrs.getText().toString().isEmpty()) {
            ToastUtil.showLong(OursRegActity.this, "请填入饲养地址!");
            return false;
        }

        return true;
    }

}
