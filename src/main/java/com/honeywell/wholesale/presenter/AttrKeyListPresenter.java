package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AttrKeyListContract;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.AttrKeyListModel;

import java.util.ArrayList;

/**
 * Fetches the attribute-key list through AttrKeyListModel. On success it stores the keys in
 * CommonCache and then hands the same list to the view. Failures go to SimpleCallBack's default
 * handling.
 */
public class AttrKeyListPresenter extends BasePresenter implements AttrKeyListContract.IAttrKeyListPresenter {

    AttrKeyListContract.IAttrKeyListView view;
    AttrKeyListContract.IAttrKeyListModel model;

    public AttrKeyListPresenter(AttrKeyListContract.IAttrKeyListView view) {
        this.view = view;
        model = new AttrKeyListModel();
    }


    @Override
    public void getAttrKeyList() {

        model.getAttrKeyList(new SimpleCallBack<ArrayList<AttrKeyInfo>>(view) {
            @Override
            public void success(ArrayList<AttrKeyInfo> keys) {
                // The cache is updated before the view, so code that reads CommonCache during the
                // view update already sees the new keys.
                CommonCache.getInstance(view.getCurContext()).updateAttrKeyInfos(keys);
                view.updateAttrKeyList(keys);
            }
        });

    }
}
