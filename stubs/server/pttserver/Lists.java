package pttserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The contact and group lists and presence: list.php (a user's contacts, groups and channels, and a group's members,
 * each with its version), listmanager.php (the changes a user makes, kept for the run: contacts added and deleted,
 * groups created, joined, left and deleted, members added and deleted, favourites, blocks; search; contact info), and
 * on signaling the list versions (IE 52) pushed to each user a change touches, the contact and group presence (IE
 * 27/53, 35) answered to a presence request (message 16) and pushed when a user registers, leaves or changes service
 * states, and a group's member presence (message 59, answered with 60, or 63 for a group the user isn't in).
 */
public final class Lists implements Closeable {
    /** Presence states as the client reads them. */
    static final int UNAVAILABLE = 0, AVAILABLE = 1, DND = 3, SIGNED_OUT = 8;
    /** Group types: a group a user made, and one the data file holds. */
    static final int MEMBER_GROUP = 1, ENTERPRISE_GROUP = 2;
    /** Failure code of a request naming an unknown or forbidden id (the client's FAILURE_BAD_REQUEST_PARAM). */
    static final int FAILURE_BAD_PARAM = 1;

    private final PttServer server;
    private final Accounts accounts;
    private final SignalingServer signaling;

    public Lists(PttServer server) {
        this.server = server;
        accounts = server.accounts;
        signaling = server.part(SignalingServer.class);
        WebServices web = server.part(WebServices.class);
        web.pages.put("list.php", this::list);
        web.pages.put("listmanager.php", this::manage);
        signaling.handlers.put(16, (user, message) -> pushPresence(user));
        signaling.handlers.put(59, this::memberPresence);
        signaling.presenceListeners.add(this::presenceChanged);
    }

    /** list.php: {"type": "contacts" | "groups" | "members", "id": gid}. */
    private Object list(Accounts.User user, JsonObject request) throws WebServices.Failure {
        String type = request.get("type").getAsString();
        Map<String, Object> list = new LinkedHashMap<>();
        List<Object> entries = new ArrayList<>();
        synchronized (accounts) {
            if (type.equals("contacts")) {
                list.put("type", 0);
                list.put("version", user.contactsVersion);
                for (int id : user.contacts) {
                    entries.add(contact(user, accounts.byId(id)));
                }
            } else if (type.equals("groups")) {
                list.put("type", 1);
                list.put("version", user.groupsVersion);
                for (Accounts.Group group : groupsOf(user)) {
                    entries.add(group(user, group));
                }
            } else {
                Accounts.Group group = memberGroup(user, request.get("id").getAsInt());
                list.put("type", 3);
                list.put("version", group.version);
                list.put("id", group.id);
                for (int id : group.members) {
                    entries.add(member(accounts.byId(id)));
                }
            }
        }
        list.put("name", type);
        list.put("entries", entries);
        server.log("list.php user " + user.id + ": " + type + (type.equals("members") ? " of " + list.get("id") : "")
                + ", " + entries.size() + " entries, version " + list.get("version"));
        return list;
    }

