/*
 * Models a customer-list reply parsed by Gson: a last-update string, a next_page flag, a shop id
 * and two letter-indexed groups of contacts, one under deleted_list and one under customer_list.
 * Each group is a CustomerIndexItem whose JSON keys '#' and 'a' to 'z' each map to a list of
 * ContactCustomerItem. transferToContactBeanList flattens one group into a single ArrayList of
 * ContactBean, walking the buckets in the fixed order '#', a, b, ... z and tagging every bean with
 * the key of its bucket. Getters, setters and the flattening step all work on the same list
 * objects.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.ContactCustomerItem;
import com.honeywell.wholesale.entity_bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the all-fields constructor, so values come from that call, from the setters or from
 * Gson while parsing.
 */
public class CustomerListResult {
    /**
     * Kept as the raw string from last_update_time; nothing in this class parses or compares it.
     */
    @SerializedName("last_update_time")
    private String lastUpdateTime;
    /**
     * Mirrors next_page; this class only stores it and exposes it through isNextPage.
     */
    @SerializedName("next_page")
    private boolean nextPage;
    @SerializedName("shop_id")
    private long shopId;
    /**
     * Same letter-bucket shape as customer_list. It may be null, for example when the constructor
     * got null, so check it before calling transferToContactBeanList on it.
     */
    @SerializedName("deleted_list")
    private CustomerIndexItem deleteList;
    /**
     * The field name keeps the JSON-style underscore, which is why its accessors are
     * getCustomer_list and setCustomer_list.
     */
    @SerializedName("customer_list")
    private CustomerIndexItem customer_list;

