/*
 * Both messages go through one private helper that builds a titled alert with a single confirm
 * button.
 */
package com.calridor.shipcargo.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 通用提示框
 */
public class Util {

    public void showNoNetWorkDialog(Activity activity) {
        show(activity, "网络连接失败，请检查网络设置");
    }

    public void showNoAuthority(Activity activity) {
        show(activity, "您暂无此权限");
    }

    private void show(Activity activity, String message) {
        // The button's listener is null, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
                .setPositiveButton("确定", null).create().show();
    }
}
