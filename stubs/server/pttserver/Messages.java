package pttserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message manager (msgmanager.php): keeps the messages users send for the rest of the run and answers each
 * user's requests from them. A message sent to a contact or to a group (its members but the sender) is delivered by
 * a new-message notice (IE 22 with the receiver's total and unopened counts) on the receiver's signaling; the
 * receiver's device fetching its content counts as received, its status 1 as opened, status 2 deletes it for that
 * user; each change of received or opened tells the sender (IE 46), whose device then asks for the status list.
 */
public final class Messages implements Closeable {
    /** The failure code of a request whose parameters are wrong (the client shows "invalid parameters"). */
    static final int FAILURE_BAD_PARAMETERS = 1;

    /** One message and where it stands with each of its receivers. */
    static final class Message {
        int mid;
        Accounts.User from;
        Accounts.Group group;
        long timestamp;
        String transactionId;
        /** The parts: index, type ("text/plain" or "image/jpeg") and data. */
        final List<String[]> content = new ArrayList<>();
        /** The receivers' states by user id: 0 sent, 1 received, 2 opened. */
        final Map<Integer, Integer> receivers = new LinkedHashMap<>();
        /** The users who deleted the message from their list. */
        final Set<Integer> deletedBy = new LinkedHashSet<>();

        int count(int state) {
            int count = 0;
            for (int value : receivers.values()) {
                if (value >= state) count++;
            }
            return count;
        }
    }

    private final PttServer server;
    private final List<Message> messages = new ArrayList<>();

    public Messages(PttServer server) {
        this.server = server;
        server.part(WebServices.class).pages.put("msgmanager.php", this::answer);
    }

    private synchronized Object answer(Accounts.User user, JsonObject request) throws WebServices.Failure {
        String name = request.get("request").getAsString();
        JsonObject answer = new JsonObject();
        switch (name) {
            case "getMessageList": {
                JsonObject list = list(user, request.has("sinceMid") ? request.get("sinceMid").getAsInt() : 0);
                server.log("message list user " + user.id + ": " + list.getAsJsonArray("messages").size() + " of "
                        + list.get("total") + ", " + list.get("unopened") + " unopened");
                return list;
            }
            case "getMessage": {
                Message message = visible(user, request.get("mid").getAsInt());
                answer.addProperty("mid", message.mid);
                answer.add("content", content(message, true));
                if (message.receivers.get(user.id) != null && message.receivers.get(user.id) == 0) {
                    setState(message, user, 1);
                }
                return answer;
            }
            case "sendMessage":
                answer.addProperty("mid", send(user, request).mid);
                // answered after a network's round trip: the device shows its message as sending before the answer comes
                try { Thread.sleep(200); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return answer;
            case "statusMessage": {
                Message message = visible(user, request.get("mid").getAsInt());
                status(message, user, request.get("status").getAsInt());
                answer.addProperty("mid", message.mid);
                return answer;
            }
            case "statusAllMessages": {
                int status = request.get("status").getAsInt();
                for (Message message : new ArrayList<>(messages)) {
                    if (isFor(message, user)) status(message, user, status);
                }
                server.log("messages: user " + user.id + " set status " + status + " on all");
                return answer;
            }
            case "getMessageStatusList": {
                JsonArray statuses = new JsonArray();
                for (Message message : messages) {
                    if (message.from == user) {
                        JsonObject status = new JsonObject();
                        status.addProperty("mid", message.mid);
                        status.addProperty("total", message.receivers.size());
                        status.addProperty("received", message.count(1));
                        status.addProperty("opened", message.count(2));
                        statuses.add(status);
                    }
                }
                answer.add("statuses", statuses);
                return answer;
            }
            default:
                throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "unknown request " + name);
        }
    }

    /**
     * Sends a message from a user, as its device's sendMessage does: to a group's members (toGroup, a gid) or to the
     * contacts named (toContacts), with text and/or an image (base64url JPEG). Each receiver is told by IE 22.
     */
    public synchronized Message send(Accounts.User from, JsonObject request) throws WebServices.Failure {
        String transactionId = request.has("transactionId") ? request.get("transactionId").getAsString() : null;
        for (Message sent : messages) {
            if (transactionId != null && sent.from == from && transactionId.equals(sent.transactionId)) return sent;
        }
        Message message = new Message();
        message.from = from;
        message.transactionId = transactionId;
        int gid = request.has("toGroup") ? request.get("toGroup").getAsInt() : 0;
        if (gid > 0) {
            message.group = server.accounts.group(gid);
            if (message.group == null || !message.group.members.contains(from.id)) {
                throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "no such group " + gid);
            }
            for (int member : message.group.members) {
                if (member != from.id) message.receivers.put(member, 0);
            }
        } else if (request.has("toContacts")) {
            for (JsonElement uid : request.getAsJsonArray("toContacts")) {
                if (server.accounts.byId(uid.getAsInt()) == null) {
                    throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "no such user " + uid);
                }
                message.receivers.put(uid.getAsInt(), 0);
            }
        }
        if (request.has("content")) {
            for (JsonElement part : request.getAsJsonArray("content")) {
                JsonObject object = part.getAsJsonObject();
                message.content.add(new String[] {object.get("index").getAsString(), object.get("type").getAsString(),
                        object.get("data").getAsString()});
            }
        }
        if (message.receivers.isEmpty() || message.content.isEmpty()) {
            throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "no receivers or no content");
        }
        message.mid = messages.size() + 1;
        message.timestamp = System.currentTimeMillis() / 1000;
        messages.add(message);
        server.log("message " + message.mid + " from user " + from.id + " to "
                + (message.group != null ? "group " + message.group.id : "users " + message.receivers.keySet())
                + ": " + summary(message) + images(message));
        for (int receiver : message.receivers.keySet()) {
            notifyNew(server.accounts.byId(receiver));
        }
        return message;
    }

    /** Sends a text message from one user to others (a gid, or user ids), as that user's device would. */
    public Message send(int fromUid, int toGid, int[] toUids, String text) throws WebServices.Failure {
        JsonObject request = new JsonObject();
        request.addProperty("toGroup", toGid);
        JsonArray contacts = new JsonArray();
        for (int uid : toUids) contacts.add(uid);
        request.add("toContacts", contacts);
        JsonObject part = new JsonObject();
        part.addProperty("index", 0);
        part.addProperty("type", "text/plain");
        part.addProperty("data", text);
        JsonArray content = new JsonArray();
        content.add(part);
        request.add("content", content);
        return send(server.accounts.byId(fromUid), request);
    }

    /** A receiver's device fetching a message and opening it, as its getMessage and statusMessage 1 do. */
    public synchronized void open(int uid, int mid) throws WebServices.Failure {
        Accounts.User user = server.accounts.byId(uid);
        Message message = visible(user, mid);
        setState(message, user, 1);
        setState(message, user, 2);
    }

    /**
     * A console line: "send FROM TO TEXT" (TO a user id, or g and a group id) or "open USER MID"; answers what it did
     * or why not.
     */
    public String command(String line) {
        String[] words = line.trim().split("\\s+", 4);
        try {
            if (words[0].equals("send") && words.length == 4) {
                boolean group = words[2].startsWith("g");
                int to = Integer.parseInt(group ? words[2].substring(1) : words[2]);
                return "sent message " + send(Integer.parseInt(words[1]), group ? to : 0, group ? new int[0] : new int[] {to},
                        words[3]).mid;
            } else if (words[0].equals("open") && words.length == 3) {
                open(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                return "opened";
            }
            return "commands: send FROM TO TEXT (TO: a user id, or g and a group id), open USER MID";
        } catch (WebServices.Failure | RuntimeException e) {
            return "refused: " + e.getMessage();
        }
    }

    private JsonObject list(Accounts.User user, int sinceMid) {
        JsonArray list = new JsonArray();
        int total = 0, unopened = 0;
        for (Message message : messages) {
            if (!isFor(message, user)) continue;
            total++;
            Integer state = message.receivers.get(user.id);
            if (state != null && state < 2) unopened++;
            if (message.mid <= sinceMid) continue;
            JsonObject meta = new JsonObject();
            meta.addProperty("mid", message.mid);
            meta.addProperty("fromUid", message.from.id);
            meta.addProperty("from", message.from.name);
            meta.addProperty("fromFirst", first(message.from));
            meta.addProperty("fromLast", last(message.from));
            meta.addProperty("fromCustomer", "");
            meta.addProperty("senderNotReceiver", message.from == user);
            if (message.group != null) {
                meta.addProperty("toGid", message.group.id);
                meta.addProperty("toGroup", message.group.name);
            }
            meta.addProperty("timestamp", message.timestamp);
            meta.addProperty("status", state == null || state == 2 ? 1 : 0);
            meta.addProperty("summary", summary(message));
            meta.addProperty("total", message.receivers.size());
            meta.addProperty("received", message.count(1));
            meta.addProperty("opened", message.count(2));
            JsonArray receivers = new JsonArray();
            for (int uid : message.receivers.keySet()) {
                Accounts.User receiver = server.accounts.byId(uid);
                JsonObject participant = new JsonObject();
                participant.addProperty("uid", uid);
                participant.addProperty("username", receiver.name);
                participant.addProperty("first", first(receiver));
                participant.addProperty("last", last(receiver));
                participant.addProperty("customer", "");
                receivers.add(participant);
            }
            meta.add("receivers", receivers);
            meta.add("content", content(message, false));
            list.add(meta);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", total);
        answer.addProperty("unopened", unopened);
        answer.addProperty("hasMore", false);
        answer.add("messages", list);
        return answer;
    }

    /** Status 1 opens the message for its receiver, status 2 deletes it from the user's list. */
    private void status(Message message, Accounts.User user, int status) throws WebServices.Failure {
        if (status == 2) {
            message.deletedBy.add(user.id);
            server.log("message " + message.mid + " deleted by user " + user.id);
        } else if (status == 1) {
            if (message.receivers.containsKey(user.id)) setState(message, user, 2);
        } else {
            throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "unknown status " + status);
        }
    }

    /** Moves a receiver on (received, opened) and tells the sender: IE 46 on its signaling. */
    private void setState(Message message, Accounts.User receiver, int state) {
        if (message.receivers.get(receiver.id) >= state) return;
        message.receivers.put(receiver.id, state);
        server.log("message " + message.mid + " " + (state == 1 ? "received" : "opened") + " by user " + receiver.id);
        server.part(SignalingServer.class).push(message.from.id, new byte[] {1, 46});
    }

    /** IE 22 to a receiver: its total and unopened counts. */
    private void notifyNew(Accounts.User receiver) {
        JsonObject counts = list(receiver, Integer.MAX_VALUE);
        server.part(SignalingServer.class).push(receiver.id, ByteBuffer.allocate(6).put((byte) 5).put((byte) 22)
                .putShort(counts.get("total").getAsShort()).putShort(counts.get("unopened").getAsShort()).array());
    }

    private Message visible(Accounts.User user, int mid) throws WebServices.Failure {
        for (Message message : messages) {
            if (message.mid == mid && isFor(message, user)) return message;
        }
        throw new WebServices.Failure(FAILURE_BAD_PARAMETERS, "no message " + mid);
    }

    private static boolean isFor(Message message, Accounts.User user) {
        return (message.from == user || message.receivers.containsKey(user.id)) && !message.deletedBy.contains(user.id);
    }

    /** The parts' index and type, and with data their content. */
    private static JsonArray content(Message message, boolean data) {
        JsonArray parts = new JsonArray();
        for (String[] part : message.content) {
            JsonObject object = new JsonObject();
            object.addProperty("index", Integer.parseInt(part[0]));
            object.addProperty("type", part[1]);
            if (data) object.addProperty("data", part[2]);
            parts.add(object);
        }
        return parts;
    }

    /** The text's first 40 characters, or "[image]" for an image alone. */
    private static String summary(Message message) {
        for (String[] part : message.content) {
            if (part[1].equals("text/plain")) return part[2].length() > 40 ? part[2].substring(0, 40) : part[2];
        }
        return "[image]";
    }

    /** The images' sizes, " with image/jpeg (N bytes)" for each, as the receiver decodes them. */
    private static String images(Message message) {
        StringBuilder images = new StringBuilder();
        for (String[] part : message.content) {
            if (part[1].equals("image/jpeg")) {
                images.append(" with image/jpeg (").append(Base64.getUrlDecoder().decode(part[2].replaceAll("\\s", "")).length)
                        .append(" bytes)");
            }
        }
        return images.toString();
    }

    private static String first(Accounts.User user) {
        return user.name.split(" ", 2)[0];
    }

    private static String last(Accounts.User user) {
        String[] names = user.name.split(" ", 2);
        return names.length > 1 ? names[1] : "";
    }

    @Override
    public void close() {
    }
}
