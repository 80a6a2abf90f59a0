/*
 * Runs a download in steps through dialogs rather than a content view. onCreate shows a data-usage
 * reminder. Confirming it checks the network, opens a progress dialog, puts a new DownloadTask on
 * the DownloadManager singleton with a callback tied to this activity's handler, and starts a
 * DownloadThread. Declining finishes the activity. showCancelDialog offers to stop the download,
 * and all dialog buttons go to onClick, which tells them apart by resource id. The static
 * accessors let other classes, such as the handler, reach the dialogs and progress views. The
 * progress views and download dialog stay null until the download is confirmed.
 */
package com.huawei.walletapi.server.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import yedemo.DialogKeyListener;
import yedemo.DownloadCallback;
import yedemo.DownloadHandler;
import yedemo.DownloadManager;
import yedemo.DownloadTask;
import yedemo.DownloadThread;
import yedemo.WalletUtils;

/**
 * The layouts are inflated with a null parent for use as dialog content, which the InflateParams
 * lint check would otherwise flag.
 */
@SuppressLint("InflateParams")
public class DownloadActivity extends Activity implements View.OnClickListener {
    /**
     * download_dialog
     */
    private AlertDialog downloadDialog;

    /**
     * Progress
     */
    private ProgressBar progressBar;
    /**
     * Progressbar_text
     */
    private TextView progressText;
    /**
     * sizeText
     */
    private TextView sizeText;

    /**
     * use_flow_dialog
     */
    private AlertDialog useFlowDialog;

    /**
     * cancel_dialog
     */
    private AlertDialog cancelDialog;

    /**
     * Built with this activity when the instance is created. It is later given to DownloadCallback
     * so that results from the download thread are handled through it.
     */
    private Handler handler = new DownloadHandler(this);

    /**
     * Gives other classes read access to the instance's fields. This one returns null before the
     * download is confirmed, as do getProgressText, getSizeText and getDownloadDialog.
     */
    public static ProgressBar getProgressBar(DownloadActivity da) {
        return da.progressBar;
    }

    public static TextView getProgressText(DownloadActivity da) {
        return da.progressText;
    }

    public static TextView getSizeText(DownloadActivity da) {
        return da.sizeText;
    }

    public static AlertDialog getDownloadDialog(DownloadActivity da) {
        return da.downloadDialog;
    }

    public static Handler getHandler(DownloadActivity da) {
        return da.handler;
    }

    public static AlertDialog getUseFlowDialog(DownloadActivity da) {
        return da.useFlowDialog;
    }

