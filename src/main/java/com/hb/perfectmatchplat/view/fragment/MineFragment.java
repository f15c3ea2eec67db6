/*
 * Shows the member-center screen: it loads the nickname and avatar through MemberPresenter, fills
 * in the saved phone number, and turns row taps into navigation, cache clearing or logout. Tapping
 * the avatar opens a popup offering camera or gallery. The chosen image returns in
 * onActivityResult, where it is downscaled, turned upright, saved as a JPEG and uploaded on a
 * background thread. MyHandler brings the returned image id back to the starting thread, stores it
 * in resImgeId and asks the presenter to update the profile; getUpdateUserInfo supplies that id,
 * and updateSuccess reloads the member info.
 */
package com.hb.perfectmatchplat.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResMember;
import com.hb.perfectmatchplat.presenter.MemberPresenter;
import com.hb.perfectmatchplat.util.FileImageUpload;
import com.hb.perfectmatchplat.util.ImageUtil;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IMemberView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The bound fields are package-visible because the binder in this package assigns them directly.
 * They are null before onCreateView binds them and after onDestroyView unbinds them.
 */
public class MineFragment extends Fragment implements IMemberView {

    @Bind(R.id.mine_user_head_img)
    ImageView mMineUserHeadImg;
    @Bind(R.id.mine_user_name)
    TextView mMineUserName;
    @Bind(R.id.mine_update_pwd)
    RelativeLayout mMineUpdatePwd;
    @Bind(R.id.mine_shipping_address_management)
    RelativeLayout mMineShippingAddressManagement;
    @Bind(R.id.mine_empty_memory)
    RelativeLayout mMineEmptyMemory;
    @Bind(R.id.mine_rl_order_history)
    RelativeLayout mineRlOrderHistory;
    @Bind(R.id.mine_btn_logout)
    RelativeLayout mineBtnLogout;
    @Bind(R.id.mine_user_phone)
    TextView mMineUserPhone;
    @Bind(R.id.mine_btn_info)
    RelativeLayout mMineBtnInfo;

