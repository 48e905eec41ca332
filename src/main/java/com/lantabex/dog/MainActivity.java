/*
 * Home screen after login, with three parts: a three-image banner sized to the screen width, a
 * grid of feature icons, and a line with clickable user agreement and privacy policy links. The
 * grid's contents depend on the user_type preference written at login; type "1" gets an extra
 * law-handling item. Item clicks are routed by the icon's drawable id, not by position. Most open
 * another activity directly; dog registration first fetches the account's dog record and passes it
 * on. The logout button clears the stored credentials and returns to login.
 */
package com.lantabex.dog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.adapter.MyGridAdapter;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.DogDetailsEntity;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.GlideImageLoader;
import com.lantabex.dog.utils.PrefUtils;
import com.lantabex.dog.utils.ToastUtil;
import com.lantabex.dog.widget.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 功能主界面
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    //标语图片
    private int[] imgs;
    //标语文字
    private String[] imgText;
    @BindView(R.id.gridview)
    MyGridView myGridView;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initXieYi();
        //屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //高度
        int height = (int) (screenWidth * 620f / 1280f);
        // The height computed above keeps a 1280:620 ratio to the screen width. For example, a
        // 1080-pixel-wide screen gives 1080 * 620 / 1280 = 523.125, truncated to 523.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = height;
        banner
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //设置banner动画
                .setBannerAnimation(Transformer.Default)
                //设置轮播时间
                .setDelayTime(5000)
                //设置指示器位置（当banner模式中有指示器时）
                .setIndicatorGravity(6)
                //设置图片集合
                .setImages(new ArrayList<>(Arrays.asList(
                        R.drawable.banner1,
                        R.drawable.banner2,
                        R.drawable.banner3
                )))
                //banner设置方法全部调用完毕时最后调用
                .start();
        // Must run before setAdapter, because it fills imgText and imgs, which the adapter is
        // built from. The two arrays are index-aligned, label to icon.
        initAdapterData();
        myGridView.setAdapter(new MyGridAdapter(this, imgText, imgs));
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//项点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked view's tag is unboxed to int and matched against drawable ids. Each
                // case therefore follows its icon whatever its grid position, and positions differ
                // between the eight-item and seven-item lists.
                switch ((int) view.getTag()) {
                    case R.drawable.dog_pai://养犬登记
                        // Registration first asks the server for this account's dog record before
                        // opening the form.
                        getDogApplyState();
                        break;
                    case R.drawable.careful://养犬年审
                        // Annual review opens DogRegActivity directly with 2, 0 and no record.
                        DogRegActivity.comeIn(MainActivity.this, 2, 0, null);

                        break;
                    case R.drawable.report://违法举报
                        startActivity(new Intent(MainActivity.this, ReportActivity.class));
                        break;
                    case R.drawable.query://犬只查询
                        startActivity(new Intent(MainActivity.this, ManualActivity.class));
                        break;
                    case R.drawable.notice://公告资讯
                        startActivity(new Intent(MainActivity.this, NoticeActivity.class));
                        break;
                    case R.drawable.dispose:
                        // Checks user_type again, with "2" as the default, so only type "1"
                        // reaches LawActivity.
                        if (!"1".equals(PrefUtils.getString("user_type", "2", MainActivity.this))) {
                            ToastUtil.showShort(MainActivity.this, "暂无使用权限");
                        } else {
                            startActivity(new Intent(MainActivity.this, LawActivity.class));//违法处理
                        }
                        break;
                    case R.drawable.qr_code:
                        startActivity(new Intent(MainActivity.this, ErCodeActivity.class));//推广二维码
                        break;
                    case R.drawable.scan:
                        startActivity(new Intent(MainActivity.this, ScanActivity.class));//犬牌扫描
                        break;
                    default:
                        break;

                }
            }
        });
        tvTbTitle.setText("养犬信息管理系统");
        imgBack.setVisibility(View.GONE);
    }

    //用户协议设置
    private void initXieYi() {
        // The text is 11 characters long. The first span covers indices 0 to 4, the agreement
        // title plus the space after it; the second covers 7 to 10, the privacy title. The
        // separator between them stays plain.
        SpannableString spanableInfo = new SpannableString("用户协议 | 隐私政策");
        //点击打开网页，传入标题和url地址
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.comeIn(MainActivity.this, "用户协议", "http://203.0.113.1:8080/static/apk/userAgreement.html");
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.BLUE);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spanableInfo.setSpan(span1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.comeIn(MainActivity.this, "隐私政策", "http://203.0.113.1:8080/static/apk/privacyPolicy.html");
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.BLUE);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(span2, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置tvXieYi可点击
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
        // The link movement method set above is what lets the ClickableSpans receive taps; without
        // it they would only be drawn.
        tvXieYi.setText(spanableInfo);
    }

    //gridView数据
    private void initAdapterData() {
        // Any value other than a stored "1" gives the seven-item list without law handling. This
        // includes the case where nothing is stored and the default "2" is returned.
        if ("1".equals(PrefUtils.getString("user_type", "2", this))) {
            imgText = new String[]{"公告资讯", "违法举报", "养犬登记", "养犬年审", "犬只查询", "犬牌扫描", "违法处理", "推广二维码"};
            imgs = new int[]{R.drawable.notice, R.drawable.report, R.drawable.dog_pai, R.drawable.careful, R.drawable.query, R.drawable.scan, R.drawable.dispose, R.drawable.qr_code};
        } else {
            imgText = new String[]{"公告资讯", "违法举报", "养犬登记", "养犬年审", "犬只查询", "犬牌扫描", "推广二维码"};
            imgs = new int[]{R.drawable.notice, R.drawable.report, R.drawable.dog_pai, R.drawable.careful, R.drawable.query, R.drawable.scan, R.drawable.qr_code};
        }
    }

    //注销按钮
    @OnClick(R.id.login_out)
    public void onViewClicked(View view) {
        // Clears the stored name and password, opens login, then calls finishAllActivities.
        if (view.getId() == R.id.login_out) {
            PrefUtils.putString("user_name", "", this);
            PrefUtils.putString("user_pwd", "", this);
            LoginActivity.comeIn(this);
            finishAllActivities();
        }
    }
    /**
     * 犬只报名信息
     */
    private void getDogApplyState() {
        loading.show();
        // Queries by the stored user_name, which is an empty string if none was saved.
        RetrofitFactory.getInstance().creat(APIFunction.class).getDogInfoByAccount(PrefUtils.getString("user_name", "", this))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<DogDetailsEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<DogDetailsEntity> data) {
                        loading.cancel();
                        // With no record, the form opens with status 0 and null data; otherwise
                        // the record and its audit_status are passed along.
                        if (data.getData() == null) {
                            DogRegActivity.comeIn(MainActivity.this, 1, 0, null);
                        } else {
                            DogRegActivity.comeIn(MainActivity.this, 1, data.getData().audit_status, data.getData());
                        }
                    }

                    // Both failure paths dismiss the dialog and show the message as a toast.
                    public void onRequestError(String msg) {
                        loading.cancel();
                       ToastUtil.showShort(MainActivity.this, msg);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(MainActivity.this, e.getMessage());
                    }
                });
    }
}
