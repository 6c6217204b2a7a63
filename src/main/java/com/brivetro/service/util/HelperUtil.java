/*
 * Static helpers for screens and data. They show text with an "N/A" fallback, colour task-status
 * labels and parse task-list JSON into MainLogic. They also build and read small statusCode/action
 * JSON messages, offer a dial dialog, check connectivity and size ListViews. Two paged-list and
 * photo helpers work together: getCompressPhoto writes downscaled JPEG copies through
 * compressFile, and getFileNameFormat gives a path pattern with three slots per task type.
 */
package com.brivetro.service.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.brivetro.service.R;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.bean.NewTaskListBean;
import com.brivetro.service.bean.ProductBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperUtil {

    /**
     * All members are static; the private constructor prevents instances.
     */
    private HelperUtil() {

    }

    /**
     * 绑定控件
     *
     * @param tv    textview
     * @param value 文字
     */
    public static void bindView(TextView tv, String value) {
        // Any value StringUtils.isEmpty reports as empty is shown as "N/A" instead of blank.
        if (StringUtils.isEmpty(value)) {
            tv.setText("N/A");
        } else {
            tv.setText("" + value);
        }
    }

    /**
     * 判断字符串是否为空
     *
     * @param value 值
     */
    public static String notNullString(String value) {
        // Null becomes an empty string; any other value comes back with the same content.
        if (value == null) {
            return "";
        } else {
            return "" + value;
        }
    }

    public static void setNotNullString() {
    }


    /**
     * 设置任务状态列的背景
     *
     * @param tv      文本控件
     * @param type    类型
     * @param context 上下文
     */
    public static void setBackground(TextView tv, String type, Context context) {

        // The text is always set, but the background changes only when type equals one of the
        // first seven task_status entries. Entry i maps to task_status_bg_i; any other type keeps
        // the view's current background. The array needs at least seven entries, or an unmatched
        // type reaches an out-of-range index.
        tv.setText(type);

        String[] status = context.getResources().getStringArray(R.array.task_status);

        if (type.equals(status[0])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_0);
        } else if (type.equals(status[1])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_1);
        } else if (type.equals(status[2])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_2);
        } else if (type.equals(status[3])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_3);
        } else if (type.equals(status[4])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_4);
        } else if (type.equals(status[5])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_5);
        } else if (type.equals(status[6])) {
            tv.setBackgroundResource(R.drawable.task_status_bg_6);
        }


    }

    /**
     * 解析我的任务列表
     *
     * @param jsonData 我的任务json数据
     */
    public static void parseTaskList(String jsonData) {
        // Empty or null input leaves the stored list untouched; malformed JSON makes Gson throw,
        // and that is not caught here.
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            MyTaskListBean listBean = gson.fromJson(jsonData, MyTaskListBean.class);

            MainLogic.getIns().setMyTaskListBean(listBean);
        }
    }

    /**
     * 解析新任务列表
     *
     * @param jsonData 新任务列表信息
     */

    public static void parseNewTaskList(String jsonData) {
        // Same rule as parseTaskList, stored into MainLogic's new-task slot.
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            NewTaskListBean taskListBean = gson.fromJson(jsonData, NewTaskListBean.class);

            MainLogic.getIns().setNewTaskListBean(taskListBean);
        }
    }

    /**
     * 打电话
     *
     * @param phone   手机号码
     * @param context 上下文
     */
    public static void callPhone(final String phone, final Context context) {

        TextView tvPhone = new TextView(context);
        tvPhone.setText(phone);
        tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, 14));
        tvPhone.setGravity(Gravity.CENTER);
        tvPhone.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle("拨打客户电话")
                .setView(tvPhone)
                .setIcon(R.drawable.call)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still confirms and no call permission is needed.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        Uri phoneUri = Uri.parse("tel:" + phone);
                        dialIntent.setData(phoneUri);
                        context.startActivity(dialIntent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 获取状态码
     *
     * @param jsonString json字符串
     * @return json中的statusCode
     */
    public static int getStatusCode(String jsonString) {
        // Stays 0 when the string is not valid JSON or has no integer-convertible statusCode,
        // since getInt throws in both cases.
        int statusCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            statusCode = jsonObject.getInt("statusCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return statusCode;
    }

    /**
     * 判断是否连接网络
     *
     * @param context 上下文
     * @return true表示已经连接，false表示未连接
     */
    public static boolean isNetworkConnected(Context context) {

        // A null context, or no active network (getActiveNetworkInfo returns null), both give
        // false.
        if(context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * 绑定产品信息
     *
     * @param tv          控件
     * @param productBean 产品信息
     */
    public static void BindProductBeanView(final TextView tv, List<ProductBean> productBean) {

        // Example: models A with count 2 and B with count 1 give "A   x 2\nB   x 1", with no
        // trailing newline; %d needs an integral count. An empty list shows "N/A".
        if (productBean.size() > 0) {

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < productBean.size(); i++) {

                sb.append(String.format("%s   x %d", productBean.get(i).getProductModelStr(),
                        productBean.get(i).getProductCount()));

                if (i != productBean.size() - 1) {
                    sb.append("\n");
                }
            }

            bindView(tv, sb.toString());

        } else {
            bindView(tv, "N/A");
        }
    }

    /**
     * 将位置信息通过json转成string类型
     *
     * @param location 地址
     * @return json地址
     */
    public static String getLocation(AMapLocation location) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Coordinates are stored as strings, not JSON numbers, so readers must parse them.
            jsonObject.put("latitude", "" + location.getLatitude());
            jsonObject.put("longitude", "" + location.getLongitude());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * 获取我的任务推送json
     *
     * @param message 消息内容
     * @return 我的任务推送自定义json数据
     */
    public static String getMessageMyAction(String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Produces {"statusCode": RESPONSE_OK, "action": message}, the shape parseTag reads
            // its action from.
            jsonObject.put("statusCode", Constants.M_STATUS_CODE.RESPONSE_OK);
            jsonObject.put("action", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * 解析标签
     *
     * @param message 消息内容
     */
    public static String parseTag(String message) {

        // "ERROR" remains only for invalid JSON. A missing action gives "" because optString
        // defaults to empty, and every "RIGHT" is removed, so "NEWRIGHT" becomes "NEW".
        String tag = "ERROR";

        try {
            JSONObject jsonObject = new JSONObject(message);

            tag = jsonObject.optString("action");
            tag = tag.replace("RIGHT", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * A failed page of a paged list: page 1 (a refresh) ends its spinner; a later page ends its
     * load-more and is given back, so the next load-more asks for it again. Returns the page.
     */
    public static int failedPage(XRecyclerView list, int page) {
        // Example: page 3 fails, so 2 is returned and the next load-more asks for 3 again. Page 0
        // or below is returned unchanged with no list call.
        if (page == 1) {
            list.refreshComplete();
        } else if (page > 1) {
            page--;
            list.loadMoreComplete();
        }
        return page;
    }

    /**
     * 设置不滚动
     * @param listView     listview
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A fresh view is built for each item. measure(0, 0) passes unspecified width and
            // height, so each height is what the item takes with no width limit.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // The ListView must already have layout params, or the height assignment below throws.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three items of 40px and a 2px divider give 120 + 2*2 = 124; Math.max keeps the
        // divider term at 0 for an empty adapter.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * 获取字符串，如果为空，返回N/A
     *
     * @param value 值
     */
    public static String getStringValue(String value) {

        // Same fallback as bindView, but returned instead of shown.
        if (StringUtils.isEmpty(value)) {
            return "N/A";
        }

        return value;
    }


    /**
     * Each source gets a copy in cache/service named after its file name; one that can't be read as
     * a picture, or whose copy can't be written, is given as it is. An existing copy with
     * that name is reused without recompressing, so two sources with the same file name share one
     * cached file. If an IOException occurs, that file is left out, and the result can then be
     * shorter than the input list with indexes no longer lining up.
     */
    public static ArrayList<String> getCompressPhoto(List<String> files, Context context, int flag) {
        List<File> list = new ArrayList<>();
        ArrayList<String> fileCompressPaths = new ArrayList<>();
        if (files.size() != 0) {
            // The mkdirs result is ignored; if the folder cannot be made, createNewFile throws and
            // that file is skipped.
            String path = FileUtil.getCacheDirectory(context, null).getAbsolutePath() + "/service";
            File cache = new File(path);
            if (!cache.exists()) {
                cache.mkdirs();
            }
            for (int i = 0; i < files.size(); i++) {
                File myFile = new File(files.get(i));
                String prefile = myFile.getName();
                File newFile = new File(cache + "/" + prefile);
                if (!newFile.exists()) {
                    try {
                        // An empty file is reserved first; compressFile fills it, or deletes it
                        // and returns the source.
                        newFile.createNewFile();
                        list.add(compressFile(files.get(i), flag, newFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    list.add(newFile);
                }
            }
            //获取返回的这些文件路径值
            for (int i = 0; i < list.size(); i++) {
                fileCompressPaths.add(list.get(i).getAbsolutePath());
            }
        }
        return fileCompressPaths;
    }

    //压缩文件
    public static File compressFile(String picPath, int flag, File file) {
        Bitmap bmp = BitmapFactory.decodeFile(picPath);
        // Not a picture it can read: the empty copy is removed and the file itself is used as it is.
        if (bmp == null) {
            file.delete();
            return new File(picPath);
        }
        // 压缩图片
        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth() / flag, bmp.getHeight() / flag, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, bmp.getWidth() / flag, bmp.getHeight() / flag);
        // A null source rect draws the whole bitmap scaled into the smaller target.
        canvas.drawBitmap(bmp, null, rect, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Always JPEG at quality 75, whatever the source format, while the copy keeps the source's
        // file name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                // The stream is closed even when the write fails; the failure then reaches the
                // catch below.
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy would be reused as it is next time: it is removed and the file itself
            // is used.
            file.delete();
            return new File(picPath);
        }

        return file;
    }

    public static String getFileNameFormat(String taskType) {
        // Exact string matches only. For example, "维修" gives "task/repair/%s-%s-%s.jpg", and any
        // other type, such as a null-free unknown one, falls back to "task/%s-%s-%s.jpg"; a null
        // taskType throws. The caller fills the three %s slots.
        if (taskType.equals("仅送货") || taskType.equals("第三方送货")) {
            return "task/delivery/%s-%s-%s.jpg";
        } else if (taskType.equals("激活") || taskType.equals("安装") || taskType.equals("带货安装")) {
            return "task/installation/%s-%s-%s.jpg";
        } else if (taskType.equals("保养")) {
            return "task/maintenance/%s-%s-%s.jpg";
        } else if (taskType.equals("勘察")) {
            return "task/survey/%s-%s-%s.jpg";
        } else if (taskType.equals("维修")) {
            return "task/repair/%s-%s-%s.jpg";
        }

        return "task/%s-%s-%s.jpg";
    }

    /**
     * 获取当前的版本号
     */
    public static String getAppVersionName(Context context) {
        // An empty string is returned when versionName is null or empty, or when the lookup throws
        // (the exception is logged).
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
