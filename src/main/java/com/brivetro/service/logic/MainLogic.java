/*
 * Holds data shared between screens in one lazily created instance, from task lists and consumer
 * details to order products, devices, photo paths, region lists and a few flags. Every setter
 * stores the reference it is given and every getter hands that same reference back, so changing a
 * returned list changes the shared state for all screens. Object fields stay null until set;
 * destory drops the instance so the next getIns starts over from the defaults.
 */
package com.brivetro.service.logic;

import com.brivetro.service.bean.CustomerInfoBean;
import com.brivetro.service.bean.DeviceBean;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.bean.NewTaskListBean;
import com.brivetro.service.bean.OrderDataBackBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.bean.ProductBean;
import com.brivetro.service.bean.TaskDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MainLogic {
    private static MainLogic instance = null;
    private NewTaskListBean mNewTaskListBean;
    private MyTaskListBean mMyTaskListBean;
    private TaskDetailBean mTaskDetailBean;
    private String mConsumerName;
    private String mConsumerPhone;
    private ArrayList<OrderProductBean> mOrderProductList;
    private OrderDataBackBean mOrderDataBackBean;
    private List<ProductBean> mMaintenanceProductList;
    private List<TaskDetailBean.HandleRegisterBean> mHandleRegisters;
    private ArrayList<DeviceBean> mDeviceList;
    private ArrayList<String> mPhotoCompressPaths;
    /**
     * Defaults to 0 on each new instance.
     */
    private int popMenuStatus;
    /**
     * The only field that does not start at its type's default: true on every fresh instance,
     * including after destory.
     */
    private boolean mAutoLogin = true;
    private CustomerInfoBean mCustomerInfoBean;
    private ArrayList<String> mProvinces;
    /**
     * Each region level nests one list deeper than the one above it: provinces are flat, cities
     * two levels deep, counties three.
     */
    private ArrayList<ArrayList<String>> mCities;
    private ArrayList<ArrayList<ArrayList<String>>> mCounties;
    /**
     * The address parts are stored separately; nothing here joins them into one string.
     */
    private String mConsumerProvince;
    private String mConsumerCity;
    private String mConsumerCounty;
    private String mConsumerAddress;
    private String mUserId;
    /**
     * False on a new instance, so edit mode must be switched on through setEditStatus.
     */
    private boolean isEditStatus;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public List<TaskDetailBean.HandleRegisterBean> getHandleRegisters() {
        return mHandleRegisters;
    }

    public void setHandleRegisters(List<TaskDetailBean.HandleRegisterBean> handleRegisters) {
        mHandleRegisters = handleRegisters;
    }

    /**
     * Private so getIns is the only way to obtain an instance.
     */
    private MainLogic() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops a second
     * thread that also saw null from creating another instance.
     */
    public static MainLogic getIns() {
        if (instance == null) {
            synchronized (MainLogic.class) {
                if (instance == null) {
                    instance = new MainLogic();
                }
            }

        }
        // The same object is returned until destory is called.
        return instance;
    }

    /**
     * Only clears the static reference; anyone still holding the old instance keeps its data,
     * while the next getIns builds an empty one.
     */
    public static void destory() {
        instance = null;
    }

    public MyTaskListBean getMyTaskListBean() {
        return mMyTaskListBean;
    }

    public void setMyTaskListBean(MyTaskListBean myTaskListBean) {
        mMyTaskListBean = myTaskListBean;
    }

    public NewTaskListBean getNewTaskListBean() {
        return mNewTaskListBean;
    }

    public void setNewTaskListBean(NewTaskListBean newTaskListBean) {
        mNewTaskListBean = newTaskListBean;
    }

    public TaskDetailBean getTaskDetailBean() {
        return mTaskDetailBean;
    }

    public void setTaskDetailBean(TaskDetailBean taskDetailBean) {
        mTaskDetailBean = taskDetailBean;
    }

    public String getConsumerName() {
        return mConsumerName;
    }

    public void setConsumerName(String consumerName) {
        mConsumerName = consumerName;
    }

    public String getConsumerPhone() {
        return mConsumerPhone;
    }

    public void setConsumerPhone(String consumerPhone) {
        mConsumerPhone = consumerPhone;
    }

    public ArrayList<OrderProductBean> getOrderProductList() {
        return mOrderProductList;
    }

    /**
     * The caller's list is kept, not copied, so adding to it later also changes what
     * getOrderProductList returns.
     */
    public void setOrderProductList(ArrayList<OrderProductBean> orderProductList) {
        mOrderProductList = orderProductList;
    }

    public OrderDataBackBean getOrderDataBackBean() {
        return mOrderDataBackBean;
    }

    public void setOrderDataBackBean(OrderDataBackBean orderDataBackBean) {
        mOrderDataBackBean = orderDataBackBean;
    }

    public List<ProductBean> getMaintenanceProductList() {
        return mMaintenanceProductList;
    }

    public void setMaintenanceProductList(List<ProductBean> maintenanceProductList) {
        mMaintenanceProductList = maintenanceProductList;
    }

    public ArrayList<DeviceBean> getDeviceList() {
        return mDeviceList;
    }

    public void setDeviceList(ArrayList<DeviceBean> deviceList) {
        mDeviceList = deviceList;
    }

    public ArrayList<String> getPhotoCompressPaths() {
        return mPhotoCompressPaths;
    }

    public void setPhotoCompressPaths(ArrayList<String> photoCompressPaths) {
        mPhotoCompressPaths = photoCompressPaths;
    }

    public int getPopMenuStatus() {
        return popMenuStatus;
    }

    public void setPopMenuStatus(int popMenuStatus) {
        this.popMenuStatus = popMenuStatus;
    }

    public boolean isAutoLogin() {
        return mAutoLogin;
    }

    /**
     * Overrides the true default until destory, after which a new instance starts at true again.
     */
    public void setAutoLogin(boolean autoLogin) {
        mAutoLogin = autoLogin;
    }

    public CustomerInfoBean getCustomerInfoBean() {
        return mCustomerInfoBean;
    }

    public void setCustomerInfoBean(CustomerInfoBean customerInfoBean) {
        mCustomerInfoBean = customerInfoBean;
    }

    public ArrayList<String> getProvinces() {
        return mProvinces;
    }

    public void setProvinces(ArrayList<String> provinces) {
        mProvinces = provinces;
    }

    public ArrayList<ArrayList<String>> getCities() {
        return mCities;
    }

    public void setCities(ArrayList<ArrayList<String>> cities) {
        mCities = cities;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getCounties() {
        return mCounties;
    }

    public void setCounties(ArrayList<ArrayList<ArrayList<String>>> counties) {
        mCounties = counties;
    }

    public String getConsumerProvince() {
        return mConsumerProvince;
    }

    public void setConsumerProvince(String consumerProvince) {
        mConsumerProvince = consumerProvince;
    }

    public String getConsumerCity() {
        return mConsumerCity;
    }

    public void setConsumerCity(String consumerCity) {
        mConsumerCity = consumerCity;
    }

    public String getConsumerCounty() {
        return mConsumerCounty;
    }

    public void setConsumerCounty(String consumerCounty) {
        mConsumerCounty = consumerCounty;
    }

    public String getConsumerAddress() {
        return mConsumerAddress;
    }

    public void setConsumerAddress(String consumerAddress) {
        mConsumerAddress = consumerAddress;
    }
}
