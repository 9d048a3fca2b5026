/*
 * Profile screen that shows the user's avatar, nickname and whether a payment password exists,
 * with rows that open the nickname, password, payment-password and QR-code screens. Changing the
 * avatar runs as a chain: permissions are checked, a bottom sheet offers camera or album while
 * UploadPresenter is asked for storage credentials, and the chosen image comes back in
 * onActivityResult. uploadAvatar then puts it into OSS off the main thread, and avatarPresenter
 * submits the new URL as a record. onFileUploaded fills the oss fields and ossClient that
 * uploadAvatar reads, and avatarUrl carries the URL from the upload to onSubmitRecord.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.UpdateFileBean;
import com.garvalix.bbd.presenter.LoginPresenter;
import com.garvalix.bbd.presenter.UploadPresenter;
import com.garvalix.bbd.view.FileUploadView;
import com.garvalix.bbd.view.PrivacySettingView;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.OssUtils;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempModule.takePhoto.util.TakePhotoHelper;
import com.rey.material.app.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_set_pay_password)
    TextView tvSetPayPassword;

    /**
     * onFileUploaded fills these fields from the upload-config response, and they stay null until
     * a response with code 0 arrives.
     */
    private String ossKey;
    private String ossSecret;
    private String ossToken;
    private String ossExpiration;
    private OSS ossClient;
    /**
     * Start of every uploaded object key, built from the user's alias in initData.
     */
    private String filePrefix;
    private UploadPresenter uploadPresenter;
    /**
     * Submits the uploaded avatar URL; its view reacts in onSubmitRecord and hideLoading.
     */
    private LoginPresenter avatarPresenter;
    private String ossBucket;
    private String ossEndPoint;
    private TakePhotoHelper takePhotoUtil;
    /**
     * URL of the last uploaded avatar. It is set before submission so onSubmitRecord can show it
     * and store it.
     */
    private String avatarUrl;

    private BottomSheetDialog bottomDialog;

    /**
     * Hides the sheet but keeps the reference, since each showAvatarDialog creates a new one.
     */
    private void dismissDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) bottomDialog.dismiss();
    }

    private void showAvatarDialog() {
        // Each call creates a new sheet and replaces any earlier reference.
        bottomDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);

        BottomSheetDialog dialog = bottomDialog;
        dialog.contentView(view);
        dialog.cancelable(true);
        dialog.canceledOnTouchOutside(true);
        dialog.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(photoPickListener);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(photoPickListener);
        view.findViewById(R.id.tv_photo_album).setOnClickListener(photoPickListener);

        // Asks for upload credentials each time the sheet opens, so they can arrive while the user
        // is still choosing a picture; the answer is handled in onFileUploaded.
        uploadPresenter.requestUploadConfig(UserSession.getAlias(), UserSession.getToken(), null, "");
    }

    /**
     * Neither picking option closes the sheet itself. Starting the next activity pauses this one,
     * and onPause dismisses the sheet.
     */
    private View.OnClickListener photoPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    try {
                        // Request code 86 marks a camera result in onActivityResult, and an
                        // IOException while building the intent shows a toast instead.
                        startActivityForResult(takePhotoUtil.getTakePhotoIntent(), 86);
                    } catch (IOException e) {
                        showToast(getString(R.string.openCamera));
                    }
                    break;
                case R.id.tv_photo_album:
                    BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(UserInfoActivity.this);
                    // Only one photo can be chosen, nothing is preselected, and the result comes
                    // back under request code 87.
                    builder.maxChooseCount(1);
                    builder.selectedPhotos(null);
                    builder.pauseOnScroll(false);
                    Intent photoPickerIntent = builder.build();
                    startActivityForResult(photoPickerIntent, 87);
                    break;

                case R.id.tv_cancel:
                    dismissDialog();
                    break;
            }
        }
    };

    @OnClick({R.id.back_view, R.id.layout_avatar, R.id.layout_nickname, R.id.layout_set_password, R.id.layout_set_pay_password, R.id.layout_qr_code})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                // The caller gets RESULT_OK on every back press, whether or not anything changed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_avatar:
                // If any camera or storage permission is missing, EasyPermissions asks under
                // request code 1002 and onPermissionsGranted opens the sheet later.
                if (EasyPermissions.hasPermissions(this, AppConstants.cameraStorageAllPermissions)) {
                    showAvatarDialog();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.refuse_op_save), 1002, AppConstants.cameraStorageAllPermissions);
                }
                break;
            case R.id.layout_nickname:
                Intent editNickIntent = new Intent(this, ChangeNickNameActivity.class);
                editNickIntent.putExtra("nickName", UserSession.getNickName());
                // Code 10002 makes onActivityResult reload the nickname from UserSession.
                startActivityForResult(editNickIntent, 10002);
                break;
            case R.id.layout_set_password:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            case R.id.layout_set_pay_password:
                // Code 1023 makes onActivityResult check again whether a payment password now
                // exists.
                startActivityForResult(new Intent(this, PayPasswordActivity.class), 1023);
                break;
            case R.id.layout_qr_code:
                startActivity(new Intent(this, UserQRCodeActivity.class));
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: a null Intent returns before any loading dialog is shown.
        if (requestCode == 87) {
            if (data == null) {
                return;
            }
            showLoadingDialog(true, "");
            // Only the first selected photo is used. It is compressed into imageDir under the
            // helper's photo name, with 720 and 1280 as size arguments, and the returned file path
            // is what gets uploaded.
            if (StringUtils.isNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                String filePath = TakePhotoHelper.compressImage(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0),
                        AppConstants.imageDir, takePhotoUtil.getPhotoName(), 720, 1280);
                uploadAvatar(Uri.fromFile(new File(filePath)));
            }
        } else if (requestCode == 86) {
            // Camera result: uploads the file at the path the helper prepared for the camera, and
            // only when the camera reported RESULT_OK.
            if (resultCode == RESULT_OK) {
                showLoadingDialog(true, "");
                uploadAvatar(TakePhotoHelper.toUri(new File(takePhotoUtil.getCameraFilePath())));
            }
        } else if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
                tvNickname.setText(UserSession.getNickName());
            }
        } else if (requestCode == 1000) {

        } else if (requestCode == 1023) {
            if (resultCode == RESULT_OK) {
                // The label reads as modify when UserSession now records a payment password, and
                // as set otherwise.
                if (UserSession.getIsHavePayPassword()) {
                    tvSetPayPassword.setText(getString(R.string.modify_pay_password));
                } else {
                    tvSetPayPassword.setText(getString(R.string.set_pay_password));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissDialog();
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(Uri returnUri) {
        // Key example: a path ending in photo.jpg splits on dots into [.../photo, jpg], so the key
        // is filePrefix, then the formatted current time, then a dot, then jpg. ossBucket and
        // ossClient must already be filled by onFileUploaded.
        PutObjectRequest putObjectRequest = OssUtils.createPutRequest(ossBucket,
                StringUtils.concat(filePrefix, StringUtils.format(DateUtils.getCurrentTime()), ".", returnUri.getPath().split("\\.")[1]),
                returnUri, "image/jpeg");
        // putObject waits for the storage's answer, so it runs on the pool and its result is
        // handled back on the main thread; avatarUrl is set only on success.
        ShuApplication.threadPool.execute(() -> {
            boolean uploadSuccess = OssUtils.putObject(ossClient, putObjectRequest);
            runOnUiThread(() -> {
                if (uploadSuccess) {
                    avatarUrl = StringUtils.concat("https://cdn.example/", putObjectRequest.getObjectKey());
                    avatarPresenter.submitRecordWithText(UserSession.getAlias(), UserSession.getToken(), 2, avatarUrl);
                } else {
                    dismissLoadingDialog();
                    showToast(getString(R.string.uploadAvatarFailure));
                }
            });
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void initData() {
        // initData must run before any upload, since filePrefix and takePhotoUtil are used by the
        // photo callbacks.
        filePrefix = getString(R.string.upload_file_name_prefix, UserSession.getAlias());
        // Camera images and compressed album images both go under AppConstants.imageDir.
        File takePhotoDir = new File(AppConstants.imageDir);
        takePhotoUtil = new TakePhotoHelper(takePhotoDir);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.user_info));
        // Starting values come from UserSession, and the avatar is drawn with corners rounded by
        // 8dp converted to pixels.
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), UserSession.getAvatar(), ivAvatar);
        tvNickname.setText(UserSession.getNickName());
        if (UserSession.getIsHavePayPassword()) {
            tvSetPayPassword.setText(getString(R.string.modify_pay_password));
        } else {
            tvSetPayPassword.setText(getString(R.string.set_pay_password));
        }
    }

    @Override
    protected void initPresenter() {
        FileUploadView fileUploadView = new FileUploadView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void onFileUploaded(UpdateFileBean updateAvatarBean, Uri returnUri, String uploadPath) {
                // Any code other than 0 leaves the earlier credentials and client unchanged.
                if (updateAvatarBean.getCode() == 0) {
                    ossKey = updateAvatarBean.getData().getKey();
                    ossSecret = updateAvatarBean.getData().getSecret();
                    ossToken = updateAvatarBean.getData().getToken();
                    ossExpiration = updateAvatarBean.getData().getExpiration();
                    ossBucket = updateAvatarBean.getData().getBucketName();
                    ossEndPoint = updateAvatarBean.getData().getEndPoint();
                    // uploadAvatar uses this client, so an upload needs a successful config
                    // response first.
                    ossClient = OssUtils.createClient(getApplicationContext(), ossKey, ossSecret, ossToken, ossEndPoint);
                }
            }

            @Override
            public void showLoading() {

            }
        };
        uploadPresenter = new UploadPresenter(fileUploadView);
        PrivacySettingView privacySettingView = new PrivacySettingView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                // hideLoading is called only here, when the avatar record submission finishes.
                dismissLoadingDialog();
            }

            @Override
            public void onSubmitRecord(ApiResult submitAvatarBean) {
                // Only on code 0 is the new URL drawn and saved to UserSession; otherwise the
                // server message is shown as a toast and the old avatar stays.
                if (submitAvatarBean.getCode() == 0) {
                    ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), avatarUrl, ivAvatar);
                    UserSession.setAvatar(avatarUrl);
                } else {
                    showToast(submitAvatarBean.getMsg());
                }
            }

            @Override
            public void onPrivacySet(ApiResult setPrivacy) {

            }

            @Override
            public void onPrivacySetting(PrivacySettingBean privacySettingBean) {

            }

            @Override
            public void onPrivacyChanged(ApiResult setPrivacy) {

            }
        };
        avatarPresenter = new LoginPresenter(privacySettingView);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.color_ffffff);
        titleBarConfig.setNavigationBarColor(R.color.color_ffffff);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the sheet for any request code, since 1002 is the only code this activity
        // requests.
        showAvatarDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permission marked never-ask-again can only be granted from the system settings, so the
        // settings dialog opens; any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
