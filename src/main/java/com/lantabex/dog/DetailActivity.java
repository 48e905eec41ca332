/*
 * Shows one dog's registration record, fetched by the keeper id passed in the launching Intent.
 * onCreate binds the views, reads the id and calls getDetail. getDetail shows the loading dialog,
 * requests the record and hands the result to showDetail. showDetail fills most fields directly
 * and starts two more requests, getDogColor and getCardType. Each fetches a code-to-name list and
 * fills one field when a code matches. The law button opens LawActivity with the same keeper id.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.CardEntity;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.entity.Selectone;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.utils.VarUtils;

import java.util.List;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.dog_name_d)
    EditText dogNameD;
    @BindView(R.id.dog_var_d)
    EditText dogVarD;
    @BindView(R.id.dog_sex_d)
    EditText dogSexD;
    @BindView(R.id.dog_color_d)
    EditText dogColorD;
    @BindView(R.id.serial_num_d)
    EditText serialNumD;
    @BindView(R.id.dog_img_d)
    ImageView dogImgD;
    @BindView(R.id.dog_id_d)
    EditText dogIdD;
    @BindView(R.id.dog_pro_id_d)
    EditText dogProIdD;
    @BindView(R.id.dog_cre_id_d)
    EditText dogCreIdD;
    @BindView(R.id.immune_data_d)
    EditText immuneDataD;
    @BindView(R.id.owner_name_d)
    EditText ownerNameD;
    @BindView(R.id.ower_phone_d)
    EditText owerPhoneD;
    @BindView(R.id.doc_type_d)
    EditText docTypeD;
    @BindView(R.id.doc_num_d)
    EditText docNumD;
    @BindView(R.id.reg_addr_d)
    EditText regAddrD;
    @BindView(R.id.law_en_d)
    Button lawEnD;
    /**
     * Keeper id from the launching Intent, 0 when the extra is absent. It is both the key of the
     * detail query and the extra forwarded to LawActivity.
     */
    int keeperId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        keeperId = getIntent().getIntExtra("keeper_id", 0);
        getDetail();
        tvTbTitle.setText("犬只详情");

    }

    private void getDetail() {
        // The dialog shown here is cancelled in each of the three callbacks below, so success,
        // request error and transport failure all dismiss it.
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class).selectnoe(keeperId).compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<BaseEntity<Selectone>>(this) {


            @Override
            public void onSuccess(BaseEntity<Selectone> response) throws Exception {
                loading.cancel();
                showDetail(response.getResult());
            }

            @Override
            public void onRequestError(String message) {
                loading.cancel();
                ToastUtil.showShort(DetailActivity.this, message);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                loading.cancel();
                ToastUtil.showShort(DetailActivity.this, e.getMessage());
            }

        });


    }

    /**
     * Copies the record's doginfo into the fields. dog_variety is turned into text by
     * VarUtils.getHas. A sex code of 1 shows one label and any other value shows the other. The
     * front photo URL is loaded into the image view with Glide.
     */
    public void showDetail(Selectone ret) {

        dogNameD.setText(ret.getDoginfo().getDog_name());
        dogVarD.setText(VarUtils.getHas(this, ret.getDoginfo().getDog_variety()));
        if (ret.getDoginfo().getDog_sex() == 1) {
            dogSexD.setText("公");
        } else {
            dogSexD.setText("母");
        }
        // Colour and document type arrive as numeric codes. These two fields stay as they were
        // until their lookup lists come back, while the others are filled immediately.
        getDogColor(ret.getDoginfo().getDog_color());
        serialNumD.setText(ret.getDoginfo().getSerial_num());
        Glide.with(this).load(ret.getDoginfo().getImgUrl_front()).into(dogImgD);
        dogIdD.setText(ret.getDoginfo().getDog_cardNum());
        dogProIdD.setText(ret.getDoginfo().getDog_tagNum());
        dogCreIdD.setText(ret.getDoginfo().getCreate_date());
        immuneDataD.setText(ret.getDoginfo().getValid_date());
        ownerNameD.setText(ret.getDoginfo().getKeeper_name());
        owerPhoneD.setText(ret.getDoginfo().getKeeper_phone());
        getCardType(ret.getDoginfo().getKeeper_type());
        docNumD.setText(ret.getDoginfo().getKeeper_ID());
        regAddrD.setText(ret.getDoginfo().getKeeper_address());
    }

    /**
     * 获取证件类型
     *
     * @param keeper_type
     */
    private void getCardType(int keeper_type) {
        // Fetches the whole card-type list and shows the name of the first entry whose num equals
        // keeper_type. If nothing matches, the field keeps its current text. Unlike getDetail,
        // this request uses no loading dialog, and errors only raise a toast.
        RetrofitFactory.getInstance().creat(APIFunction.class).cardtype().compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<BaseEntity<List<CardEntity>>>(this) {


            @Override
            public void onSuccess(BaseEntity<List<CardEntity>> response) throws Exception {
                for (CardEntity cardEntity : response.getResult()) {
                    if (keeper_type ==cardEntity.getNum()) {
                        docTypeD.setText(cardEntity.getName());
                        // Stopping at the first match means that on duplicate codes the earliest
                        // entry in the list wins.
                        break;
                    }
                }

            }

            @Override
            public void onRequestError(String message) {

                ToastUtil.showShort(DetailActivity.this, message);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {

                ToastUtil.showShort(DetailActivity.this, e.getMessage());
            }

        });
    }


    /**
     * 获取犬只毛色
     *
     * @param dog_color
     */
    private void getDogColor(int dog_color) {
        // Same lookup pattern as getCardType, but against the hair-colour list. For example, if
        // dog_color is 2 and the list holds an entry with num 2, that entry's name is shown.
        RetrofitFactory.getInstance().creat(APIFunction.class).selecthaircolor().compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(this) {


            @Override
            public void onSuccess(BaseEntity<List<Selectdict>> response) throws Exception {
                for (Selectdict selectdict : response.getResult()) {
                    if (dog_color ==selectdict.getNum()) {
                        dogColorD.setText(selectdict.getName());
                        break;
                    }
                }

            }

            @Override
            public void onRequestError(String message) {

                ToastUtil.showShort(DetailActivity.this, message);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {

                ToastUtil.showShort(DetailActivity.this, e.getMessage());
            }

        });
    }

    /**
     * Handles both the back image and the law button. The law button forwards keeperId under the
     * same "keeper_id" key this screen read it from, so LawActivity gets the same record id.
     */
    @OnClick({R.id.img_back, R.id.law_en_d})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.law_en_d:
                Intent intent = new Intent(this, LawActivity.class);
                intent.putExtra("keeper_id", keeperId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
