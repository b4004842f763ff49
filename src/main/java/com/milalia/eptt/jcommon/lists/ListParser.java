/*
 * Converts contact, group and group member lists between JSON text and List objects, for saved
 * list files and for web service replies, and also serializes web service requests. listGson
 * carries the list, entry and String adapters, so every String it handles passes through
 * StringCodec; failureGson uses FailureAdapter for failure replies and requests. The listType
 * field is shared state: packListFile, parseListFile and parseListResponse set it before Gson
 * runs, the inner adapters read it to choose concrete classes, and those methods set it back to -1
 * at the end. Each parse first checks the text for a failure reply, and errors reach the
 * ErrorListener as a Failure, with code 32767 when no specific failure is known.
 */
package com.milalia.eptt.jcommon.lists;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.core.webservice.WebserviceRequest;
import com.milalia.eptt.jcommon.FailureAdapter;
import com.milalia.eptt.jcommon.RealJsonParser;

import codec.StringCodec;

import java.lang.reflect.Type;

public class ListParser {

    /**
     * Every failure the methods report goes here, and the reporting method then returns null.
     */
    private final RealJsonParser.ErrorListener errorListener;

    /**
     * Reads and writes list files and list replies.
     */
    private final Gson listGson;
    /**
     * Has no StringAdapter, so strings it handles are not passed through StringCodec.
     */
    private final Gson failureGson;

    // 0: contacts, 1: groups, 3: group members, -1: none
    private int listType;
    /**
     * Holds -1 after a pack or parse call finishes, and 0 before the first one.
     */
    public static int getListType(ListParser p) {
        return p.listType;
    }

    /**
     * Only types 0, 1 and 3 are written; a null list or any other type reports failure 32767 and
     * returns null. listType is set first so the adapters see the list's type.
     */
    public String packListFile(List list) {
        String jsonResponse = null;

        if (list != null) {
            listType = list.type;
            if (listType == 0 || listType == 1 || listType == 3) {
                jsonResponse = listGson.toJson(list);
            } else {
                errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
            }
        } else {
            errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
        }

        listType = -1;
        DebugLog.debug1(32, "LIP: packListFile: ", jsonResponse);
        return jsonResponse;
    }

    /**
     * A null request reports failure 32767 and returns null.
     */
    public String packWebserviceRequest(WebserviceRequest request) {
        String jsonResponse = null;

        if (null != request) {
            jsonResponse = failureGson.toJson(request);
        } else {
            errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
        }

        return jsonResponse;
    }

    /**
     * The listType argument also drives ListEntryAdapter, so entries are built for the requested
     * type before the list class is checked.
     */
    public List parseListFile(String tag, int listType) {
        this.listType = listType;
        List result = null;
        DebugLog.debug0(32, "LIP: parseListFile: " + listType + ": " + tag);
        if (tag != null) {
            WebserviceFailureResponse.Failure failure = parseFailure(tag);
            if (failure != null) {
                DebugLog.debug0(32, new StringBuilder("LIP: Fail parseListFile: ").append(listType).append(": ").append(failure.code)
                        .append(", ").append(failure.details).append(": ").append(tag).toString());
                errorListener.setFailure(failure);
                this.listType = -1;
                return null;
            }
            try {
                // ListAdapter picks the list class from the JSON "type" value, not from the
                // argument.
                result = listGson.fromJson(tag, List.class);
                if (listType == 1 && result instanceof GroupList) {
                    GroupList l = (GroupList) result;
                    // Group lists saved without "isReceiver" are outdated; a zero version makes them fetched again.
                    if (!tag.contains("isReceiver")) {
                        DebugLog.debug0(2, "LIP: force group list version to 0 to cause re-fetch.");
                        l.version = 0;
                    }
                } else if ((listType != 0 || !(result instanceof ContactList)) &&
                        (listType != 3 || !(result instanceof GroupMemberList))) {
                    DebugLog.debug0(2, "LIP: parseListFile: " + listType + ": " + tag);
                    result = null;
                }
            } catch (JsonSyntaxException x) {
                DebugLog.exception(x);
            } finally {
                // A mismatch and a caught syntax error both leave result null, so both are
                // reported as failure 32767.
                if (result == null) {
                    errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
                }
            }
        } else {
            errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
        }
        this.listType = -1;
        return result;
    }

    /**
     * Gson fills these reply wrappers by field name, and the parse methods read only success.
     */
    public static class ListContactsResponse {
        public WebserviceRequest.Authenticator auth;
        public WebserviceFailureResponse.Failure failure;
        public ContactList success;
    }

    public static class ListGroupsResponse {
        public WebserviceRequest.Authenticator auth;
        public WebserviceFailureResponse.Failure failure;
        public GroupList success;
    }

    public static class ListGroupMembersResponse {
        public WebserviceRequest.Authenticator auth;
        public WebserviceFailureResponse.Failure failure;
        public GroupMemberList success;
    }

