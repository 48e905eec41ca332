/*
 * Shows the notice list screen. On creation it fetches the notice type dictionary, and only after
 * that succeeds does it fetch the notice list and give both lists to NoticeAdapter. The loading
 * dialog opened in getDict stays up across both requests. Whichever callback ends the chain
 * cancels it. Butter Knife binds the list, the title and the back image, and the back image
 * finishes the activity.
 */
package com.lantabex.dog;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.adapter.NoticeAdapter;
import com.lantabex.dog.entity.BaseEntity2;
import com.lantabex.dog.entity.NoticeEntity;
import com.lantabex.dog.entity.PushType2;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.BaseObserver2;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;
import com.lantabex.dog.utils.ToastUtil;

import java.util.List;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;
    /**
     * Notice type entries from the dictionary request. They are set before loadData runs and
     * passed to the adapter along with the notices.
     */
    private List<PushType2> mPushTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        tvTbTitle.setText("公告资讯");

        // Starts the chain of requests. loadData is called from getDict's success callback, so the
        // type list is ready before the notices arrive.
        getDict();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only img_back is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Requests dictionary entries of kind notice_type. On success the loading dialog is left open,
     * because loadData continues the flow and its callbacks cancel the dialog.
     */
    private void getDict() {
        loading.show();
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .getDict("notice_type")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver2<List<PushType2>>() {

                    @Override
                    public void onSuccees(BaseEntity2<List<PushType2>> result) throws Exception {
                        mPushTypeList = result.getData();
                        loadData();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        ToastUtil.showShort(NoticeActivity.this, msg);
                        loading.cancel();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtil.showShort(NoticeActivity.this, e.getMessage());
                        loading.cancel();
                    }

                });
    }

    private void loadData(){
        RetrofitFactory.getInstance().creat(APIFunction.class)
                .getNoticeList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseEntity2<List<NoticeEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity2<List<NoticeEntity>> result) {
                        loading.cancel();
                        List<NoticeEntity> data;
                        // A non-zero code ends the flow with nothing shown. An empty data list
                        // likewise leaves the ListView without an adapter.
                        if (result.getCode() == 0) {
                            data = result.getData();
                            if (data.size() > 0)
                                lv.setAdapter(new NoticeAdapter(NoticeActivity.this, data, mPushTypeList));

                        }
                    }

                    // Cancels the loading dialog and shows the message as a short toast. The list
                    // keeps whatever it showed before.
                    public void onRequestError(String msg) {
                        loading.cancel();
                        ToastUtil.showShort(NoticeActivity.this, msg);
                    }

                    public void onFailure(Throwable e, boolean isNetWorkError) {
                        loading.cancel();
                        ToastUtil.showShort(NoticeActivity.this, e.getMessage());
                    }
                });
    }
}