    public static AlertDialog getCancelDialog(DownloadActivity da) {
        return da.cancelDialog;
    }
    /**
     * cancel 取消提示框
     *
     * */
    public static void showCancelDialog(DownloadActivity da){
        // Each call builds a new dialog and replaces the field; its two buttons are handled by the
        // activity's onClick.
        da.cancelDialog = new AlertDialog.Builder(da).create();
        /* used to build a dialog layout reference */
        final LayoutInflater cancelDialogInflater = LayoutInflater
                .from(da);
        final View cancelView = cancelDialogInflater.inflate(
                WalletUtils.getLayoutResId(da, "wallet_sdk_cancel_download_dialog"), null);
        final View sureButton = cancelView
                .findViewById(WalletUtils.getIdResId(da, "wallet_sdk_sure_cancel"));
        sureButton.setOnClickListener(da);
        final View noButton = cancelView
                .findViewById(WalletUtils.getIdResId(da, "wallet_sdk_no_cancel"));
        noButton.setOnClickListener(da);

        WalletUtils.setDialogView(da, da.cancelDialog, cancelView);
        da.cancelDialog.setOnKeyListener(new DialogKeyListener(da));
        // Touching outside does not close it, so it closes through its buttons or the attached key
        // listener.
        da.cancelDialog.setCanceledOnTouchOutside(false);
        da.cancelDialog.show();
    }
    @Override
    public void onClick(View arg0) {
        // Resource ids are looked up by name through WalletUtils on each click and compared with
        // the clicked view's id.
        if (arg0.getId() == WalletUtils.getIdResId(DownloadActivity.this,
                "wallet_sdk_cancel_use_flow")) {
            // Declining data use ends the activity without starting any download.
            useFlowDialog.dismiss();

            DownloadActivity.this.finish();
            return;
        }

        if (arg0.getId() == WalletUtils.getIdResId(DownloadActivity.this,
                "wallet_sdk_sure_use_flow")) {
            boolean networkAvailable = WalletUtils.isNetworkAvailable(this);
            // With no network, a toast is shown and the reminder dialog stays open, so the user
            // can try again.
            if (networkAvailable == false) {
                Toast.makeText(DownloadActivity.this,
                        WalletUtils.getStringResId(DownloadActivity.this, "wallet_sdk_network_error"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            useFlowDialog.dismiss();

            downloadDialog = new AlertDialog.Builder(DownloadActivity.this)
                    .create();
            /* used to build a dialog layout reference */
            final LayoutInflater dialogInflater = LayoutInflater
                    .from(DownloadActivity.this);
            final View downloadView = dialogInflater.inflate(
                    WalletUtils.getLayoutResId(DownloadActivity.this, "wallet_sdk_download_dialog"),
                    null);
            progressBar = (ProgressBar) downloadView
                    .findViewById(WalletUtils.getIdResId(DownloadActivity.this, "wallet_sdk_download_progress"));
            progressText = (TextView) downloadView
                    .findViewById(WalletUtils.getIdResId(DownloadActivity.this, "wallet_sdk_download_progress_text"));
            sizeText = (TextView) downloadView
                    .findViewById(WalletUtils.getIdResId(DownloadActivity.this, "wallet_sdk_download_size_text"));

            WalletUtils.setDialogView(DownloadActivity.this,downloadDialog, downloadView);
            downloadDialog.setOnKeyListener(new DialogKeyListener(DownloadActivity.this));
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();

            // Shows 0% and a "getting size" message until the download thread reports its first
            // progress.
            String s = this
                    .getString(
                            WalletUtils.getStringResId(DownloadActivity.this, "wallet_sdk_download_progress"),
                            "0%");
            progressText.setText(s);
            sizeText.setText(WalletUtils.getStringResId(
                    DownloadActivity.this, "wallet_sdk_getting_file_size"));

            DownloadManager downloadManager = DownloadManager.getInstance();
            Context context = DownloadActivity.this.getApplicationContext();
            Handler handler = DownloadActivity.this.handler;
            // A new task replaces any earlier one on the singleton. Its callback is set before the
            // thread starts, so the thread can report progress through the handler from the start.
            downloadManager.downloadTask = new DownloadTask();
            DownloadTask downloadTask = downloadManager.downloadTask;
            downloadTask.callback = new DownloadCallback(downloadManager, handler);
            new DownloadThread(downloadTask, context).start();

            return;
        }

        if (arg0.getId() == WalletUtils.getIdResId(DownloadActivity.this,
                "wallet_sdk_sure_cancel")) {
            // Resets the progress views, closes both dialogs, stops the download through the
            // manager, and then finishes the activity.
            progressBar.setProgress(0);
            progressBar.setMax(0);
            progressText.setText("");

            cancelDialog.dismiss();
            downloadDialog.dismiss();
            /** stop downloading thread */
            DownloadManager.getInstance().cancel();
            DownloadActivity.this.finish();
        } else if (arg0.getId() == WalletUtils.getIdResId(DownloadActivity.this,
                "wallet_sdk_no_cancel")) {
            // Only closes the cancel prompt; the download and its dialog carry on.
            cancelDialog.dismiss();

            return;
        } else {
            // Clicks on any other view are only logged.
            Log.i("WalletManager", "other case.");
        }
    }

    /**
     * No content view is set; the activity's only UI is the reminder dialog built here and the
     * dialogs that follow it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /** Dialog reminder for notify network using */
        this.useFlowDialog = new AlertDialog.Builder(DownloadActivity.this)
                .create();

        /* used to build a dialog layout reference */
        final LayoutInflater useFlowDialogInflater = LayoutInflater
                .from(DownloadActivity.this);
        final View useFlowView = useFlowDialogInflater.inflate(
                WalletUtils.getLayoutResId(DownloadActivity.this,"wallet_sdk_use_flow_dialog"), null);
        final TextView reminderText = (TextView) useFlowView
                .findViewById(WalletUtils.getIdResId(DownloadActivity.this,"wallet_sdk_use_flow_message"));
        String s = this.getString(WalletUtils.getStringResId(
                DownloadActivity.this, "wallet_sdk_use_flow_reminder"));
        reminderText.setText(s);
        /** set button listener */
        final View cancelButton = useFlowView
                .findViewById(WalletUtils.getIdResId(DownloadActivity.this,"wallet_sdk_cancel_use_flow"));
        // Both reminder buttons route to onClick, which tells them apart by id.
        cancelButton.setOnClickListener(this);
        final View sureButton = useFlowView
                .findViewById(WalletUtils.getIdResId(DownloadActivity.this,"wallet_sdk_sure_use_flow"));
        sureButton.setOnClickListener(this);

        WalletUtils.setDialogView(DownloadActivity.this, useFlowDialog, useFlowView);
        useFlowDialog.setOnKeyListener(new DialogKeyListener(DownloadActivity.this));
        useFlowDialog.setCanceledOnTouchOutside(false);
        // Shown at once on creation; nothing else happens until the user answers it.
        this.useFlowDialog.show();
    }
}