    /** listmanager.php: {"request": name, ...}; a change raises the versions of the lists it touches and pushes them. */
    private Object manage(Accounts.User user, JsonObject request) throws WebServices.Failure {
        String name = request.get("request").getAsString();
        server.log("listmanager.php user " + user.id + ": " + name + " " + request);
        Set<Accounts.User> changedContacts = new LinkedHashSet<>(), changedGroups = new LinkedHashSet<>();
        List<Accounts.Group> changedMembers = new ArrayList<>();
        synchronized (accounts) {
            switch (name) {
                case "search":
                case "getContactInfo":
                    return lookup(user, name, request);
                case "addContacts":
                case "deleteContacts":
                    for (int id : ints(request, "uids")) {
                        user.contacts.remove((Integer) id);
                        if (name.equals("addContacts")) {
                            user.contacts.add(known(id).id);
                        }
                    }
                    changedContacts.add(user);
                    break;
                case "createGroup": {
                    Accounts.Group group = new Accounts.Group();
                    for (Accounts.Group other : accounts.groups) {
                        group.id = Math.max(group.id, other.id + 1);
                        group.channel = Math.max(group.channel, other.channel + 1);
                    }
                    if (!request.get("isChannel").getAsBoolean()) {
                        group.channel = 0;
                    }
                    group.name = request.get("name").getAsString();
                    group.owner = user.id;
                    group.members.add(user.id);
                    for (int id : ints(request, "uids")) {
                        if (!group.members.contains(id)) group.members.add(known(id).id);
                    }
                    accounts.groups.add(group);
                    server.log("group " + group.id + " \"" + group.name + "\" created by user " + user.id + ", members " + group.members);
                    changedMembers.add(group);
                    break;
                }
                case "addMembersToGroup":
                case "deleteMembersFromGroup":
                case "addGroup":
                case "removeGroup":
                case "hideGroup":
                case "deleteGroup": {
                    Accounts.Group group = accounts.group(request.get("gid").getAsInt());
                    if (group == null || (!name.equals("addGroup") && !group.members.contains(user.id))
                            || (name.equals("deleteGroup") && group.owner != user.id)) {
                        throw new WebServices.Failure(FAILURE_BAD_PARAM, "gid " + request.get("gid"));
                    }
                    changedMembers.add(group);
                    changedGroups.addAll(members(group));
                    if (name.equals("deleteGroup")) {
                        accounts.groups.remove(group);
                    } else if (!name.contains("Members")) {
                        group.members.remove((Integer) user.id);
                        if (name.equals("addGroup")) group.members.add(user.id);
                    } else {
                        for (int id : ints(request, "uids")) {
                            group.members.remove((Integer) id);
                            if (name.equals("addMembersToGroup")) group.members.add(known(id).id);
                        }
                    }
                    break;
                }
                case "setFavorite": {
                    int id = request.get("id").getAsInt();
                    boolean isGroup = request.get("isGroup").getAsBoolean();
                    if (isGroup ? memberGroup(user, id) == null : !user.contacts.contains(id)) {
                        throw new WebServices.Failure(FAILURE_BAD_PARAM, "id " + id);
                    }
                    user.favorites.remove(id);
                    if (request.get("favorite").getAsBoolean()) user.favorites.add(id);
                    (isGroup ? changedGroups : changedContacts).add(user);
                    break;
                }
                case "blockContacts":
                case "unblockContacts":
                case "blockGroups":
                case "unblockGroups": {
                    boolean groups = name.endsWith("Groups");
                    for (int id : ints(request, groups ? "gids" : "uids")) {
                        user.blocked.remove(id);
                        if (name.startsWith("block")) user.blocked.add(id);
                    }
                    (groups ? changedGroups : changedContacts).add(user);
                    break;
                }
                default:
                    throw new WebServices.Failure(WebServices.FAILURE_BAD_REQUEST, "unknown request " + name);
            }
            for (Accounts.Group group : changedMembers) {
                group.version++;
                changedGroups.add(user);
                changedGroups.addAll(members(group));
            }
            for (Accounts.User changed : changedContacts) changed.contactsVersion++;
            for (Accounts.User changed : changedGroups) changed.groupsVersion++;
        }
        for (Accounts.User changed : changedContacts) {
            pushVersion(changed, 0, 0, changed.contactsVersion);
        }
        for (Accounts.User changed : changedGroups) {
            pushVersion(changed, 1, 1, changed.groupsVersion);
        }
        for (Accounts.Group group : changedMembers) {
            for (Accounts.User member : accounts.groups.contains(group) ? members(group) : List.<Accounts.User>of()) {
                pushVersion(member, 3, group.id, group.version);
            }
        }
        return Map.of();
    }

    /** search ({isGroup, filter}: users or groups whose name holds the text) and getContactInfo ({uids}). */
    private Object lookup(Accounts.User user, String name, JsonObject request) throws WebServices.Failure {
        List<Map<String, Object>> results = new ArrayList<>();
        if (name.equals("getContactInfo")) {
            for (int id : ints(request, "uids")) {
                results.add(result(known(id).id, known(id).name));
            }
        } else {
            String filter = request.get("filter").getAsString().toLowerCase(Locale.ROOT);
            if (request.get("isGroup").getAsBoolean()) {
                for (Accounts.Group group : accounts.groups) {
                    if (group.name.toLowerCase(Locale.ROOT).contains(filter)) results.add(result(group.id, group.name));
                }
            } else {
                for (Accounts.User other : accounts.users) {
                    if (other != user && other.name.toLowerCase(Locale.ROOT).contains(filter)) results.add(result(other.id, other.name));
                }
            }
        }
        return Map.of("totalResults", results.size(), "pageNumber", 1, "results", results);
    }

