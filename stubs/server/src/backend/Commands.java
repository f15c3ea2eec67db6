// Stand-in for the app's backend server: the /gw commands, uploads and HTML pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.State.Address;
import backend.State.Article;
import backend.State.Goods;
import backend.State.Member;
import backend.State.Order;
import backend.State.Product;
import backend.State.Snapshot;
import backend.State.Step;

/**
 * Every reply of the backend stand-in, computed from {@link State} and the request. Replies are
 * {@code {retCode, retMsg, sessionId, retObj}}; retCode 0 is success, -1 asks for a login.
 */
class Commands {

    /** A refused request: its retCode and message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters, session id and the member bound to that session, if any. */
    private class Req {
        final Map<String, String> p;
        final String sid;
        final Member member;
        String msg = "ok";

        Req(Map<String, String> p, String sid) {
            this.p = p;
            this.sid = sid;
            String username = state.sessions.get(sid);
            this.member = username == null ? null : state.member(username);
        }

        String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String what) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(1, what + "不能为空");
            return v;
        }

        long num(String key, long dflt) {
            String v = str(key);
            if (v.isEmpty()) return dflt;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + key);
            }
        }

        Member login() {
            if (member == null) throw new Fail(-1, "请先登录");
            return member;
        }
    }

    private final State state;
    private final SecureRandom random = new SecureRandom();

    Commands(State state) {
        this.state = state;
    }

    /** Handles one /gw request. */
    JsonObject handle(Map<String, String> p) {
        synchronized (state) {
            String cmd = p.get("cmd") == null ? "" : p.get("cmd");
            Req r = new Req(p, "hello".equals(cmd) ? session("") : session(p.get("sessionId")));
            try {
                JsonElement obj = dispatch(cmd, r);
                return reply(0, r.msg, r.sid, obj);
            } catch (Fail f) {
                return reply(f.code, f.getMessage(), r.sid, null);
            }
        }
    }

    /** Stores an uploaded image (multipart field {@code file}) and answers its new id. */
    JsonObject upload(Map<String, String> fields, byte[] file) {
        synchronized (state) {
            String sid = session(fields.get("sessionId"));
            if (file == null || file.length == 0) {
                return reply(1, "上传失败，没有收到文件", sid, null);
            }
            long id = state.newId();
            state.images.put(id, file);
            JsonObject obj = new JsonObject();
            obj.addProperty("id", id);
            return reply(0, "上传成功", sid, obj);
        }
    }

    /** The session id to answer with: the one sent (known from now on) or a new one. */
    private String session(String sid) {
        if (sid == null || sid.trim().isEmpty()) {
            sid = UUID.randomUUID().toString().replace("-", "");
        }
        if (!state.sessions.containsKey(sid)) {
            state.sessions.put(sid, null);
        }
        return sid;
    }

    private static JsonObject reply(int code, String msg, String sid, JsonElement obj) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        o.addProperty("sessionId", sid);
        if (obj != null) o.add("retObj", obj);
        return o;
    }

    private JsonElement dispatch(String cmd, Req r) {
        switch (cmd) {
            case "hello":
                return null;
            case "memberLogin": return login(r);
            case "memberRegister": return register(r);
            case "getMobileValidCode": return validCode(r);
            case "resetPasswordByMobile": return resetPassword(r);
            case "updateLoginMemberPassword": return changePassword(r, r.login());
            case "appMemberCenterIndex": {
                Member m = r.login();
                JsonObject info = obj("nick", m.nick, "avatarImgId", m.avatarImgId, "username", m.username, "phone", m.phone);
                return obj("memberInfo", info);
            }
            case "getLoginMemberInfo": {
                Member m = r.login();
                return obj("name", m.name, "gender", m.gender, "birth", m.birth, "type", m.type, "nick", m.nick, "phone", m.phone);
            }
            case "updateLoginMemberInfo": return updateInfo(r, r.login());
            case "getAreasTreeJson":
                return obj("areaTree", tree(state.areaTree), "areaTreeVer", state.areaTreeVer);
            case "getLoginMemberDeliveryAddresses":
                return obj("addresses", tree(r.login().addresses));
            case "saveOrUpdateLoginMemberDeliveryAddress": return saveAddress(r, r.login());
            case "setLoginMemberDefaultDeliveryAddress": {
                Member m = r.login();
                makeDefault(m, address(m, r.num("id", -1)));
                r.msg = "设置成功";
                return null;
            }
            case "deleteLoginMemberDeliveryAddress": {
                Member m = r.login();
                Address a = address(m, r.num("id", -1));
                m.addresses.remove(a);
                if (a.isDefault && !m.addresses.isEmpty()) m.addresses.get(0).isDefault = true;
                r.msg = "删除成功";
                return null;
            }
            case "appQueryIndexStaticContent":
                return obj("topBanners", tree(state.topBanners), "buttons", tree(state.buttons),
                        "goodsTypes", tree(state.goodsTypes));
            case "appQueryGoodsList": return goodsList(r);
            case "appArticleList": return articleList(r);
            case "appGoodsDetail": return goodsDetail(r);
            case "getLoginMemberFavoriteGoodsList": {
                List<JsonElement> rows = new ArrayList<>();
                List<Long> favorites = new ArrayList<>(r.login().favorites);
                Collections.reverse(favorites); // newest first
                for (long id : favorites) {
                    Goods g = state.goods(id);
                    if (g != null) rows.add(goodsRow(g));
                }
                return page(r, rows);
            }
            case "setLoginMemberGoodsFavorite": return setFavorite(r, r.login());
            case "appVerifyCouponCode": {
                r.login();
                Double discount = state.coupons.get(r.need("code", "优惠券码"));
                if (discount == null) throw new Fail(1, "优惠券无效");
                r.msg = "优惠券可用";
                return obj("couponDiscount", discount);
            }
            case "appConfirmOrder": return confirmOrder(r, r.login());
            case "appOrderHistory": {
                List<Order> orders = new ArrayList<>(r.login().orders);
                Collections.sort(orders, new Comparator<Order>() {
                    @Override
                    public int compare(Order a, Order b) {
                        int c = b.orderCreateDate.compareTo(a.orderCreateDate);
                        return c != 0 ? c : Long.compare(b.orderId, a.orderId);
                    }
                });
                List<JsonElement> rows = new ArrayList<>();
                for (Order o : orders) rows.add(orderJson(o));
                return page(r, rows);
            }
            case "appOrderDetail":
                return orderJson(order(r.login(), r.num("id", -1)));
            case "appConfirmReceipt": {
                Order o = order(r.login(), r.num("orderId", -1));
                if (!"shipped".equals(o.orderStepCode)) throw new Fail(1, "当前订单状态不能确认收货");
                o.orderStepCode = "receiptConfirmed";
                r.msg = "确认收货成功";
                return null;
            }
            default:
                throw new Fail(1, "未知的命令: " + cmd);
        }
    }

    // ---------------------------------------------------------------- members

    private JsonElement login(Req r) {
        Member m = state.member(r.str("username"));
        if (m == null || !m.password.equals(r.str("password"))) throw new Fail(1, "用户名或密码错误");
        state.sessions.put(r.sid, m.username);
        r.msg = "登录成功";
        return null;
    }

    private JsonElement validCode(Req r) {
        String phone = r.str("phone").isEmpty() ? r.need("username", "手机号码") : r.str("phone");
        String busiType = r.str("busiType");
        if (!busiType.equals("reg") && !busiType.equals("resetPsw")) throw new Fail(1, "业务类型错误");
        if (busiType.equals("reg") && state.member(phone) != null) throw new Fail(1, "该手机号已注册");
        if (busiType.equals("resetPsw") && state.member(phone) == null) throw new Fail(1, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        state.validCodes.put(busiType + ":" + phone, code);
        // Validation codes are printed to this process's standard output instead of being sent to
        // the phone; AppCase.console and AppCase.code read the six digits after ": " from this
        // line.
        System.out.println("[backend] 验证码 " + busiType + " " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    /** Checks and uses up the last code sent to the phone for the business type. */
    private void checkCode(Req r, String busiType, String phone) {
        String code = state.validCodes.get(busiType + ":" + phone);
        if (code == null || !code.equals(r.str("validCode"))) throw new Fail(1, "验证码错误");
        state.validCodes.remove(busiType + ":" + phone);
    }

    private JsonElement register(Req r) {
        String username = r.need("username", "用户名");
        String password = r.need("password", "密码");
        String phone = r.str("phone").isEmpty() ? username : r.str("phone");
        String type = r.str("type");
        if (!type.equals("person") && !type.equals("company")) throw new Fail(1, "注册类型错误");
        if (state.member(username) != null) throw new Fail(1, "该用户已注册");
        checkCode(r, "reg", phone);
        Member m = new Member();
        m.username = username;
        m.password = password;
        m.phone = phone;
        m.nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        m.name = "";
        m.gender = "";
        m.birth = "";
        m.type = type;
        state.members.add(m);
        r.msg = "注册成功";
        return null;
    }

    private JsonElement resetPassword(Req r) {
        String phone = r.str("phone").isEmpty() ? r.need("username", "手机号码") : r.str("phone");
        Member m = state.member(phone);
        if (m == null) throw new Fail(1, "该手机号未注册");
        String password = r.need("password", "新密码");
        checkCode(r, "resetPsw", phone);
        m.password = password;
        r.msg = "密码重置成功";
        return null;
    }

    private JsonElement changePassword(Req r, Member m) {
        if (!m.password.equals(r.str("oldPassword"))) throw new Fail(1, "原密码错误");
        m.password = r.need("password", "新密码");
        r.msg = "密码修改成功";
        return null;
    }

    private JsonElement updateInfo(Req r, Member m) {
        String gender = r.str("gender");
        String type = r.str("type");
        if (!gender.isEmpty() && !gender.equals("male") && !gender.equals("female")) throw new Fail(1, "性别错误");
        if (!type.isEmpty() && !type.equals("person") && !type.equals("company")) throw new Fail(1, "类型错误");
        long avatar = r.num("avatarId", -1);
        if (avatar != -1 && !state.images.containsKey(avatar)) throw new Fail(1, "头像图片不存在");
        if (!r.str("name").isEmpty()) m.name = r.str("name");
        if (!gender.isEmpty()) m.gender = gender;
        if (!r.str("birth").isEmpty()) m.birth = r.str("birth");
        if (!type.isEmpty()) m.type = type;
        if (avatar != -1) m.avatarImgId = avatar;
        r.msg = "修改成功";
        return null;
    }

    // ---------------------------------------------------------------- addresses

    private Address address(Member m, long id) {
        for (Address a : m.addresses) {
            if (a.id == id) return a;
        }
        throw new Fail(1, "收货地址不存在");
    }

    private static void makeDefault(Member m, Address a) {
        for (Address other : m.addresses) other.isDefault = other == a;
    }

    private JsonElement saveAddress(Req r, Member m) {
        boolean update = !r.str("id").isEmpty();
        Address a = update ? address(m, r.num("id", -1)) : new Address();
        String fullName = state.areaNames.get((int) r.num("areaId", -1));
        if (fullName == null) throw new Fail(1, "请选择正确的区域");
        String name = r.need("name", "收货人");
        String phone = r.need("phone", "联系电话");
        String detail = r.need("address", "详细地址");
        a.areaId = r.num("areaId", -1);
        a.areaFullName = fullName;
        a.contactName = name;
        a.contactPhone = phone;
        a.contactAddress = detail;
        if (!update) {
            a.id = state.newId();
            m.addresses.add(a);
        }
        if ("true".equals(r.str("isDefault")) || m.addresses.size() == 1) makeDefault(m, a);
        r.msg = "保存成功";
        return obj("id", a.id);
    }

    // ---------------------------------------------------------------- goods and articles

    private static JsonObject goodsRow(Goods g) {
        return obj("id", g.id, "name", g.name, "fullName", g.fullName, "price", g.price,
                "thumbnailId", g.images.isEmpty() ? 0L : g.images.get(0));
    }

    private JsonElement goodsList(Req r) {
        long category = r.num("qryCategoryId", -1);
        long tag = r.num("qryTagId", -1);
        List<JsonElement> rows = new ArrayList<>();
        for (Goods g : state.goods) {
            if ((category == -1 || g.categoryIds.contains(category)) && (tag == -1 || g.tagIds.contains(tag))) {
                rows.add(goodsRow(g));
            }
        }
        return page(r, rows);
    }

    private JsonElement articleList(Req r) {
        long tag = r.num("categoryName", -1);
        List<JsonElement> rows = new ArrayList<>();
        for (Article a : state.articles) {
            if (tag == -1 || a.tagId == tag) rows.add(obj("id", a.id, "title", a.title, "thumbnail", a.thumbnail));
        }
        return page(r, rows);
    }

    private JsonElement goodsDetail(Req r) {
        Goods g = state.goods(r.num("id", -1));
        if (g == null) throw new Fail(1, "商品不存在");
        JsonObject o = goodsRow(g);
        o.addProperty("marketPrice", g.marketPrice);
        o.addProperty("merchantName", g.merchantName);
        o.addProperty("deliverMemo", g.deliverMemo);
        o.addProperty("minQuantity", g.minQuantity);
        o.addProperty("favorite", r.member != null && r.member.favorites.contains(g.id));
        o.add("images", tree(g.images));
        o.add("products", tree(g.products));
        return o;
    }

    private JsonElement setFavorite(Req r, Member m) {
        Goods g = state.goods(r.num("goodsId", -1));
        if (g == null) throw new Fail(1, "商品不存在");
        String flag = r.str("isFavorite");
        m.favorites.remove(g.id);
        if (flag.equals("true")) {
            m.favorites.add(g.id);
            r.msg = "收藏成功";
        } else if (flag.equals("false")) {
            r.msg = "已取消收藏";
        } else {
            throw new Fail(1, "参数错误: isFavorite");
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private Order order(Member m, long id) {
        for (Order o : m.orders) {
            if (o.orderId == id) return o;
        }
        throw new Fail(1, "订单不存在");
    }

    /** An order as the list and the detail read it, with its step's name and colour. */
    private JsonObject orderJson(Order o) {
        JsonObject j = tree(o).getAsJsonObject();
        Step step = state.steps.get(o.orderStepCode);
        Product p = state.product(o.productId);
        Goods g = state.goodsOfProduct(o.productId);
        j.addProperty("orderStepName", step == null ? o.orderStepCode : step.name);
        j.addProperty("orderStepTextColor", step == null ? "333333" : step.color);
        j.addProperty("goodsName", g == null ? "" : g.name);
        j.addProperty("productName", p == null ? "" : p.name);
        j.addProperty("productImageId", p == null ? 0L : p.imgId);
        return j;
    }

    private JsonElement confirmOrder(Req r, Member m) {
        long productId = r.num("productId", -1);
        Product p = state.product(productId);
        if (p == null) throw new Fail(1, "商品不存在");
        Goods g = state.goodsOfProduct(productId);
        int quantity = (int) r.num("quantity", 0);
        if (quantity < Math.max(1, g.minQuantity)) throw new Fail(1, "最低购买量是" + Math.max(1, g.minQuantity));
        Address a = address(m, r.num("addressId", -1));
        String payType = r.str("payType");
        if (!payType.equals("alipay") && !payType.equals("offline") && !payType.equals("wechatPay")) {
            throw new Fail(1, "不支持的支付方式");
        }
        long customImg = r.num("customImgId", p.imgId);
        if (!state.images.containsKey(customImg)) throw new Fail(1, "定制图片不存在");
        double discount = 0;
        if (!r.str("couponCode").isEmpty()) {
            Double d = state.coupons.get(r.str("couponCode"));
            if (d == null) throw new Fail(1, "优惠券无效");
            discount = d;
        }
        Order o = new Order();
        o.orderId = state.newId();
        Date now = new Date();
        o.orderSn = "PM" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%06d", o.orderId);
        o.orderCreateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        o.paymentTime = "";
        o.orderStepCode = payType.equals("offline") ? "offlinePayPending" : "unpaid";
        o.productId = productId;
        o.quantity = quantity;
        o.price = p.price;
        o.couponDiscount = discount;
        o.totalPrice = Math.max(0, Math.round((p.price * quantity - discount) * 100) / 100.0);
        o.customImageId = customImg;
        o.payType = payType;
        o.address = new Snapshot();
        o.address.consignee = r.str("contactName").isEmpty() ? a.contactName : r.str("contactName");
        o.address.phone = r.str("contactPhone").isEmpty() ? a.contactPhone : r.str("contactPhone");
        o.address.areaFullName = r.str("contactAddress").isEmpty() ? a.areaFullName : r.str("contactAddress");
        o.address.address = o.address.areaFullName + " " + a.contactAddress;
        m.orders.add(o);
        String paymentData = "";
        if (payType.equals("alipay")) {
            paymentData = "out_trade_no=\"" + o.orderSn + "\"&subject=\"" + g.name + "\"&body=\"" + p.name
                    + " x" + quantity + "\"&total_fee=\"" + String.format("%.2f", o.totalPrice) + "\"";
        }
        r.msg = "下单成功";
        return obj("orderId", o.orderId, "paymentMethodCode", payType, "paymentData", paymentData);
    }

    // ---------------------------------------------------------------- pages

    String goodsPage(long id) {
        synchronized (state) {
            Goods g = state.goods(id);
            if (g == null) return null;
            StringBuilder b = new StringBuilder();
            b.append("<h3>").append(esc(g.fullName)).append("</h3>");
            b.append("<p>商家：").append(esc(g.merchantName)).append("<br>配送：").append(esc(g.deliverMemo))
                    .append("<br>最小购买量：").append(g.minQuantity).append("</p><ul>");
            for (Product p : g.products) {
                b.append("<li>").append(esc(p.name)).append(" ￥").append(p.price).append("</li>");
            }
            b.append("</ul>");
            for (long img : g.images) {
                b.append("<img style=\"width:100%\" src=\"/dimg/").append(img).append("_600_600_1.png\">");
            }
            return html(g.name, b.toString());
        }
    }

    String offlinePage(long orderId) {
        synchronized (state) {
            Order o = state.order(orderId);
            if (o == null) return null;
            String body = "<p>订单号：" + esc(o.orderSn) + "</p><p>应付金额：<b>￥" + String.format("%.2f", o.totalPrice)
                    + "</b></p><p>请通过银行转账付款，并在附言中填写订单号：</p><p>" + state.offlinePayment
                    + "</p><p>到账确认后我们会尽快安排生产和发货。</p>";
            return html("线下付款说明", body);
        }
    }

    String articlePage(String id) {
        synchronized (state) {
            Article a = state.article(id);
            return a == null ? null : html(a.title, "<h3>" + esc(a.title) + "</h3>" + a.body);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A page of rows: {@code page} counts from 1, {@code rows} is the page size (10 if absent). */
    private static JsonObject page(Req r, List<JsonElement> all) {
        int rows = (int) Math.max(1, r.num("rows", 10));
        int page = (int) Math.max(1, r.num("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) out.add(all.get(i));
        return obj("total", all.size(), "rows", out);
    }

    private static JsonElement tree(Object o) {
        return BackendStub.GSON.toJsonTree(o);
    }

    /** A JSON object from key/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : tree(v));
        }
        return o;
    }
}
