package com.rentadex.lorbelia.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

/**
 * Reads the body of a successful reply item as JSON text and hands it to the callback. An item
 * with an error, or without a body, is dropped; a parse listener is told its error code instead.
 * fastjson reads such text into the protocol classes through MessageDeserializer.
 */
public class CheckReportParser {

    static {
        ParserConfig.getGlobalInstance().getProvider().register(MessageDeserializer.MODULE);
    }

    private final CheckReportParserCallback callback;
    private final CheckReportParseListener listener;

    public CheckReportParser(CheckReportParserCallback callback) {
        this.callback = callback;
        this.listener = null;
    }

    /**
     * The body is read as one ModelPROTO.PetExamineFullInfo.
     */
    public CheckReportParser(CheckReportParseListener listener) {
        this.callback = null;
        this.listener = listener;
    }

    public void parse(InterfaceProto.ResponseItem item) {
        if (listener != null && item != null && item.getErr().getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
            listener.onParseFail(item.getErr().getErrorCode().getNumber());
            return;
        }
        if (item == null || item.getErr().getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS
                || !item.hasBinBody()) {
            return;
        }
        if (listener != null) {
            listener.onParseSuccess(JSON.parseObject(item.getBinBody().toStringUtf8(),
                    ModelPROTO.PetExamineFullInfo.class));
            return;
        }
        callback.onParsetCheckReportSuccess(item.getBinBody().toStringUtf8());
    }

    public interface CheckReportParserCallback {
        void onParsetCheckReportSuccess(String json);
    }

    public interface CheckReportParseListener {
        void onParseSuccess(ModelPROTO.PetExamineFullInfo fullInfo);

        void onParseFail(int errCode);
    }
}
