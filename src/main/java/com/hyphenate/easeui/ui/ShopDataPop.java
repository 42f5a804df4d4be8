/*
 * Shows a popup with copy, delete and share entries and forwards each tap to an
 * OnItemClickListener. The width/height constructor inflates the view, sizes it and wires the
 * clicks. The listener can be given later through setOnItemClickListener, and hideDelete toggles
 * the delete entry.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class ShopDataPop extends PopupWindow {

    private TextView tv_copy;
    private TextView tv_delete;
    private TextView tv_share;

    public ShopDataPop(Context context, int width, int height) {
        super(context);
        View view = View.inflate(context, R.layout.pop_shop_data, null);
        tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        //必须定义背景才能点击消失
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        //设置外部是否消失
        setOutsideTouchable(true);
        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the popup stays open. Otherwise the
                // callback runs before dismiss.
                if(mListener != null){
                    mListener.onDelete();
                    dismiss();
                }
            }
        });
        //复制
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onCopy();
                    dismiss();
                }
            }
        });
        //分享
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onShare();
                    dismiss();
                }
            }
        });
    }

    /**
     * 隐藏删除按钮
     */
    public void hideDelete(boolean hide){
        // tv_delete is assigned only by the width/height constructor, so after the listener
        // constructor this call does nothing.
        if(tv_delete != null){
            tv_delete.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * All three click handlers read this at click time, so a listener set after construction still
     * takes effect.
     */
    private OnItemClickListener mListener;

    /**
     * Only stores the listener. It inflates no layout, sets no content view, size or background,
     * and registers no click handlers.
     */
    public ShopDataPop(Context context, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        //复制
        void onCopy();
        //删除
        void onDelete();
        //分享
        void onShare();
    }
}
