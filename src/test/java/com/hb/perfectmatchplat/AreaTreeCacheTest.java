/*
 * Checks how AddressManagerPresenter.getAreaList uses the area tree cached through Tool together
 * with the areaTreeVer preference. load builds a presenter with a proxy view that records the
 * first argument of each show call. It injects a proxy model by reflection; the model counts calls
 * and either replays a given reply or, when the reply is null, delegates to the real
 * AddressManagerModel and so to the backend. The tests then compare the shown tree, the cached
 * text and the stored version.
 */
package com.hb.perfectmatchplat;

import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddressTree;
import com.hb.perfectmatchplat.model.AddressManagerModel;
import com.hb.perfectmatchplat.model.iModel.IAddressManagerModel;
import com.hb.perfectmatchplat.presenter.AddressManagerPresenter;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IAddressManagerView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AreaTreeCacheTest extends AppCase {
    /**
     * Holds the first argument of every show call, which is either a tree bean or a message
     * string.
     */
    private final List<Object> shown = new ArrayList<>();
    /**
     * Counts every call on the model proxy.
     */
    private int requests;

    private void load(final String reply) throws Exception {
        shown.clear();
        requests = 0;
        ClassLoader loader = getClass().getClassLoader();
        AddressManagerPresenter presenter = new AddressManagerPresenter((IAddressManagerView)
                Proxy.newProxyInstance(loader, new Class<?>[]{IAddressManagerView.class}, (p, m, a) -> {
                    if (m.getName().startsWith("show")) {
                        shown.add(a[0]);
                    }
                    // Only getRequestParams returns something, a map holding the area-tree cmd;
                    // every other view method returns null.
                    return m.getName().equals("getRequestParams") ? new HashMap<String, String>() {{
                        put("cmd", "getAreasTreeJson");
                    }} : null;
                }));
        final IAddressManagerModel real = new AddressManagerModel();
        Field model = AddressManagerPresenter.class.getDeclaredField("iAddressManagerModel");
        model.setAccessible(true);
        model.set(presenter, Proxy.newProxyInstance(loader, new Class<?>[]{IAddressManagerModel.class}, (p, m, a) -> {
            requests++;
            if (reply == null) {
                return m.invoke(real, a);
            }
            ((IAddressManagerModel.OnAreaListListener) a[1]).onSuccess(reply);
            return null;
        }));
        presenter.getAreaList();
        // On the real path the reply comes back on the main looper, so the test waits until
        // something is shown.
        waitFor("the tree or a toast", () -> !shown.isEmpty());
    }

    /**
     * Builds a reply with retMsg always set, so a failure shows that text. A null province gives
     * an empty areaTree; e.g. tree(3, "缓存省") holds one province with id 1.
     */
    private static String tree(long version, String province) {
        return "{\"retCode\":0,\"retMsg\":\"暂无区域\",\"retObj\":{\"areaTreeVer\":" + version
                + ",\"areaTree\":[" + (province == null ? "" : "{\"i\":1,\"n\":\"" + province + "\"}") + "]}}";
    }

    private String province() {
        return ((ResAddressTree.RetObjBean) shown.get(0)).getAreaTree().get(0).getN();
    }

    private static long version() {
        // Defaults to -2, so a missing key cannot be mistaken for a stored version.
        return SharedPreferencesUtil.getLong(ProjectApplication.getApplication(), "areaTreeVer", -2);
    }

    /** A non-blank cached tree is shown and no request is made. */
    @Test
    public void cachedTreeNeedsNoRequest() throws Exception {
        Tool.putAddress(tree(3, "缓存省"));
        load(null);
        assertEquals(0, requests);
        assertEquals("缓存省", province());
    }

    /** A fetched tree is shown, and cached with its version only when newer (default -1); an empty one is a failure. */
    @Test
    public void fetchedTreeCachedWhenNewer() throws Exception {
        // Version 0 is newer than the default of -1, so both the tree and version 0 are stored.
        load(tree(0, "零版省"));
        assertEquals("零版省", province());
        assertEquals(tree(0, "零版省"), Tool.getAddress());
        assertEquals(0, version());
        // Clearing the cache forces a real request. The server's tree starts with 北京市, contains
        // 南山区, and its version is stored.
        Tool.putAddress("");
        load(null);
        assertEquals(1, requests);
        assertEquals("北京市", province());
        assertTrue(Tool.getAddress().contains("南山区"));
        assertEquals(20240501, version());
        // A tree whose version equals the stored one is shown but not cached, so the emptied cache
        // stays empty.
        Tool.putAddress("");
        load(tree(20240501, "同版省"));
        assertEquals("同版省", province());
        assertEquals("", Tool.getAddress());
        // An empty areaTree shows the reply's retMsg and leaves the cache and the version as they
        // were.
        load(tree(20250101, null));
        assertEquals("暂无区域", shown.get(0));
        assertEquals("", Tool.getAddress());
        assertEquals(20240501, version());
    }
}
