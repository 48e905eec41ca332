/*
 * Lets the user look up a dog by keeper name, ID card number and phone number, and shows the
 * result in a list. Tapping a row opens DetailActivity. query validates the three fields and sends
 * them as a map to the conditions endpoint. On a code of 1, the list's contents are replaced with
 * the returned record. Each query also sets the row click listener, which reads the keeper id from
 * the same lists field the adapter shows.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.adapter.DogQueryAdapter;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.Selectccarousel;
import com.lantabex.dog.entity.Selectcondition;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManualActivity extends BaseActivity {

    @BindView(R.id.ls_query_dog)
    ListView lsQueryDog;
    @BindView(R.id.btn_manual_query)
    Button btnManualQuery;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.et_keeperName)
    EditText etKeeperName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Backing data for the result list. It holds the one record from the latest successful query,
     * and row clicks index into it.
     */
    private List<Selectcondition> lists;
    List<String> lsp = new ArrayList<>();
    Selectccarousel[] mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        ButterKnife.bind(this);
        lists = new ArrayList<>();
        tvTbTitle.setText("手动查询");

    }


    @OnClick({R.id.btn_manual_query, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_manual_query:
                query();
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void query() {
        // Fields are checked in the order name, ID card, phone; the first empty one shows its
        // prompt and stops the query.
        if ("".equals(etKeeperName.getText().toString())) {
            ToastUtil.showShort(this, "请输入犬主姓名");
            return;
        }
        if ("".equals(etIdCard.getText().toString())) {
            ToastUtil.showShort(this, "请输入身份证号");
            return;
        }
        if ("".equals(etPhone.getText().toString())) {
            ToastUtil.showShort(this, "请输入手机号");
            return;
        }
        etKeeperName.clearFocus();
        etIdCard.clearFocus();
        etPhone.clearFocus();
        loading.show();
        // keeperName, idCard and phone are the parameter names sent to selectconditions.
        HashMap<String, String> map = new HashMap<>();
        map.put("keeperName", etKeeperName.getText().toString());
        map.put("idCard", etIdCard.getText().toString());
        map.put("phone", etPhone.getText().toString());
        RetrofitFactory.getInstance().creat(APIFunction.class).selectconditions(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<Selectcondition>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<Selectcondition> data) {
                        loading.cancel();
                        // Success here is a code of 1. The list is cleared first, so a new search
                        // replaces the previous result instead of appending to it, and a fresh
                        // adapter is set each time.
                        if (data.getCode() == 1) {
                            lists.clear();
                            lists.add(data.getData());
                            lsQueryDog.setAdapter(new DogQueryAdapter(ManualActivity.this, lists));
                        } else {
                            ToastUtil.showShort(ManualActivity.this, "未查询到犬只信息!");
                        }
                    }

                    public void onRequestError(String msg) {
                        loading.cancel();
                        // The server message "查询无值" gets the same not-found toast as a code other
                        // than 1; any other message is shown as it is.
                        if (("查询无值").equals(msg)) {
                            ToastUtil.showShort(ManualActivity.this, "未查询到犬只信息!");
                        } else {
                            ToastUtil.showShort(ManualActivity.this, msg);
                        }
                    }


                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(ManualActivity.this, e.getMessage());

                    }
                });
        // Set on every query, replacing the previous listener. position indexes lists, so with one
        // record only position 0 exists.
        lsQueryDog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManualActivity.this, DetailActivity.class);
                intent.putExtra("keeper_id", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