    /**
     * Captured once in initData; the messages, preferences and image helpers below all use it
     * afterwards.
     */
    private Context mContext;
    /**
     * Built with this fragment as its view, so results come back through the IMemberView callbacks
     * below.
     */
    private MemberPresenter memberPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding comes before loadData, so a reply finds the fields set; with them null,
        // showMemberInfo would return early.
        ButterKnife.bind(this, view);
        initData();
        loadData();
        return view;
    }


    /**
     * Order matters here. mContext must be set before initPopMenu uses it to get the inflater, and
     * initPopMenu must create popupView before initPopListener attaches button listeners to it.
     */
    private void initData() {
        mContext = getContext();
        memberPresenter = new MemberPresenter(this);
        initPopMenu();
        initPopListener();
    }

    /**
     * The request carries only the command name. It runs on creation and again from updateSuccess,
     * so a changed avatar is reloaded.
     */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "appMemberCenterIndex");
        memberPresenter.loadMemberInfo(params);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets a late presenter reply see mMineUserName as null and be dropped
        // in showMemberInfo.
        ButterKnife.unbind(this);
    }


    /**
     * One handler serves every listed id and dispatches on view id; ids missing from the switch do
     * nothing.
     */
    @OnClick({R.id.mine_user_head_img, R.id.mine_user_name, R.id.mine_rl_order_history, R.id.mine_shipping_address_management, R.id.mine_update_pwd, R.id.mine_btn_info, R.id.mine_empty_memory, R.id.mine_btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {

            //上传头像
            case R.id.mine_user_head_img:
                beginUpload(view);
                break;

            //订单历史
            case R.id.mine_rl_order_history:
                ProjectApplication.intentManager.toOrderHistoryActivity(null);
                break;

            //收货地址管理
            case R.id.mine_shipping_address_management:
                ProjectApplication.intentManager.toAddressActivity(null);
                break;

            //修改密码
            case R.id.mine_update_pwd:
                ProjectApplication.intentManager.toEditPsdActivity(null);
                break;

            //个人信息
            case R.id.mine_btn_info:
                ProjectApplication.intentManager.toUserInfoActivity();
                break;

            //清理缓存
            case R.id.mine_empty_memory:
                Tool.putAddress("");
                T.ShowToast(mContext, "缓存已清除完成");
                break;

            //退出登录
            case R.id.mine_btn_logout:
                // Logout starts the login screen. It then overwrites the saved password and the id
                // held by Tool, and resets the areaTreeVer preference to -1.
                ProjectApplication.intentManager.toTopLoginActivity(null);
                SharedPreferencesUtil.setString(mContext, "password", "");
                Tool.putId("");
                SharedPreferencesUtil.setLong(ProjectApplication.getApplication(), "areaTreeVer", -1L);
                break;
        }
    }


    @Override
    public void showMemberInfo(ResMember resMember) {
        // 视图已销毁(onDestroyView 解绑了字段)时丢弃
        if (mMineUserName == null) {
            return;
        }
        mMineUserName.setText(resMember.getRetObj().getMemberInfo().getNick());
        String imgUrl = Tool.getImgUrl(resMember.getRetObj().getMemberInfo().getAvatarImgId(), 220, 220, true);
        HttpLoadImg.loadCircleWithBorderImg(mContext, imgUrl, mMineUserHeadImg);
        String phone = SharedPreferencesUtil.getString(mContext, "userName", "");
        mMineUserPhone.setText(phone);
    }

    @Override
    public void showMemberInfoError(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void showMemberInfoFailed(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void showToast(String msg) {
        T.ShowToast(mContext, msg);
    }

    @Override
    public HashMap<String, String> getUpdateUserInfo() {
        if (StringUtil.isBlank(resImgeId)) {
            showToast("图片无效，请重试。");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("avatarId", resImgeId);
        return params;
    }

    @Override
    public void updateSuccess(String msg) {
        loadData();
    }


    //图片上传
    String imageFilePath;
    /**
     * File Uri for imageFilePath. The camera receives it as EXTRA_OUTPUT, so the full photo is
     * written there and read back in onActivityResult.
     */
    private Uri imageFileUri;
    /**
     * Path of the last compressed JPEG, read by beginUpload(). Because it is static, every
     * instance of the fragment shares it.
     */
    private static String imgFilePath = null;
    private PopupWindow mPop;
    private View popupView;
    /**
     * Image id from the last upload reply, written by MyHandler and read by getUpdateUserInfo.
     */
    private String resImgeId;

    /**
     * Shows the popup centred on the window, or dismisses it if it is already showing. In either
     * case it then dims the window to half alpha; the registered dismiss listener restores full
     * alpha when the popup closes.
     */
    private void beginUpload(View v) {
        if (mPop.isShowing()) {
            mPop.dismiss();
        } else {
            mPop.setAnimationStyle(R.style.PopupAnimation);
            mPop.showAtLocation(v, Gravity.CENTER, 0, 0);
            mPop.update();
        }
        backgroundAlpha(0.5f);
        mPop.setOnDismissListener(new poponDismissListener());
    }

    private void initPopMenu() {
        if (mPop == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.pop_image_up, null);
            // Width is 8/10 of the screen, multiplied before dividing in integer arithmetic; for
            // example, 1080 * 8 / 10 = 864.
            mPop = new PopupWindow(popupView, Tool.getScreenWidth() * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPop.setFocusable(true);
            // 透明背景
            ColorDrawable cd = new ColorDrawable(0x000000);
            mPop.setBackgroundDrawable(cd);
            mPop.update();
            // Together with focusable and a background drawable, touching outside the popup
            // dismisses it, and that dismissal also triggers the dismiss listener.
            mPop.setOutsideTouchable(true);
        }

    }

    /**
     * Changes the alpha of the hosting activity's whole window, not only this fragment. The
     * fragment must be attached, or getActivity() returns null.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0 bgAlpha是关于透明度的值
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha however the popup closed: a button, an outside touch or back.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Computes the camera output path once, then attaches the three popup buttons, each of which
     * dismisses the popup before its own action.
     */
    private void initPopListener() {

        try {
            imageFilePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/"
                    + "shiyan.jpg";
            System.out.println(imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imageFile = new File(imageFilePath);
        imageFileUri = Uri.fromFile(imageFile);
        // 拍照按钮
        popupView.findViewById(R.id.zx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                // Request code 1 marks a camera result; the photo is read back from imageFilePath,
                // not from the result Intent.
                startActivityForResult(intent, 1);
            }
        });

        // 取消按钮
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });

        // 从相册选择
        popupView.findViewById(R.id.bd_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*"); // 设置文件类型
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 marks a gallery pick; the image arrives as a Uri in the result
                // Intent's data.
                startActivityForResult(intentFromGallery, 0);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    if (requestCode == 1) {
                        DateFormat df = new DateFormat();
                        // The file name is the current date and time to the second, from a
                        // calendar in the CHINA locale, plus ".jpg".
                        String name = df.format("yyyyMMdd_kkmmss",
                                Calendar.getInstance(Locale.CHINA))
                                + ".jpg";
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile fills only outWidth and
                        // outHeight without allocating pixels; calculateInSampleSize uses these
                        // against the 400 and 320 targets.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imageFilePath, options);
                        options.inSampleSize = ImageUtil.calculateInSampleSize
                                (options, 400, 320);
                        // Must be reset before the second decode, otherwise it would again return
                        // no bitmap.
                        options.inJustDecodeBounds = false;
                        Bitmap bp = BitmapFactory.decodeFile(imageFilePath, options);
                        int degree = ImageUtil.readPictureDegree(imageFilePath);//获取相片拍摄角度
                        bp = ImageUtil.rotaingImageView(degree, bp);//压缩后上传服务器的图片角度也被纠正
                        File file = new File(ImageUtil.getSdPath(mContext) + "/myImage");
                        // The folder is created on first use. If mkdirs fails, only a message is
                        // shown and nothing is saved or uploaded; the else branch does the same
                        // save when the folder already exists.
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                T.ShowToast(mContext, ImageUtil.getSdPath(mContext) + "/myImage" + "创建失败");
                            } else {
                                String fileName = ImageUtil.getSdPath(mContext)
                                        + "/myImage/" + name;
                                FileOutputStream fos = new FileOutputStream(fileName);
                                try {
                                    bp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    // Set only after compress has written into the stream, so
                                    // beginUpload() reads this new file.
                                    imgFilePath = fileName;

                                    mMineUserHeadImg.setImageBitmap(bp);
                                    fos.flush();
                                } finally {
                                    // The stream is closed even if compress or setImageBitmap
                                    // throws. The upload starts only after close, so the file is
                                    // complete by then.
                                    fos.close();
                                }
                                beginUpload();

                            }

                        } else {
                            String fileName = ImageUtil.getSdPath(mContext)
                                    + "/myImage/" + name;

                            FileOutputStream fos = new FileOutputStream(fileName);
                            try {
                                bp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                imgFilePath = fileName;

                                mMineUserHeadImg.setImageBitmap(bp);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                            beginUpload();
                        }


                    } else if (requestCode == 0) {
                        // 从相册取图片，有些手机有异常情况，请注意
                        Uri uriB = data.getData();
                        // Turns the returned Uri into a file path, because
                        // BitmapFactory.decodeFile needs a path.
                        String selectedImagePath = ImageUtil.getPath(uriB, getActivity());
                        DateFormat df = new DateFormat();
                        String nameB = df.format("yyyyMMdd_kkmmss",
                                Calendar.getInstance(Locale.CHINA))
                                + ".jpg";
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(selectedImagePath, options);
                        //不加载Bitmap到内存中，只获取图片的大小，如果不需要很精细的图片，可设置sampleSize缩放即可
                        options.inSampleSize = ImageUtil.calculateInSampleSize(options, 400, 320);
                        options.inJustDecodeBounds = false;
                        Bitmap bp = BitmapFactory.decodeFile(selectedImagePath, options);
                        int degree = ImageUtil.readPictureDegree(selectedImagePath);//获取相片拍摄角度
                        bp = ImageUtil.rotaingImageView(degree, bp);//压缩后上传服务器的图片角度也被纠正
                        File file = new File(ImageUtil.getSdPath(mContext) + "/myImage");
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                T.ShowToast(mContext, ImageUtil.getSdPath(mContext) + "/myImage" + "创建失败");
                            } else {
                                String fileName = ImageUtil.getSdPath(mContext) + "/myImage/" + nameB;
                                FileOutputStream fos = new FileOutputStream(fileName);
                                try {
                                    bp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    imgFilePath = fileName;
                                    mMineUserHeadImg.setImageBitmap(bp);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }
                                beginUpload();
                            }

                        } else {
                            String fileName = ImageUtil.getSdPath(mContext) + "/myImage/" + nameB;
                            FileOutputStream fos = new FileOutputStream(fileName);
                            try {
                                bp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                imgFilePath = fileName;
                                mMineUserHeadImg.setImageBitmap(bp);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                            beginUpload();
                        }


                    }
                } else {
                    // Runs when external storage is not mounted; nothing is decoded, saved or
                    // uploaded.
                    T.ShowToast(mContext, "SD卡错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.ShowToast(mContext, "图片无效，请重试。");
            }
        }
    }

    private void beginUpload() {
        // Builds the form fields from imgFilePath: the session id from Tool, the avatar category,
        // and the file's name used as both title and intro. Network I/O is then done off the main
        // thread.
        final HashMap<String, String> params = new HashMap<>();
        params.put("fileName", imgFilePath);
        params.put("cmd", "getLoginMemberDeliveryAddresses");
        params.put("sessionId", Tool.getId());
        final File file = new File(params.get("fileName"));
        params.put("category", "avatar");//图片种类参数
        params.put("fileTitle", file.getName());
        params.put("fileIntro", file.getName());
        // Created on the calling thread, which is the main thread when reached from
        // onActivityResult. Its no-argument constructor binds it to that thread's Looper, so
        // handleMessage can touch views.
        MyHandler myHandler = new MyHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //拼接并上传
                String imageId = FileImageUpload.uploadFile(file, HttpConstant.WEB_ChangeImgUrl, params, "file");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("imgeId", imageId);
                msg.setData(bundle);
                myHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * An inner class, so handleMessage can write resImgeId and reach memberPresenter of the
     * enclosing fragment.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        // 接收上传结果
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 此处可以更新UI
            Bundle b = msg.getData();
            resImgeId = b.getString("imgeId");
            //上传失败没有图片id时不更新头像
            if (StringUtil.isBlank(resImgeId)) {
                showToast("图片无效，请重试。");
                return;
            }
            // updateUserInfo takes no arguments, so the new id travels through resImgeId, which
            // getUpdateUserInfo returns as avatarId.
            memberPresenter.updateUserInfo();
        }
    }

}
