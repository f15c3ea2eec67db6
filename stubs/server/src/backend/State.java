// Stand-in for the app's backend server: its in-memory data, loaded from seed.json.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The backend stand-in's data. Field names follow the app's beans, so most records go out as they
 * are. All access is guarded by the lock on this object (held by {@link Commands}).
 */
class State {

    static class GoodsType { long id; String title; boolean isDefault; }

    static class Button { String title; long imageId; String linkAction; }

    static class Banner { String id; long imageId; }

    static class Product { long id; String name; double price; long imgId; }

    static class Goods {
        long id; String name; String fullName; double price; double marketPrice;
        String merchantName; String deliverMemo; int minQuantity;
        List<Long> categoryIds; List<Long> tagIds; List<Long> images; List<Product> products;
    }

    static class Area { int i; String n; List<Area> c; }

    static class Article { long id; String title; long thumbnail; long tagId; String body; }

    static class Step { String name; String color; }

    static class Address {
        long id; long areaId; String areaFullName; String contactName; String contactPhone;
        String contactAddress; boolean isDefault;
    }

    /** The address an order was sent to, copied when the order is made. */
    static class Snapshot { String consignee; String phone; String address; String areaFullName; }

    static class Order {
        long orderId; String orderSn; String orderCreateDate; String paymentTime; String orderStepCode;
        long productId; int quantity; double price; double couponDiscount; double totalPrice;
        long customImageId; String payType; Snapshot address;
    }

    static class Member {
        String username; String password; String phone; String nick; long avatarImgId;
        String name; String gender; String birth; String type;
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Long> favorites = new ArrayList<>();
    }

    // Seeded data (field names are those of seed.json).
    List<GoodsType> goodsTypes;
    List<Button> buttons;
    List<Banner> topBanners;
    List<Goods> goods;
    List<Area> areaTree;
    long areaTreeVer;
    Map<String, Double> coupons;
    List<Article> articles;
    Map<String, Step> steps;
    String offlinePayment;
    List<Member> members;

    // Runtime data.
    transient Map<String, String> sessions = new HashMap<>();      // session id -> username or null
    transient Map<String, String> validCodes = new HashMap<>();    // busiType:phone -> code
    transient Map<Long, byte[]> images = new HashMap<>();
    transient Map<Integer, String> areaNames = new LinkedHashMap<>(); // district code -> full name
    transient long nextId = 1;

    static State load(String seedPath) throws IOException {
        State s;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            s = BackendStub.GSON.fromJson(r, State.class);
        }
        s.sessions = new HashMap<>();
        s.validCodes = new HashMap<>();
        s.images = new HashMap<>();
        s.areaNames = new LinkedHashMap<>();
        for (Area p : s.areaTree) {
            for (Area c : p.c) {
                for (Area d : c.c) {
                    s.areaNames.put(d.i, p.n + " " + c.n + " " + d.n);
                }
            }
        }
        List<Long> ids = new ArrayList<>();
        for (Button b : s.buttons) ids.add(b.imageId);
        for (Banner b : s.topBanners) ids.add(b.imageId);
        for (Article a : s.articles) ids.add(a.thumbnail);
        for (Goods g : s.goods) {
            ids.addAll(g.images);
            for (Product p : g.products) ids.add(p.imgId);
        }
        for (Member m : s.members) {
            ids.add(m.avatarImgId);
            for (Address a : m.addresses) {
                a.areaFullName = s.areaNames.get((int) a.areaId);
                s.nextId = Math.max(s.nextId, a.id + 1);
            }
            for (Order o : m.orders) {
                ids.add(o.customImageId);
                s.nextId = Math.max(s.nextId, o.orderId + 1);
            }
        }
        for (long id : ids) {
            s.images.put(id, solidPng(id));
            s.nextId = Math.max(s.nextId, id + 1);
        }
        return s;
    }

    /** A PNG of one colour derived from the id, standing in for a stored picture. */
    private static byte[] solidPng(long id) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((id * 0.137f) % 1f, 0.45f, 0.9f)));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    long newId() {
        return nextId++;
    }

    synchronized byte[] image(long id) {
        return images.get(id);
    }

    Member member(String username) {
        for (Member m : members) {
            if (m.username.equals(username)) return m;
        }
        return null;
    }

    Goods goods(long id) {
        for (Goods g : goods) {
            if (g.id == id) return g;
        }
        return null;
    }

    /** The goods that holds the product (module) with this id. */
    Goods goodsOfProduct(long productId) {
        for (Goods g : goods) {
            for (Product p : g.products) {
                if (p.id == productId) return g;
            }
        }
        return null;
    }

    Product product(long productId) {
        Goods g = goodsOfProduct(productId);
        if (g != null) {
            for (Product p : g.products) {
                if (p.id == productId) return p;
            }
        }
        return null;
    }

    Article article(String id) {
        for (Article a : articles) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    /** Finds an order by id among all members (pages are opened without a session). */
    Order order(long id) {
        for (Member m : members) {
            for (Order o : m.orders) {
                if (o.orderId == id) return o;
            }
        }
        return null;
    }
}
