/*
 * Runs a form for a dog and its keeper: it loads dropdown lists from the server, fills fields and
 * six photo slots from a DogDetailsEntity, takes new photos from the camera or the album,
 * validates the input and submits one of two requests. The host must call init before setData,
 * setState or any click, because the Glide loads, dialogs, activity launches and the loading view
 * use the Activity and Loading_view that init stores. mDetailsEntity is shared state: list
 * callbacks and setData can finish in either order, and whichever runs second applies the saved
 * selection. Photos go through mActivity.startActivityForResult, so the host activity must pass
 * its results to onActivityResult, which stores a multipart part for each slot in MuitBodyUtils
 * until submit reads them.
 */
package com.lantabex.dog.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lantabex.dog.R;
import com.lantabex.dog.entity.BaseAddEntity;
import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.entity.PushType;
import com.lantabex.dog.entity.PushType2;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.BaseObserver2;
import com.lantabex.dog.net.BaseObserverAdd;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.BitmapUtil;
import com.lantabex.dog.utils.FileBodyUtils;
import com.lantabex.dog.utils.KeyboardUtils;
import com.lantabex.dog.utils.MuitBodyUtils;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.utils.getPhotoFromPhotoAlbum;
import com.lantabex.dog.widget.Loading_view;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

public class CApplyView extends LinearLayout implements View.OnClickListener{
    /**
     * Backing list of the dogcolor adapter. The colour callback clears and refills it, and
     * setDogColorSelection scans it by number.
     */
    List<Selectdict> lColor = new ArrayList<>();
    /**
     * Backing list of the dvar (variety) adapter, refilled by getDogVar and scanned by
     * setDogVarSelection.
     */
    List<Selectdict> lVar = new ArrayList<>();
    /**
     * Districts for the QuXian spinner. The selected entry's number is the key used to load
     * streets.
     */
    List<PushType2> qxList = new ArrayList<>();
    /**
     * Streets of the selected district. It holds PushType items, not PushType2, and is refilled
     * each time a district is selected.
     */
    List<PushType> jList = new ArrayList<>();
    /**
     * Health states for dheal, loaded under the dictionary key "dog_hp_state".
     */
    List<PushType2> healthList = new ArrayList<>();
    /**
     * Vaccine types for ymVar. Both submit paths read the selected number from this list.
     */
    List<PushType2> vacList = new ArrayList<>();
    /**
     * ID document types for varType, loaded under the dictionary key "id_type".
     */
    List<PushType2> cardType = new ArrayList<>();

    /**
     * The chooser dialog that is showing, kept so its button handlers can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Index last picked in the chooser's list. 0 opens the camera and any other value opens the
     * album. The list writes it and the confirm button reads it.
     */
    private int clickPosition = 0;

    private EditText dname;
    private Spinner dsex,dogcolor,dvar,dage,dheal;
    private Spinner QuXian,JieDao;
    private boolean isShowLoading;

    //狗只正描
    private ImageView imgFront;
    //狗只背面
    private ImageView imgDogback;
    private Button addFront,subFront;
    private Button addBack,subBack;
    private Spinner ymVar;
    private EditText ymNum;
    //免疫证
    private EditText dnum;
    private ImageView imgDNum;
    private Button addImgDNum,subImgDNum;
    private EditText pname,ptel;
    private Spinner varType;
    private EditText pnum;
    //身份证正面
    private Button addSfzFront,subSfzFront;
    private ImageView sfzFront;
    //身份证反面
    private Button addSfzBack,subSfzBack;
    private ImageView sfzBack;
    private EditText paddrs, pnote;
    //房产证
    private ImageView imgAddress;
    private Button addImgAddress,subImgAddress;

    private TextView tv_front, tv_dogback, tv_dnum_hint,
            tv_sfz_front, tv_sfz_back, tv_img_address;

    /**
     * Target file of the latest camera capture. Every useCamera* call replaces it, and the x01
     * branches of onActivityResult read it back.
     */
    private File file;
    /**
     * Record from setData. Every set*Selection helper does nothing while it is null. setState(0)
     * clears it, and the audit submit takes most of its values from it.
     */
    private DogDetailsEntity mDetailsEntity;
    /**
     * Loading view supplied by init. It shows during a submit and while streets load.
     */
    private Loading_view loading;
    private Activity mActivity;
    private Button submits;
    /**
     * Type passed to setData. 1 sends submit to the audit path; any other value, including the
     * default 0, sends it to the add path.
     */
    private int mInType;


    /**
     * All three constructors call initView, so the child views exist whichever constructor the
     * inflater or caller uses.
     */
    public CApplyView(Context context) {
        super(context);
        initView();
    }

