/*
 * Holds the string keys for values kept in SharedPreferences, plus fixed message texts shown to
 * the user, all as compile-time constants.
 */
package com.hb.perfectmatchplat.constant;

/**
 *         存储常量
 */
public class Constant {

    /**
     * SharedPreferences的KEY键
     */
    public final static String SP_USER_NAME = "userName";          //用户名
    public final static String SP_USER_PASSWORD = "password";      //密码
    public final static String ScreenWidth = "Screen_width";       //屏幕宽度
    public final static String ScreenHeight = "Screen_Height";     //屏幕高度
    public final static String StatusBarHeight = "StatusBarHeight";//状态栏高度
    public static final String SAVA_ISUPDATE = "isupdate";         //是否更新
    public static final String AREAS = "areas";                    //缓存三级地址json
    public static final String AREATREEVER = "areaTreeVer";        //缓存三级地址版本号

    /**
     * Same string as HttpConstant.sessionId, so code that uses either constant as a key reads and
     * writes the same stored entry.
     */
    public static final String SAVE_sessionId = "sessionId";        //用户登录的唯一标识
    public static final String SAVE_address = "address";            //用户默认收货地址


    //提示信息
    public final static String TIPS_NULL = "服务器返回空";                    //返回为空
    /**
     * Shown when a request fails to reach the server, as opposed to TIPS_NULL, which covers a
     * reply with no content.
     */
    public final static String ERROR_NETWORK = "网络慢或网络连接失败";        //连接不上服务器
    public final static String QQ = "1234567890";                             //QQ号码


}
