package com.rentadex.lorbelia.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.spi.Module;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.lang.reflect.Type;

/**
 * Lets fastjson read JSON objects into the generated protocol classes, which are built through
 * a builder and have no setters: each key is a field name, a message is an object, a repeated
 * field an array.
 */
public class MessageDeserializer implements Module, ObjectDeserializer {

    @Override
    public ObjectDeserializer createDeserializer(ParserConfig config, Class type) {
        return Message.class.isAssignableFrom(type) ? this : null;
    }

    @Override
    public ObjectSerializer createSerializer(SerializeConfig config, Class type) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            Message.Builder builder = (Message.Builder) ((Class<?>) type).getMethod("newBuilder").invoke(null);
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
