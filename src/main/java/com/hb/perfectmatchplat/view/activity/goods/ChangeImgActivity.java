/*
 * Lets the user pick an image, shows a downscaled and rotated copy, saves that copy as a JPEG in a
 * myImage folder under the SD path, and uploads it. onClick either opens the gallery picker or
 * calls beginUpload. onActivityResult decodes the chosen file, writes the copy and records its
 * path in imgFilePath, which beginUpload requires. The upload runs on a worker thread, and the id
 * it returns is handed to MyHandler on the main thread, which passes the id and the local path
 * back to the caller and closes the screen.
 */
package com.hb.perfectmatchplat.view.activity.goods;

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
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.presenter.ChangeImgPresenter;
import com.hb.perfectmatchplat.util.FileImageUpload;
import com.hb.perfectmatchplat.util.ImageUtil;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IChangeImgView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ChangeImgActivity extends AppCompatActivity implements View.OnClickListener, IChangeImgView {
    ChangeImgPresenter changeImgPresenter;
    @Bind(R.id.cia_btn_change)
    Button ciaBtnChange;
    @Bind(R.id.cia_iv_upimg)
    ImageView ciaIvUpimg;
    @Bind(R.id.cia_tv_cancel)
    TextView ciaTvCancel;
    @Bind(R.id.cia_iv_upimg_add)
    ImageView ciaIvUpimgAdd;

    private View popupView;
    /**
     * File URI for imageFilePath, passed as EXTRA_OUTPUT so that the camera app writes the full
     * picture to that file instead of returning a thumbnail.
     */
    private Uri imageFileUri;

    /**
     * Fixed camera output path: the canonical external storage path plus /shiyan.jpg, set in
     * initPopListener and read back by the camera branch of onActivityResult.
     */
    String imageFilePath;

    private PopupWindow mPop;
    private Context mContext;
    /**
     * Id returned by the upload, set in MyHandler; it stays empty until then.
     */
    String resImgeId = "";
    /**
     * Extras keys under which the result intent carries the upload id and the saved image path
     * back to the calling activity.
     */
    public static String resImgeIdKey = "resImgeId";
    public static String imgFilePathKey = "imgFilePathKey";
    /**
     * The copy saved by this screen; null until a picture is picked, so beginUpload asks for one.
     */
    private String imgFilePath = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_img);
        ButterKnife.bind(this);
        mContext = this;

        initData();

    }

    private void initData() {
        // The popup must be inflated first, because initPopListener looks up its buttons on
        // popupView.
        initPopMenu();
        initPopListener();
        changeImgPresenter = new ChangeImgPresenter(this);
    }

    @Override
    @OnClick({R.id.cia_tv_cancel, R.id.cia_iv_upimg_add, R.id.cia_btn_change})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cia_tv_cancel:
                this.finish();
                break;
            // 从相册中选择照片上传
            case R.id.cia_iv_upimg_add:
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 sends the result to the gallery branch of onActivityResult.
                startActivityForResult(intentFromGallery, 0);
                break;
            case R.id.cia_btn_change:
                // 开始上传照片
                beginUpload();
                break;
        }
    }


    /**
     * The null check means the popup is built once and a second call keeps the existing one.
     * Multiplying before dividing matters: a 1080 px screen gives 1080 * 8 / 10 = 864 px, while 8
     * / 10 alone would be 0 in integer math.
     */
    private void initPopMenu() {
        if (mPop == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.pop_image_up, null);
            mPop = new PopupWindow(popupView, Tool.getScreenWidth() * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPop.setFocusable(true);
            // 设置透明背景
            ColorDrawable cd = new ColorDrawable(0x0000);
            mPop.setBackgroundDrawable(cd);
            mPop.update();
            // A touch outside the popup window is allowed to close it.
            mPop.setOutsideTouchable(true);
        }
    }

    /**
     * Restores full window opacity when the popup it is attached to closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of this activity's whole window, where 1f is fully opaque. Writing the
     * attributes back with setAttributes is what applies the change.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    /**
     * The camera target path and URI are set before the buttons are wired, because the camera
     * button's listener uses imageFileUri.
     */
    private void initPopListener() {
        try {
            imageFilePath = Environment.getExternalStorageDirectory().getCanonicalPath()
                    + "/shiyan" + ".jpg";
            System.out.println(imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imageFile = new File(imageFilePath);
        imageFileUri = Uri.fromFile(imageFile);
        popupView.findViewById(R.id.zx_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each popup button first closes the popup so that it is not left showing over the
                // picker.
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                // Request code 1 selects the camera branch of onActivityResult, which reads the
                // picture from imageFilePath rather than from the returned intent.
                startActivityForResult(intent, 1);

            }
        });
        popupView.findViewById(R.id.bd_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                // 从相册中选择照片上传
                startActivityForResult(intentFromGallery, 0);
            }
        });
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves imgFilePath and the preview unchanged.
     * Both branches follow the same steps: measure the bounds, decode a downscaled bitmap, rotate
     * it by the degree read from the source file, then write it as a quality-100 JPEG.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                // The copy is written to external storage, so the work stops if that storage is
                // not mounted.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    T.ShowToast(this, "SD卡错误");
                } else {
                    if (requestCode == 1) {
                        DateFormat df = new DateFormat();
                        // Saved copy name from local time, pattern yyyyMMdd_kkmmss (24-hour clock)
                        // plus ".jpg".
                        String name = df.format("yyyyMMdd_kkmmss",
                                Calendar.getInstance(Locale.CHINA))
                                + ".jpg";

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile only fills in the size fields of
                        // options and returns null, so no pixels are loaded yet.
                        options.inJustDecodeBounds = true;
                        Bitmap bp = BitmapFactory
                                .decodeFile(imageFilePath, options);
                        // Android applies the sample size as a power-of-two shrink, so a value of
                        // 4 loads a 4000x3000 photo as 1000x750.
                        options.inSampleSize = ImageUtil.calculateInSampleSize(options, 400, 320);
                        options.inJustDecodeBounds = false;
                        bp = BitmapFactory
                                .decodeFile(imageFilePath, options);

                        int degree = ImageUtil.readPictureDegree(imageFilePath);
                        bp = ImageUtil.rotaingImageView(degree, bp);

                        File file = new File(
                                ImageUtil.getSdPath(this)
                                        + "/myImage");
                        // The folder is reused if it exists and created otherwise. If both fail,
                        // nothing is saved and imgFilePath keeps its earlier value.
                        if (file.exists() || file.mkdirs()) {
                            String fileName = ImageUtil.getSdPath(this)
                                    + "/myImage/"
                                    + name;
                            FileOutputStream fos = new FileOutputStream(
                                    fileName);
                            try {
                                bp.compress(Bitmap.CompressFormat.JPEG,
                                        100, fos);

                                // The path is recorded only after compress has written to the
                                // stream, so beginUpload sends this saved copy and not the source
                                // file.
                                imgFilePath = fileName;
                                ciaIvUpimg.setImageBitmap(bp);
                                fos.flush();
                            } finally {
                                // Closing in finally releases the file even if compress or the
                                // preview update throws; the outer catch then reports the error.
                                fos.close();
                            }
                        } else {
                            T.ShowToast(mContext, ImageUtil.getSdPath(this) + "/myImage创建失败");
                        }
                    } else if (requestCode == 0) {
                        // A gallery result carries a content URI, which ImageUtil.getPath converts
                        // to a path that decodeFile can read.
                        Uri uri = data.getData();
                        String selectedImagePath = ImageUtil
                                .getPath(uri, this);
                        DateFormat df = new DateFormat();
                        // Same timestamp pattern as the camera branch. Two saves within the same
                        // second get the same name, and the later FileOutputStream overwrites the
                        // earlier file.
                        String name = df.format("yyyyMMdd_kkmmss",
                                Calendar.getInstance(Locale.CHINA))
                                + ".jpg";
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        Bitmap bp = BitmapFactory
                                .decodeFile(selectedImagePath, options);
                        options.inSampleSize = ImageUtil.calculateInSampleSize(options, 400, 320);
                        options.inJustDecodeBounds = false;
                        bp = BitmapFactory.decodeFile(selectedImagePath,
                                options);

                        int degree = ImageUtil.readPictureDegree(selectedImagePath);
                        bp = ImageUtil.rotaingImageView(degree, bp);

                        File file = new File(
                                ImageUtil.getSdPath(this)
                                        + "/myImage");
                        if (file.exists() || file.mkdirs()) {
                            String fileName = ImageUtil.getSdPath(this)
                                    + "/myImage/"
                                    + name;
                            FileOutputStream fos = new FileOutputStream(
                                    fileName);
                            try {
                                bp.compress(Bitmap.CompressFormat.JPEG,
                                        100, fos);

                                imgFilePath = fileName;

                                ciaIvUpimg.setImageBitmap(bp);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                        } else {

                            T.ShowToast(mContext, ImageUtil.getSdPath(this) + "/myImage创建失败");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                T.ShowToast(mContext, "图片读取失败");
            }
        }

    }

    @Override
    public void showData() {

    }

    @Override
    public void showToast(String msg) {
        // beginUpload also uses this method for its prompt when no image has been saved yet.
        T.ShowToast(mContext, msg);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // This screen supplies no request parameters here; beginUpload builds its own map for the
        // upload.
        return null;
    }


    /**
     * While imgFilePath is blank this method only prompts. Otherwise it uploads the saved copy
     * together with the session id, a fixed category and the file name used as both title and
     * intro.
     */
    private void beginUpload() {

        if (StringUtil.isBlank(imgFilePath)) {
            showToast("请选择上传图片");
        } else {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("fileName", imgFilePath);
            params.put("cmd", "getLoginMemberDeliveryAddresses");
            params.put("sessionId", Tool.getId());
            // The File is built from the path stored under fileName, so the title and intro get
            // only its last segment: a path ending in /myImage/a.jpg gives a.jpg.
            final File file = new File(params.get("fileName"));
            params.put("category", "custwine");
            params.put("fileTitle", file.getName());
            params.put("fileIntro", file.getName());

            // The handler is created here on the main thread, because onClick runs there, so its
            // handleMessage also runs on the main thread while the worker only sends to it.
            final MyHandler myHandler = new MyHandler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // uploadFile hands back the id as its return value, so the call waits on this
                    // worker thread. The id travels in the message bundle under the key imgeId.
                    String imgeId = FileImageUpload.uploadFile(file,
                            HttpConstant.WEB_ChangeImgUrl, params, "file");
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("imgeId", imgeId);
                    msg.setData(b);
                    myHandler.sendMessage(msg);
                }
            }).start();
        }

    }

    /**
     * Completes the upload on the main thread: the received id and imgFilePath become the extras
     * of the result intent, and then the screen closes. RESULT_OK is set whatever id came back.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle b = msg.getData();
            resImgeId = b.getString("imgeId");

            //返回结果 传递参数
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(resImgeIdKey, resImgeId);
            bundle.putString(imgFilePathKey, imgFilePath);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK,resultIntent);
            finish();
        }

    }

}