    /**
     * Null text, a syntax error or a missing success object give null; these are logged but not
     * passed to errorListener.
     */
    private ContactList parseContactList(String tag) {
        ContactList response = null;
        if (tag != null) {
            try {
                ListContactsResponse resp = listGson.fromJson(tag, ListContactsResponse.class);
                if (null != resp && resp.success != null) {
                    response = resp.success;
                    // Lists without the separate location keys take both values from "hasLocation".
                    if (!tag.contains("hasLocationIdle")) {
                        DebugLog.debug0(2, "LIP: Contact list from server does not have new location feature keys");
                        ContactList.ContactListIterator iterator = response.iterator();
                        while (iterator.hasNext()) {
                            ContactList.Entry entry = iterator.next();
                            entry.hasLocationCall = entry.hasLocationIdle = entry.hasLocation;
                        }
                    }
                }
            } catch (JsonSyntaxException x) {
                DebugLog.exception(x);
            }
        }
        return response;
    }

    /**
     * Follows parseContactList, and so does parseGroupList, but neither changes any keys.
     */
    private GroupMemberList parseGroupMemberList(String tag) {
        GroupMemberList response = null;
        if (tag != null) {
            try {
                ListGroupMembersResponse resp = listGson.fromJson(tag, ListGroupMembersResponse.class);
                if (null != resp && resp.success != null) {
                    response = resp.success;
                }
            } catch (JsonSyntaxException x) {
                DebugLog.exception(x);
            }
        }
        return response;
    }

    private GroupList parseGroupList(String tag) {
        GroupList response = null;
        if (tag != null) {
            try {
                ListGroupsResponse resp = listGson.fromJson(tag, ListGroupsResponse.class);
                if (null != resp && resp.success != null) {
                    response = resp.success;
                }
            } catch (JsonSyntaxException x) {
                DebugLog.exception(x);
            }
        }
        return response;
    }

    public List parseListResponse(String tag, int listType) {
        this.listType = listType;
        List result = null;
        DebugLog.debug0(32, "LIP: parseListWebResponse: " + listType + ": " + tag);
        if (tag != null) {
            WebserviceFailureResponse.Failure failure = parseFailure(tag);
            if (failure != null) {
                StringBuilder builder = new StringBuilder("LIP: Fail parseListWebResponse: ").append(listType).append(": ")
                        .append(failure.code).append(", ");
                // detailString is logged when present, otherwise details.
                Object detailString = failure.detailString;
                DebugLog.debug0(32, builder.append(detailString == null ? failure.details : detailString)
                        .append(": ").append(tag).toString());
                errorListener.setFailure(failure);
                this.listType = -1;
                return null;
            }

            // An unknown listType reports failure 32767, while for known types a null parse result
            // is returned without a report.
            switch (listType) {
                case 0: {
                    result = parseContactList(tag);
                    break;
                }
                case 1: {
                    result = parseGroupList(tag);
                    break;
                }
                case 3: {
                    result = parseGroupMemberList(tag);
                    break;
                }
                default: {
                    errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
                }
            }

        } else {
            errorListener.setFailure(new WebserviceFailureResponse.Failure(32767));
        }
        this.listType = -1;
        return result;
    }

    /**
     * Returns the reply's failure object when it has one, a new Failure 32767 when the whole text
     * deserializes to null, and null otherwise, including after a logged syntax error. A list
     * reply with no "failure" key therefore gives null, and the caller goes on to parse the list.
     */
    private WebserviceFailureResponse.Failure parseFailure(String tag) {
        WebserviceFailureResponse response = null;
        if (tag != null) {
            try {
                response = failureGson.fromJson(tag, WebserviceFailureResponse.class);
                if (response != null && response.failure != null) {
                    return response.failure;
                }
                if (response == null) {
                    return new WebserviceFailureResponse.Failure(32767);
                }
            } catch (JsonSyntaxException x) {
                DebugLog.exception(x);
            }
        }
        return null;
    }

    /**
     * Each String read goes through StringCodec.decoder and each one written through
     * StringCodec.encoder; an object or array in a string field hands the decoder null.
     */
    public static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
        private StringAdapter() {}

        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

            String encoded = null;
            if (json != null && json instanceof JsonPrimitive) {
                JsonPrimitive prim = (JsonPrimitive) json;
                encoded = prim.getAsString();
            }

