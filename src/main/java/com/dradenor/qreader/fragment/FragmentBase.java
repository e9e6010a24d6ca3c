/*
 * Base for the app's fragments. It captures the hosting activity as its context in onCreate,
 * starts an asynchronous collection sync on every pause, and warns with a long toast on resume
 * when no network is available. It also hands the outgoing bundle of onSaveInstanceState to the
 * subclass's restoreSaveInstanceState.
 */
package com.dradenor.qreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dradenor.qreader.util.DatabaseUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.WodfanLog;

/**
 * fragment基类
 *
 */
public abstract class FragmentBase extends Fragment {
    public Toast currToast;
    private Context mContext;

    public static final String PARAMS_ACTION = "action";
    public static final String PARAMS_DATA = "data";

    /**
     * Returns the context stored by onCreate or setContext; it is null before onCreate.
     */
    public Context getContext() {
        return mContext;
    }

    public abstract void restoreSaveInstanceState(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Override
    public void onPause() {
        // The collection sync is started before the superclass pause runs.
        DatabaseUtil.getInstance().asyncCollection();
        super.onPause();
        WodfanLog.d("FragmentBase onPause " + this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.currentNetworkAvailable()) {
            Toast.makeText(getContext(), "请检查网络连接情况", Toast.LENGTH_LONG).show();
        }
        WodfanLog.d("FragmentBase onStart " + this.getClass().getSimpleName());
        WodfanLog.d("FragmentBase onResume " + this.getClass().getSimpleName());
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.restoreSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        WodfanLog.d("FragmentBase onStop " + this.getClass().getSimpleName());
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 弹出一个气泡提示
     */
    public void showToast(Context context, int message) {
        // One Toast is created on first use and then reused, so a new message replaces the one on
        // screen. A null context shows nothing, and any exception is ignored.
        if (context != null) {
            try {
                if (this.currToast == null) {
                    this.currToast = Toast.makeText(context, message,
                            Toast.LENGTH_SHORT);
                }
                this.currToast.setText(message);
                this.currToast.show();
            } catch (Exception e) {
            }
        }
    }

}
