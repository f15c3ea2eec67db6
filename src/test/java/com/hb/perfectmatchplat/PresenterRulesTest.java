/*
 * Drives five presenters and one model to show which replies store a session id and which view
 * method each reply reaches. Each view is a proxy that records every call into calls. Each model
 * is a proxy that model() puts into a presenter's private field by reflection; it answers the
 * listener passed as its last argument. After each presenter call, the session is read into ids,
 * and both lists are then compared with the expected order across REPLIES. The last test instead
 * logs in through AppCase and waits for ChangeImgModel's real upload outcome.
 */
package com.hb.perfectmatchplat;

import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResLogin;
import com.hb.perfectmatchplat.bean.ResOrderListBean;
import com.hb.perfectmatchplat.model.ChangeImgModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.presenter.CustomPresenter;
import com.hb.perfectmatchplat.presenter.GoodsCustomPresenter;
import com.hb.perfectmatchplat.presenter.HomePresenter;
import com.hb.perfectmatchplat.presenter.LoginPresenter;
import com.hb.perfectmatchplat.presenter.OrderPresenter;
import com.hb.perfectmatchplat.presenter.WelcomePresenter;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ICustomView;
import com.hb.perfectmatchplat.view.iview.IFragmentHome;
import com.hb.perfectmatchplat.view.iview.IGoodsCustomView;
import com.hb.perfectmatchplat.view.iview.ILoginView;
import com.hb.perfectmatchplat.view.iview.IOrderView;
import com.hb.perfectmatchplat.view.iview.IWelcomeView;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

public class PresenterRulesTest extends AppCase {
    /** Replies in the order tried: an unparseable body, a transport failure, server error 1, success. */
    private static final Object[] REPLIES = {null, "连接超时", 1, 0};

