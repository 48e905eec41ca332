/*
 * Looks up a dog record from a tag number that is typed in, read by the bound scan service or read
 * from an NFC tag, shows the record, and can open LawActivity after a password check. onCreate
 * binds the views, sets up NFC and the sound pool, and binds ScanService. Once connected, the
 * service is initialised and then its scanner. A scan result or an NFC intent ends in onTagRead
 * filling the tag field, and query then loads the record into dogInfo and the form. The flags
 * isReceiveNfcData and isNfcScans control when NFC intents are accepted and how scan failures are
 * handled.
 */
package com.lantabex.dog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.entity.Selectone;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.service.IScanCallBack;
import com.lantabex.dog.service.ScanService;
import com.lantabex.dog.utils.FormatTransfer;
import com.lantabex.dog.utils.KeyboardUtils;
import com.lantabex.dog.utils.NfcUtils;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.widget.CheckPwdPopup;
import com.rscja.deviceapi.entity.SimpleRFIDEntity;

import java.util.List;

public class ScanActivity extends BaseActivity {

    /**
     * Form fields that showDetail fills from the queried record; dogTagNum holds the tag number
     * that query sends and that onTagRead writes.
     */
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.dog_tag_num)
    EditText dogTagNum;
    @BindView(R.id.dog_namess)
    EditText dogNamess;
    @BindView(R.id.serial_nums)
    EditText serialNums;
    @BindView(R.id.dog_varietiess)
    EditText dogVarietiess;
    @BindView(R.id.dog_colors)
    EditText dogColors;
    @BindView(R.id.reg_datas)
    EditText regDatas;
    @BindView(R.id.immune_datas)
    EditText immuneDatas;
    @BindView(R.id.owner_names)
    EditText ownerNames;
    @BindView(R.id.ower_phones)
    EditText owerPhones;
    @BindView(R.id.reg_addrs)
    EditText regAddrs;
    /**
     * Set only in onServiceConnected, so it stays null until binding completes; scan and onDestroy
     * check for that.
     */
    public ScanService scanService;
    /**
     * Built in onCreate with at most two streams on the music stream type, and released in
     * onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Whether the last tag came from NFC; scan resets it, onTagRead sets it, and onScanFail skips
     * its sound and dialog while it is true.
     */
    private boolean isNfcScans;
    /**
     * True from a scan press until a tag is read or the scan fails; processIntent ignores NFC
     * intents outside that window.
     */
    private boolean isReceiveNfcData;
    private CheckPwdPopup mPopup;


    /**
     * Sample ids from the latest soundPool.load calls; the load-complete handlers play whichever
     * id was stored last, which is 0 before any load.
     */
    public int sucessSoundId = 0;
    public int errorSoundId = 0;
    /**
     * Last record returned by a successful query; it is null until then, and the law button and
     * goLaw refuse to go on without it.
     */
    Selectone dogInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // Sets up NFC before any use of it; onResume enables it and onPause disables it, so tags
        // are handled only while the activity is in front.
        NfcUtils.init(this);
        // Binding only starts here; scanService is usable only after onServiceConnected runs.
        doService();
        tvTbTitle.setText("犬牌扫描查询");
        // Sounds are loaded per scan and played from load-complete listeners, because a SoundPool
        // sample cannot play until its load has finished.
        SoundPool.Builder builder = new SoundPool.Builder();
        // 传入音频数量
        builder.setMaxStreams(2);
        // 设置音频流的合适属性
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // 设置音频流的类型
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
    }

    /**
     * The order matters: the callback is registered before initInstance, so the onInstance result
     * reaches callBack, which then calls initScan.
     */
    private ServiceConnection scanConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scanService = ((ScanService.ScanBinder) service).getServer();
            scanService.setScanCallBack(callBack);
            //第一步连接服务后需要初始化扫描模块
            scanService.initInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Receives scan-module events; view updates are posted through runOnUiThread rather than done
     * directly.
     */
    public IScanCallBack callBack = new IScanCallBack() {
        @Override
        public void onInstance(boolean isInitSuc) {
            //初始化成功才可以进行扫描操作
            if (isInitSuc) scanService.initScan();
        }

        @Override
        public void onInit(boolean isInitSuc) {

        }

        @Override
        public void onScanSucess(final SimpleRFIDEntity simpleRfid) {
            // A null entity is ignored, with no sound and no error.
            if (simpleRfid != null) {
                sucessSoundId = soundPool.load(ScanActivity.this, R.raw.scan__success, 1);
                soundPool.setOnLoadCompleteListener(new ScanSuccessListener(ScanActivity.this));
                // The hex id is turned into bytes, then into an int by FormatTransfer, and
                // zero-padded to ten digits, so an int of 12345 becomes 0000012345. NFC reads use
                // the same format, so both paths fill dogTagNum the same way.
                String tagUii = String.format("%010d", FormatTransfer.lBytes2Int(FormatTransfer.hexToBytes(simpleRfid.getId())));
                // false marks this as a scanner read, which onTagRead stores in isNfcScans.
                runOnUiThread(new ScanRunnable(ScanActivity.this, tagUii, false));
            }
        }

        //扫描失败
        @Override
        public void onScanFail() {
            // The loading indicator and the NFC window are closed first, so a failure never leaves
            // either of them open.
            loading.cancel();
            isReceiveNfcData = false;
            // When the last tag arrived by NFC, a scanner failure stays silent, with no error
            // sound or dialog.
            if (isNfcScans) {
                return;
            }
            // The error sound is loaded and ScanFailListener plays it through onErrorSoundLoaded
            // once loading completes.
            errorSoundId = soundPool.load(ScanActivity.this, R.raw.scan_error, 1);
            soundPool.setOnLoadCompleteListener(new ScanFailListener(ScanActivity.this));
            showErrorDialog();
        }

        public final void onScanFailSoundLoaded(SoundPool sp, int sampleId, int status) {
            sp.play(errorSoundId, 100.0F, 100.0F, 0, 0, 1.0F);
        }

        private void showErrorDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(ScanActivity.this)
                            .setIcon(R.mipmap.cross_circle)//设置标题的图片
                            .setTitle("错误")//设置对话框的标题
                            .setMessage("没有扫描到芯片,请靠近后重试!")//设置对话框的内容
                            //设置对话框的按钮
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // The dialog is not shown while the activity is finishing, because that would
                    // attach a window to an activity that is closing.
                    if (isFinishing()) {
                        return;
                    }
                    dialog.show();
                }
            });
        }
    };

    /**
     * Called by ScanFailListener once the error sound has loaded; it plays errorSoundId once, at
     * normal rate and with no loop.
     */
    public final void onErrorSoundLoaded(SoundPool sp, int sampleId, int status) {
        soundPool.play(errorSoundId, 100.0F, 100.0F, 0, 0, 1.0F);
    }

    /**
     * Called by ScanSuccessListener once the success sound has loaded; it plays sucessSoundId
     * once.
     */
    public final void onSuccessSoundLoaded(SoundPool sp, int sampleId, int status) {
        sp.play(sucessSoundId, 100.0F, 100.0F, 0, 0, 1.0F);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the matching unbindService call is in
     * onDestroy.
     */
    private void doService() {
        Intent intent = new Intent(this, ScanService.class);
        bindService(intent, scanConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Wired to four views through ScanActivity_ViewBinding and dispatched by view id.
     */
    @OnClick({R.id.btnScanQuery, R.id.btn_law_en, R.id.btn_scan, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScanQuery:
                query();
                break;
            case R.id.btn_law_en:
                // The law flow needs a successful query first, because goLaw reads the keeper id
                // from dogInfo.
                if (dogInfo == null) {
                    ToastUtil.showShort(this, "请确认查询信息!");
                    return;
                }
                showInputDialog();
                break;
            case R.id.btn_scan:
                scan();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Shows a password-type text field and passes its text to checkPwd on confirm; there is no
     * cancel button, so dismissing the dialog skips the check.
     */
    private void showInputDialog() {


        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        android.app.AlertDialog.Builder inputDialog = new android.app.AlertDialog.Builder(this);
        inputDialog.setTitle("密码校验").setView(editText);
        inputDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    checkPwd(editText.getText().toString());
                }).show();
    }

    /**
     * Sends the saved user_name (empty if none is saved) with the entered password to
     * checkSecondPwd; code 0 opens the law screen, and any other code or failure shows a toast.
     * Each branch cancels the loading indicator shown at the start.
     */
    private void checkPwd(String pwd) {
        KeyboardUtils.hideSoftInput(this);
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .checkSecondPwd(PrefUtils.getString("user_name", "", this), pwd)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<String>>(this) {
                    @Override
                    public void onSuccess(BaseEntity2<String> entity) {
                        loading.cancel();
                        if (entity.getCode() == 0) {
                            goLaw();
                        } else {
                            ToastUtil.showShort(ScanActivity.this, entity.getMessage());
                        }
                    }

                    @Override
                    public void onRequestError(String errorMessage) {
                        loading.cancel();
                        ToastUtil.showShort(ScanActivity.this, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean network) {
                        loading.cancel();
                        ToastUtil.showShort(ScanActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Opens LawActivity with the record's doginfo id as keeper_id, then finishes this screen so
     * that back does not return to it.
     */
    private void goLaw() {
        if (dogInfo != null) {
            Intent intent = new Intent();
            intent.setClass(this, LawActivity.class);
            intent.putExtra("keeper_id", dogInfo.getDoginfo().getId());
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showShort(this, "请确认查询信息!");
        }
    }

    /**
     * Needs a non-empty tag field, otherwise it shows a toast and sends nothing. A statusCode of
     * "200" stores the result in dogInfo and fills the form.
     */
    private void query() {
        if ("".equals(dogTagNum.getText().toString())) {
            ToastUtil.showShort(this, "请扫描或输入犬证犬牌ID");
            return;
        }

        loading.show();

        RetrofitFactory.getInstance().creat(APIFunction.class)
                .queryid(dogTagNum.getText().toString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<Selectone>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<Selectone> entity) {
                        loading.cancel();
                        if (entity.getStatusCode().equals("200")) {
                            Selectone selectone = entity.getResult();
                            dogInfo=selectone;
                            setText(selectone);
                        } else {
                            String string = entity.getMessage();
                            // One specific server message is replaced with a local not-found
                            // toast; any other message is shown as it is.
                            if (string.equals("查询无值")) {
                                ToastUtil.showShort(ScanActivity.this, "未查询到犬只信息!");
                            } else {
                                ToastUtil.showShort(ScanActivity.this, string);
                            }

                        }
                    }

                    @Override
                    public void onRequestError(String errorMessage) {
                        loading.cancel();
                        // Same message mapping as in onSuccess, for messages that come through the
                        // error path.
                        if ("查询无值".equals(errorMessage)) {
                            ToastUtil.showShort(ScanActivity.this, "未查询到犬只信息!");
                        } else {
                            ToastUtil.showShort(ScanActivity.this, errorMessage);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, boolean network) {
                        loading.cancel();
                        ToastUtil.showShort(ScanActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Posts the display through ScanText so the views are touched only on the UI thread, whichever
     * thread the caller is on.
     */
    public void setText(Selectone selectone) {
        runOnUiThread(new ScanText(selectone));
    }

    /**
     * Carries the record into a Runnable so that showDetail runs on the UI thread.
     */
    class ScanText implements Runnable {
        private Selectone selectone;

        public ScanText(Selectone selectone) {
            this.selectone = selectone;
        }

        @Override
        public void run() {
            showDetail(selectone);
        }
    }

    /**
     * Fills the text fields directly; colour and variety are numeric codes that two further
     * requests turn into names, each completing on its own.
     */
    private void showDetail(Selectone selectone) {
        dogNamess.setText(selectone.getDoginfo().getDog_name());
        serialNums.setText(selectone.getDoginfo().getSerial_num());
        immuneDatas.setText(selectone.getDoginfo().getValid_date());
        ownerNames.setText(selectone.getDoginfo().getKeeper_name());
        regDatas.setText(selectone.getDoginfo().getCreate_date());
        owerPhones.setText(selectone.getDoginfo().getKeeper_phone());
        regAddrs.setText(selectone.getDoginfo().getKeeper_address());
        getDogColor(selectone.getDoginfo().getDog_color());
        getDogVar(selectone.getDoginfo().getDog_variety());


    }

    /**
     * Fetches the whole variety dictionary and writes the name of the first entry whose num equals
     * dog_variety; with entries {1,A},{3,B} and code 3, the field shows B. With no match the field
     * keeps its previous text, and errors only show a toast.
     */
    private void getDogVar(int dog_variety) {


        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selectdict()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> entity) throws Exception {

                        for (Selectdict dict : entity.getResult()) {
                            if (dict.getNum() == dog_variety) {
                                dogVarietiess.setText(dict.getName());
                                break;
                            }
                        }

                    }

                    @Override
                    public void onRequestError(String errorMessage) {
                        ToastUtil.showShort(ScanActivity.this, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean network) {
                        ToastUtil.showShort(ScanActivity.this, e.getMessage());
                    }
                });


    }

    /**
     * Same lookup as getDogVar, but against the hair-colour dictionary and written to dogColors.
     */
    private void getDogColor(int dog_color) {
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .selecthaircolor()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<List<Selectdict>> entity) throws Exception {

                        for (Selectdict dict : entity.getResult()) {
                            if (dog_color == dict.getNum()) {
                                dogColors.setText(dict.getName());
                                break;
                            }
                        }

                    }

                    @Override
                    public void onRequestError(String errorMessage) {
                        ToastUtil.showShort(ScanActivity.this, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean network) {
                        ToastUtil.showShort(ScanActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Opens the NFC window and clears the NFC flag before asking for a hardware scan, so either a
     * scanner result or an NFC tag can end the wait. If no service is bound yet, only the flags
     * change.
     */
    private void scan() {

        isNfcScans = false;
        isReceiveNfcData = true;
        if (scanService != null) {
            // The success sound is loaded here, and the listener registered next is told when
            // loading completes.
            sucessSoundId = soundPool.load(this, R.raw.scan__success, 1);
            soundPool.setOnLoadCompleteListener(new ScanRequestListener(this));
            loading.show();
            scanService.requestScan();
        }
    }

    public final void onScanRequestSoundLoaded(SoundPool sp, int sampleId, int status) {
        soundPool.play(sucessSoundId, 100.0F, 100.0F, 0, 0, 1.0F);
    }

    /**
     * Common end point for scanner and NFC reads, run on the UI thread through ScanRunnable: it
     * stops the loading indicator, closes the NFC window, records the source and puts the
     * ten-digit tag into dogTagNum with the cursor at the end. It does not start a query.
     */
    public final void onTagRead(String tagUii, boolean isNfc) {
        loading.cancel();
        this.isReceiveNfcData = false;
        this.isNfcScans = isNfc;
        dogTagNum.setText(tagUii);
        dogTagNum.setSelection(dogTagNum.getText().length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcUtils.enableNfc(this);
    }


    /**
     * NFC tags reach this activity as new intents, and each one is passed to processIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Handles only ACTION_TECH_DISCOVERED intents while isReceiveNfcData is set. A null id from
     * readNFCId1 is ignored, and read errors are printed and dropped. The id gets the same
     * ten-digit format as scanner reads and is flagged as NFC.
     */
    public void processIntent(Intent intent) {

        if (isReceiveNfcData) {
            if (intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                byte[] result = null;
                try {
                    result = NfcUtils.readNFCId1(intent);
                    if (result == null) {
                        return;
                    }
                    runOnUiThread(new ScanRunnable(ScanActivity.this, String.format("%010d", FormatTransfer.lBytes2Int(result)), true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "0x" followed by two lowercase hex digits per byte, high nibble first, so {0x1A,
     * 0x05} gives "0x1a05"; null or empty input returns null.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("0x");
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The & 0x0F drops the sign bits that a negative byte gains when it is widened to int,
            // keeping only the high nibble.
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            System.out.println(buffer);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    /**
     * Turns NFC off whenever the activity leaves the foreground, the counterpart of onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NfcUtils.disableNfc(this);
    }

    /**
     * Destroys NFC, unbinds the service, frees the scan module if it was connected and releases
     * the sound pool, all before the superclass runs.
     */
    @Override
    public void onDestroy() {
        NfcUtils.destroyNfc();
        unbindService(scanConn);
        if (scanService != null) scanService.scanFree();
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }
}
