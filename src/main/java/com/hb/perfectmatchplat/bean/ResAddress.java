/*
 * Wraps a reply that lists saved delivery addresses: the common fields from ResCommon plus
 * retObj.addresses, one AddressesBean per address.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 收货地址列表返回。
 */
public class ResAddress extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        /**
         * Null when the reply has no addresses key, so callers must check before iterating.
         */
        private List<AddressesBean> addresses;

        public List<AddressesBean> getAddresses() {
            return addresses;
        }

        /**
         * The fields have no setters. Read through GsonUtil's Gson they are filled by matching
         * JSON key names, and missing keys leave id and areaId at 0 and isDefault false.
         */
        public static class AddressesBean {
            private long id;
            private long areaId;
            private String areaFullName;
            private String contactName;
            private String contactPhone;
            private String contactAddress;
            private boolean isDefault;

            public long getId() {
                return id;
            }

            public long getAreaId() {
                return areaId;
            }

            public String getAreaFullName() {
                return areaFullName;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getContactAddress() {
                return contactAddress;
            }

            public boolean isIsDefault() {
                return isDefault;
            }
        }
    }
}