    private static Map<String, Object> result(int id, String name) {
        String[] names = name.split(" ", 2);
        return Map.of("id", id, "name", name, "first", names[0], "last", names.length > 1 ? names[1] : "");
    }

    /** A user's groups and channels, in the order the data file and the run added them. */
    private List<Accounts.Group> groupsOf(Accounts.User user) {
        List<Accounts.Group> groups = new ArrayList<>();
        for (Accounts.Group group : accounts.groups) {
            if (group.members.contains(user.id)) groups.add(group);
        }
        return groups;
    }

    private List<Accounts.User> members(Accounts.Group group) {
        List<Accounts.User> members = new ArrayList<>();
        for (int id : group.members) {
            members.add(accounts.byId(id));
        }
        return members;
    }

    /** The presence states of the users, 4 bits each, low nibble first, after the count bytes. */
    private byte[] states(List<Integer> ids, int countBytes) {
        byte[] states = new byte[countBytes + (ids.size() + 1) / 2];
        for (int i = 0; i < ids.size(); i++) {
            states[countBytes + i / 2] |= (byte) (presence(accounts.byId(ids.get(i))) << (i % 2 * 4));
        }
        return states;
    }

    private Accounts.Group memberGroup(Accounts.User user, int gid) throws WebServices.Failure {
        Accounts.Group group = accounts.group(gid);
        if (group == null || !group.members.contains(user.id)) {
            throw new WebServices.Failure(FAILURE_BAD_PARAM, "gid " + gid);
        }
        return group;
    }

    private Accounts.User known(int id) throws WebServices.Failure {
        Accounts.User user = accounts.byId(id);
        if (user == null) {
            throw new WebServices.Failure(FAILURE_BAD_PARAM, "uid " + id);
        }
        return user;
    }

    private static int[] ints(JsonObject request, String name) {
        JsonArray array = request.has(name) ? request.getAsJsonArray(name) : new JsonArray();
        int[] ints = new int[array.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = array.get(i).getAsInt();
        }
        return ints;
    }

    private Map<String, Object> contact(Accounts.User user, Accounts.User contact) {
        Map<String, Object> entry = person(contact);
        entry.put("id", contact.id);
        entry.put("networkType", 0);
        entry.put("rxMessages", true);
        entry.put("hasLocationIdle", true);
        entry.put("hasLocationCall", true);
        entry.put("hasPresence", true);
        entry.put("blocked", user.blocked.contains(contact.id));
        entry.put("favorite", user.favorites.contains(contact.id));
        entry.put("dId", 0);
        return entry;
    }

