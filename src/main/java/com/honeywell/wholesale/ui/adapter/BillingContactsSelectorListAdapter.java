/*
 * Lists customer contacts for billing, grouped under section header rows, with layouts for an
 * opaque and a translucent empty state. createVH picks a layout by view type, and bindVH fills
 * contact rows of type 2 and header rows of type 3; the two empty-view types are inflated but
 * never bound. getPositionForSection returns the index of the header row for a given section.
 * ItemBean carries both kinds of row, plus the ContactBean behind a contact.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class BillingContactsSelectorListAdapter extends
        WholesaleBaseRecyclerViewAdapter<BillingContactsSelectorListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * View types besides 2, the ordinary contact row; the type given to an ItemBean constructor
     * must be one of these for the row to get its matching layout.
     */
    public static final int TYPE_ITEM_EMPTY_VIEW         = 5;
    public static final int TYPE_ITEM_TITLE_GROUP        = 3;
    public static final int TYPE_ITEM_TRANSLUCENT_EMPTY_VIEW = 4;

    public BillingContactsSelectorListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Any viewType not listed here, including 2, falls back to the contact row layout.
        if (viewType == TYPE_ITEM_TITLE_GROUP) {
            return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false));
        } else if (viewType == TYPE_ITEM_TRANSLUCENT_EMPTY_VIEW) {
            // Empty views reuse ContactsViewHolder only as a holder; bindVH never writes to them.
            return new ContactsViewHolder(mInflater.inflate(R.layout.recycler_translucent_empty_view, parent, false));
        } else if (viewType == TYPE_ITEM_EMPTY_VIEW) {

            return new ContactsViewHolder(mInflater.inflate(R.layout.recycler_empty_view, parent, false));
        }
        return new ContactsViewHolder(mInflater.inflate(R.layout.recycler_billing_contacts_selector, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        if (type == 2) {
            ContactsViewHolder itemHolder = (ContactsViewHolder) holder;
            itemHolder.mCompanyName.setText(itemBean.getCompanyName());
            itemHolder.mContactsNamePhone.setText(itemBean.getContactNamePhone());
        } else if (type == TYPE_ITEM_TITLE_GROUP) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // Header rows show their section string.
            viewHolder.mTextTitle.setText(itemBean.getpYsection());
        }
    }

    /**
     * Scans front to back and returns the index of the first header row whose section equals the
     * given one, ignoring case, or -1 if none matches. Example: rows [header A, contact, header B,
     * contact] with section "b" give 2. A null section never matches, while header rows need a
     * non-null section because it is dereferenced here.
     */
    public int getPositionForSection(String section) {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {

            if (mDataList.get(i).getType() == TYPE_ITEM_TITLE_GROUP) {
                if (mDataList.get(i).getpYsection().equalsIgnoreCase(section)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public long   id;
        public String companyName;
        public String contactNamePhone;
        public String pYsection;
        ContactBean contactBean;

        public static ItemBean objectFromData(String str) {

            return JsonUtil.fromJson(str, ItemBean.class);
        }

        /**
         * Constructor for a contact row; it also stores a section string, which bindVH displays
         * only for header rows.
         */
        public ItemBean(int type, long id, String companyName, String contactNamePhone, String pYsection, ContactBean contactBean) {
            super(type);
            this.id = id;
            this.companyName = companyName;
            this.contactNamePhone = contactNamePhone;
            this.pYsection = pYsection;
            this.contactBean = contactBean;
        }

        /**
         * Constructor for a header row: only the type and section are set, leaving the contact
         * fields at their defaults.
         */
        public ItemBean(int type, String pYsection) {
            super(type);
            this.pYsection = pYsection;
        }

        /**
         * Constructor for rows with no data, such as the two empty views.
         */
        public ItemBean(int type) {
            super(type);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContactNamePhone() {
            return contactNamePhone;
        }

        public void setContactNamePhone(String contactNamePhone) {
            this.contactNamePhone = contactNamePhone;
        }

        public String getpYsection() {
            return pYsection;
        }

        public void setpYsection(String pYsection) {
            this.pYsection = pYsection;
        }

        /**
         * Exposes the type field inherited from the base bean, which getPositionForSection uses to
         * tell headers from contacts.
         */
        public int getType() {
            return type;
        }

        public ContactBean getContactBean() {
            return contactBean;
        }

        public void setContactBean(ContactBean contactBean) {
            this.contactBean = contactBean;
        }
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView mCompanyName;
        TextView mContactsNamePhone;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            mCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            mContactsNamePhone = (TextView) itemView.findViewById(R.id.tv_contacts_name_phone);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
