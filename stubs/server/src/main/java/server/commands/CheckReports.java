// Part of the stand-in for the app's server: what the health check commands share. The app reads
// their replies as JSON text (data.CheckReportParser): a message is an object with its field
// names, a repeated field an array.
package server.commands;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Http;
import server.Store;

final class CheckReports {

    private CheckReports() {
    }

    /** The health checks of the caller's own pet, oldest first (none for another's pet). */
    static List<ModelPROTO.PetExamineFullInfo> ofPet(Call call, long petId) throws Exception {
        Store.Pet pet = call.store.pets.get(petId);
        List<byte[]> stored = call.store.examines.get(petId);
        if (pet == null || pet.userId != call.user.id || stored == null) {
            return Collections.emptyList();
        }
        List<ModelPROTO.PetExamineFullInfo> list = new ArrayList<>();
        for (byte[] data : stored) {
            list.add(ModelPROTO.PetExamineFullInfo.parser().parsePartialFrom(data));
        }
        return list;
    }

    /** The pet (of the caller) whose health check has that id, or 0. */
    static long petOf(Call call, int examineId) throws Exception {
        for (Map.Entry<Long, List<byte[]>> pet : call.store.examines.entrySet()) {
            for (ModelPROTO.PetExamineFullInfo examine : ofPet(call, pet.getKey())) {
                if (examine.getExamineInfo().getId() == examineId) {
                    return pet.getKey();
                }
            }
        }
        return 0;
    }

    /** As json(message), with the pictures kept as the server's paths (/img/N) given as its URLs. */
    static String json(Call call, Message message) {
        return json(message).replace("\"/img/", "\"" + call.baseUrl + "/img/");
    }

    static String json(Message message) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<Descriptors.FieldDescriptor, Object> field : message.getAllFields().entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(Http.quote(field.getKey().getName())).append(':');
            if (field.getKey().isRepeated()) {
                out.append('[');
                List<?> values = (List<?>) field.getValue();
                for (int i = 0; i < values.size(); i++) {
                    out.append(i == 0 ? "" : ",").append(value(values.get(i)));
                }
                out.append(']');
            } else {
                out.append(value(field.getValue()));
            }
        }
        return out.append('}').toString();
    }

    private static String value(Object value) {
        if (value instanceof Message) {
            return json((Message) value);
        }
        return value instanceof String ? Http.quote((String) value) : String.valueOf(value);
    }
}
