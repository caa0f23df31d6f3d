/*
 * Base fragment that holds back a subclass's data loading until the fragment becomes visible, and
 * posts ad click statistics to the app server. setUserVisibleHint schedules onLazyLoadData 100 ms
 * after the fragment turns visible, unless the subclass has marked its data as loaded through
 * setFirstLoadData. requestAdClickUpload wraps the ad fields in a BaseRequest, serializes it with
 * Gson and sends it as an xUtils form post, only logging the outcome.
 */
package com.jallalia.elephant.base;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.request.AdUploadRequest;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.util.LogUtil2;

import org.xutils.common.Callback;
import org.xutils.x;
import org.xutils.http.RequestParams;

public abstract class BaseFragment extends Fragment {

    /**
     * Changed only through setFirstLoadData; while it stays false, every switch to visible
     * schedules another lazy load.
     */
    private boolean isFirstLoadData;//是否初次加载数据

    private boolean isFragmentVisUser;//是否对用户可见

    protected final boolean isFirstLoadData() {
        return this.isFirstLoadData;
    }

    protected final void setFirstLoadData(boolean firstLoadData) {
        this.isFirstLoadData = firstLoadData;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !this.isFirstLoadData) {

            this.isFragmentVisUser = true;

            LogUtil2.info("BaseFragment", "可以懒加载");

            // The Handler is bound to the calling thread's looper, so the load runs after
            // setUserVisibleHint has returned rather than inside it.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    BaseFragment.this.onLazyLoadData();
                }
            }, 100);

        } else {

            this.isFragmentVisUser = false;

            LogUtil2.info("BaseFragment", "不可以懒加载");
        }
    }

    /**
     * 可见且尚未加载数据时延迟回调，子类在此加载数据
     */

    public void onLazyLoadData() {

    }


    /**
     * adType, picType, pos and adAction fill ad_type, image_model, ad_pos and ad_action of the
     * upload. The post is asynchronous and nothing is returned, so callers learn nothing about
     * success.
     */
    protected final void requestAdClickUpload(int adType,int picType,int pos,int adAction) {
        AdUploadRequest parms = new AdUploadRequest();
        parms.setAd_action(adAction);
        parms.setAd_type(adType);
        parms.setAd_pos(pos);
        parms.setImage_model(picType);
        parms.setOpenid(CommonUtils.getOpenId());

        BaseRequest request = new BaseRequest(parms);
        String jdata = new Gson().toJson(request);
        RequestParams param = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        param.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        // The operation type travels as a form field whose name and value both come from
        // AppConfig, next to the JSON payload in jdata.
        param.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getAdTotal());
        param.addBodyParameter("jdata", jdata);
        LogUtil2.info("广告上报","上报URL = "+AppUrl.Companion.getAPP_REQUEST_URL()+"?opttype=AD_TOTAL"+"&jdata="+jdata);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("广告上报", "onSuccess: 广告上报成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("广告上报", "onSuccess: 广告上报失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * The fragment's view; support-fragment 28 lacks this AndroidX member.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * fragment is ignored; only tag and msg are used.
     */
    protected final void mPrint(Fragment fragment, String tag, String msg) {
        Log.i(tag, msg);
    }
}
