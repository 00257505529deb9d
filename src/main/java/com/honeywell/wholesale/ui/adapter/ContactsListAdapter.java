/*
 * Shows a contact list in which group title rows and contact rows share one RecyclerView, told
 * apart by item view type. Type 3 rows use a title layout that shows the bean's name. Every other
 * type gets the contact layout, which bindVH fills only for type 2. getPositionForSection finds
 * the title row for a section key so a caller can jump to it. mNormal, set by the three-argument
 * constructor, decides whether contact rows show a customer or supplier tag.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class ContactsListAdapter extends WholesaleBaseRecyclerViewAdapter<ContactsListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM_TITLE_GROUP = 3;

    /**
     * False by default, which hides the tag view with GONE so it takes no space.
     */
    boolean mNormal = false;

    public ContactsListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    public ContactsListAdapter(Context context, List<ItemBean> dataList, boolean isNormal) {
        this(context, dataList);
        mNormal = isNormal;
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Any view type other than 3 inflates the contact layout.
        if (viewType == TYPE_ITEM_TITLE_GROUP) {
            return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false));
        } else {
            return new ContactsViewHolder(mInflater.inflate(R.layout.recycler_contacts_normal, parent, false));
        }

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The view type must agree with the holder made in createVH: type 2 casts to
        // ContactsViewHolder and type 3 to TitleViewHolder. Other types are left unbound.
        int itemViewType = getItemViewType(position);
        final ItemBean itemBean = mDataList.get(position);
        if (itemViewType == 2) {
            ContactsViewHolder contactsHolder = (ContactsViewHolder) holder;
            contactsHolder.mContactsName.setText(itemBean.getName());
            contactsHolder.mContactsPhone.setText(itemBean.getPhone());
            if (mNormal) {
                // contactType 1 shows the customer tag with its background and text, and 2 shows
                // the supplier tag. Any other value hides the tag with INVISIBLE, which keeps its
                // space in the row.
                if (itemBean.getContactType() == 1L) {
                    contactsHolder.mContactType.setVisibility(View.VISIBLE);
                    contactsHolder.mContactType.setBackgroundResource(R.drawable.bg_circle_customer);
                    contactsHolder.mContactType.setText(R.string.ws_customer_tip);
                } else if (itemBean.getContactType() == 2L) {
                    contactsHolder.mContactType.setVisibility(View.VISIBLE);
                    contactsHolder.mContactType.setBackgroundResource(R.drawable.bg_circle_supplier);
                    contactsHolder.mContactType.setText(R.string.ws_supplier_tip);
                } else {
                    contactsHolder.mContactType.setVisibility(View.INVISIBLE);
                }
            } else {
                contactsHolder.mContactType.setVisibility(View.GONE);
            }
        } else if (itemViewType == TYPE_ITEM_TITLE_GROUP) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Title rows reuse the name field as their heading text.
            titleViewHolder.mTextTitle.setText(itemBean.getName());
        }
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView mContactsName;
        TextView mContactsPhone;
        TextView mContactType;

        public ContactsViewHolder(View itemView) {
            super(itemView);

            mContactsName = (TextView) itemView.findViewById(R.id.tv_contacts_name);
            mContactsPhone = (TextView) itemView.findViewById(R.id.tv_contacts_phone);
            mContactType = (TextView) itemView.findViewById(R.id.tv_contact_type);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Scans rows in order and returns the index of the first title row whose pYsection equals
     * section ignoring case, e.g. "b" matches a title with pYsection "B". It returns -1 when
     * nothing matches. Contact rows are skipped, so their pYsection is never compared.
     */
    public int getPositionForSection(String section) {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            if (mDataList.get(i).type == TYPE_ITEM_TITLE_GROUP) {
                String sortStr = mDataList.get(i).getpYsection();

                if (sortStr.equalsIgnoreCase(section)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * pYsection is the key compared by getPositionForSection; contactType is read only when
     * mNormal is set.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public long contactType;
        public long id;
        public String name;
        public String phone;
        public Object object;

        public String pYsection;
        public long getContactType() {
            return contactType;
        }

        /**
         * Takes an int and widens it into the long field.
         */
        public void setContactType(int contactType) {
            this.contactType = contactType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public String getpYsection() {
            return pYsection;
        }

        public void setpYsection(String pYsection) {
            this.pYsection = pYsection;
        }

        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }
        public ItemBean(@WholesaleItemType int itemType, long id, String name, String phone, String pYsection, Object object) {
            super(itemType);
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.object = object;
            this.pYsection = pYsection;
        }

        /**
         * Delegates to the six-argument constructor, which leaves contactType at 0, and then sets
         * it. A 0 gives an invisible tag in normal mode.
         */
        public ItemBean(@WholesaleItemType int itemType, long contactType, long id, String name, String phone, String pYsection, Object object) {
            this(itemType, id, name, phone, pYsection, object);
            this.contactType = contactType;
        }
    }
}
