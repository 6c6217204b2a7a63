/*
 * Holds one order's details: customer contact, delivery address split into province, city, county
 * and street, planned install window, cost, remark, status, ids and a ProductBean list. Everything
 * but statusCode is a String, with a getter/setter pair per field and no checks.
 */
package com.brivetro.service.bean;

import java.util.List;

public class OrderDataBackBean {

	/**
	 * The only primitive field; it reads 0 if never set.
	 */
	private int statusCode;
	private String consumerName;
	private String consumerTelephone;
	/**
	 * A String here, unlike the int orderId in LastRegisterInfoBean's InfoBean. Code that moves
	 * ids between them has to convert.
	 */
	private String orderId;
	private String deliveryProvince;
	private String deliveryCity;
	private String deliveryAddress;
	private String deliveryCounty;
	/**
	 * planInstallTime and planInstallTimeEnd are free-form Strings. Nothing checks their format or
	 * that the end comes after the start.
	 */
	private String planInstallTime;
	private String taskId;
	private String deliveryMethod;
	/**
	 * A String, so no rounding or number parsing happens here. Code that does arithmetic must
	 * parse it.
	 */
	private String orderCost;
	private String planInstallTimeEnd;
	private String userId;
	private String orderRemark;
	/**
	 * A String rather than a number or enum, so any value is stored as given.
	 */
	private String taskStatus;

	/**
	 * Null until set. The getter hands back the same list reference the setter received.
	 */
	private List<ProductBean> orderData;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getPlanInstallTimeEnd() {
		return planInstallTimeEnd;
	}

	public void setPlanInstallTimeEnd(String planInstallTimeEnd) {
		this.planInstallTimeEnd = planInstallTimeEnd;
	}

	public String getConsumerName() {
		return consumerName;
	}

	public void setConsumerName(String consumerName) {
		this.consumerName = consumerName;
	}

	public String getConsumerTelephone() {
		return consumerTelephone;
	}

	public void setConsumerTelephone(String consumerTelephone) {
		this.consumerTelephone = consumerTelephone;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDeliveryProvince() {
		return deliveryProvince;
	}

	public void setDeliveryProvince(String deliveryProvince) {
		this.deliveryProvince = deliveryProvince;
	}

	public String getDeliveryCity() {
		return deliveryCity;
	}

	public void setDeliveryCity(String deliveryCity) {
		this.deliveryCity = deliveryCity;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<ProductBean> getOrderData() {
		return orderData;
	}

	public void setOrderData(List<ProductBean> orderData) {
		this.orderData = orderData;
	}

	public String getPlanInstallTime() {
		return planInstallTime;
	}

	public void setPlanInstallTime(String planInstallTime) {
		this.planInstallTime = planInstallTime;
	}

	public String getOrderCost() {
		return orderCost;
	}

	public void setOrderCost(String orderCost) {
		this.orderCost = orderCost;
	}

	public String getDeliveryCounty() {
		return deliveryCounty;
	}

	public void setDeliveryCounty(String deliveryCounty) {
		this.deliveryCounty = deliveryCounty;
	}
}
