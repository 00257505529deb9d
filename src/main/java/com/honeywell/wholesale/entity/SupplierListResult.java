/*
 * Models a paged supplier-list response that Gson fills from JSON and that can then be flattened
 * into contact beans. The outer class carries the update time, paging flag and shop id, plus two
 * bucket objects of the same SupplierIndexItem shape: one for current suppliers and one for
 * deleted ones. Each SupplierIndexItem holds 27 lists keyed "#" and "a" through "z". Its
 * transferToContactBeanList walks those lists in that fixed order, converts every entry with
 * ContactSupplierItem.transferToContactBean and tags it with its bucket key. Callers either read
 * buckets through the getters or call the conversion on either bucket object to get one grouped
 * ArrayList of ContactBean.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierItem;
import com.honeywell.wholesale.entity_bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierListResult {
    /**
     * Kept as the raw string from the response; nothing in this class parses or compares it, so
     * its format is whatever the server sends.
     */
    @SerializedName("last_update_time")
    private String lastUpdateTime;
    /**
     * Read from next_page and only stored; this class never acts on it, so any paging decision is
     * made by whoever reads the result.
     */
    @SerializedName("next_page")
    private boolean nextPage;
    /**
     * A primitive long, so when shop_id is absent Gson leaves it untouched at 0 rather than null.
     */
    @SerializedName("shop_id")
    private long shopId;
    /**
     * The JSON key is deleted_list while the field and its accessors say deleteList; renaming the
     * field is harmless, but the annotation string must stay as the server sends it.
     */
    @SerializedName("deleted_list")
    private SupplierIndexItem deleteList;//存储删除的供应商清单，存储结构与供应商列表相同
    /**
     * Current suppliers in the same bucket shape; a response without supplier_list leaves this
     * null, so callers must check it before calling transferToContactBeanList on it.
     */
    @SerializedName("supplier_list")
    private SupplierIndexItem supplier_list;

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
     * Returns the stored SupplierIndexItem reference itself, so changes made through its setters
     * are seen by anyone else holding this result.
     */
    public SupplierIndexItem getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(SupplierIndexItem deleteList) {
        this.deleteList = deleteList;
    }

    public SupplierIndexItem getSupplier_list() {
        return supplier_list;
    }

    /**
     * Setters replace the bucket object wholesale; nothing here merges deleted entries into or out
     * of the current list, so a caller applying deleted_list must do that itself.
     */
    public void setSupplier_list(SupplierIndexItem supplier_list) {
        this.supplier_list = supplier_list;
    }

    /**
     * The only constructor, taking every field in declaration order; there is no no-argument
     * constructor, so code building one by hand must pass all five values, and null is accepted
     * for either bucket object.
     */
    public SupplierListResult(String lastUpdateTime, boolean nextPage, long shopId, SupplierIndexItem deleteList, SupplierIndexItem supplier_list) {
        this.lastUpdateTime = lastUpdateTime;
        this.nextPage = nextPage;
        this.shopId = shopId;
        this.deleteList = deleteList;
        this.supplier_list = supplier_list;
    }

    @Override
    public String toString() {
        // Nests each SupplierIndexItem's own toString, so the output prints all 27 buckets for
        // both lists, with a null bucket object or null bucket shown as null.
        return "SupplierListResult{" +
                "lastUpdateTime='" + lastUpdateTime + '\'' +
                ", nextPage=" + nextPage +
                ", shopId=" + shopId +
                ", deleteList=" + deleteList +
                ", supplier_list=" + supplier_list +
                '}';
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing SupplierListResult, as
     * in outer.new SupplierIndexItem(); it declares no constructor of its own. Each of its 27
     * fields holds the suppliers filed under one index key.
     */
    public class SupplierIndexItem{
        /**
         * The "#" key is the only non-letter key and lands in index_0, whose entries the
         * conversion emits before any letter bucket.
         */
        @SerializedName("#")
        private List<ContactSupplierItem> index_0;
        /**
         * Letter keys are lowercase only, one field per letter from a to z; an uppercase key such
         * as "A" matches no field, and Gson drops it.
         */
        @SerializedName("a")
        private List<ContactSupplierItem> index_a;
        @SerializedName("b")
        private List<ContactSupplierItem> index_b;
        @SerializedName("c")
        private List<ContactSupplierItem> index_c;
        @SerializedName("d")
        private List<ContactSupplierItem> index_d;
        @SerializedName("e")
        private List<ContactSupplierItem> index_e;
        @SerializedName("f")
        private List<ContactSupplierItem> index_f;
        @SerializedName("g")
        private List<ContactSupplierItem> index_g;
        @SerializedName("h")
        private List<ContactSupplierItem> index_h;
        @SerializedName("i")
        private List<ContactSupplierItem> index_i;
        @SerializedName("j")
        private List<ContactSupplierItem> index_j;
        @SerializedName("k")
        private List<ContactSupplierItem> index_k;
        @SerializedName("l")
        private List<ContactSupplierItem> index_l;
        @SerializedName("m")
        private List<ContactSupplierItem> index_m;
        @SerializedName("n")
        private List<ContactSupplierItem> index_n;
        @SerializedName("o")
        private List<ContactSupplierItem> index_o;
        @SerializedName("p")
        private List<ContactSupplierItem> index_p;
        @SerializedName("q")
        private List<ContactSupplierItem> index_q;
        @SerializedName("r")
        private List<ContactSupplierItem> index_r;
        @SerializedName("s")
        private List<ContactSupplierItem> index_s;
        @SerializedName("t")
        private List<ContactSupplierItem> index_t;
        @SerializedName("u")
        private List<ContactSupplierItem> index_u;
        @SerializedName("v")
        private List<ContactSupplierItem> index_v;
        @SerializedName("w")
        private List<ContactSupplierItem> index_w;
        @SerializedName("x")
        private List<ContactSupplierItem> index_x;
        @SerializedName("y")
        private List<ContactSupplierItem> index_y;
        /**
         * "z" is the last key, and "#" is the only bucket outside a to z; entries under any other
         * key never reach this object.
         */
        @SerializedName("z")
        private List<ContactSupplierItem> index_z;

        /**
         * Getters and setters pass the list reference itself, so a list set here is exactly the
         * one transferToContactBeanList later iterates.
         */
        public List<ContactSupplierItem> getIndex_0() {
            return index_0;
        }

        public void setIndex_0(List<ContactSupplierItem> index_0) {
            this.index_0 = index_0;
        }

        public List<ContactSupplierItem> getIndex_a() {
            return index_a;
        }

        public void setIndex_a(List<ContactSupplierItem> index_a) {
            this.index_a = index_a;
        }

        public List<ContactSupplierItem> getIndex_b() {
            return index_b;
        }

        public void setIndex_b(List<ContactSupplierItem> index_b) {
            this.index_b = index_b;
        }

        public List<ContactSupplierItem> getIndex_c() {
            return index_c;
        }

        public void setIndex_c(List<ContactSupplierItem> index_c) {
            this.index_c = index_c;
        }

        public List<ContactSupplierItem> getIndex_d() {
            return index_d;
        }

        public void setIndex_d(List<ContactSupplierItem> index_d) {
            this.index_d = index_d;
        }

        public List<ContactSupplierItem> getIndex_e() {
            return index_e;
        }

        public void setIndex_e(List<ContactSupplierItem> index_e) {
            this.index_e = index_e;
        }

        public List<ContactSupplierItem> getIndex_f() {
            return index_f;
        }

        public void setIndex_f(List<ContactSupplierItem> index_f) {
            this.index_f = index_f;
        }

        public List<ContactSupplierItem> getIndex_g() {
            return index_g;
        }

        public void setIndex_g(List<ContactSupplierItem> index_g) {
            this.index_g = index_g;
        }

        public List<ContactSupplierItem> getIndex_h() {
            return index_h;
        }

        public void setIndex_h(List<ContactSupplierItem> index_h) {
            this.index_h = index_h;
        }

        public List<ContactSupplierItem> getIndex_i() {
            return index_i;
        }

        public void setIndex_i(List<ContactSupplierItem> index_i) {
            this.index_i = index_i;
        }

        public List<ContactSupplierItem> getIndex_j() {
            return index_j;
        }

        public void setIndex_j(List<ContactSupplierItem> index_j) {
            this.index_j = index_j;
        }

        public List<ContactSupplierItem> getIndex_k() {
            return index_k;
        }

        public void setIndex_k(List<ContactSupplierItem> index_k) {
            this.index_k = index_k;
        }

        public List<ContactSupplierItem> getIndex_l() {
            return index_l;
        }

        public void setIndex_l(List<ContactSupplierItem> index_l) {
            this.index_l = index_l;
        }

        public List<ContactSupplierItem> getIndex_m() {
            return index_m;
        }

        public void setIndex_m(List<ContactSupplierItem> index_m) {
            this.index_m = index_m;
        }

        public List<ContactSupplierItem> getIndex_n() {
            return index_n;
        }

        public void setIndex_n(List<ContactSupplierItem> index_n) {
            this.index_n = index_n;
        }

        public List<ContactSupplierItem> getIndex_o() {
            return index_o;
        }

        public void setIndex_o(List<ContactSupplierItem> index_o) {
            this.index_o = index_o;
        }

        public List<ContactSupplierItem> getIndex_p() {
            return index_p;
        }

        public void setIndex_p(List<ContactSupplierItem> index_p) {
            this.index_p = index_p;
        }

        public List<ContactSupplierItem> getIndex_q() {
            return index_q;
        }

        public void setIndex_q(List<ContactSupplierItem> index_q) {
            this.index_q = index_q;
        }

        public List<ContactSupplierItem> getIndex_r() {
            return index_r;
        }

        public void setIndex_r(List<ContactSupplierItem> index_r) {
            this.index_r = index_r;
        }

        public List<ContactSupplierItem> getIndex_s() {
            return index_s;
        }

        public void setIndex_s(List<ContactSupplierItem> index_s) {
            this.index_s = index_s;
        }

        public List<ContactSupplierItem> getIndex_t() {
            return index_t;
        }

        public void setIndex_t(List<ContactSupplierItem> index_t) {
            this.index_t = index_t;
        }

        public List<ContactSupplierItem> getIndex_u() {
            return index_u;
        }

        public void setIndex_u(List<ContactSupplierItem> index_u) {
            this.index_u = index_u;
        }

        public List<ContactSupplierItem> getIndex_v() {
            return index_v;
        }

        public void setIndex_v(List<ContactSupplierItem> index_v) {
            this.index_v = index_v;
        }

        public List<ContactSupplierItem> getIndex_w() {
            return index_w;
        }

        public void setIndex_w(List<ContactSupplierItem> index_w) {
            this.index_w = index_w;
        }

        public List<ContactSupplierItem> getIndex_x() {
            return index_x;
        }

        public void setIndex_x(List<ContactSupplierItem> index_x) {
            this.index_x = index_x;
        }

        public List<ContactSupplierItem> getIndex_y() {
            return index_y;
        }

        public void setIndex_y(List<ContactSupplierItem> index_y) {
            this.index_y = index_y;
        }

        public List<ContactSupplierItem> getIndex_z() {
            return index_z;
        }

        public void setIndex_z(List<ContactSupplierItem> index_z) {
            this.index_z = index_z;
        }

        /**
         * Builds a new list on each call by visiting the buckets in the order "#", a, b, and so on
         * to z, and within a bucket in list order. Each item is converted through its own
         * transferToContactBean, then stamped with the bucket key via setContactIndex, so the bean
         * records which section it came from. Null or empty buckets add nothing, and if every
         * bucket is null the result is an empty list, never null. For example, "#" with one
         * supplier and "b" with two gives three beans indexed "#", "b", "b".
         */
        public ArrayList<ContactBean> transferToContactBeanList() {
            // A fresh list for each call, handed to the caller; this object keeps no reference to
            // it.
            ArrayList<ContactBean> contactBeanArrayList = new ArrayList<>();
            // One variable shared by every loop; each iteration reassigns it before use, so
            // nothing carries over between buckets.
            ContactBean contactBean;
            //遍历index_0
            if(index_0 != null && index_0.size() > 0) {
                // The null check above lets buckets that Gson never set pass quietly, but a null
                // element inside a list would still throw NullPointerException at the conversion
                // call.
                for (ContactSupplierItem item_0 : index_0) {
                    // The conversion rules live in ContactSupplierItem; this method only adds the
                    // index and collects the results.
                    contactBean = item_0.transferToContactBean();
                    // The literal must equal this bucket's @SerializedName key; adding or renaming
                    // a bucket means changing the field, its accessors, its block here and
                    // toString together.
                    contactBean.setContactIndex("#");
                    // Appending in bucket order leaves the result grouped by index with "#" first,
                    // so no sorting step is needed.
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_a
            if(index_a != null && index_a.size() > 0) {
                // Same pattern for "a"; every later block differs only in its field and literal,
                // so bucket order in the output is the textual order of these blocks.
                for (ContactSupplierItem item_a : index_a) {
                    contactBean = item_a.transferToContactBean();
                    contactBean.setContactIndex("a");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_b
            if(index_b != null && index_b.size() > 0) {
                for (ContactSupplierItem item_b : index_b) {
                    contactBean = item_b.transferToContactBean();
                    contactBean.setContactIndex("b");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_c
            if(index_c != null && index_c.size() > 0) {
                for (ContactSupplierItem item_c : index_c) {
                    contactBean = item_c.transferToContactBean();
                    contactBean.setContactIndex("c");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_d
            if(index_d != null && index_d.size() > 0) {
                for (ContactSupplierItem item_d : index_d) {
                    contactBean = item_d.transferToContactBean();
                    contactBean.setContactIndex("d");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_e
            if(index_e != null && index_e.size() > 0) {
                for (ContactSupplierItem item_e : index_e) {
                    contactBean = item_e.transferToContactBean();
                    contactBean.setContactIndex("e");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_f
            if(index_f != null && index_f.size() > 0) {
                for (ContactSupplierItem item_f : index_f) {
                    contactBean = item_f.transferToContactBean();
                    contactBean.setContactIndex("f");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_g
            if(index_g != null && index_g.size() > 0) {
                for (ContactSupplierItem item_g: index_g) {
                    contactBean = item_g.transferToContactBean();
                    contactBean.setContactIndex("g");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_h
            if(index_h != null && index_h.size() > 0) {
                for (ContactSupplierItem item_h : index_h) {
                    contactBean = item_h.transferToContactBean();
                    contactBean.setContactIndex("h");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_i
            if(index_i != null && index_i.size() > 0) {
                for (ContactSupplierItem item_i : index_i) {
                    contactBean = item_i.transferToContactBean();
                    contactBean.setContactIndex("i");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_j
            if(index_j != null && index_j.size() > 0) {
                for (ContactSupplierItem item_j : index_j) {
                    contactBean = item_j.transferToContactBean();
                    contactBean.setContactIndex("j");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_k
            if(index_k != null && index_k.size() > 0) {
                for (ContactSupplierItem item_k : index_k) {
                    contactBean = item_k.transferToContactBean();
                    contactBean.setContactIndex("k");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_l
            if(index_l != null && index_l.size() > 0) {
                for (ContactSupplierItem item_l : index_l) {
                    contactBean = item_l.transferToContactBean();
                    contactBean.setContactIndex("l");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_m
            if(index_m != null && index_m.size() > 0) {
                for (ContactSupplierItem item_m : index_m) {
                    contactBean = item_m.transferToContactBean();
                    contactBean.setContactIndex("m");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_n
            if(index_n != null && index_n.size() > 0) {
                for (ContactSupplierItem item_n : index_n) {
                    contactBean = item_n.transferToContactBean();
                    contactBean.setContactIndex("n");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_o
            if(index_o != null && index_o.size() > 0) {
                for (ContactSupplierItem item_o : index_o) {
                    contactBean = item_o.transferToContactBean();
                    contactBean.setContactIndex("o");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_p
            if(index_p != null && index_p.size() > 0) {
                for (ContactSupplierItem item_p : index_p) {
                    contactBean = item_p.transferToContactBean();
                    contactBean.setContactIndex("p");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_q
            if(index_q != null && index_q.size() > 0) {
                for (ContactSupplierItem item_q : index_q) {
                    contactBean = item_q.transferToContactBean();
                    contactBean.setContactIndex("q");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_r
            if(index_r != null && index_r.size() > 0) {
                for (ContactSupplierItem item_r : index_r) {
                    contactBean = item_r.transferToContactBean();
                    contactBean.setContactIndex("r");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_s
            if(index_s != null && index_s.size() > 0) {
                for (ContactSupplierItem item_s : index_s) {
                    contactBean = item_s.transferToContactBean();
                    contactBean.setContactIndex("s");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_t
            if(index_t != null && index_t.size() > 0) {
                for (ContactSupplierItem item_t : index_t) {
                    contactBean = item_t.transferToContactBean();
                    contactBean.setContactIndex("t");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_u
            if(index_u != null && index_u.size() > 0) {
                for (ContactSupplierItem item_u : index_u) {
                    contactBean = item_u.transferToContactBean();
                    contactBean.setContactIndex("u");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_v
            if(index_v != null && index_v.size() > 0) {
                for (ContactSupplierItem item_v : index_v) {
                    contactBean = item_v.transferToContactBean();
                    contactBean.setContactIndex("v");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_w
            if(index_w != null && index_w.size() > 0) {
                for (ContactSupplierItem item_w : index_w) {
                    contactBean = item_w.transferToContactBean();
                    contactBean.setContactIndex("w");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_x
            if(index_x != null && index_x.size() > 0) {
                for (ContactSupplierItem item_x : index_x) {
                    contactBean = item_x.transferToContactBean();
                    contactBean.setContactIndex("x");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_y
            if(index_y != null && index_y.size() > 0) {
                for (ContactSupplierItem item_y : index_y) {
                    contactBean = item_y.transferToContactBean();
                    contactBean.setContactIndex("y");
                    contactBeanArrayList.add(contactBean);
                }
            }
            //遍历index_z
            if(index_z != null && index_z.size() > 0) {
                // Last block, so "z" entries always end the list.
                for (ContactSupplierItem item_z : index_z) {
                    contactBean = item_z.transferToContactBean();
                    contactBean.setContactIndex("z");
                    contactBeanArrayList.add(contactBean);
                }
            }
            // Returned even when empty; its size equals the sum of the sizes of all non-null
            // buckets.
            return contactBeanArrayList;
        }

        @Override
        public String toString() {
            // Relies on each List's toString, which prints every ContactSupplierItem through its
            // own toString, so large responses give very long strings.
            return "SupplierIndexItem{" +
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
