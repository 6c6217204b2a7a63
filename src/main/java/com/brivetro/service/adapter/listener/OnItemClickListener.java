package com.brivetro.service.adapter.listener;

/**
 * 类描述： 自定义ItemClicklistener
 */
public interface OnItemClickListener {

    //item的点击事件回调
    void onItemClick(int pos);
}