    public CApplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CApplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates c_apply_view with this view as the root, so the layout's children become children
     * of this LinearLayout, then caches the views it needs. Network calls and click listeners wait
     * for init, because they need the Activity.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.c_apply_view,this);

        dname = findViewById(R.id.dname);
        dsex = findViewById(R.id.dsex);
        dogcolor = findViewById(R.id.dogcolor);
        dvar = findViewById(R.id.dvar);
        dage = findViewById(R.id.dage);
        dheal = findViewById(R.id.dheal);
        QuXian = findViewById(R.id.QuXian);
        JieDao = findViewById(R.id.JieDao);

        imgFront = findViewById(R.id.img_front);
        imgDogback = findViewById(R.id.img_dogback);
        addFront = findViewById(R.id.add_front);
        subFront = findViewById(R.id.sub_front);
        addBack = findViewById(R.id.add_back);
        subBack = findViewById(R.id.sub_back);
        ymVar = findViewById(R.id.ym_var);
        ymNum = findViewById(R.id.ym_num);
        dnum = findViewById(R.id.dnum);
        imgDNum = findViewById(R.id.img_dnum);
        addImgDNum = findViewById(R.id.add_img_dnum);
        subImgDNum = findViewById(R.id.sub_img_dnum);
        pname = findViewById(R.id.pname);
        ptel = findViewById(R.id.ptel);
        varType = findViewById(R.id.varType);
        pnum = findViewById(R.id.pnum);
        sfzFront = findViewById(R.id.sfz_front);
        addSfzFront = findViewById(R.id.add_sfz_front);
        subSfzFront = findViewById(R.id.sub_sfz_front);
        sfzBack = findViewById(R.id.sfz_back);
        addSfzBack = findViewById(R.id.add_sfz_back);
        subSfzBack = findViewById(R.id.sub_sfz_back);
        paddrs = findViewById(R.id.paddrs);
        pnote = findViewById(R.id.pnote);
        imgAddress = findViewById(R.id.img_address);
        addImgAddress = findViewById(R.id.add_img_address);
        subImgAddress = findViewById(R.id.sub_img_address);
        submits = findViewById(R.id.submits);
        tv_front = findViewById(R.id.tv_front);
        tv_dogback = findViewById(R.id.tv_dogback);
        tv_dnum_hint = findViewById(R.id.tv_dnum_hint);
        tv_sfz_front = findViewById(R.id.tv_sfz_front);
        tv_sfz_back = findViewById(R.id.tv_sfz_back);
        tv_img_address = findViewById(R.id.tv_img_address);

    }

    /**
     * The age and sex lists are built at once here, while the other six lists arrive later through
     * their callbacks. mDetailsEntity is normally still null here, so no selection applies until
     * setData runs or a list that arrives after setData applies its own.
     */
    public void init(Activity context,Loading_view loadingView){
        mActivity = context;
        loading = loadingView;

        // Age and sex are filled synchronously, so their spinners have items before any server
        // response comes back.
        getDogAge();
        getDogSetx();
        getDogColor();
        getDogVar();
        getDogHelth();
        getVacType();
        getQuXian();
        getCardType();
        // Listeners are attached last, so clicks are handled only after the Activity and loading
        // view are stored.
        initListener();
    }


    /**
     * Text fields are set at once, while the six photos load asynchronously through Glide. A load
     * that succeeds shows the bitmap and hides that slot's hint. A load that fails leaves the
     * placeholder and hint, which checkPos then reads as a missing photo. The type is kept to
     * route submit.
     */
    public void setData(DogDetailsEntity entity,int type){
        mInType = type;
        mDetailsEntity = entity;
        // UI 显示
        dname.setText(entity.dog_name);


        // Each Glide load below follows the same pattern for one slot and its hint: dog side
        // photo, immune card, ID front, ID back and property document.
        Glide.with(mActivity).asBitmap().load(entity.dog_frontImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgFront.setImageBitmap(resource);
                tv_front.setVisibility(View.GONE);
            }
        });

        Glide.with(mActivity).asBitmap().load(entity.dog_sideImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgDogback.setImageBitmap(resource);
                tv_dogback.setVisibility(View.GONE);

            }
        });
        Glide.with(mActivity).asBitmap().load(entity.imgUrl_immuneCard).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgDNum.setImageBitmap(resource);
                tv_dnum_hint.setVisibility(View.GONE);
            }
        });
        Glide.with(mActivity).asBitmap().load(entity.imgUrl_idCardOne).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sfzFront.setImageBitmap(resource);
                tv_sfz_front.setVisibility(View.GONE);
            }
        });
        Glide.with(mActivity).asBitmap().load(entity.imgUrl_idCardTwo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sfzBack.setImageBitmap(resource);
                tv_sfz_back.setVisibility(View.GONE);
            }
        });
        Glide.with(mActivity).asBitmap().load(entity.imgUrl_house).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgAddress.setImageBitmap(resource);
                tv_img_address.setVisibility(View.GONE);
            }
        });
        ymNum.setText(entity.vaccine_num);
        dnum.setText(entity.immune_num);
        pname.setText(entity.keeper_name);
        ptel.setText(entity.keeper_phone);
        pnum.setText(entity.keeper_ID);
        paddrs.setText(entity.keeper_address);
        pnote.setText(entity.tip);


        // Age and sex are selected for every type. For other types mDetailsEntity is still kept, so
        // dictionaries that arrive after this call still apply their matching selections.
        setDogAgeSelection();
        setDogSexSelection();
        // For type 1 every list that has already loaded gets its saved value now. Lists still
        // loading apply it from their own success callback.
        if(type == 1){
            setDogSexSelection();
            setDogColorSelection();
            setDogVarSelection();
            setDogAgeSelection();
            setDogHealSelection();
            setQuXianSelection();
            // Streets for the selected district are loaded and then matched to address_streed.
            // Before the district list arrives there is no selection, and the list's listener
            // loads them once it is set.
            if (QuXian.getSelectedItem() != null) {
                onQuXianItemSelected();
            }
            setYMVarSelection();
            setVarTypeSelection();
        }

    }

    /**
     * Only stores the flag.
     */
    public void setShowLoading(boolean isLoading){
        isShowLoading = isLoading;
    }

    /**
     *
     * @param state 0-全部可编辑；1-仅疫苗信息可编辑；其他-只读
     */
    public void setState(int state) {
        // Add and remove buttons show only in state 0. Submit shows in states 0 and 1.
        addFront.setVisibility(state==0?VISIBLE:GONE);
        subFront.setVisibility(state==0?VISIBLE:GONE);
        addBack.setVisibility(state==0?VISIBLE:GONE);
        subBack.setVisibility(state==0?VISIBLE:GONE);
        addImgDNum.setVisibility(state==0?VISIBLE:GONE);
        subImgDNum.setVisibility(state==0?VISIBLE:GONE);
        addSfzFront.setVisibility(state==0?VISIBLE:GONE);
        subSfzFront.setVisibility(state==0?VISIBLE:GONE);
        addSfzBack.setVisibility(state==0?VISIBLE:GONE);
        subSfzBack.setVisibility(state==0?VISIBLE:GONE);
        addImgAddress.setVisibility(state==0?VISIBLE:GONE);
        subImgAddress.setVisibility(state==0?VISIBLE:GONE);

        // State 1 keeps submit visible so the vaccine fields, the only ones left editable, can be
        // sent through the audit path.
        submits.setVisibility((state==0||state==1)?VISIBLE:GONE);

        dname.setEnabled(state==0);
        // The vaccine number, immune number and vaccine type stay editable in state 1. They are
        // exactly the values addYearAuditDogInfo reads from the form rather than from
        // mDetailsEntity.
        ymNum.setEnabled(state==0||state==1);
        dnum.setEnabled(state==0||state==1);
        pname.setEnabled(state==0);
        ptel.setEnabled(state==0);
        pnum.setEnabled(state==0);
        paddrs.setEnabled(state==0);
        pnote.setEnabled(state==0);
        dsex.setEnabled(state==0);
        dogcolor.setEnabled(state==0);
        dvar.setEnabled(state==0);
        dage.setEnabled(state==0);
        dheal.setEnabled(state==0);
        QuXian.setEnabled(state==0);
        JieDao.setEnabled(state==0);
        ymVar.setEnabled(state==0||state==1);
        varType.setEnabled(state==0);

        // State 0 starts a blank form: all text is cleared and every slot shows the placeholder
        // resource and its hint, which checkPos reads as a missing photo.
        if(state==0){
            dname.setText("");
            ymNum.setText("");
            dnum.setText("");
            pname.setText("");
            ptel.setText("");
            pnum.setText("");
            paddrs.setText("");
            pnote.setText("");

            imgFront.setImageResource(R.drawable.dog_add_img);
            tv_front.setVisibility(VISIBLE);
            imgDogback.setImageResource(R.drawable.dog_add_img);
            tv_dogback.setVisibility(VISIBLE);
            imgDNum.setImageResource(R.drawable.dog_add_img);
            tv_dnum_hint.setVisibility(VISIBLE);
            sfzFront.setImageResource(R.drawable.dog_add_img);
            tv_sfz_front.setVisibility(VISIBLE);
            sfzBack.setImageResource(R.drawable.dog_add_img);
            tv_sfz_back.setVisibility(VISIBLE);
            imgAddress.setImageResource(R.drawable.dog_add_img);
            tv_img_address.setVisibility(VISIBLE);
            // Clearing the record stops later list callbacks and street loads from reselecting the
            // old dog's values. Spinners keep whatever selection they already show.
            mDetailsEntity = null;
        }
    }

    /**
     * This view is the single click handler for the twelve photo buttons and submit. onClick tells
     * them apart by view id.
     */
    private void initListener() {
        addFront.setOnClickListener(this);
        subFront.setOnClickListener(this);

        addBack.setOnClickListener(this);
        subBack.setOnClickListener(this);

        submits.setOnClickListener(this);

        addImgDNum.setOnClickListener(this);
        subImgDNum.setOnClickListener(this);

        addSfzFront.setOnClickListener(this);
        subSfzFront.setOnClickListener(this);

        addSfzBack.setOnClickListener(this);
        subSfzBack.setOnClickListener(this);

        addImgAddress.setOnClickListener(this);
        subImgAddress.setOnClickListener(this);
    }

    /**
     * Colour and variety use a different endpoint and observer from the other dictionaries. On
     * error the spinner gets no items and the message shows, as for the other dictionaries.
     */
    private void getDogColor(){
        // Unlike getQuXian, nothing here sets a selection listener, so picking a colour triggers
        // nothing else.
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selecthaircolor().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(getContext()) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> entity) throws Exception {
                        // Clearing and then adding keeps the same list object, so a repeated load
                        // replaces the old entries instead of appending to them.
                        lColor.clear();
                        lColor.addAll(entity.getResult());
                        ArrayAdapter<Selectdict> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,lColor);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dogcolor.setAdapter(adapter);
                        // Applies the saved colour now that the items exist. This covers the case
                        // where setData ran before this response.
                        setDogColorSelection();

                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);
                    }

                });
    }

    /**
     * Linear scan for the first entry whose number equals dog_color. Example: numbers [3, 5, 8]
     * and dog_color 5 select index 1. If nothing matches, the spinner keeps its current selection,
     * the first item after a fresh adapter.
     */
    private void setDogColorSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<lColor.size();i++){
                if(lColor.get(i).getNum() == mDetailsEntity.dog_color){
                    dogcolor.setSelection(i,true);
                    break;
                }
            }
        }
    }

    private void getQuXian(){
        // The same dictionary endpoint serves four lists by key: "quxian" here, and
        // "vaccine_type", "dog_hp_state" and "id_type" below.
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectQuXian("quxian").compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> entity) throws Exception {
                        qxList.clear();
                        qxList.addAll(entity.getData());
                        ArrayAdapter<PushType2> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,qxList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        QuXian.setAdapter(adapter);
                        // The listener is attached after the adapter is set, so every district
                        // selection, including the first one the spinner makes on its own, reloads
                        // the streets.
                        QuXian.setOnItemSelectedListener(new spinnerItemSelected());

                        // If this changes the selected district, the listener fires and loads
                        // streets for the saved district, which onQuXianItemSelected then matches
                        // to address_streed.
                        setQuXianSelection();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                });
    }

    /**
     * Same scan as setDogColorSelection, matching address_quxian against qxList numbers.
     */
    private void setQuXianSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<qxList.size();i++){
                if(qxList.get(i).getNum() == mDetailsEntity.address_quxian){
                    QuXian.setSelection(i,true);
                    break;
                }
            }
        }
    }

    private void getVacType(){
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectQuXian("vaccine_type").compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> entity) throws Exception {
                        // Replaces the vaccine types in place, as the other lists do.
                        vacList.clear();
                        vacList.addAll(entity.getData());
                        ArrayAdapter<PushType2> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,vacList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ymVar.setAdapter(adapter);

                        // Applies vaccine_type if setData already stored a record.
                        setYMVarSelection();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                });
    }

    /**
     * Matches vaccine_type. This selection is what the audit path sends, so an unmatched type
     * leaves the first entry as the submitted value.
     */
    private void setYMVarSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<vacList.size();i++){
                if(vacList.get(i).getNum() == mDetailsEntity.vaccine_type){
                    ymVar.setSelection(i,true);
                    break;
                }
            }
        }
    }

    /**
     * Health states come from the shared dictionary endpoint under "dog_hp_state".
     */
    private void getDogHelth(){
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectQuXian("dog_hp_state").compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> entity) throws Exception {
                        healthList.clear();
                        healthList.addAll(entity.getData());
                        ArrayAdapter<PushType2> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,healthList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dheal.setAdapter(adapter);

                        // Applies dog_hp_state if a record is already stored.
                        setDogHealSelection();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                });
    }

    /**
     * Matches dog_hp_state against healthList numbers. The first match wins.
     */
    private void setDogHealSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<healthList.size();i++){
                if(healthList.get(i).getNum() == mDetailsEntity.dog_hp_state){
                    dheal.setSelection(i,true);
                    break;
                }
            }
        }
    }

    /**
     * ID document types come from the shared dictionary endpoint under "id_type".
     */
    private void getCardType(){
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectQuXian("id_type").compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {
                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> entity) throws Exception {
                        cardType.clear();
                        cardType.addAll(entity.getData());
                        ArrayAdapter<PushType2> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,cardType);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        varType.setAdapter(adapter);

                        setVarTypeSelection();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                });
    }

    /**
     * Matches id_type against cardType numbers. The first match wins.
     */
    private void setVarTypeSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<cardType.size();i++){
                if(cardType.get(i).getNum() == mDetailsEntity.id_type){
                    varType.setSelection(i,true);
                    break;
                }
            }
        }
    }

    private void getDogVar(){
        // Varieties use the same endpoint family and observer as colours, reading getResult
        // instead of getData.
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectdict().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(getContext()) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> entity) throws Exception {
                        lVar.clear();
                        lVar.addAll(entity.getResult());
                        ArrayAdapter<Selectdict> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,lVar);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dvar.setAdapter(adapter);
                        // Applies dog_variety if setData ran before this response.
                        setDogVarSelection();

                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(),e.getMessage());
                    }

                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);
                    }

                });
    }

    /**
     * Matches dog_variety against lVar numbers. The first match wins.
     */
    private void setDogVarSelection() {
        if(mDetailsEntity != null){
            for(int i=0;i<lVar.size();i++){
                if(lVar.get(i).getNum() == mDetailsEntity.dog_variety){
                    dvar.setSelection(i,true);
                    break;
                }
            }
        }
    }

    /**
     * Builds 21 entries, "0" to "20", so an entry's index equals the age it shows. This lets
     * setDogAgeSelection use dog_age directly as the position, and lets submit parse the string
     * back into a number.
     */
    private void getDogAge(){
        List<String> list = new ArrayList<>();
        for(int i=0;i<=20;i++){
            list.add(String.valueOf(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dage.setAdapter(adapter);

        setDogAgeSelection();
    }

    /**
     * Uses the age itself as the index. Example: dog_age 7 selects position 7, which shows "7".
     * This holds only for ages 0 to 20.
     */
    private void setDogAgeSelection() {
        if(mDetailsEntity != null){
            dage.setSelection(mDetailsEntity.dog_age,true);
        }
    }

    /**
     * Two fixed entries: male ("雄性") with number 1 at index 0, and female ("雌性") with number 2 at
     * index 1.
     */
    private void getDogSetx(){
        List<Selectdict> list = new ArrayList<>();
        Selectdict entity1 = new Selectdict();
        entity1.setName("雄性");
        entity1.setNum(1);
        list.add(entity1);

        Selectdict entity2 = new Selectdict();
        entity2.setName("雌性");
        entity2.setNum(2);
        list.add(entity2);

        ArrayAdapter<Selectdict> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dsex.setAdapter(adapter);

        setDogSexSelection();
    }

    private void setDogSexSelection() {
        if(mDetailsEntity != null){
            // Maps sex 1 to index 0 and any other value to index 1. Example: dog_sex 2 gives index
            // 1 (female), and so does dog_sex 0.
            dsex.setSelection(mDetailsEntity.dog_sex==1?0:1,true);
        }
    }


    @Override
    public void onClick(View v) {
        // Each add button opens the chooser for its slot: 1 dog front, 2 dog side, 3 immune card,
        // 4 ID front, 5 ID back, 6 property document. Each remove button resets the matching slot.
        switch (v.getId()){
            case R.id.add_front:
                useCamera(1);
                break;
            case R.id.sub_front:
                delFront();
                break;

            case R.id.add_back:
                useCamera(2);
                break;

            case R.id.sub_back:
                delBack();
                break;
            case R.id.submits:
                // Type 1 validates and sends the audit request. Any other type validates the whole
                // form and sends the add request.
                if(mInType == 1){
                    if(checkAuditPos()){
                        addYearAuditDogInfo();
                    }
                }else{
                    if(checkPos()){
                        illegalityDog_add();
                    }
                }

                break;

            case R.id.add_img_dnum:
                useCamera(3);
                break;

            case R.id.sub_img_dnum:
                delDNumIng();
                break;

            case R.id.add_sfz_front:
                useCamera(4);
                break;

            case R.id.sub_sfz_front:
                delSFZFront();
                break;

            case R.id.add_sfz_back:
                useCamera(5);
                break;

            case R.id.sub_sfz_back:
                delSFZBack();
                break;

            case R.id.add_img_address:
                useCamera(6);
                break;

            case R.id.sub_img_address:
                delImgAddress();
                break;
            default:
                break;
        }
    }

    /**
     * A request code is the slot number times 100, plus 1 for the camera or 2 for the album.
     * Example: 402 is slot 4 from the album, which fills sfzFront, builds the part
     * "imgUrlIdCardOne" and stores it with setSfzFront. Each branch shows the decoded image, hides
     * the slot's hint and stores a compressed multipart part under the server field name. Codes
     * outside these twelve are ignored.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 101){
            // Camera branches read the file field set by the useCamera* call that started this
            // request. A later capture would have replaced it.
            imgFront.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_front.setVisibility(GONE);
            MultipartBody.Part body = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlFront");
            MuitBodyUtils.setBody(body);
        } else if (requestCode == 102){
            // Album branches need data to carry the picked image's Uri, which is resolved to a
            // file path before decoding.
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data
                    .getData());
            imgFront.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_front.setVisibility(GONE);
            MultipartBody.Part body = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlFront");
            MuitBodyUtils.setBody(body);
        }else if (requestCode == 201){
            imgDogback.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_dogback.setVisibility(GONE);
            MultipartBody.Part nBody = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlSide");
            MuitBodyUtils.setnBody(nBody);
        } else if (requestCode == 202){
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data.getData());
            imgDogback.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_dogback.setVisibility(GONE);
            MultipartBody.Part nBody = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlSide");
            MuitBodyUtils.setnBody(nBody);
        }else if (requestCode == 301){
            imgDNum.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_dnum_hint.setVisibility(GONE);
            MultipartBody.Part num = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlImmuneCard");
            MuitBodyUtils.setNum(num);
        } else if (requestCode == 302){
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data.getData());
            imgDNum.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_dnum_hint.setVisibility(GONE);
            MultipartBody.Part num = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlImmuneCard");
            MuitBodyUtils.setNum(num);
        }else if (requestCode == 401){
            sfzFront.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_sfz_front.setVisibility(GONE);
            MultipartBody.Part sfzFront = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlIdCardOne");
            MuitBodyUtils.setSfzFront(sfzFront);
        } else if (requestCode == 402){
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data.getData());
            sfzFront.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_sfz_front.setVisibility(GONE);
            MultipartBody.Part sfzFront = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlIdCardOne");
            MuitBodyUtils.setSfzFront(sfzFront);
        }else if (requestCode == 501){
            sfzBack.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_sfz_back.setVisibility(GONE);
            MultipartBody.Part sfzBack = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlIdCardTwo");
            MuitBodyUtils.setSfzBack(sfzBack);
        } else if (requestCode == 502){
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data.getData());
            sfzBack.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_sfz_back.setVisibility(GONE);
            MultipartBody.Part sfzBack = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlIdCardTwo");
            MuitBodyUtils.setSfzBack(sfzBack);
        }else if (requestCode == 601){
            imgAddress.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            tv_img_address.setVisibility(GONE);
            MultipartBody.Part address = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrlHouse");
            MuitBodyUtils.setAddress(address);
        } else if (requestCode == 602){
            String path = getPhotoFromPhotoAlbum.getRealPathFromUri(getContext(), data.getData());
            imgAddress.setImageBitmap(BitmapFactory.decodeFile(path));
            tv_img_address.setVisibility(GONE);
            MultipartBody.Part address = FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrlHouse");
            MuitBodyUtils.setAddress(address);
        }
    }

    /**
     * 犬只年检
     */
    public void addYearAuditDogInfo(){
        KeyboardUtils.hideSoftInput(mActivity);
        // Every response path below cancels this loading view, whether it succeeds, fails or gets
        // a request error.
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .addYearAuditDogInfo(mDetailsEntity.dog_frontImage, mDetailsEntity.dog_sideImage, mDetailsEntity.imgUrl_immuneCard,
                        mDetailsEntity.imgUrl_idCardOne, mDetailsEntity.imgUrl_idCardTwo, mDetailsEntity.imgUrl_house, mDetailsEntity.dog_name,
                        mDetailsEntity.dog_sex, mDetailsEntity.dog_color, mDetailsEntity.dog_variety, mDetailsEntity.dog_age,
                        mDetailsEntity.dog_hp_state, mDetailsEntity.address_quxian, mDetailsEntity.address_streed, ((PushType2)ymVar.getSelectedItem()).getNum(),
                        ymNum.getText().toString(), dnum.getText().toString(), mDetailsEntity.keeper_name, mDetailsEntity.keeper_phone
                        , mDetailsEntity.id_type, mDetailsEntity.keeper_ID, mDetailsEntity.keeper_address, mDetailsEntity.tip, PrefUtils.getString("user_name", "", mActivity), mDetailsEntity.id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserverAdd<BaseAddEntity>() {
                    @Override
                    public void onSuccees(BaseAddEntity entity) throws Exception {
                        loading.cancel();
                        if (entity.code == 0) {
                            ToastUtil.showShort(getContext(), "提交成功!");
                            mActivity.finish();
                        } else {
                            ToastUtil.showShort(getContext(),entity.message);
                        }
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(getContext(),msg);
                        loading.cancel();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(), e.getMessage());
                        loading.cancel();
                    }

                });
    }

    /**
     * 提交违规养犬信息
     */
    private void illegalityDog_add(){
        // Sends the six stored parts with values read from the form. The casts follow the adapter
        // element types: Selectdict for sex, colour and variety, String for age, PushType2 for
        // health, district, vaccine type and ID type, and PushType for street. checkPos has
        // already made sure none of these selections is null.
        KeyboardUtils.hideSoftInput(mActivity);
        loading.show();

        // These parts are whatever onActivityResult last stored for each slot. The image views are
        // not read here.
        MultipartBody.Part body = MuitBodyUtils.getmBody();
        MultipartBody.Part nBody = MuitBodyUtils.getnBody();
        MultipartBody.Part num = MuitBodyUtils.getNum();
        MultipartBody.Part sfzFront = MuitBodyUtils.getSfzFront();
        MultipartBody.Part sfzBack = MuitBodyUtils.getSfzBack();
        MultipartBody.Part address = MuitBodyUtils.getAddress();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .illegalityDog_add(body, nBody, num, sfzFront, sfzBack, address,
                        dname.getText().toString(), ((Selectdict)dsex.getSelectedItem()).getNum(),
                        ((Selectdict)dogcolor.getSelectedItem()).getNum(), ((Selectdict)dvar.getSelectedItem()).getNum(),
                        Integer.parseInt((String)dage.getSelectedItem()), ((PushType2)dheal.getSelectedItem()).getNum(),
                        ((PushType2)QuXian.getSelectedItem()).getNum(), ((PushType)JieDao.getSelectedItem()).getNum(),
                        ((PushType2)ymVar.getSelectedItem()).getNum(), ymNum.getText().toString(),
                        dnum.getText().toString(), pname.getText().toString(),ptel.getText().toString(),
                        ((PushType2)varType.getSelectedItem()).getNum(),pnum.getText().toString(), paddrs.getText().toString(),
                        pnote.getText().toString(), PrefUtils.getString("user_name","",mActivity)
                )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserverAdd<BaseAddEntity>() {
                    @Override
                    public void onSuccees(BaseAddEntity entity) throws Exception {
                        // The loading view is cancelled before the response code is checked, so it
                        // closes on both outcomes.
                        loading.cancel();
                        if (entity.code == 0) {
                            ToastUtil.showShort(getContext(), "提交成功!");
                            mActivity.finish();
                        } else {
                            ToastUtil.showShort(mActivity,entity.message);
                        }
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(mActivity,msg);
                        loading.cancel();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(getContext(), e.getMessage());
                        loading.cancel();
                    }

                });
    }

    /**
     * Checks run in form order and stop at the first failure, showing only that field's message. A
     * photo slot counts as empty while its current drawable shares its constant state with a
     * freshly loaded dog_add_img. A bitmap from the camera, the album or Glide has a different
     * state and passes.
     */
    private boolean checkPos() {
        if (dname.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(), "犬只名称不能空!");
            return false;
        }
        // Number 0, or no item because the list did not load, counts as no colour chosen. Variety
        // below follows the same rule.
        if (dogcolor.getSelectedItem() == null || ((Selectdict)dogcolor.getSelectedItem()).getNum()==0){
            ToastUtil.showLong(getContext(), "请选择犬只毛色!");
            return false;
        }
        if (dvar.getSelectedItem() == null || ((Selectdict)dvar.getSelectedItem()).getNum()==0){
            ToastUtil.showLong(getContext(), "请选择犬只品种!");
            return false;
        }
        // The other server-loaded lists have no selection while they are missing or empty, such
        // as a district without streets, and submit sends a number from each.
        if (dheal.getSelectedItem() == null || QuXian.getSelectedItem() == null || JieDao.getSelectedItem() == null
                || ymVar.getSelectedItem() == null || varType.getSelectedItem() == null) {
            ToastUtil.showLong(getContext(), "选项未加载完成，请稍后重试!");
            return false;
        }
        if (imgFront.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄犬只正面照片!");
            return false;
        }
        if (imgDogback.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄犬只侧面照片!");
            return false;
        }
        if (ymNum.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请输入疫苗编号!");
            return false;
        }
        if (dnum.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请输入免疫证编号!");
            return false;
        }
        if (imgDNum.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄免疫证照片!");
            return false;
        }
        if (pname.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请填入犬主姓名!");
            return false;
        }
        // Example: "13812345678" passes. A number starting with 2, or one with ten digits, fails.
        if (ptel.getText().toString().isEmpty() || !isCellphone(ptel.getText().toString())){
            ToastUtil.showLong(getContext(),"请填入正确的手机号!");
            return false;
        }
        if (pnum.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请填入证件号码!");
            return false;
        }
        if (sfzFront.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄身份证正面照片!");
            return false;
        }
        if (sfzBack.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄身份证背面照片!");
            return false;
        }
        if (paddrs.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请填入饲养地址!");
            return false;
        }
        if (imgAddress.getDrawable().getCurrent().getConstantState().equals(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.dog_add_img)).getConstantState())) {
            ToastUtil.showLong(getContext(),"请拍摄房产证或租房合同照片!");
            return false;
        }
        return true;
    }

    /**
     * The audit path checks only what it takes from the form: the vaccine type's list and the two
     * fields. All other values come from mDetailsEntity.
     */
    private boolean checkAuditPos(){
        // The audit submit casts this selection, so the list must have loaded before it can be
        // sent.
        if (ymVar.getSelectedItem() == null){
            ToastUtil.showLong(getContext(), "选项未加载完成，请稍后重试!");
            return false;
        }
        if (ymNum.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请输入疫苗编号!");
            return false;
        }
        if (dnum.getText().toString().isEmpty()){
            ToastUtil.showLong(getContext(),"请输入免疫证编号!");
            return false;
        }

        return true;
    }

    /**
     * The dialog starts with the camera entry checked. Confirm dispatches on the slot number and
     * the chosen entry, then dismisses. A type outside 1 to 6 only dismisses. Cancel only
     * dismisses.
     */
    private void useCamera(final int type) {
        final String[] cameras = {"相机","相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems(cameras, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs when an entry is tapped. The choice takes effect only when confirm is
                // pressed.
                clickPosition = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickPosition==0){
                    if (type==1){
                        useCameraA();
                    }else if (type==2){
                        useCameraB();
                    }else if (type==3){
                        useCameraC();
                    }else if (type==4){
                        useCameraD();
                    }else if (type==5){
                        useCameraE();
                    }else if (type==6){
                        useCameraF();
                    }
                }else{
                    if (type==1){
                        useAlbumA();
                    }else if (type==2){
                        useAlbumB();
                    }else if (type==3){
                        useAlbumC();
                    }else if (type==4){
                        useAlbumD();
                    }else if (type==5){
                        useAlbumE();
                    }else if (type==6){
                        useAlbumF();
                    }
                }
                // alertDialog is the dialog created below, because this handler can run only after
                // show.
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows the placeholder and hint again, so checkPos treats the slot as empty. The part stored
     * in MuitBodyUtils for this slot is left as it is. The five del* methods below follow the same
     * pattern.
     */
    public void delImgAddress(){
        imgAddress.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_img_address.setVisibility(VISIBLE);
    }

    public void delSFZBack(){
        sfzBack.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_sfz_back.setVisibility(VISIBLE);
    }

    private void delSFZFront(){
        sfzFront.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_sfz_front.setVisibility(VISIBLE);
    }

    private void delDNumIng(){
        imgDNum.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_dnum_hint.setVisibility(VISIBLE);
    }

    public  void delBack() {
        imgDogback.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_dogback.setVisibility(VISIBLE);
    }

    private void delFront() {
        imgFront.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        tv_front.setVisibility(VISIBLE);
    }

    /**
     * Camera capture for slot 1. The camera app writes into a new file named by the current
     * millisecond under the dog folder of external storage. The FileProvider authority
     * "com.lantabex.dog" must match a provider the app declares, and the Uri's read grant goes to
     * the camera app. The result comes back with code 101.
     */
    private void useCameraA() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒
        file = new File(file_Path + "/dog/" + time + ".jpg");
        // Creates the dog folder if it is missing, so the camera has a directory to write into.
        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 101);
    }

    private void useAlbumA() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 102);//结果由onActivityResult()处理
    }

    /**
     * Same as useCameraA, but the result comes back as 201 for the dog side photo.
     */
    private void useCameraB(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒

        file = new File(file_Path + "/dog/" + time + ".jpg");

        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 201);
    }

    /**
     * Album pick for the side photo, returned as 202.
     */
    private void useAlbumB(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 202);//结果由onActivityResult()处理
    }

    /**
     * Camera capture for the immune card slot, returned as 301.
     */
    private void useCameraC(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒

        file = new File(file_Path + "/dog/" + time + ".jpg");

        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 301);
    }

    /**
     * Album pick for the immune card slot, returned as 302.
     */
    private void useAlbumC(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 302);//结果由onActivityResult()处理
    }

    /**
     * Camera capture for the ID front, returned as 401.
     */
    private void useCameraD(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒

        file = new File(file_Path + "/dog/" + time + ".jpg");

        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 401);
    }

    /**
     * Album pick for the ID front, returned as 402.
     */
    private void useAlbumD(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 402);//结果由onActivityResult()处理
    }

    /**
     * Camera capture for the ID back, returned as 501.
     */
    private void useCameraE(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒

        file = new File(file_Path + "/dog/" + time + ".jpg");

        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 501);
    }

    /**
     * Album pick for the ID back, returned as 502.
     */
    private void useAlbumE(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 502);//结果由onActivityResult()处理
    }

    /**
     * Camera capture for the property document, returned as 601.
     */
    private void useCameraF(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_Path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long time = System.currentTimeMillis();//精确到毫秒

        file = new File(file_Path + "/dog/" + time + ".jpg");

        file.getParentFile().mkdirs();
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(intent, 601);
    }

    /**
     * Album pick for the property document, returned as 602.
     */
    private void useAlbumF(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, 602);//结果由onActivityResult()处理
    }

    // 验证手机号：1开头的11位数字
    public static boolean isCellphone(String str) {
        // The pattern is anchored at both ends: "1", one more digit, then nine digits, eleven
        // digits in all.
        return Pattern.compile("^((1[0-9]))\\d{9}$").matcher(str).matches();
    }

    /**
     * Loads the streets of the selected district. QuXian must have a selection and init must have
     * stored the loading view. onNext replaces jList with a new adapter and, if a record is
     * stored, selects the street matching address_streed. onNext, onError and onComplete all
     * cancel the loading view.
     */
    private void onQuXianItemSelected(){
        loading.show();
        RetrofitFactory.getInstance()
                .creat(APIFunction.class).selectJieDao(((PushType2)QuXian.getSelectedItem()).getNum())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<List<PushType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PushType> list) {
                        loading.cancel();
                        jList.clear();
                        jList.addAll(list);
                        ArrayAdapter<PushType> adapter  = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,jList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A new adapter resets JieDao to its first street. The match below then
                        // overrides that only when a record is stored and a street matches.
                        JieDao.setAdapter(adapter);


                        if(mDetailsEntity != null){
                            for(int i=0;i<jList.size();i++){
                                if(jList.get(i).getNum() == mDetailsEntity.address_streed){
                                    JieDao.setSelection(i,true);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.cancel();
                        ToastUtil.showShort(getContext(), e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        loading.cancel();
                    }
                });
    }

    /**
     * Every district selection, whether by the user or by setQuXianSelection, triggers a street
     * load. When nothing is selected, the street list stays as it was.
     */
    private class spinnerItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onQuXianItemSelected();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
