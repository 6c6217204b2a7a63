/*
 * Holds a task summary: a status code, four int counters and a list of TaskBean entries. Each
 * TaskBean holds one task's id, type, customer, address, contact, memo, creation time and two
 * ProductBean lists. The counters are stored values, not derived from taskList.
 */
package com.brivetro.service.bean;

import java.util.List;

public class MyTaskListBean {
	/**
	 * Primitive int fields default to 0 when no value is set.
	 */
	private int statusCode;
	/**
	 * Not computed from taskList, so it can differ from the list's actual contents. Set it
	 * explicitly if it must match.
	 */
	private int pendingCount;
	private int todayCompleteCount;
	private int todayActivateCount;
	private int freshTaskCount;
	/**
	 * Null until setTaskList is called. The getter returns the same list reference that was set.
	 */
	private List<TaskBean> taskList;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public int getTodayCompleteCount() {
		return todayCompleteCount;
	}

	public void setTodayCompleteCount(int todayCompleteCount) {
		this.todayCompleteCount = todayCompleteCount;
	}

	public int getTodayActivateCount() {
		return todayActivateCount;
	}

	public void setTodayActivateCount(int todayActivateCount) {
		this.todayActivateCount = todayActivateCount;
	}

	public int getFreshTaskCount() {
		return freshTaskCount;
	}

	public void setFreshTaskCount(int freshTaskCount) {
		this.freshTaskCount = freshTaskCount;
	}

	public List<TaskBean> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<TaskBean> taskList) {
		this.taskList = taskList;
	}

	/**
	 * Static nested class, so entries can be built without an outer MyTaskListBean instance.
	 */
	public static class TaskBean {
		/**
		 * 任务id
		 */
		private String taskId;
		/**
		 * 任务类型
		 */
		private String taskType;
		/**
		 * 用户名
		 */
		private String consumerName;
		/**
		 * 安装地址
		 */
		private String serviceProvince;
		/**
		 * City and street address are kept apart from serviceProvince. Joining them into a display
		 * address is left to callers.
		 */
		private String serviceCity;
		private String serviceAddress;
		/**
		 * Kept as a String, so leading zeros or a plus sign survive unchanged.
		 */
		private String consumerTelephone;
		private String memoInformation;

		public String getTaskId() {
			return taskId;
		}

		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}

		public String getTaskType() {
			return taskType;
		}

		public void setTaskType(String taskType) {
			this.taskType = taskType;
		}

		public String getConsumerName() {
			return consumerName;
		}

		public void setConsumerName(String consumerName) {
			this.consumerName = consumerName;
		}

		public String getServiceProvince() {
			return serviceProvince;
		}

		public void setServiceProvince(String serviceProvince) {
			this.serviceProvince = serviceProvince;
		}

		public String getServiceCity() {
			return serviceCity;
		}

		public void setServiceCity(String serviceCity) {
			this.serviceCity = serviceCity;
		}

		public String getServiceAddress() {
			return serviceAddress;
		}

		public void setServiceAddress(String serviceAddress) {
			this.serviceAddress = serviceAddress;
		}

		/**
		 * Returns the int field declared further down. In Java, where an instance field is
		 * declared does not affect its use in methods.
		 */
		public int getTaskCreateTime() {
			return taskCreateTime;
		}

		public void setTaskCreateTime(int taskCreateTime) {
			this.taskCreateTime = taskCreateTime;
		}

		public String getConsumerTelephone() {
			return consumerTelephone;
		}

		public void setConsumerTelephone(String consumerTelephone) {
			this.consumerTelephone = consumerTelephone;
		}

		public String getMemoInformation() {
			return memoInformation;
		}

		public void setMemoInformation(String memoInformation) {
			this.memoInformation = memoInformation;
		}

		/**
		 * maintenanceProduct and orderData share the element type ProductBean but are separate
		 * lists. Setting one leaves the other untouched.
		 */
		public List<ProductBean> getMaintenanceProduct() {
			return maintenanceProduct;
		}

		public void setMaintenanceProduct(List<ProductBean> maintenanceProduct) {
			this.maintenanceProduct = maintenanceProduct;
		}

		public List<ProductBean> getOrderData() {
			return orderData;
		}

		public void setOrderData(List<ProductBean> orderData) {
			this.orderData = orderData;
		}

		/**
		 * 创建任务的时间 时间戳
		 */
		private int taskCreateTime;
		/**
		 * 维护的产品
		 */
		private List<ProductBean> maintenanceProduct;
		/**
		 * 订单的数据
		 */
		private List<ProductBean> orderData;

	}

}
