/*
 * Runs a report form that collects a time, place, description, reporter name and phone, plus one
 * photo, and posts them as a multipart request. onCreate clears any held photo part and asks for
 * storage and camera permissions. The add-photo button opens a camera-or-album chooser.
 * onActivityResult decodes the picture for the preview and stores a compressed upload part in
 * MuitBodyUtils, where checkPos and request read it back. A success code from the server hides the
 * form panel and shows the second panel. The file field carries the camera's target path from
 * launch to result, even across recreation.
 */
package com.lantabex.dog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.entity.BaseAddEntity;
import com.lantabex.dog.net.APIFunction;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import okhttp3.MultipartBody;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.report1)
    ScrollView report1;
    @BindView(R.id.report2)
    LinearLayout report2;
    private AlertDialog alertDialog;
    /**
     * Index of the last tapped chooser item: 0 is the camera and 1 is the album. The confirm
     * button reads it.
     */
    private int clickPosition = 0;
    /**
     * Target path of the current camera capture. useCameraA and useCameraB set it,
     * onActivityResult decodes it, and onSaveInstanceState keeps it.
     */
    private File file;
    @BindView(R.id.time)
    EditText mTime;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.img_front)
    ImageView mImgFront;
    @BindView(R.id.miaoshu)
    EditText mMiaoshu;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must follow setContentView, because the binder looks the annotated views up in the
        // window's content.
        ButterKnife.bind(this);
        tvTbTitle.setText("违法举报");
        // A new form shows no photo, so none picked on an earlier form is sent with it. The path
        // of a capture still running comes back with the state of a recreated screen.
        MuitBodyUtils.setBody(null);
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }
        requestPermissions();
    }

    @OnClick({R.id.add_front, R.id.finish, R.id.img_back, R.id.sub_front, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The only call of useCamera passes true, so this chooser's results return with
            // request code 1001 for the camera or 1003 for the album.
            case R.id.add_front:
                useCamera(true);
                break;
            case R.id.sub_front:
                delFront();
                break;
            // request runs checkPos itself and sends nothing while any field or the photo is
            // missing.
            case R.id.report:
                KeyboardUtils.hideSoftInput(this);
                request();
                break;
            // Both finish and img_back close the screen, but only finish hides the soft keyboard
            // first.
            case R.id.finish:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name, so permission() can run up to three times.
        // A single denial is enough to finish, and later ones find the screen finishing.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    permission(permission);
                });
    }

    //是否允许存蓄权限回调
    private void permission(Permission permission) {
        if (!permission.granted && !isFinishing()) {
            ToastUtil.showLong(this, "请手动开启权限后重试!");
            //开启一个代码以打开该App的系统设置界面
            goIntentSetting();
            finish();
        }
    }

    //启动应用的设置
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" Uri holding this app's package name points the settings screen at this app's
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // If no activity handles the settings intent, the exception is only logged, and
        // permission() still finishes the screen.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type true为a false为b
     */
    private void useCamera(boolean type) {
        final String[] stringItems = {"相机", "相册"};
        final AlertDialog.Builder albumDialog = new AlertDialog.Builder(this);
        // Item 0 is shown checked, but clickPosition changes only when an item is actually tapped.
        albumDialog.setSingleChoiceItems(stringItems, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickPosition = which;
            }
        });
        //确定按钮的响应事件
        albumDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: tapping 相册 sets clickPosition to 1, so confirming with type true calls
                // useAlbumA, which reports back under request code 1003.
                if (clickPosition == 0) {
                    if (type) {
                        useCameraA();
                    } else {
                        useCameraB();
                    }
                } else {
                    if (type) {
                        useAlbumA();
                    } else {
                        useAlbumB();
                    }
                }
                // The dialog is dismissed through the field set by create() below. Both buttons
                // rely on that field being assigned before the dialog is shown.
                alertDialog.dismiss();
            }
        });
        //取消
        albumDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = albumDialog.create();
        alertDialog.show();
    }

    private void useCameraA() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Example: a clock reading of 1234 ms names the capture <external storage>/dog/1234.jpg,
        // so each launch gets a new file name.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long date = System.currentTimeMillis();
        file = new File(path + "/dog/" + date + ".jpg");
        // The camera app writes straight to this path, so the dog folder must exist first. The
        // result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority is declared and its paths cover the dog folder.
        Uri uri = FileProvider.getUriForFile(this, "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the picture is written to the file rather than returned in the result
        // intent, which is why onActivityResult decodes file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1001);
    }

    private void useCameraB() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long date = System.currentTimeMillis();
        file = new File(path + "/dog/" + date + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(this, "com.lantabex.dog", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1002);
    }

    private void useAlbumA() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1003);
    }

    private void useAlbumB() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1004);
    }

    private void delFront() {
        // Restores the placeholder image and drops the held part, so checkPos blocks sending until
        // another photo is chosen.
        mImgFront.setImageDrawable(getResources().getDrawable(R.drawable.dog_add_img));
        MuitBodyUtils.setBody(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the capture path survives the activity being recreated while
        // the camera app is in front.
        outState.putSerializable("file", file);
    }

    public void request() {
        if (checkPos()) {
            loading.show();
            // This part was built in onActivityResult from the compressed photo under the form
            // field name imgUrl.
            MultipartBody.Part part= MuitBodyUtils.getmBody();
            // Arguments go in this order: time, address, description, name, phone, photo part,
            // then the saved user_name preference, or an empty string when none is saved.
            RetrofitFactory.getInstance().creat(APIFunction.class).addTipoff( mTime.getText().toString(),
                    mAddress.getText().toString(), mMiaoshu.getText().toString(), mName.getText().toString(), mPhone.getText().toString(), part, PrefUtils.getString("user_name", "", this))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserverAdd<BaseAddEntity>() {
                        @Override
                        public void onSuccees(BaseAddEntity baseAddEntity) throws Exception {
                            // Each of the three callbacks cancels the loading dialog shown above,
                            // so none of the paths leaves it open.
                            loading.cancel();
                            // Code 0 counts as success and swaps the form panel for the second
                            // panel. Any other code shows the server's message as a toast and
                            // keeps the form, so the user can send again.
                            if (baseAddEntity.code == 0) {
                                report1.setVisibility(View.GONE);
                                report2.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(ReportActivity.this, baseAddEntity.message);
                            }
                        }

                        @Override
                        public void onRequestError(String msg) {
                            ToastUtil.showShort(ReportActivity.this, msg);
                            loading.cancel();
                        }

                        @Override
                        public void onFailure(Throwable throwable, boolean isNetWorkError) {
                            ToastUtil.showShort(ReportActivity.this, throwable.getMessage());
                            loading.cancel();
                        }
                    });
        }
    }

    /**
     * Checks stop at the first failure, in the order time, address, name, phone, description,
     * photo, so each tap shows a single toast for one missing item.
     */
    private boolean checkPos() {
        // Only emptiness is checked. Whitespace-only text passes, and the phone format is not
        // checked. The photo is the only part of the multipart request, which cannot be sent
        // without it.
        if (TextUtils.isEmpty(mTime.getText().toString())) {
            ToastUtil.showLong(this, "请填写时间");
            return false;
        }
        if (TextUtils.isEmpty(mAddress.getText().toString())) {
            ToastUtil.showLong(this, "请填写地点");
            return false;
        }
        if (TextUtils.isEmpty(mName.getText().toString())) {
            ToastUtil.showLong(this, "请填写举报人");
            return false;
        }
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtil.showLong(this, "请填写联系方式");
            return false;
        }
        if (TextUtils.isEmpty(mMiaoshu.getText().toString())) {
            ToastUtil.showLong(this, "请填写描述");
            return false;
        }
        if (MuitBodyUtils.getmBody() == null) {
            ToastUtil.showLong(this, "请添加照片");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, leaves the shown
        // photo and the held part as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The full-size capture is decoded only for the preview. The part that gets sent
                // is built from BitmapUtil.compressSample(16, file).
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                mImgFront.setImageBitmap(bitmap);
                MuitBodyUtils.setBody(FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,file),"imgUrl"));
            } else if (requestCode == 1003) {
                // The helper turns the album's content Uri into a file path, so the same decode
                // and compress steps as the camera branch can read it.
                String path = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mImgFront.setImageBitmap(bitmap);
                MuitBodyUtils.setBody(FileBodyUtils.filesToMultipartBodyParts(BitmapUtil.compressSample(16,new File(path)),"imgUrl"));
            }
        }
    }
}