    /**
     * Stores each reference as given, without copying and without null checks.
     */
    public CustomerListResult(String lastUpdateTime, boolean nextPage, long shopId, CustomerIndexItem deleteList, CustomerIndexItem customer_list) {
        this.lastUpdateTime = lastUpdateTime;
        this.nextPage = nextPage;
        this.shopId = shopId;
        this.deleteList = deleteList;
        this.customer_list = customer_list;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the stored group itself, not a copy. Flattening or editing it therefore works on the
     * same lists this object holds.
     */
    public CustomerIndexItem getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(CustomerIndexItem deleteList) {
        this.deleteList = deleteList;
    }

    public CustomerIndexItem getCustomer_list() {
        return customer_list;
    }

    public void setCustomer_list(CustomerIndexItem customer_list) {
        this.customer_list = customer_list;
    }

    /**
     * Nests CustomerIndexItem.toString for both groups, so the output grows with every contact in
     * all 27 buckets of each group.
     */
    @Override
    public String toString() {
        return "CustomerListResult{" +
                "lastUpdateTime='" + lastUpdateTime + '\'' +
                ", nextPage=" + nextPage +
                ", shopId=" + shopId +
                ", deleteList=" + deleteList +
                ", customer_list=" + customer_list +
                '}';
    }

    /**
     * Non-static inner class, so one made with new outside CustomerListResult needs an enclosing
     * instance, as in result.new CustomerIndexItem(). It holds 27 buckets, one for each JSON key
     * '#' and 'a' to 'z'.
     */
    public class CustomerIndexItem {
        /**
         * Bucket for '#', the only non-letter key. Its accessors use the suffix 0, as in
         * getIndex_0 and setIndex_0.
         */
        @SerializedName("#")
        private List<ContactCustomerItem> index_0;
        /**
         * Each field index_x is bound to the lowercase JSON key x. Gson matches keys exactly, so
         * an uppercase key such as "A" fills no bucket.
         */
        @SerializedName("a")
        private List<ContactCustomerItem> index_a;
        @SerializedName("b")
        private List<ContactCustomerItem> index_b;
        @SerializedName("c")
        private List<ContactCustomerItem> index_c;
        @SerializedName("d")
        private List<ContactCustomerItem> index_d;
        @SerializedName("e")
        private List<ContactCustomerItem> index_e;
        @SerializedName("f")
        private List<ContactCustomerItem> index_f;
        @SerializedName("g")
        private List<ContactCustomerItem> index_g;
        @SerializedName("h")
        private List<ContactCustomerItem> index_h;
        @SerializedName("i")
        private List<ContactCustomerItem> index_i;
        @SerializedName("j")
        private List<ContactCustomerItem> index_j;
        @SerializedName("k")
        private List<ContactCustomerItem> index_k;
        @SerializedName("l")
        private List<ContactCustomerItem> index_l;
        @SerializedName("m")
        private List<ContactCustomerItem> index_m;
        @SerializedName("n")
        private List<ContactCustomerItem> index_n;
        @SerializedName("o")
        private List<ContactCustomerItem> index_o;
        @SerializedName("p")
        private List<ContactCustomerItem> index_p;
        @SerializedName("q")
        private List<ContactCustomerItem> index_q;
        @SerializedName("r")
        private List<ContactCustomerItem> index_r;
        @SerializedName("s")
        private List<ContactCustomerItem> index_s;
        @SerializedName("t")
        private List<ContactCustomerItem> index_t;
        @SerializedName("u")
        private List<ContactCustomerItem> index_u;
        @SerializedName("v")
        private List<ContactCustomerItem> index_v;
        @SerializedName("w")
        private List<ContactCustomerItem> index_w;
        @SerializedName("x")
        private List<ContactCustomerItem> index_x;
        @SerializedName("y")
        private List<ContactCustomerItem> index_y;
        /**
         * Last bucket. Any key outside '#' and 'a' to 'z' matches no field and is ignored by Gson.
         */
        @SerializedName("z")
        private List<ContactCustomerItem> index_z;

        /**
         * Returns null when the bucket was never filled, not an empty list.
         */
        public List<ContactCustomerItem> getIndex_0() {
            return index_0;
        }

        /**
         * Each setter stores the given list reference. Later changes to that list show up in the
         * next transferToContactBeanList call, because the method reads the fields at call time.
         */
        public void setIndex_0(List<ContactCustomerItem> index_0) {
            this.index_0 = index_0;
        }

        public List<ContactCustomerItem> getIndex_a() {
            return index_a;
        }

        public void setIndex_a(List<ContactCustomerItem> index_a) {
            this.index_a = index_a;
        }

        public List<ContactCustomerItem> getIndex_b() {
            return index_b;
        }

        public void setIndex_b(List<ContactCustomerItem> index_b) {
            this.index_b = index_b;
        }

        public List<ContactCustomerItem> getIndex_c() {
            return index_c;
        }

        public void setIndex_c(List<ContactCustomerItem> index_c) {
            this.index_c = index_c;
        }

        public List<ContactCustomerItem> getIndex_d() {
            return index_d;
        }

        public void setIndex_d(List<ContactCustomerItem> index_d) {
            this.index_d = index_d;
        }

        public List<ContactCustomerItem> getIndex_e() {
            return index_e;
        }

        public void setIndex_e(List<ContactCustomerItem> index_e) {
            this.index_e = index_e;
        }

        public List<ContactCustomerItem> getIndex_f() {
            return index_f;
        }

        public void setIndex_f(List<ContactCustomerItem> index_f) {
            this.index_f = index_f;
        }

        public List<ContactCustomerItem> getIndex_g() {
            return index_g;
        }

        public void setIndex_g(List<ContactCustomerItem> index_g) {
            this.index_g = index_g;
        }

        public List<ContactCustomerItem> getIndex_h() {
            return index_h;
        }

        public void setIndex_h(List<ContactCustomerItem> index_h) {
            this.index_h = index_h;
        }

        public List<ContactCustomerItem> getIndex_i() {
            return index_i;
        }

        public void setIndex_i(List<ContactCustomerItem> index_i) {
            this.index_i = index_i;
        }

        public List<ContactCustomerItem> getIndex_j() {
            return index_j;
        }

        public void setIndex_j(List<ContactCustomerItem> index_j) {
            this.index_j = index_j;
        }

        public List<ContactCustomerItem> getIndex_k() {
            return index_k;
        }

        public void setIndex_k(List<ContactCustomerItem> index_k) {
            this.index_k = index_k;
        }

        public List<ContactCustomerItem> getIndex_l() {
            return index_l;
        }

        public void setIndex_l(List<ContactCustomerItem> index_l) {
            this.index_l = index_l;
        }

        public List<ContactCustomerItem> getIndex_m() {
            return index_m;
        }

        public void setIndex_m(List<ContactCustomerItem> index_m) {
            this.index_m = index_m;
        }

        public List<ContactCustomerItem> getIndex_n() {
            return index_n;
        }

        public void setIndex_n(List<ContactCustomerItem> index_n) {
            this.index_n = index_n;
        }

        public List<ContactCustomerItem> getIndex_o() {
            return index_o;
        }

        public void setIndex_o(List<ContactCustomerItem> index_o) {
            this.index_o = index_o;
        }

        public List<ContactCustomerItem> getIndex_p() {
            return index_p;
        }

        public void setIndex_p(List<ContactCustomerItem> index_p) {
            this.index_p = index_p;
        }

        public List<ContactCustomerItem> getIndex_q() {
            return index_q;
        }

        public void setIndex_q(List<ContactCustomerItem> index_q) {
            this.index_q = index_q;
        }

        public List<ContactCustomerItem> getIndex_r() {
            return index_r;
        }

        public void setIndex_r(List<ContactCustomerItem> index_r) {
            this.index_r = index_r;
        }

        public List<ContactCustomerItem> getIndex_s() {
            return index_s;
        }

        public void setIndex_s(List<ContactCustomerItem> index_s) {
            this.index_s = index_s;
        }

        public List<ContactCustomerItem> getIndex_t() {
            return index_t;
        }

        public void setIndex_t(List<ContactCustomerItem> index_t) {
            this.index_t = index_t;
        }

        public List<ContactCustomerItem> getIndex_u() {
            return index_u;
        }

        public void setIndex_u(List<ContactCustomerItem> index_u) {
            this.index_u = index_u;
        }

        public List<ContactCustomerItem> getIndex_v() {
            return index_v;
        }

        public void setIndex_v(List<ContactCustomerItem> index_v) {
            this.index_v = index_v;
        }

        public List<ContactCustomerItem> getIndex_w() {
            return index_w;
        }

        public void setIndex_w(List<ContactCustomerItem> index_w) {
            this.index_w = index_w;
        }

        public List<ContactCustomerItem> getIndex_x() {
            return index_x;
        }

        public void setIndex_x(List<ContactCustomerItem> index_x) {
            this.index_x = index_x;
        }

        public List<ContactCustomerItem> getIndex_y() {
            return index_y;
        }

        public void setIndex_y(List<ContactCustomerItem> index_y) {
            this.index_y = index_y;
        }

        public List<ContactCustomerItem> getIndex_z() {
            return index_z;
        }

        public void setIndex_z(List<ContactCustomerItem> index_z) {
            this.index_z = index_z;
        }

        /**
         * Builds a flat list from the 27 buckets in the fixed order '#', a, b, ... z, so beans
         * stay grouped by bucket and keep each bucket's own order. Every ContactCustomerItem is
         * converted with transferToContactBean and then tagged with its bucket key. Example: '#'
         * holds 2 items, 'a' is null and 'b' holds 3, so the result has 5 beans tagged '#', '#',
         * 'b', 'b', 'b'. A null element inside a bucket throws NullPointerException at the
         * conversion call.
         */
        public ArrayList<ContactBean> transferToContactBeanList() {
            // A new list is created on every call. When every bucket is null or empty it is
            // returned empty, never null.
            ArrayList<ContactBean> contactBeanList = new ArrayList<>();
            // The null check keeps the loop from failing on a missing bucket; null and empty
            // buckets both add nothing.
            if (index_0 != null && index_0.size() > 0) {
                for (ContactCustomerItem item : index_0) {
                    // Conversion comes first and tagging second, so the tag set on the next line
                    // is the index the bean ends up with.
                    ContactBean contactBean = item.transferToContactBean();
                    // '#' marks entries from the non-letter bucket; each tag string is the same
                    // text as the JSON key it came from.
                    contactBean.setContactIndex("#");
                    // Appends in the bucket's own order, so beans already in the list keep their
                    // positions.
                    contactBeanList.add(contactBean);
                }
            }
            // Bucket 'a' follows '#', so its first bean lands right after the last '#' bean.
            if (index_a != null && index_a.size() > 0) {
                for (ContactCustomerItem item : index_a) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("a");
                    contactBeanList.add(contactBean);
                }
            }
            // 'b' beans follow those from '#' and 'a'. With 2 '#' beans and 1 'a' bean, the first
            // 'b' bean sits at position 3, counting from 0.
            if (index_b != null && index_b.size() > 0) {
                for (ContactCustomerItem item : index_b) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("b");
                    contactBeanList.add(contactBean);
                }
            }
            // A skipped 'c' bucket leaves no gap: the next bucket's beans follow directly.
            if (index_c != null && index_c.size() > 0) {
                for (ContactCustomerItem item : index_c) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("c");
                    contactBeanList.add(contactBean);
                }
            }
            // The tag literal must name the same letter as the field being read, or the beans
            // carry the wrong index.
            if (index_d != null && index_d.size() > 0) {
                for (ContactCustomerItem item : index_d) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("d");
                    contactBeanList.add(contactBean);
                }
            }
            // 'e' beans are appended after everything collected from '#' through 'd'.
            if (index_e != null && index_e.size() > 0) {
                for (ContactCustomerItem item : index_e) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("e");
                    contactBeanList.add(contactBean);
                }
            }
            // Each item in 'f' is converted once per call, so two calls convert it twice.
            if (index_f != null && index_f.size() > 0) {
                for (ContactCustomerItem item : index_f) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("f");
                    contactBeanList.add(contactBean);
                }
            }
            // The first 'g' bean's position equals the total number of beans from '#' and 'a' to
            // 'f'.
            if (index_g != null && index_g.size() > 0) {
                for (ContactCustomerItem item : index_g) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("g");
                    contactBeanList.add(contactBean);
                }
            }
            // For 'h', an empty list and a null field both contribute zero beans.
            if (index_h != null && index_h.size() > 0) {
                for (ContactCustomerItem item : index_h) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("h");
                    contactBeanList.add(contactBean);
                }
            }
            // Nothing is sorted, so order across buckets never depends on the contents of the
            // beans.
            if (index_i != null && index_i.size() > 0) {
                for (ContactCustomerItem item : index_i) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("i");
                    contactBeanList.add(contactBean);
                }
            }
            // Nothing is deduplicated either: an item present in two buckets, or twice in 'j',
            // yields a bean for each occurrence.
            if (index_j != null && index_j.size() > 0) {
                for (ContactCustomerItem item : index_j) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("j");
                    contactBeanList.add(contactBean);
                }
            }
            // The list grows by exactly the bucket's size; for example, 4 items in 'k' add 4
            // beans.
            if (index_k != null && index_k.size() > 0) {
                for (ContactCustomerItem item : index_k) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("k");
                    contactBeanList.add(contactBean);
                }
            }
            // The tag is the lowercase letter, exactly as it appears in the JSON key.
            if (index_l != null && index_l.size() > 0) {
                for (ContactCustomerItem item : index_l) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("l");
                    contactBeanList.add(contactBean);
                }
            }
            // Beans tagged 'm' always follow every bean tagged 'l'.
            if (index_m != null && index_m.size() > 0) {
                for (ContactCustomerItem item : index_m) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("m");
                    contactBeanList.add(contactBean);
                }
            }
            // Beans added from earlier buckets are not touched again once appended.
            if (index_n != null && index_n.size() > 0) {
                for (ContactCustomerItem item : index_n) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("n");
                    contactBeanList.add(contactBean);
                }
            }
            // If transferToContactBean throws for an item here, the whole method stops and no
            // partial list is returned.
            if (index_o != null && index_o.size() > 0) {
                for (ContactCustomerItem item : index_o) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("o");
                    contactBeanList.add(contactBean);
                }
            }
            // The field is read at call time, so a list set through setIndex_p just before this
            // call is the one used.
            if (index_p != null && index_p.size() > 0) {
                for (ContactCustomerItem item : index_p) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("p");
                    contactBeanList.add(contactBean);
                }
            }
            // The null or empty skip rule is the same for 'q' as for every other bucket.
            if (index_q != null && index_q.size() > 0) {
                for (ContactCustomerItem item : index_q) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("q");
                    contactBeanList.add(contactBean);
                }
            }
            // The tag for 'r' is set after conversion, as in every other bucket.
            if (index_r != null && index_r.size() > 0) {
                for (ContactCustomerItem item : index_r) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("r");
                    contactBeanList.add(contactBean);
                }
            }
            // Beans tagged 's' come after all 'r' beans and before any 't' beans.
            if (index_s != null && index_s.size() > 0) {
                for (ContactCustomerItem item : index_s) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("s");
                    contactBeanList.add(contactBean);
                }
            }
            // The 't' bucket is checked next; its items are converted and tagged in list order.
            if (index_t != null && index_t.size() > 0) {
                for (ContactCustomerItem item : index_t) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("t");
                    contactBeanList.add(contactBean);
                }
            }
            // Beans tagged 'u' follow everything collected from '#' through 't'.
            if (index_u != null && index_u.size() > 0) {
                for (ContactCustomerItem item : index_u) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("u");
                    contactBeanList.add(contactBean);
                }
            }
            // A null 'v' bucket simply adds nothing.
            if (index_v != null && index_v.size() > 0) {
                for (ContactCustomerItem item : index_v) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("v");
                    contactBeanList.add(contactBean);
                }
            }
            // 'w' items are appended after the 'v' beans, in their own list order.
            if (index_w != null && index_w.size() > 0) {
                for (ContactCustomerItem item : index_w) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("w");
                    contactBeanList.add(contactBean);
                }
            }
            // index_x is filled from JSON key 'x'; its beans come before 'y' and 'z'.
            if (index_x != null && index_x.size() > 0) {
                for (ContactCustomerItem item : index_x) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("x");
                    contactBeanList.add(contactBean);
                }
            }
            // 'y' is the second-to-last bucket read.
            if (index_y != null && index_y.size() > 0) {
                for (ContactCustomerItem item : index_y) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("y");
                    contactBeanList.add(contactBean);
                }
            }
            // 'z' is read last, so its beans end the list.
            if (index_z != null && index_z.size() > 0) {
                for (ContactCustomerItem item : index_z) {
                    ContactBean contactBean = item.transferToContactBean();
                    contactBean.setContactIndex("z");
                    contactBeanList.add(contactBean);
                }
            }
            // The size equals the sum of all bucket sizes, for example 2 + 0 + 3 = 5 in the
            // method's example.
            return contactBeanList;
        }

        /**
         * Prints each bucket through the list's own toString; a null bucket shows as null.
         */
        @Override
        public String toString() {
            return "CustomerIndexItem{" +
                    "index_0=" + index_0 +
                    ", index_a=" + index_a +
                    ", index_b=" + index_b +
                    ", index_c=" + index_c +
                    ", index_d=" + index_d +
                    ", index_e=" + index_e +
                    ", index_f=" + index_f +
                    ", index_g=" + index_g +
                    ", index_h=" + index_h +
                    ", index_i=" + index_i +
                    ", index_j=" + index_j +
                    ", index_k=" + index_k +
                    ", index_l=" + index_l +
                    ", index_m=" + index_m +
                    ", index_n=" + index_n +
                    ", index_o=" + index_o +
                    ", index_p=" + index_p +
                    ", index_q=" + index_q +
                    ", index_r=" + index_r +
                    ", index_s=" + index_s +
                    ", index_t=" + index_t +
                    ", index_u=" + index_u +
                    ", index_v=" + index_v +
                    ", index_w=" + index_w +
                    ", index_x=" + index_x +
                    ", index_y=" + index_y +
                    ", index_z=" + index_z +
                    '}';
        }
    }
}
