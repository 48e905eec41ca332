/*
 * Fetches a download address from the server and shows it as a QR code image. onCreate binds views
 * and dimension values through ButterKnife, sets the title, then calls loadData. loadData shows
 * the loading dialog and requests the address on the schedulers set by RxUtils. On code 0 it
 * encodes the returned string with makeQRImage at the bound pixel size. Every callback path
 * cancels the loading dialog; non-zero codes, request errors and failures show a short toast
 * instead of an image.
 */
package com.lantabex.dog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.ToastUtil;

import java.util.Hashtable;

/**
 * 二维码下载页面
 */

public class ErCodeActivity extends BaseActivity {
    /**
     * Pixel sizes filled by the binding from dimension resources; they set both the QR matrix size
     * and the bitmap size.
     */
    @BindDimen(R.dimen.pcenter_qrcode_width)
    int qrCodeWidth;
    @BindDimen(R.dimen.pcenter_qrcode_height)
    int qrCodeHeight;

    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_code);

        // Must follow setContentView so the views exist, and precede loadData, which uses
        // iv_qr_code and both dimensions.
        ButterKnife.bind(this);

        tvTbTitle.setText("APP下载");

        loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * From server get Ercode
     * */
    private void loadData(){
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .getDownAddr()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<String>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<String> data) {
                        // Only code 0 counts as success; any other code carries a message that is
                        // shown as a toast.
                        if (data.getCode() == 0) {
                            loading.cancel();
                            // If encoding throws, makeQRImage returns null and the image view ends
                            // up with no bitmap.
                            Bitmap bitQRCode = makeQRImage(data.getData(),qrCodeWidth,qrCodeHeight);

                            iv_qr_code.setImageBitmap(bitQRCode);

                        } else {
                            loading.cancel();
                            ToastUtil.showShort(ErCodeActivity.this,data.getMessage());
                        }
                    }

                    public void onRequestError(String msg) {
                        loading.cancel();
                        ToastUtil.showShort(ErCodeActivity.this,msg);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(ErCodeActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * 根据一个字符串生成一个二维码的位图
     */
    public Bitmap makeQRImage(String content, int QR_WIDTH, int QR_HEIGHT)
    {
        try
        {
            // UTF-8 lets non-ASCII content encode, level H gives the highest error correction, and
            // margin 0 adds no quiet zone around the code.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // Row-major fill: cell (x, y) goes to index y * QR_WIDTH + x; for example, width 300,
            // x = 5 and y = 2 give index 605.
            for (int y = 0; y < QR_HEIGHT; y++)
            {
                for (int x = 0; x < QR_WIDTH; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        // Set modules become opaque black and unset ones opaque white, both with
                        // alpha ff.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // Stride equals QR_WIDTH because the array rows are packed with no padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers get null.
        return null;
    }
}
