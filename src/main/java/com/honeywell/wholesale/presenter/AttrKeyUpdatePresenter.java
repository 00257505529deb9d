package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AttrKeyUpdateContract;
import com.honeywell.wholesale.entity.AttrKeyIdInfo;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.AttrKeyNameInfo;
import com.honeywell.wholesale.model.AttrKeyUpdateModel;

/**
 * Forwards add, update and delete of attribute keys to AttrKeyUpdateModel. Each success calls
 * view.success(true). None of the three overrides onFailed, so the view never gets success(false)
 * from here, and failures reach it only through SimpleCallBack's defaults.
 */
public class AttrKeyUpdatePresenter extends BasePresenter implements AttrKeyUpdateContract.IAttrKeyUpdatePresenter{

    AttrKeyUpdateContract.IAttrKeyUpdateView view;
    AttrKeyUpdateContract.IAttrKeyUpdateModel model;

    public AttrKeyUpdatePresenter(AttrKeyUpdateContract.IAttrKeyUpdateView view) {
        this.view = view;

        model = new AttrKeyUpdateModel();
    }


    @Override
    public void addAttrKey(AttrKeyNameInfo info) {
        // Sends the name info, and the returned id info is not used.
        model.addAttrKey(info, new SimpleCallBack<AttrKeyIdInfo>(view) {
            @Override
            public void success(AttrKeyIdInfo info) {
                view.success(true);
            }
        });
    }

    @Override
    public void updateAttrKey(AttrKeyInfo info) {
        // The full key info is sent, and only the success outcome is reported.
        model.updateAttrKey(info,new SimpleCallBack<AttrKeyIdInfo>(view) {
            @Override
            public void success(AttrKeyIdInfo info) {
                view.success(true);
            }
        });
    }

    @Override
    public void deleteAttrKey(AttrKeyIdInfo info) {
        // Sends only the id info. As with the other two methods, the reply object is ignored.
        model.deleteAttrKey(info,new SimpleCallBack<AttrKeyIdInfo>(view) {
            @Override
            public void success(AttrKeyIdInfo info) {
                view.success(true);
            }
        });
    }
}
