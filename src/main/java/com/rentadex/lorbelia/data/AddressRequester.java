package com.rentadex.lorbelia.data;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.engine.BasePresenter;
import com.rentadex.lorbelia.engine.CallbackList;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;
import com.lorbelia.protocol.ModelPROTO;

/**
 * The user's service addresses on the server: list, add or edit, set or unset the default, delete.
 * Results reach the AddressCallbacks by the command of the request.
 */
public class AddressRequester extends BasePresenter<AddressCallbacks> {

    public void requestAddressList() {
        sendRequest(buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetUserAddrList));
    }

    /**
     * An address without addrId is added, one with addrId replaces the stored one.
     */
    public void saveAddress(ModelPROTO.UserAddrNew address) {
        sendRequest(buildRequestItem(address.toByteString(), 1, CMDProto.APP_COMMAND.AddOrEditUserAddr));
    }

    /**
     * isDefault 1 makes the address the default one (the others stop being it), 0 unsets it.
     */
    public void setDefault(long addrId, int isDefault) {
        ModelPROTO.UserAddrNew address = ModelPROTO.UserAddrNew.newBuilder().setAddrId(addrId)
                .setIsDefault(isDefault).buildPartial();
        sendRequest(buildRequestItem(address.toByteString(), 1, CMDProto.APP_COMMAND.SetDefaultUserAddr));
    }

    public void deleteAddress(long addrId) {
        ModelPROTO.UserAddrNew address = ModelPROTO.UserAddrNew.newBuilder().setAddrId(addrId).buildPartial();
        sendRequest(buildRequestItem(address.toByteString(), 1, CMDProto.APP_COMMAND.DelUserAddr));
    }

    @Override
    protected void onItemSuccess(int requestId, RequestItem request, ResponseItem response) {
        dispatchNow(new AddressResultDispatcher(request.getCommand(), response, 0));
    }

    @Override
    protected void onItemFail(int requestId, int errorCode, RequestItem request, ResponseItem response) {
        dispatchNow(new AddressResultDispatcher(request.getCommand(), null, errorCode));
    }

    /**
     * Calls the callback method of the request's command: the success one when response is set.
     */
    static class AddressResultDispatcher implements CallbackList.CallbackAction<AddressCallbacks> {
        final CMDProto.APP_COMMAND command;
        final ResponseItem response;
        final int errorCode;

        AddressResultDispatcher(CMDProto.APP_COMMAND command, ResponseItem response, int errorCode) {
            this.command = command;
            this.response = response;
            this.errorCode = errorCode;
        }

        @Override
        public void invoke(AddressCallbacks callback) {
            if (command == CMDProto.APP_COMMAND.GetUserAddrList) {
                if (response != null) {
                    callback.onGetListSuccess(response);
                } else {
                    callback.onGetListFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.AddOrEditUserAddr) {
                if (response != null) {
                    callback.onAddOrEditSuccess(response);
                } else {
                    callback.onAddOrEditFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.SetDefaultUserAddr) {
                if (response != null) {
                    callback.onSetDefault(response);
                } else {
                    callback.onSetDefaultFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.DelUserAddr) {
                if (response != null) {
                    callback.onDelSuccess(response);
                } else {
                    callback.onDelFail(errorCode);
                }
            }
        }
    }
}
