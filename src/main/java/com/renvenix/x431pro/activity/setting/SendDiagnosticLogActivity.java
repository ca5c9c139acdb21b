/*
 * Collects the diagnostic log entries passed in the launching intent, zips each one when the
 * submit button is pressed, then uploads them one at a time through RequestManager and reports the
 * combined result in a dialog. The uploads work as a queue on listFile: doInBackground always
 * sends the head entry, and onSuccess removes that entry and requests the next upload until the
 * list is empty. Each response adds "0" or "1" to code, and the final dialog depends on which
 * digits appear. Any onFailure ends the chain, and count, code and isSuccess carry state between
 * callbacks.
 */
package com.renvenix.x431pro.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.common.network.async.RequestCallback;
import com.renvenix.common.network.async.RequestManager;
import com.renvenix.common.network.exception.RequestException;
import com.renvenix.common.utils.ToastUtils;
import com.renvenix.common.utils.locale.LanguageConstants;
import com.renvenix.common.utils.locale.LanguageHelper;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.module.feedback.action.DiagnosticUploader;
import com.renvenix.x431pro.module.feedback.model.UploadResponse;
import com.renvenix.x431pro.utils.StoragePaths;
import com.renvenix.x431pro.utils.diagnostic.log.DiagnosticLogFile;
import com.renvenix.x431pro.utils.file.FileUtils;
import com.renvenix.x431pro.utils.file.ZipUtils;
import com.renvenix.x431pro.widget.dialog.PromptDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @ClassName: SendDiagnosticLogActivity
 * @Description: 提交故障诊断日志
 */
