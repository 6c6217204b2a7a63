/*
 * Shows one button per expected device. The first rows stand for devices that are already
 * activated, and the rest for devices not yet activated. totalCount fixes the row count, and the
 * size of the activated list decides how many leading rows show a traceable code on a green
 * background and open the photo-reload screen. The other rows stay gray and open the card-capture
 * screen. Both screens are opened through the owning fragment's jumpFragment into fl_content, and
 * setActiveList swaps the activated list and redraws.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.ActiveListBean;
import com.brivetro.service.fragment.task.ActivatePhotoReloadFragment;
import com.brivetro.service.fragment.task.CaptureCardFragment;

import java.util.List;

public class ActivateDeviceAdapter extends BaseAdapter {

	private BaseFragment mFragment;
	/**
	 * Row count reported to the list, independent of how many devices are activated.
	 */
	private int mTotalCount;
	private final LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<ActiveListBean.DataBean> mActiveList;
	/**
	 * Cached size of mActiveList. Rows at an index below this value are drawn as activated.
	 */
	private int mActivatedCount;

	public ActivateDeviceAdapter(int totalCount, List<ActiveListBean.DataBean> activeBean, Context context, BaseFragment fragment) {
		mTotalCount = totalCount;
		mActivatedCount = activeBean.size();
		mActiveList = activeBean;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mFragment = fragment;
	}

	/**
	 * Updates the count together with the list, so getView never indexes past the new list.
	 */
	public void setActiveList(List<ActiveListBean.DataBean> activeBean) {
		mActivatedCount = activeBean.size();
		mActiveList = activeBean;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTotalCount;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// The holder is stored as the view's tag, so a recycled convertView reuses its bound
		// button instead of inflating again.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_device, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row first gets the numbered default label: position 2 reads as number 3. Activated
		// rows overwrite it just below.
		holder.mBtnDevice.setText("新风机 " + (position + 1));
		// With totalCount 5 and 2 activated devices, positions 0 and 1 take this branch and
		// positions 2 to 4 take the gray one.
		if (position < mActivatedCount) {
			holder.mBtnDevice.setText("追溯码：" + mActiveList.get(position).getTraceableCode());
			// Both branches set the background and the listener, so a recycled button never keeps
			// the look or target of its previous row.
			holder.mBtnDevice.setBackgroundResource(R.drawable.rect_bg_r_green);
			holder.mBtnDevice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens photo reload for this device's sn. The position is captured when the
					// row is bound.
					mFragment.jumpFragment(R.id.fl_content, ActivatePhotoReloadFragment.newInstance(mActiveList.get(position).getSn(),false),
							"ActivateProductFragment",
							"ActivatePhotoReloadFragment");
				}
			});
		}else{
			holder.mBtnDevice.setBackgroundResource(R.drawable.rect_bg_r_gray);
			holder.mBtnDevice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mFragment.jumpFragment(R.id.fl_content, CaptureCardFragment.newInstance(),
							"ActivateProductFragment",
							"CaptureCardFragment");
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.btn_device)
		Button mBtnDevice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
