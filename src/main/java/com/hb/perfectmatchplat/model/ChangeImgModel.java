/*
 * Uploads an image file on a background thread and reports the outcome on the main thread. The
 * caller's map supplies the file path under fileName and is filled with cmd, sessionId, category
 * and title fields before the worker thread reads it.
 */
package com.hb.perfectmatchplat.model;

import android.os.Handler;
import android.os.Looper;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IChangeImgModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.FileImageUpload;
import com.hb.perfectmatchplat.util.Tool;

import java.io.File;
import java.util.HashMap;

public class ChangeImgModel implements IChangeImgModel {
    @Override
    public void changeImg(final HashMap<String, String> params, final IResultListener<ResCommon> iResultListener) {
        params.put("cmd",HttpConstant.WEB_getLoginMemberDeliveryAddresses);
        params.put("sessionId", Tool.getId());
        // new File throws NullPointerException if params has no fileName entry, before any thread
        // starts.
        final File file=new File(params.get("fileName"));
        params.put("category","custwine");
        params.put("fileTitle",file.getName());
        params.put("fileIntro",file.getName());

       // Bound to the main looper, so listener callbacks run on the UI thread even though the
       // upload does not.
       final Handler handler = new Handler(Looper.getMainLooper());
       new Thread(new Runnable() {
           @Override
           public void run() {
               final String imgId = FileImageUpload.uploadFile(file,HttpConstant.WEB_ChangeImgUrl,params,"file");
               //上传结果回到主线程交给监听
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       // Any non-null id counts as success; the id itself is dropped and the
                       // listener receives a new, empty ResCommon.
                       if (imgId != null) {
                           iResultListener.onSuccess(new ResCommon());
                       } else {
                           iResultListener.onFailure("图片无效，请重试。");
                       }
                   }
               });
           }
       }).start();
    }
}
