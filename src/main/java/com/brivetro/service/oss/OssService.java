/*
 * Uploads a list of local files to an OSS bucket one at a time and reports progress, failure and
 * completion. initOss must run first: it builds the client from STS JSON, and every upload returns
 * early while it is missing. upLoadFile stores the path and object-key lists and starts with the
 * first entry. Each success callback then starts the next entry through asyncPutImage, so files go
 * up one after another. mIndex, mSize, mPaths and mFileUrls are shared with those callbacks, so
 * calling upLoadFile again mid-chain resets the chain.
 */
package com.brivetro.service.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OssService {

    /**
     * Stays null until initOss runs; calling initOss again replaces the client.
     */
    private OSS mOss;
    private UploadListener mUploadListener;
    private Context mContext;
    private int mSize = 0;
    /**
     * Zero-based position of the file now uploading; the progress callback reports it as mIndex +
     * 1.
     */
    private int mIndex = 0;
    /**
     * Parallel lists: the file at mPaths[i] is stored under the object key mFileUrls[i].
     */
    private ArrayList<String> mPaths;
    private ArrayList<String> mFileUrls;

    public OssService(Context context) {
        mContext = context;
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * 初始化阿里oss
     *
     * @param stsJsonData STS凭证json数据
     */
    public void initOss(String stsJsonData) {

        OSSCredentialProvider credentialProvider = new STSGetter(stsJsonData);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(3); // 失败后最大重试次数，3次
        conf.setIpWithHeader("service-tone.oss-cn-beijing.aliyuncs.com"); // Host header, used only when the endpoint setting is an IP

        // The endpoint comes from the system property service.oss.endpoint, falling back to the
        // Beijing endpoint; the application context is passed, not the caller's context.
        mOss = new OSSClient(mContext.getApplicationContext(), System.getProperty("service.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);

    }

    /**
     * 判断是否已经初始化阿里Oss
     *
     * @return true表示初始化过了，false表示还没初始化
     */
    public boolean hasInitOss() {
        return mOss != null;
    }

    /**
     * @param paths       图片保存地址列表
     * @param fileNameStr 图片名称列表
     */
    public void upLoadFile(ArrayList<String> paths, ArrayList<String> fileNameStr) {

        // The chain's length comes from paths, but keys are read by the same index, so fileNameStr
        // needs at least as many entries as paths.
        mSize = paths.size();
        mIndex = 0;
        mPaths = paths;
        mFileUrls = fileNameStr;

        // Nothing starts here, and no listener call or completion event follows.
        if (mFileUrls.size() == 0 || mOss == null) {
            return;
        }

        asyncPutImage(mFileUrls.get(mIndex), mPaths.get(mIndex));
    }

    /**
     * 异步上传图片
     *
     * @param object        图片名字
     * @param localFilePath 本地图片路径
     */
    public void asyncPutImage(String object, String localFilePath) {
        // An early return here or below ends the chain, because the next file only starts from
        // onSuccess.
        if (object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(localFilePath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFilePath);
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Constants.M_GLOBAL.BUCKET_NAME, object, localFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplies before dividing so small fractions are not truncated: 512 of 2048
                // bytes gives 100*512/2048 = 25, whereas 512/2048 alone is 0.
                int progress = (int) (100 * currentSize / totalSize);

                if (mUploadListener != null) {
                    mUploadListener.onLoad(mIndex + 1, progress);
                }

            }
        });

        if (mOss == null) {
            LogUtil.e("为空");
            return;
        }
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Example with three files: successes at index 0 and 1 advance to 2; at index 2, 2
                // < 2 is false and the completion event is posted.
                if (mIndex < mSize - 1) {
                    mIndex++;
                    asyncPutImage(mFileUrls.get(mIndex), mPaths.get(mIndex));
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Subscribers can read this field back with HelperUtil.getStatusCode.
                        jsonObject.put("statusCode", Constants.M_STATUS_CODE.RESPONSE_OK);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //发送通知图片上传完成
                    EventBus.getDefault().post(new MessageEventBean(jsonObject.toString(), Constants.M_ACTION.UPLOAD_PHOTO));

                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (mUploadListener != null) {
                    // Only the SDK's three retries apply; no later file is started after a
                    // failure.
                    mUploadListener.onFail();
                }

            }
        });
    }

    public interface UploadListener {
        void onLoad(int index, int progress);

        void onFail();
    }
}
