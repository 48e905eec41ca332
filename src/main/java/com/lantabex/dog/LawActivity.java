/*
 * Runs a form for recording an enforcement case about a dog and sending it to a server. With a
 * nonzero "keeper_id" extra it first fetches that record and fills the text fields from it, and
 * only then loads the selection lists. Without one, it loads the lists at once. Upload is gated
 * three times: checkPos validates the form, a password dialog feeds checkPwd, and upRequest
 * validates again before building a field map and posting it. mSelect holds the fetched record,
 * and while its getDoginfo() is not null it overrides the color and variety spinners both in
 * checkPos and in upRequest.
 */
package com.lantabex.dog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.PushType;
import com.lantabex.dog.entity.PushType2;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.entity.Selectone;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.BaseObserver2;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.KeyboardUtils;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LawActivity extends BaseActivity {

    /**
     * Record id taken from the intent, where 0 means a new entry. It picks the runnable's branch
     * and decides whether getDogSex, getDogColor and getDogVar preselect items from mSelect.
     */
    int keeperId = 0;
    /**
     * Each load clears and refills this list and then wraps it in a new adapter, so the spinner
     * shows only the latest server result.
     */
    List<Selectdict> lColor = new ArrayList<>();//颜色
    List<Selectdict> lVar = new ArrayList<>();//品种
    /**
     * Backing lists for the punishment type spinner and the district spinner, refilled by
     * getLawPush and getQuXian respectively.
     */
    List<PushType> dataList = new ArrayList<>();
    List<PushType2> qxList = new ArrayList<>();
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.spLawPush)
    Spinner spLawPush;
    @BindView(R.id.spQuXian)
    Spinner spQuXian;
    @BindView(R.id.dname_l)
    EditText dnameL; // 姓名
    @BindView(R.id.dvar_l)
    Spinner dvarL; // 品种
    @BindView(R.id.dsex_l)
    Spinner dsexL; // 性别
    @BindView(R.id.dage_color)
    Spinner dageColor;//毛色
    @BindView(R.id.dimm_l)
    EditText dimmL; // 免疫日期
    @BindView(R.id.carnum)
    EditText carnum;// 编码
    @BindView(R.id.oname_l)
    EditText onameL; // 狗主姓名
    @BindView(R.id.ophone_l)
    EditText ophoneL;//手机号码
    @BindView(R.id.oaddr_l)
    EditText oaddrL; // 家庭住址
    @BindView(R.id.osm_l)
    EditText osmL;//违法说明
    @BindView(R.id.oret_l)
    EditText oretL; //处理结果
    @BindView(R.id.law_up)
    Button lawUp; //上报
    @BindView(R.id.law_reset)
    Button lawReset; //重置


    /**
     * Starts as an empty Selectone so that checkPos and upRequest can call getDoginfo before any
     * record is loaded; getInfo replaces it with the server result.
     */
    public Selectone mSelect = new Selectone();
    Handler handler = new Handler();


    /**
     * Rebuilt as a new map on every upRequest, so no key from an earlier attempt is sent again.
     */
    HashMap<String, Object> map = new HashMap<>(); //上报对象


    /**
     * Runs on the main thread after onCreate has returned and the views are bound. With a record
     * id, the list loads wait for getInfo's success so that the preselection code can read the
     * loaded mSelect.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (keeperId != 0) {
                getInfo();
            } else {
                // The four server requests run at the same time and can finish in any order, while
                // getDogSex fills its spinner at once.
                getLawPush();
                getQuXian();
                getDogVar();//获取狗品种
                getDogSex();//获取狗性别
                getDogColor();//获取狗颜色
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law);
        ButterKnife.bind(this);
        // A missing extra yields 0, which is treated as a new entry.
        keeperId = getIntent().getIntExtra("keeper_id", 0);
        ButterKnife.bind(this);
        //初始化日期
        dimmL.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        tvTbTitle.setText("违法处理");
        // Defers all loading to the runnable instead of starting it inline.
        handler.post(runnable);
    }

    @OnClick({R.id.img_back, R.id.law_up, R.id.law_reset, R.id.dimm_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dimm_l:
                // The picked date comes back through mDataDialog, which writes it into dimmL.
                new DatePickerDialog(this, mDataDialog
                        , 2019, 1, 1).show();
                break;
            case R.id.img_back: // 返回
                finish();
                break;
            case R.id.law_up: //上传
                // Validating before the dialog means the user is not asked for a password while
                // the form is incomplete.
                if (checkPos()) {
                    showInputDialog();
                }
                break;
            case R.id.law_reset: //重置
                reset();
                break;
        }
    }

    private void showInputDialog() {
        final EditText editText = new EditText(this);
        // The type flags mask the typed password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//EditText隐藏密码输入
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle("密码校验").setView(editText);
        // Only a positive button is set, so dismissing the dialog sends nothing and leaves the
        // form as it is.
        inputDialog.setPositiveButton("确定",
                (dialog, which) -> checkPwd(editText.getText().toString())).show();
    }

    /**
     * Clears the text fields and moves the three dog spinners back to their first item. The
     * punishment and district spinners and mSelect are kept, so a loaded record's color and
     * variety still override the spinners at upload.
     */
    private void reset() {
        oretL.setText("");
        dnameL.setText("");
        dvarL.setSelection(0);
        dsexL.setSelection(0);
        dageColor.setSelection(0);
        // The date is emptied too, so checkPos blocks upload until a new date is picked or typed.
        dimmL.setText("");
        onameL.setText("");
        osmL.setText("");
        ophoneL.setText("");
        carnum.setText("");
        oaddrL.setText("");
    }

    private DatePickerDialog.OnDateSetListener mDataDialog = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based
            dimmL.setText(year + "/" + (month + 1) + "/" + day);
            // Places the cursor just before the last character of the new text.
            dimmL.setSelection(dimmL.getText().length() - 1);
        }
    };


    /**
     * Checks the second password for the name stored under "user_name", or an empty name if none
     * is stored. After a successful check the loading indicator stays up and is closed by
     * upRequest, at once if its repeated check fails and otherwise by its callbacks.
     */
    private void checkPwd(String pwd) {
        // Hides the soft keyboard before the loading indicator appears.
        KeyboardUtils.hideSoftInput(this);
        loading.show();
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .checkSecondPwd(PrefUtils.getString("user_name", "", this),pwd)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<String>>(this) {
                    @Override
                    public void onSuccess(BaseEntity2<String> value) {
                        // Only code 0 counts as accepted, and any other code is reported as a
                        // wrong password.
                        if (value.getCode()==0){
                            // The loading indicator stays visible through the upload.
                            upRequest();
                        }else{
                            loading.cancel();
                            ToastUtil.showShort(LawActivity.this, "密码错误");
                        }
                    }

                    public void onRequestError(String exception) {
                        loading.cancel();
                        ToastUtil.showShort(LawActivity.this, exception);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                    }
                });
    }


    /**
     * 上传
     */
    private void upRequest() {
        // The form is validated again here. If it fails, the else branch closes the loading
        // indicator that checkPwd opened.
        if (checkPos()) {
            map = new HashMap<>();
            map.put("dog_name", dnameL.getText().toString());
            // The sex spinner always has the two fixed items from getDogSex, so the cast holds,
            // and the item's number (1 or 2) is what gets sent.
            map.put("dog_sex", ((Selectdict) dsexL.getSelectedItem()).getNum());
            map.put("serial_num", carnum.getText().toString());
            map.put("recode_date", dimmL.getText().toString());
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(System.currentTimeMillis()));
            map.put("keeper_name", onameL.getText().toString());
            map.put("keeper_phone", ophoneL.getText().toString());
            map.put("keeper_address", oaddrL.getText().toString());
            map.put("enforce_explain", osmL.getText().toString());
            map.put("enforce_bearfruit", oretL.getText().toString());
            // The loaded record's color and variety numbers take precedence over whatever the
            // spinners show.
            if (mSelect.getDoginfo() != null) {
                map.put("dog_color", mSelect.getDoginfo().getDog_color());
                map.put("dog_variety", mSelect.getDoginfo().getDog_variety());
            } else {
                map.put("dog_color", ((Selectdict) dageColor.getSelectedItem()).getNum());
                map.put("dog_variety", ((Selectdict) dvarL.getSelectedItem()).getNum());
            }
            // Uses the same preference key that checkPwd verified.
            map.put("createname", PrefUtils.getString("user_name", "", this));
            // checkPos has already rejected a null selection for both spinners, so these casts
            // read loaded items.
            map.put("punish_type", ((PushType) spLawPush.getSelectedItem()).getNum());
            map.put("quxian", ((PushType2) spQuXian.getSelectedItem()).getNum());

            RetrofitFactory.getInstance()
                    .creat(APIFunction.class)
                    .enforceadd(map)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<BaseEntity<String>>(this) {
                        @Override
                        public void onSuccess(BaseEntity<String> value) {
                            // Success closes the screen. On an error the screen stays open with
                            // the form intact, so the user can retry.
                            loading.cancel();
                            ToastUtil.showShort(LawActivity.this, "上报成功!");
                            finish();
                        }

                        public void onRequestError(String exception) {
                            loading.cancel();
                            ToastUtil.showShort(LawActivity.this, exception);
                        }

                        public void onFailure(Throwable e, boolean isNetWorkError) {
                            loading.cancel();
                            ToastUtil.showShort(LawActivity.this, e.getMessage());
                        }
                    });

        } else {
            loading.cancel();
        }
    }

    /**
     * 检查信息是否完善
     */
    private boolean checkPos() {
        // Checks that each text field is non-empty, in screen order, and reports the first empty
        // one, then that each server-loaded list upRequest reads has a selection. A list that
        // failed to load or came back empty has none. The phone number's format is not checked.
        if (dnameL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "犬只名称不能空!");
            return false;
        }
        if (dimmL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "免疫日期不能空!");
            return false;
        }
        if (carnum.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "牌证编码不能空!");
            return false;
        }
        if (onameL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "犬主姓名不能空!");
            return false;
        }
        if (ophoneL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "犬主手机号不能空!");
            return false;
        }
        if (oaddrL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "犬主地址不能空!");
            return false;
        }
        if (osmL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "违法说明不能空!");
            return false;
        }
        if (oretL.getText().toString().isEmpty()) {
            ToastUtil.showLong(this, "处理结果不能空!");
            return false;
        }
        if (mSelect.getDoginfo() == null && dageColor.getSelectedItem() == null) {
            ToastUtil.showLong(this, "犬只毛色不能空!");
            return false;
        }
        if (mSelect.getDoginfo() == null && dvarL.getSelectedItem() == null) {
            ToastUtil.showLong(this, "犬只品种不能空!");
            return false;
        }
        if (spLawPush.getSelectedItem() == null) {
            ToastUtil.showLong(this, "处罚类型不能空!");
            return false;
        }
        if (spQuXian.getSelectedItem() == null) {
            ToastUtil.showLong(this, "所属区县不能空!");
            return false;
        }
        return true;
    }


    /**
     * Replaces the punishment types with the server's list and sets a fresh adapter. A non-empty
     * list leaves its first item selected, while an empty one leaves no selection, which checkPos
     * rejects.
     */
    public void getLawPush() {
        loading.show();
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .enforcepush()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType>> entity) throws Exception {
                        loading.cancel();
                        dataList.clear();
                        dataList.addAll(entity.getData());
                        ArrayAdapter<PushType> adapter = new ArrayAdapter<>(LawActivity.this
                                , android.R.layout.simple_spinner_item, dataList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spLawPush.setAdapter(adapter);
                    }

                    @Override
                    public void onRequestError(String exception) {
                        ToastUtil.showShort(LawActivity.this, exception);
                        loading.cancel();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                        loading.cancel();
                    }
                });
    }

    /**
     * Fills the district spinner the same way, asking the dictionary endpoint for the "quxian"
     * type.
     */
    public void getQuXian() {
        loading.show();
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .selectQuXian("quxian")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> entity) throws Exception {
                        qxList.clear();
                        qxList.addAll(entity.getData());
                        ArrayAdapter<PushType2> adapter = new ArrayAdapter<>(LawActivity.this
                                , android.R.layout.simple_spinner_item, qxList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spQuXian.setAdapter(adapter);
                    }

                    @Override
                    public void onRequestError(String exception) {
                        ToastUtil.showShort(LawActivity.this, exception);
                        loading.cancel();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                        loading.cancel();
                    }
                });
    }

    /**
     * Builds a fixed two-item list: number 1 at index 0 and number 2 at index 1. For a loaded
     * record, sex 1 selects index 0 and any other value selects index 1, so a value of 2 lands on
     * index 1. With keeperId nonzero this is reached only from getInfo's success, after mSelect is
     * set.
     */
    public void getDogSex() {
        List<Selectdict> lSex = new ArrayList<>();
        Selectdict male = new Selectdict();
        male.setNum(1);
        male.setName("公");
        lSex.add(male);
        Selectdict female = new Selectdict();
        female.setNum(2);
        female.setName("母");
        lSex.add(female);
        ArrayAdapter<Selectdict> adapter = new ArrayAdapter<>(LawActivity.this
                , android.R.layout.simple_spinner_item, lSex);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dsexL.setAdapter(adapter);
        // A new entry keeps the spinner's default first item.
        if (keeperId == 0) return;
        if (mSelect.getDoginfo().getDog_sex() == 1) {
            dsexL.setSelection(0, true);
        } else {
            dsexL.setSelection(1, true);
        }
    }

    /**
     * 获取狗颜色
     */
    public void getDogColor() {
        // Loads hair colors. Failures show their message. For a loaded record, the item whose
        // number equals the record's color is selected. With no match the first item stays
        // selected, and if numbers repeat the last match wins.
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .selecthaircolor()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(LawActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> value) throws Exception {
                        lColor.clear();
                        lColor.addAll(value.getResult());
                        ArrayAdapter<Selectdict> adapter
                                = new ArrayAdapter<>(LawActivity.this, android.R.layout.simple_spinner_item
                                , lColor);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dageColor.setAdapter(adapter);
                        // Preselection only makes sense when a record was loaded; the comparison
                        // reads mSelect, which getInfo set before starting this load.
                        if (keeperId != 0) {
                            for (int i = 0; i < lColor.size(); i++) {
                                if (mSelect.getDoginfo().getDog_color() == lColor.get(i).getNum()) {
                                    dageColor.setSelection(i, true);
                                }
                            }
                        }
                    }


                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                    }

                    public void onRequestError(String exception) {
                        ToastUtil.showShort(LawActivity.this, exception);
                    }
                });
    }

    /**
     * 获取狗的品种
     */
    public void getDogVar() {
        // Loads dog varieties, matching the record's variety by number exactly as getDogColor
        // matches color. Failures show their message.
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .selectdict()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(LawActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> value) throws Exception {
                        lVar.clear();
                        lVar.addAll(value.getResult());
                        ArrayAdapter<Selectdict> adapter
                                = new ArrayAdapter<>(LawActivity.this, android.R.layout.simple_spinner_item
                                , lVar);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dvarL.setAdapter(adapter);
                        if (keeperId != 0) {
                            for (int i = 0; i < lVar.size(); i++) {
                                if (mSelect.getDoginfo().getDog_variety() == lVar.get(i).getNum()) {
                                    dvarL.setSelection(i, true);
                                }
                            }
                        }
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                    }

                    public void onRequestError(String exception) {
                        ToastUtil.showShort(LawActivity.this, exception);
                    }
                });

    }


    /**
     * Fetches the record for keeperId. On success it fills the text fields, stores the record in
     * mSelect, and only then starts every list load, because getDogSex, getDogColor and getDogVar
     * read mSelect.
     */
    private void getInfo() {
        loading.show();
        RetrofitFactory.getInstance()
                .creat(APIFunction.class)
                .selectnoe(keeperId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<Selectone>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<Selectone> value) throws Exception {
                        showDetail(value.getResult());
                        // This must run before the list loads below, or the preselection would
                        // read the empty initial Selectone.
                        mSelect = value.getResult();
                        loading.cancel();
                        getLawPush();
                        getQuXian();
                        getDogVar();//获取狗品种
                        getDogSex();//获取狗性别
                        getDogColor();//获取狗颜色
                    }

                    // On failure no list is loaded, so the punishment and district spinners have
                    // no selection and checkPos blocks upload.
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(LawActivity.this, e.getMessage());
                    }

                    public void onRequestError(String exception) {
                        loading.cancel();
                        ToastUtil.showShort(LawActivity.this, exception);
                    }
                });

    }

    /**
     * 显示已有的犬只信息
     */
    public void showDetail(Selectone selectone) {
        // Copies only text fields from the record: the valid date goes into the date field and the
        // tip into the explanation field. The result field is left untouched, and the spinners are
        // set later by the list loads.
        dnameL.setText(selectone.getDoginfo().getDog_name()); //名字
        dimmL.setText(selectone.getDoginfo().getValid_date());//日期
        onameL.setText(selectone.getDoginfo().getKeeper_name()); // 主人姓名
        osmL.setText(selectone.getDoginfo().getTip());//违法说明
        ophoneL.setText(selectone.getDoginfo().getKeeper_phone()); //主人手机号
        carnum.setText(selectone.getDoginfo().getSerial_num()); //狗编码
        oaddrL.setText(selectone.getDoginfo().getKeeper_address()); // 狗主地址

    }

}
