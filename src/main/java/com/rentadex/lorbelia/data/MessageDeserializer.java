package com.rentadex.lorbelia.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson2.modules.ObjectReaderModule;
import com.alibaba.fastjson2.reader.ObjectReader;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.lang.reflect.Type;

/**
 * Lets fastjson read JSON objects into the generated protocol classes. fastjson fills an object
 * through its setters or public fields; a protocol class has neither (it is built through its
 * builder), so fastjson alone leaves it empty. Here each key is a field name, a message is an
 * object, a repeated field an array.
 */
public class MessageDeserializer implements ObjectDeserializer {

    /** Given to fastjson once: a MessageDeserializer for each protocol class it is to read. */
    static final ObjectReaderModule MODULE = new ObjectReaderModule() {
        @Override
        public ObjectReader getObjectReader(ObjectReaderProvider provider, Type type) {
            return type instanceof Class && Message.class.isAssignableFrom((Class<?>) type)
                    ? new MessageDeserializer((Class<?>) type) : null;
        }
    };

    private final Class<?> type;

    MessageDeserializer(Class<?> type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type fieldType, Object fieldName) {
        try {
            Message.Builder builder = (Message.Builder) type.getMethod("newBuilder").invoke(null);
            merge(builder, parser.parseObject());
            return (T) builder.buildPartial();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("can't build " + type, e);
        }
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACE;
    }

    static void merge(Message.Builder builder, JSONObject json) {
        for (Descriptors.FieldDescriptor field : builder.getDescriptorForType().getFields()) {
            Object value = json.get(field.getName());
            if (value == null) {
                continue;
            }
            if (field.isRepeated()) {
                for (Object item : (JSONArray) value) {
                    builder.addRepeatedField(field, fieldValue(builder, field, item));
                }
            } else {
                builder.setField(field, fieldValue(builder, field, value));
            }
        }
    }

    static Object fieldValue(Message.Builder builder, Descriptors.FieldDescriptor field, Object value) {
        switch (field.getJavaType()) {
        case MESSAGE:
            Message.Builder child = builder.newBuilderForField(field);
            merge(child, (JSONObject) value);
            return child.buildPartial();
        case INT:
            return ((Number) value).intValue();
        case LONG:
            return ((Number) value).longValue();
        case FLOAT:
            return ((Number) value).floatValue();
        case DOUBLE:
            return ((Number) value).doubleValue();
        case BOOLEAN:
            return value;
        default:
            return String.valueOf(value);
        }
    }
}
