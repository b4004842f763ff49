package pttserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The location manager (locmanager.php): keeps each user's last uploaded position (the data file's "position",
 * latitude and longitude in degrees, until a first upload) and answers getLocations from them: for the users named,
 * or for the user's contacts when none are. It keeps no calls, so a call's parties are refused.
 */
public final class Locations implements Closeable {
    private final PttServer server;
    /** The last position of each user, as the client uploads it (microdegrees, its valid bits, seconds). */
    private final Map<Integer, JsonObject> positions = new ConcurrentHashMap<>();

    public Locations(PttServer server) {
        this.server = server;
        for (Accounts.User user : server.accounts.users) {
            if (user.position != null) {
                JsonObject position = new JsonObject();
                position.addProperty("valid", 3);
                position.addProperty("latitude", Math.round(user.position[0] * 1e6));
                position.addProperty("longitude", Math.round(user.position[1] * 1e6));
                position.addProperty("timestamp", System.currentTimeMillis() / 1000);
                positions.put(user.id, position);
            }
        }
        server.part(WebServices.class).pages.put("locmanager.php", this::answer);
    }

    private Object answer(Accounts.User user, JsonObject request) throws WebServices.Failure {
        String name = request.get("request").getAsString();
        if (name.equals("uploadLocations")) {
            for (JsonElement location : request.getAsJsonArray("locations")) {
                JsonObject position = location.getAsJsonObject();
                JsonObject last = positions.get(user.id);
                if (last == null || position.get("timestamp").getAsLong() >= last.get("timestamp").getAsLong()) {
                    positions.put(user.id, position);
                }
            }
            JsonObject last = positions.get(user.id);
            server.log("location user " + user.id + " " + last.get("latitude").getAsLong() / 1e6 + ","
                    + last.get("longitude").getAsLong() / 1e6);
            return new JsonObject();
        }
        if (!name.equals("getLocations")) {
            throw new WebServices.Failure(Messages.FAILURE_BAD_PARAMETERS, "unknown request " + name);
        }
        List<Integer> uids = new ArrayList<>();
        if (request.has("uids")) {
            for (JsonElement uid : request.getAsJsonArray("uids")) uids.add(uid.getAsInt());
        } else if (request.has("gid")) {
            Accounts.Group group = server.accounts.group(request.get("gid").getAsInt());
            if (group == null) throw new WebServices.Failure(Messages.FAILURE_BAD_PARAMETERS, "no group " + request.get("gid"));
            uids.addAll(group.members);
        } else {
            uids.addAll(user.contacts);
        }
        JsonArray results = new JsonArray();
        for (int uid : uids) {
            Accounts.User other = server.accounts.byId(uid);
            JsonObject position = positions.get(uid);
            if (other == null || position == null) continue;
            JsonObject result = position.deepCopy();
            result.addProperty("userId", uid);
            result.addProperty("username", other.name);
            result.addProperty("customer", "");
            JsonArray gids = new JsonArray();
            for (Accounts.Group group : server.accounts.groups) {
                if (group.members.contains(uid)) gids.add(group.id);
            }
            result.add("gids", gids);
            results.add(result);
        }
        server.log("locations for user " + user.id + ": " + results.size() + " of " + uids);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    @Override
    public void close() {
    }
}