    /**
     * Calls on a view or listener proxy, in order, as the method name or name:firstArg when that
     * argument is a String. JUnit makes a new instance per test, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Session values read after each presenter call, one or two per reply, in the same order as
     * calls.
     */
    private final List<Object> ids = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        // Any method returning a HashMap gets an empty map instead of null, so a presenter that
        // asks its view for a map can go on. The call is not recorded.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getReturnType() == HashMap.class) {
                return new HashMap<String, String>();
            }
            // Only a String first argument is appended. Gives loginError:m1, but just setData when
            // the argument is a list or other object.
            calls.add(m.getName() + (a[0] instanceof String ? ":" + a[0] : ""));
            return null;
        });
    }

    private static Object bean(Class<?> type, Object reply) {
        // An Integer reply n becomes {"retCode":n,"retMsg":"mn","sessionId":"sn"} parsed into
        // type. For example, 1 gives retMsg m1 and session s1. A null or String reply passes
        // through unchanged, so null stands for an unparseable body and a String for a failure
        // message.
        return !(reply instanceof Integer) ? reply : GsonUtil.getGsonUtil().getBean("{\"retCode\":" + reply
                + ",\"retMsg\":\"m" + reply + "\",\"sessionId\":\"s" + reply + "\"}", type);
    }

    /** Sets the presenter's model to one answering the listener with the reply (a String is a transport failure). */
    private static void model(Object presenter, String field, Object reply) throws Exception {
        Field f = presenter.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // The proxy implements the field's declared type, so any model interface fits, whatever
        // its method names.
        f.set(presenter, Proxy.newProxyInstance(f.getType().getClassLoader(), new Class<?>[]{f.getType()}, (p, m, a) -> {
            Object listener = a[a.length - 1];
            // Only the first interface that the listener's class directly implements is searched;
            // all of its public methods are candidates.
            for (Method lm : listener.getClass().getInterfaces()[0].getMethods()) {
                // For a bean or null reply, only onSuccess is invoked. For a String reply, every
                // other method runs instead: for "连接超时", onSuccess gives true != true, which is
                // false, while onFailure gives false != true, which is true.
                if (lm.getName().equals("onSuccess") != reply instanceof String) {
                    lm.invoke(listener, reply);
                }
            }
            return null;
        }));
    }

    /** LoginPresenter: success and a server error (its message) both store the session; a null body or a failure keep the old one. */
    @Test
    public void loginStoresSessionOfAnyReply() throws Exception {
        LoginPresenter p = new LoginPresenter(view(ILoginView.class));
        // Seeds a known session so that unchanged entries read "old".
        Tool.putId("old");
        for (Object r : REPLIES) {
            // A fresh model for each reply, since each proxy answers with a single fixed reply.
            model(p, "iLoginModel", bean(ResLogin.class, r));
            p.login();
            ids.add(Tool.getId());
        }
        assertEquals(Arrays.asList("loginError:服务器返回空", "loginFailed:连接超时", "loginError:m1", "loginSuccess"), calls);
        // The third entry, s1, shows that a retCode 1 reply still replaces the session. The first
        // two stay "old" because null and failure replies carry none.
        assertEquals(Arrays.asList("old", "old", "s1", "s0"), ids);
    }

    /** WelcomePresenter and OrderPresenter store the session only on retCode 0; the order list shows a failure. */
    @Test
    public void welcomeAndOrdersStoreSessionOnlyOnSuccess() throws Exception {
        WelcomePresenter w = new WelcomePresenter(view(IWelcomeView.class));
        OrderPresenter o = new OrderPresenter(view(IOrderView.class));
        for (Object r : REPLIES) {
            // Reset before each presenter, so each ids entry shows only that one call's effect.
            Tool.putId("old");
            model(w, "iWelcomeModel", bean(ResCommon.class, r));
            w.getSessionId();
            ids.add(Tool.getId());
            Tool.putId("old");
            model(o, "mModel", bean(ResOrderListBean.class, r));
            o.loadOrderList();
            ids.add(Tool.getId());
        }
        // Entries alternate welcome then order for each reply. Welcome reports even success
        // through showResult (m0), while the order list answers success with setData.
        assertEquals(Arrays.asList("showResult:服务器返回空", "showToast:服务器返回空", "showResult:连接超时",
                "showToast:连接超时", "showResult:m1", "showToast:m1", "showResult:m0", "setData"), calls);
        assertEquals(Arrays.asList("old", "old", "old", "old", "old", "old", "s0", "s0"), ids);
    }

    /** HomePresenter.loadGoodsList keeps the session of any reply in SaveUtils, leaving the preferences alone. */
    @Test
    public void homeGoodsListStoresSessionInSaveUtils() throws Exception {
        HomePresenter p = new HomePresenter(view(IFragmentHome.class));
        // Keeps the stored preference so the finally block can restore it for later tests.
        Object saved = ProjectApplication.sSaveUtils.getValue("sessionId");
        Tool.putId("old");
        ProjectApplication.sSaveUtils.save("sessionId", "old");
        try {
            for (Object r : REPLIES) {
                model(p, "mIHomeModel", bean(ResGoodsListBean.class, r));
                p.loadGoodsList();
                ids.add(ProjectApplication.sSaveUtils.getValue("sessionId"));
            }
        } finally {
            ProjectApplication.sSaveUtils.save("sessionId", saved);
        }
        assertEquals(Arrays.asList("showToast:服务器返回空", "showToast:连接超时", "showToast:m1", "setList"), calls);
        assertEquals(Arrays.asList("old", "old", "s1", "s0"), ids);
        // Tool's session is untouched by all four replies, so loadGoodsList writes only to
        // SaveUtils.
        assertEquals("old", Tool.getId());
    }

    /** The favourite toggle shows the message of any reply and stores its session; the roll header never stores one. */
    @Test
    public void favouriteShowsAnyMessageAndRollHeaderStoresNoSession() throws Exception {
        GoodsCustomPresenter g = new GoodsCustomPresenter(view(IGoodsCustomView.class));
        CustomPresenter c = new CustomPresenter(view(ICustomView.class));
        for (Object r : REPLIES) {
            Tool.putId("old");
            model(g, "iGoodCustomModel", bean(ReqBean.class, r));
            g.setGoodsFavorite();
            ids.add(Tool.getId());
            Tool.putId("old");
            model(c, "mModel", bean(ResCustomListRoll.class, r));
            c.loadRollView();
            ids.add(Tool.getId());
        }
        assertEquals(Arrays.asList("showToast:服务器返回空", "showToast:服务器返回空", "showToast:连接超时",
                "showToast:连接超时", "showToast:m1", "showToast:m1", "showToast:m0", "setRollHeader"), calls);
        // Pairs of favourite then roll per reply. Favourite takes s1 and s0 from retCode 1 and 0,
        // while every roll entry stays "old".
        assertEquals(Arrays.asList("old", "old", "old", "old", "s1", "old", "s0", "old"), ids);
    }

    /** ChangeImgModel hands the upload's outcome to its listener: success for a stored picture, failure for a missing file. */
    @Test
    public void changeImgModelReportsUpload() throws Exception {
        login(USER, PASSWORD);
        File img = File.createTempFile("custom", ".jpg");
        // Writes a real 20×10 JPEG so the first upload has a readable picture.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", img);
        // The second path adds .missing, so no file exists there.
        for (String path : new String[]{img.getPath(), img.getPath() + ".missing"}) {
            HashMap<String, String> params = new HashMap<>();
            params.put("fileName", path);
            int before = calls.size();
            new ChangeImgModel().changeImg(params, view(IResultListener.class));
            // The upload reports later, on another thread, so the loop waits until the listener
            // has added one call.
            waitFor("upload outcome", () -> calls.size() > before);
        }
        assertEquals(Arrays.asList("onSuccess", "onFailure:图片无效，请重试。"), calls);
    }
}