            return StringCodec.decoder.transform(encoded);
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            final String encoded = StringCodec.encoder.transform(src);
            return new JsonPrimitive(encoded);
        }
    }

    /**
     * As an inner class it reads the enclosing parser's listType, so the entry class comes from
     * that field rather than from the JSON.
     */
    public class ListEntryAdapter implements JsonSerializer<List.Entry>, JsonDeserializer<List.Entry>, InstanceCreator<List.Entry> {
        private ListEntryAdapter() {}

        /**
         * Returns null for any listType other than 0, 1 or 3.
         */
        @Override
        public List.Entry createInstance(Type type) {
            DebugLog.debug0(8, "LIP: Entry createInstance: " + type);
            List.Entry entry = null;
            switch (listType) {
                case 0:
                    entry = new ContactList.Entry();
                    break;
                case 1:
                    entry = new GroupList.Entry();
                    break;
                case 3:
                    entry = new GroupMemberList.Entry();
                    break;
                default:
                    DebugLog.debug0(2, "LIP: Fail Entry createInstance: " + type + ": " + listType);
                    break;
            }
            return entry;
        }

        @Override
        public List.Entry deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

            List.Entry entry = null;

            JsonObject jsonObject = null;
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
            if (json != null) {
                jsonObject = json.getAsJsonObject();
            }

            String listTypeName = null;
            switch (listType) {
                case 0:
                    listTypeName = "ContactList";
                    break;
                case 1:
                    listTypeName = "GroupList";
                    break;
                case 3:
                    listTypeName = "GroupMemberList";
                    break;
                default:
                    DebugLog.debug0(2, "LIP: Fail Entry deserialize: " + listType);
                    break;
            }

            // Builds the binary name of the nested Entry class, e.g.
            // "com.milalia.eptt.core.common.GroupList$Entry" for listType 1. Deserializing with
            // that concrete class rather than List.Entry keeps Gson from calling this adapter
            // again.
            if (listTypeName != null && jsonObject != null) {
                try {
                    Class<?> clazz = Class.forName("com.milalia.eptt.core.common." + listTypeName + "$Entry");
                    entry = (List.Entry) context.deserialize(jsonObject, clazz);
                } catch (ClassNotFoundException x) {
                    DebugLog.debug0(2, "LIP: Fail Entry deserialize: " + listType + ": " + x);
                    throw new JsonParseException("LIP: Fail Entry deserialize: " + listType + ": " + x, x);
                }
            }
            return entry;
        }

        @Override
        public JsonElement serialize(List.Entry src, Type typeOfSrc, JsonSerializationContext context) {
            // Uses the runtime class so subclass fields are written and this adapter, registered
            // for List.Entry itself, is not entered again.
            Class<?> clazz = src.getClass();
            return context.serialize(src, clazz);
        }
    }

    /**
     * Its deserialize picks the list class from the JSON "type" value, since the local listType
     * shadows the field, and the field still decides how entries are built.
     */
    public class ListAdapter implements JsonSerializer<List>, JsonDeserializer<List>, InstanceCreator<List> {
        private ListAdapter() {}

        @Override
        public List createInstance(Type type) {
            DebugLog.debug0(8, "LIP: List createInstance: " + type);
            List list = null;
            switch (listType) {
                case 0:
                    list = new ContactList();
                    break;
                case 1:
                    list = new GroupList();
                    break;
                case 3:
                    list = new GroupMemberList();
                    break;
                default:
                    DebugLog.debug0(2, "LIP: Fail List createInstance: " + type + ": " + listType);
                    break;
            }
            return list;
        }

        @Override
        public List deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

            List list = null;

            // Without a "type" key get returns null and getAsInt throws NullPointerException.
            JsonObject jsonObject = json.getAsJsonObject();
            int listType = jsonObject.get("type").getAsInt();

            String listTypeName = null;
            switch (listType) {
                case 0:
                    listTypeName = "ContactList";
                    break;
                case 1:
                    listTypeName = "GroupList";
                    break;
                case 3:
                    listTypeName = "GroupMemberList";
                    break;
                default:
                    DebugLog.debug0(2, "LIP: Fail List deserialize: " + listType);
                    break;
            }

            DebugLog.debug0(2, "LIP: List deserialize: " + type + ": " + listType + ": " + listTypeName);
            if (listTypeName != null) {
                try {
                    Class<?> clazz = Class.forName("com.milalia.eptt.core.common." + listTypeName);
                    list = (List) context.deserialize(jsonObject, clazz);
                } catch (ClassNotFoundException x) {
                    DebugLog.debug0(2, "LIP: Fail List deserialize: " + listType + ": " + x);
                    throw new JsonParseException("LIP: Fail List deserialize: " + listType + ": " + x, x);
                }
            }
            return list;
        }

        @Override
        public JsonElement serialize(List src, Type typeOfSrc, JsonSerializationContext context) {
            Class<?> clazz = src.getClass();
            return context.serialize(src, clazz);
        }
    }

    /**
     * Each Gson gets its own adapter objects, but all of them read this parser's single listType
     * field.
     */
    public ListParser(RealJsonParser.ErrorListener errorListener) {
        this.errorListener = errorListener;

        GsonBuilder builder1 = new GsonBuilder();
        builder1.registerTypeAdapter(List.class, new ListAdapter());
        builder1.registerTypeAdapter(List.Entry.class, new ListEntryAdapter());
        builder1.registerTypeAdapter(String.class, new StringAdapter());
        listGson = builder1.create();

        GsonBuilder builder2 = new GsonBuilder();
        builder2.registerTypeAdapter(List.class, new ListAdapter());
        builder2.registerTypeAdapter(List.Entry.class, new ListEntryAdapter());
        builder2.registerTypeAdapter(WebserviceFailureResponse.Failure.class, new FailureAdapter());
        failureGson = builder2.create();
    }
}
