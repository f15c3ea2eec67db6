/*
 * Wraps the area tree reply: a long areaTreeVer and a list of root nodes, each nesting further
 * nodes of the same type through c.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 省市区树返回：每个节点 i 为区域 id、n 为名称、c 为下级。
 */
public class ResAddressTree extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private long areaTreeVer;
        private List<AreaTreeBean> areaTree;

        public long getAreaTreeVer() {
            return areaTreeVer;
        }

        public List<AreaTreeBean> getAreaTree() {
            return areaTree;
        }

        public static class AreaTreeBean {
            private int i;
            private String n;
            /**
             * Recursive. A node with no c key gets null rather than an empty list, so a walk over
             * the tree has to treat null as a leaf.
             */
            private List<AreaTreeBean> c;

            public int getI() {
                return i;
            }

            public String getN() {
                return n;
            }

            public List<AreaTreeBean> getC() {
                return c;
            }
        }
    }
}
