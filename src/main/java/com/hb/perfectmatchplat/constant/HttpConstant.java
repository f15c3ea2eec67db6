/*
 * Central table of request URLs, parameter names and command strings for the app's single gateway
 * endpoint. Every URL is concatenated from baseHttp while the class loads, so the baseHttp system
 * property must be set before HttpConstant is first used; setting it later changes nothing. A
 * request picks an operation by sending one of the WEB_ command names under the cmd parameter to
 * the http URL, as the models do with their parameter maps or a query string.
 */
package com.hb.perfectmatchplat.constant;

/**
 *
 *         网络请求常量类
 */
public class HttpConstant {

    //基地址, set by the JVM system property "baseHttp" (e.g. a local backend stand-in)
    public final static String baseHttp= System.getProperty("baseHttp", "https://203.0.113.6/");
    /**
     * Plain concatenation, so baseHttp must end with a slash: a base of "host/" gives "host/dimg/"
     * and then WEB_ChangeImgUrl "host/dimg/upload", while a base without the slash runs the
     * segments together.
     */
    public final static String imgHttp = baseHttp + "dimg/";

    /**
     * The one URL that command requests are sent to, whether the command travels in a parameter
     * map or, as in AddressModel, in a query string.
     */
    public final static String http = baseHttp + "gw";                        //请求地址
    public final static String WEB_ChangeImgUrl = imgHttp + "upload";
    public final static String updateHttp = baseHttp + "update/tsjp/upload.json";

    public final static String PAGE = "page";                  //页数
    public final static String ROWS = "rows";                  //每页显示几条


//---------------------------------------------------------WebMethods 请求命令
    public final static String WEB_saveOrUpdateLoginMemberDeliveryAddress = "saveOrUpdateLoginMemberDeliveryAddress"; //登录用户配送地址维护
    /**
     * Parameter name that carries the WEB_ command string; AddressModel builds
     * "?cmd=getLoginMemberDeliveryAddresses" from it, and other models use the literal "cmd".
     */
    public final static String methods = "cmd";  //必传参数之一

    public final static String WEB_getLoginMemberDeliveryAddresses = "getLoginMemberDeliveryAddresses"; //登录用户配送地址列表
    public final static String WEB_deleteLoginMemberDeliveryAddress = "deleteLoginMemberDeliveryAddress"; //登录用户删除配送地址
    public final static String WEB_setLoginMemberDefaultDeliveryAddress = "setLoginMemberDefaultDeliveryAddress"; //设置登录用户默认配送地址
    public final static String WEB_getLoginMemberInfo = "getLoginMemberInfo"; //获取登录用户信息
    public final static String WEB_getMobileValidCode = "getMobileValidCode"; //公用获取手机验证码
    public final static String WEB_memberLogin = "memberLogin"; //会员登录
    public final static String WEB_updateLoginMemberInfo = "updateLoginMemberInfo"; //登录用户信息修改
    public final static String WEB_updateLoginMemberPassword = "updateLoginMemberPassword"; //修改登录用户的密码
    public final static String WEB_getAreasTreeJson = "getAreasTreeJson"; //获取省市县树形结构JSON串
    public final static String WEB_memberRegister = "memberRegister"; //会员注册
    public final static String WEB_resetPasswordByMobile = "resetPasswordByMobile"; //使用手机号码重置登录密码
    public final static String WEB_appConfirmReceipt = "appConfirmReceipt"; //确定已收货
    public final static String WEB_appMemberCenterIndex = "appMemberCenterIndex"; //会员中心首页
    public final static String WEB_appQueryGoodsList = "appQueryGoodsList"; //产品列表查询
    public final static String WEB_appQueryProductList = "appQueryProductList"; //商品列表查询
    public final static String WEB_appQueryIndexStaticContent = "appQueryIndexStaticContent"; //商品模板
    public final static String WEB_appGoodsDetail = "appGoodsDetail"; //商品详情
    public final static String WEB_appArticleList = "appArticleList"; //首页热点文章列表
    public final static String WEB_getLoginMemberFavoriteGoodsList = "getLoginMemberFavoriteGoodsList"; //登录用户的喜好"我的收藏"列表
    public final static String WEB_setLoginMemberGoodsFavorite = "setLoginMemberGoodsFavorite"; //登录用户添加或删除喜好商品
    public final static String WEB_appConfirmOrder = "appConfirmOrder"; //确定下单
    public final static String WEB_appProductDetail = "appProductDetail"; //查看产品详情
    public final static String WEB_appOrderHistory = "appOrderHistory"; //购买记录
    public final static String WEB_appOrderDetail = "appOrderDetail"; //订单详情
    public final static String WEB_appSubOrder = "appSubOrder"; //正式下单
    public final static String WEB_appVerifyCouponCode = "appVerifyCouponCode";//验证优惠卷号码是否有效

    public  final static String WEB_hello = "hello";//test


    public static final int rowsNum = 10;//每次加载数量

    /**
     * Same value as Constant.SAVE_sessionId; AddressModel uses it both as the query parameter name
     * and as the key for reading the stored id from SaveUtils.
     */
    public static final String sessionId = "sessionId";        //用户登录唯一标识
}
