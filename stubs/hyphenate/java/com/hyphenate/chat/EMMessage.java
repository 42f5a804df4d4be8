package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the IM SDK's message. It travels as the message JSON of the server stand-in's IM
 * protocol; the local store adds its direction, status and local time.
 */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum Direct { SEND, RECEIVE }

    private String msgId = UUID.randomUUID().toString();
    private final Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private volatile EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.to = to;
        return message;
    }

    /**
     * sendOriginalImage is ignored here, while the real SDK keeps it on the image body to choose
     * between sending the original image and a compressed one.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(imagePath)));
        message.to = to;
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage message = createSendMessage(Type.LOCATION);
        message.addBody(new EMLocationMessageBody(address, latitude, longitude));
        message.to = to;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    /** @throws HyphenateException if the message has no string attribute of that name */
    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!attributes.containsKey(name) || value instanceof Boolean) {
            throw new HyphenateException(HyphenateException.ATTRIBUTE_NOT_FOUND, "attribute " + name + " not found");
        }
        return (String) value;
    }

    /** Told once the server has taken the sent message (onSuccess) or refused it (onError). */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    void sent(long serverTime) {
        msgTime = serverTime;
        status = Status.SUCCESS;
        EMCallBack callback = statusCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void failed(HyphenateException e) {
        status = Status.FAIL;
        EMCallBack callback = statusCallback;
        if (callback != null) {
            callback.onError(e.getErrorCode(), e.getMessage());
        }
    }

    JsonObject toJson(boolean local) {
        JsonObject json = new JsonObject();
        json.addProperty("msgId", msgId);
        json.addProperty("from", from);
        json.addProperty("to", to);
        json.addProperty("chatType", chatType.name());
        json.addProperty("type", type.name());
        JsonObject bodyJson = new JsonObject();
        if (body != null) {
            body.write(bodyJson);
        }
        json.add("body", bodyJson);
        JsonObject attributesJson = new JsonObject();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            attributesJson.add(entry.getKey(), value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : value == null ? null : new JsonPrimitive((String) value));
        }
        json.add("attributes", attributesJson);
        json.addProperty("msgTime", msgTime);
        if (local) {
            json.addProperty("direct", direct.name());
            json.addProperty("status", status.name());
            json.addProperty("localTime", localTime);
        }
        return json;
    }

    /** A message from the wire (received now) or, with local, from the local store. */
    static EMMessage fromJson(JsonObject json, boolean local) {
        Type type = Type.valueOf(EMClient.str(json, "type"));
        EMMessage message = new EMMessage(type, local ? Direct.valueOf(EMClient.str(json, "direct")) : Direct.RECEIVE);
        message.msgId = EMClient.str(json, "msgId");
        message.from = EMClient.str(json, "from");
        message.to = EMClient.str(json, "to");
        message.chatType = ChatType.valueOf(EMClient.str(json, "chatType"));
        message.status = local ? Status.valueOf(EMClient.str(json, "status")) : Status.SUCCESS;
        if (json.has("msgTime")) {
            message.msgTime = json.get("msgTime").getAsLong();
        }
        message.localTime = local ? json.get("localTime").getAsLong() : System.currentTimeMillis();
        JsonObject body = json.has("body") ? json.getAsJsonObject("body") : new JsonObject();
        // Only text, command, image and location messages get a body here, so video, voice and
        // file messages come back with a null body, whereas the real SDK gives each received
        // message a body of its type.
        if (type == Type.TXT) {
            message.body = new EMTextMessageBody(EMClient.str(body, "message"));
        } else if (type == Type.CMD) {
            message.body = new EMCmdMessageBody(EMClient.str(body, "action"));
        } else if (type == Type.IMAGE && body.has("url")) {
            message.body = new EMImageMessageBody(new File(EMClient.str(body, "url")));
        } else if (type == Type.LOCATION && body.has("latitude")) {
            message.body = new EMLocationMessageBody(EMClient.str(body, "address"),
                    body.get("latitude").getAsDouble(), body.get("longitude").getAsDouble());
        }
        if (json.has("attributes") && json.get("attributes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("attributes").entrySet()) {
                JsonElement value = entry.getValue();
                boolean flag = value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean();
                message.attributes.put(entry.getKey(), flag ? (Object) value.getAsBoolean()
                        : value.isJsonNull() ? null : value.getAsString());
            }
        }
        return message;
    }
}