public class SendDiagnosticLogActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * Set to this activity in onCreate and passed to DiagnosticUploader in doInBackground.
     */
    private Context context;

    /**
     * Queue of logs still to upload; onSuccess removes the head entry after each response, so the
     * list is empty once every upload has answered.
     */
    private ArrayList<DiagnosticLogFile> listFile;

    /**
     * The request id passed to this manager comes back through doInBackground, onSuccess and
     * onFailure of this activity.
     */
    private RequestManager mRequestManager;
    /**
     * 故障诊断日志上传接口
     */
    private final int CODE_FEEDBACK_LOG = 1211;
    private TextView tv_commit_log_cartname;
    private TextView tv_commit_log_num;
    /**
     * Holds the "sent/total" counter and is visible only while uploads run.
     */
    private RelativeLayout linearnumber;
    private Button btn_feed_back_sure;
    private ProgressBar pb_feed_back_progressBar;
    private EditText et_feed_back_remark;
    //记录汽车名字
    private String carName = "";
    /**
     * Number of logs received at start; it is the denominator of the progress text and decides
     * between the single and multiple failure dialogs.
     */
    private int count = 0;
    /**
     * Set to false after any rejected upload or request failure; onKeyDown shows its back-key
     * toast only while it is still true.
     */
    private Boolean isSuccess = true;
    //每个日志的上传结果：0 成功，1 失败
    private String code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_diagnostic_log_feedback);
        context = this;
        mRequestManager = RequestManager.getInstance(context);

        Intent intent = getIntent();
        // Starts as an empty list so the size check below has a list when there is no intent;
        // otherwise the extra replaces it.
        listFile = new ArrayList<DiagnosticLogFile>();
        if (intent != null) {
            listFile = (ArrayList<DiagnosticLogFile>) intent
                    .getSerializableExtra("ListFile");
        }
        if (listFile.size()>0){
        	count=listFile.size();
        }

        initViews();
    }

    /**
     * Binds the views, fills the vehicle name label and registers the submit button; it must run
     * after listFile is set because the label is built from it.
     */
    private void initViews() {

        btn_feed_back_sure = findViewById(R.id.btn_feed_back_sure);
        et_feed_back_remark = findViewById(R.id.et_feed_back_remark);

        tv_commit_log_cartname = findViewById(R.id.tv__commit_log_cartname);

        // 拼接汽车名字
        for (int i = 0; i < listFile.size(); i++) {
            // Each name gets five leading spaces, so logs named "A" and "B" give "     A     B".
            carName += "     " + listFile.get(i).getVehicleSoftname();
        }
        tv_commit_log_cartname.setText(carName);

        pb_feed_back_progressBar = findViewById(R.id.pb_feed_back_progressBar);
        tv_commit_log_num = findViewById(R.id.tv__commit_log_num);
        linearnumber = findViewById(R.id.linearnumber);

        btn_feed_back_sure.setOnClickListener(this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feed_back_sure:

                try {

                    for (int i = 0; i < listFile.size(); i++) {
                        // The creation time becomes a 14-digit timestamp; the ENGLISH locale keeps
                        // the digits ASCII whatever the device language.
                        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(listFile.get(i).getCreateDate()));

                        // The zip name joins device serial, vehicle software name and timestamp
                        // with no separator, inside the shared zip directory.
                        String zipFilePath = StoragePaths.getDiagnosticLogZipPath() + "/" + listFile.get(i).getDeviceSN() + listFile.get(i).getVehicleSoftname() + time + ".zip";

                        ZipUtils.zip((listFile.get(i).getFullFilePath()), zipFilePath);

                        // doInBackground later reads this path from the head entry.
                        listFile.get(i).setZipFilePath(zipFilePath);
                    }


                } catch (Exception e) {
                    // An exception stops zipping at the failing entry, so later entries keep no
                    // zip path, and the flow still goes on to the directory check.
                    e.printStackTrace();
                }

                // Only the zip directory's existence is checked here, not each zip file.
                if (!new File(StoragePaths.getDiagnosticLogZipPath()).exists()) {
                    ToastUtils.showAlert(this,
                            R.string.diagnosticLog_create_file_err);
                    finish();
                } else {

                    pb_feed_back_progressBar.setVisibility(View.VISIBLE);
                    linearnumber.setVisibility(View.VISIBLE);
                    tv_commit_log_num.setText("0" + "/" + count);
                    // A disabled button blocks a second upload chain and also tells onKeyDown that
                    // an upload has begun.
                    btn_feed_back_sure.setEnabled(false);
                    et_feed_back_remark.setEnabled(false);
                    // Starts the first upload; each onSuccess starts the next one.
                    mRequestManager.request(CODE_FEEDBACK_LOG, true, this);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int what) throws RequestException {
        switch (what) {
            case CODE_FEEDBACK_LOG:
                DiagnosticUploader uploadManager = new DiagnosticUploader(context);

                // The language is uppercased before the comparison, so "zh" in any case is sent as
                // "ZH"; every other language is sent as LanguageConstants.DEFAULT_LANGUAGE.
                String locale = LanguageHelper.getLanguage()
                        .toUpperCase();
                String language = "";
                if (locale.equalsIgnoreCase("zh")) {
                    language = locale;
                } else {
                    language = LanguageConstants.DEFAULT_LANGUAGE;
                }
                // The remark is read again for each log; since the field is disabled during
                // uploads, every upload carries the same text.
                return uploadManager
                        .uploadDiagnosticLog(listFile.get(0).getDeviceSN(),
                                listFile.get(0).getVehicleSoftname(),
                                et_feed_back_remark.getText().toString(),
                                listFile.get(0).getZipFilePath(),
                                "0", language, "");
            default:
                break;
        }
        // Any other request id is returned unchanged.
        return what;
    }

    @Override
    public void onSuccess(int what, Object result) {
        switch (what) {
            case CODE_FEEDBACK_LOG:

                // A null result adds no digit to code, yet the entry is still removed below.
                if (result != null) {

                    UploadResponse uploadResponse = (UploadResponse) result;
                    if (uploadResponse.getCode() == 0) {
                        code += "0";

                        // Computed before removal: with count 3 and 3 entries left, the first
                        // success shows "1/3", and the next one "2/3". A rejected upload leaves
                        // the counter as it was.
                        tv_commit_log_num.setText((count - listFile.size() + 1) + "/" + count);
                        // Only the source log of an accepted upload is deleted; rejected logs stay
                        // in storage.
                        FileUtils.deleteFile(listFile.get(0).getFullFilePath());
                    } else {
                        code += "1";
                        isSuccess = false;
                    }
                }
                // Removing the head moves the queue forward, so the next request sends the new
                // listFile.get(0).
                if (listFile.size() > 0)
                    listFile.remove(0);

                if (listFile.size() > 0) {
                    mRequestManager.request(CODE_FEEDBACK_LOG, true, this);
                } else {
                    // No "1" in code means every recorded upload was accepted.
                    if (code.indexOf("1") == -1) {
                        FileUtils.deleteDirectory(StoragePaths.getDiagnosticLogZipPath());
                        pb_feed_back_progressBar.setVisibility(View.GONE);
                        linearnumber.setVisibility(View.GONE);
                        //全部成功
                        PromptDialog upload = new PromptDialog(this,
                                R.string.feedback_information_prompt,
                                R.string.setting_upload_log_success, false, (byte) 0);
                        upload.setConfirmButton(R.string.btn_confirm, true,
                                new UploadSuccessListener(this));
                        // The dialog is shown only while the activity is not closing.
                        if (!isFinishing()) {
                            upload.show();
                        }
                    } else if (code.indexOf("0") == -1) {
                        // No "0" in code means every recorded upload was rejected; count then
                        // selects the multiple or single failure text.
                        FileUtils.deleteDirectory(StoragePaths.getDiagnosticLogZipPath());
                        pb_feed_back_progressBar.setVisibility(View.GONE);
                        linearnumber.setVisibility(View.GONE);

                        if (count > 1) {
                            //全部失败 
                            PromptDialog upload = new PromptDialog(this,
                                    R.string.feedback_information_prompt,
                                    R.string.setting_upload_log_failure2, false, (byte) 0);
                            upload.setConfirmButton(R.string.btn_confirm, true,
                                    new MultiFailListener(this));
                            if (!isFinishing()) {
                                upload.show();
                            }
                        } else {

                            //单个失败的情况
                            PromptDialog upload = new PromptDialog(this,
                                    R.string.feedback_information_prompt,
                                    R.string.setting_upload_log_failure3, false, (byte) 0);
                            upload.setConfirmButton(R.string.btn_confirm, true,
                                    new SingleFailListener(this));
                            if (!isFinishing()) {
                                upload.show();
                            }
                        }
                    } else if (code.indexOf("0") != -1 && code.indexOf("1") != -1) {
                        // Splitting on "0" with limit -1 keeps empty pieces, so pieces minus one
                        // equals the number of zeros: "0101" splits into "", "1", "1", giving 2
                        // successes and 4 - 3 + 1 = 2 failures.
                        String[] successes = code.split("0", -1);
                        pb_feed_back_progressBar.setVisibility(View.GONE);
                        linearnumber.setVisibility(View.GONE);
                        FileUtils.deleteDirectory(StoragePaths.getDiagnosticLogZipPath());
                        //部分成功的情况
                        PromptDialog upload = new PromptDialog(
                                SendDiagnosticLogActivity.this,
                                getString(R.string.feedback_information_prompt),
                                getString(R.string.setting_upload_log_succ_fail, successes.length - 1, code.length() - successes.length + 1),
                                false, (byte) 0);
                        upload.setConfirmButton(R.string.btn_confirm, true,
                                new PartialFailListener(this));
                        if (!isFinishing()) {
                            upload.show();
                        }

                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int what, int state, Object result) {
        pb_feed_back_progressBar.setVisibility(View.GONE);
        linearnumber.setVisibility(View.GONE);
        FileUtils.deleteDirectory(StoragePaths.getDiagnosticLogZipPath());
        switch (what) {
            case CODE_FEEDBACK_LOG:
                ToastUtils.showText(context, getResources()
                        .getString(
                                R.string.setting_upload_log_failure));
                isSuccess = false;

                break;
            case -200:
                if (context != null) {
                    ToastUtils.show(context,
                            R.string.common_network_error);
                }
                isSuccess = false;
                break;
            case -400:
                if (context != null) {
                    ToastUtils.show(context,
                            R.string.common_network_unavailable);
                }
                isSuccess = false;
                break;
            // This code marks failure without showing a toast.
            case -999:
                isSuccess = false;
                break;
            default:
                ToastUtils.show(context,
                        R.string.setting_upload_log_failure);
                isSuccess = false;
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!btn_feed_back_sure.isEnabled()) {
                if (isSuccess)
                    ToastUtils.show(SendDiagnosticLogActivity.this, R.string.send_diagnosticlog_back);
            }
            finish();
        }
        return true;
    }
}
