/*
 * Builds a themed dialog from the custom_map_dialog layout with two map buttons, each wired to an
 * optional DialogInterface.OnClickListener. Callers chain setBaiduMapeButton and setAmapButton on
 * a Builder and then call create, which inflates the layout and attaches only the listeners
 * already set, so a setter called after create does not affect that dialog.
 */
package com.brivetro.service.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivetro.service.R;

public class CustomMapDialog extends Dialog {


	public CustomMapDialog(Context context) {
		super(context);
	}

	public CustomMapDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 建造类
	 * 
	 */
	public static class Builder {

		private Context context;

		/**
		 * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
		 * Dialog, which is why the handlers below receive the dialog and a button constant.
		 */
		private OnClickListener baiduMapButtonClickListener,
				aMapButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置百度地图按钮
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setBaiduMapeButton(OnClickListener listener) {
			this.baiduMapButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置高德地图按钮
		 * 
		 * @param listener
		 * @return
		 */
		public Builder setAmapButton(OnClickListener listener) {
			this.aMapButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建dialog
		 * 
		 * @return
		 */
		public CustomMapDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomMapDialog dialog = new CustomMapDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.custom_map_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// 设置百度地图按钮
			if (null != baiduMapButtonClickListener) {
				layout.findViewById(R.id.ib_baidumap)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The two buttons report BUTTON_POSITIVE and BUTTON_NEGATIVE, so
								// one listener given to both setters can tell them apart by that
								// argument; neither click dismisses the dialog, so the listener
								// must do so through the dialog it receives.
								baiduMapButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}

			// 设置高德地图按钮
			if (null != aMapButtonClickListener) {
				layout.findViewById(R.id.ib_amap)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								aMapButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			}

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