    private Map<String, Object> group(Accounts.User user, Accounts.Group group) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", group.id);
        Accounts.User owner = accounts.byId(group.owner);
        entry.put("name", owner == null ? group.name : group.name + "%" + owner.name);
        entry.put("groupType", owner == null ? ENTERPRISE_GROUP : MEMBER_GROUP);
        entry.put("customer", accounts.customer);
        entry.put("channelNumber", group.channel);
        entry.put("listenOnly", false);
        entry.put("blocked", user.blocked.contains(group.id));
        entry.put("favorite", user.favorites.contains(group.id));
        entry.put("rxMessages", true);
        entry.put("isReceiver", true);
        entry.put("canInitiate", true);
        entry.put("dId", 0);
        return entry;
    }

    private Map<String, Object> member(Accounts.User member) {
        Map<String, Object> entry = person(member);
        entry.put("id", member.id);
        entry.put("userId", member.id);
        entry.put("isReceiver", true);
        entry.put("canInitiate", true);
        entry.put("listenOnly", false);
        return entry;
    }

    private Map<String, Object> person(Accounts.User user) {
        String[] names = user.name.split(" ", 2);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("username", user.name);
        entry.put("firstName", names[0]);
        entry.put("lastName", names.length > 1 ? names[1] : "");
        entry.put("customer", accounts.customer);
        return entry;
    }

    /** A user's presence: signed out unless registered, then DND, off duty (unavailable) or available. */
    int presence(Accounts.User user) {
        if (!signaling.registered(user.id)) return SIGNED_OUT;
        return user.dnd != 0 ? DND : user.duty == 0 ? UNAVAILABLE : AVAILABLE;
    }

    /** Pushes the new presence of a user to each registered user who has the user as a contact or shares a group. */
    private void presenceChanged(Accounts.User changed) {
        List<Accounts.User> affected = new ArrayList<>();
        synchronized (accounts) {
            for (Accounts.User user : accounts.users) {
                boolean shares = user.contacts.contains(changed.id);
                for (Accounts.Group group : accounts.groups) {
                    shares |= group.members.contains(user.id) && group.members.contains(changed.id);
                }
                if (user != changed && shares && signaling.registered(user.id)) affected.add(user);
            }
        }
        for (Accounts.User user : affected) {
            pushPresence(user);
        }
    }

    /**
     * The contact presence (IE 27, or big IE 53 past 255 bytes: a 4-bit state per contact, low nibble first) and the
     * group presence (IE 35: a bit per group, set when another member is available), each after the version IE of
     * its list, in a server idle update.
     */
    private void pushPresence(Accounts.User user) {
        ByteArrayOutputStream ies = new ByteArrayOutputStream();
        synchronized (accounts) {
            byte[] contacts = states(user.contacts, 2);
            ByteBuffer.wrap(contacts).putShort((short) user.contacts.size());
            List<Accounts.Group> groups = groupsOf(user);
            byte[] bits = new byte[2 + (groups.size() + 7) / 8];
            ByteBuffer.wrap(bits).putShort((short) groups.size());
            for (int i = 0; i < groups.size(); i++) {
                for (int id : groups.get(i).members) {
                    if (id != user.id && presence(accounts.byId(id)) == AVAILABLE) bits[2 + i / 8] |= (byte) (1 << (i % 8));
                }
            }
            ies.writeBytes(versionIe(0, 0, user.contactsVersion));
            ies.writeBytes(contacts.length < 255 ? ie(27, contacts)
                    : ByteBuffer.allocate(5 + contacts.length).put((byte) 1).put((byte) 8)
                            .putShort((short) (contacts.length + 1)).put((byte) 53).put(contacts).array());
            ies.writeBytes(versionIe(1, 1, user.groupsVersion));
            ies.writeBytes(ie(35, bits));
        }
        signaling.push(user.id, ies.toByteArray());
    }

    /** Message 59 (sequence, uid, gid): the group's member presence in message 60, or 63 when the user isn't in it. */
    private void memberPresence(Accounts.User user, byte[] message) {
        ByteBuffer request = ByteBuffer.wrap(message);
        byte sequence = message[1];
        int gid = request.getInt(4);
        ByteBuffer answer = ByteBuffer.allocate(10 + 128);
        synchronized (accounts) {
            Accounts.Group group = accounts.group(gid);
            if (group == null || !group.members.contains(user.id)) {
                answer.put((byte) 63).put(sequence).putInt(gid).putShort((short) user.groupsVersion);
            } else {
                answer.put((byte) 60).put(sequence).putInt(gid).put((byte) group.members.size()).putShort((short) group.version)
                        .put(states(group.members, 0));
            }
        }
        signaling.send(user.id, Arrays.copyOf(answer.array(), answer.position()));
    }

    /** Tells a registered user a list's new version (IE 52: list type, id, version); the client fetches it. */
    private void pushVersion(Accounts.User user, int type, int id, int version) {
        if (signaling.push(user.id, versionIe(type, id, version))) {
            server.log("list version pushed to user " + user.id + ": type " + type + " id " + id + " version " + version);
        }
    }

    private static byte[] versionIe(int type, int id, int version) {
        return ByteBuffer.allocate(9).put((byte) 8).put((byte) 52).put((byte) type).putInt(id).putShort((short) version).array();
    }

    private static byte[] ie(int id, byte[] body) {
        return ByteBuffer.allocate(2 + body.length).put((byte) (body.length + 1)).put((byte) id).put(body).array();
    }

    /** The pages and handlers go with the web services and signaling parts. */
    @Override
    public void close() {
    }
}
